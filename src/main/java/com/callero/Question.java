/*
 * Holds one quiz item as four resource ids: the question string, the answer string array, the
 * correct-answer int array, and a drawable, with -1 meaning no image.
 */
package com.callero;

public class Question {

    int questionId,correctAnswer,answers;
    int image=-1;

    public Question(int questionId, int answers,int correctAnswer,int image) {
        this.questionId = questionId;
        this.answers=answers;
        this.correctAnswer=correctAnswer;
        this.image=image;

    }

    public int getImage() {
        return image;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getAnswers() {
        return answers;
    }

    public int getQuestionId() {
        return questionId;
    }
}
