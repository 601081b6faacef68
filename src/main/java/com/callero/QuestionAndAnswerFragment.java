/*
 * Shows one question of a RealTest quiz page. It turns the zero-based pager position into a
 * 1-based questionNumber and uses RealTest's shuffleOrder to pick which entry of questionArrayList
 * to display. Each radio click writes the clicked view id into RealTest's selectedRadioButtonId
 * slot for this page, so answers survive when the page is recreated. Once the activity flags the
 * timer end or finish button, the view opens in review mode: answers are locked, the chosen one is
 * bolded and the correct one is marked.
 */
package com.callero;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class QuestionAndAnswerFragment extends Fragment {
    View view;
    int questionNumber;
    ImageView imageView;
    TextView questionTextView;
    RadioGroup radioGroup;
    RadioButton a1,a2,a3,a4;
    RealTest realTestActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question_answer, viewGroup, false);
        realTestActivity =(RealTest)getActivity();
        Bundle bundle=getArguments();
        // The adapter stores the zero-based position, so page 0 becomes question 1, and every
        // array access below subtracts 1 again.
        questionNumber =bundle.getInt("questionNumber")+1;
        imageView =(ImageView)view.findViewById(R.id.qImage);
        questionTextView =(TextView)view.findViewById(R.id.question);
        radioGroup =(RadioGroup)view.findViewById(R.id.answersGroup);
        a1=(RadioButton)view.findViewById(R.id.a1);
        a2=(RadioButton)view.findViewById(R.id.a2);
        a3=(RadioButton)view.findViewById(R.id.a3);
        a4=(RadioButton)view.findViewById(R.id.a4);
        // All four listeners write the same slot, so the last radio button clicked is the answer
        // kept for this page.
        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realTestActivity.selectedRadioButtonId[questionNumber -1]=view.getId();
            }
        });
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realTestActivity.selectedRadioButtonId[questionNumber -1]=view.getId();
            }
        });
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realTestActivity.selectedRadioButtonId[questionNumber -1]=view.getId();
            }
        });
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realTestActivity.selectedRadioButtonId[questionNumber -1]=view.getId();
            }
        });


        // The flag is checked only when the view is created, so pages built after the test ends
        // appear in review mode straight away.
        if (realTestActivity.timerEndOrOnFinishButtonClicked)
        {
            OnTimerEndOrFinishButtonClicked();
        }else
        {
            setQuestion(questionNumber);
        }




        return view;
    }

    private void setQuestion(int questionNumber) {

        // The shuffle slot gives the list index. Example: if shuffleOrder[0] is 7, question 1
        // shows questionArrayList entry 7.
        questionTextView.setText(realTestActivity.questionArrayList.get(realTestActivity.shuffleOrder[(questionNumber - 1)]).getQuestionId());
        String []arr =getResources().getStringArray(realTestActivity.questionArrayList.get(realTestActivity.shuffleOrder[questionNumber - 1]).getAnswers());

        // The answers array must hold at least four strings, one for each radio button.
        a1.setText(arr[0]);
        a2.setText(arr[1]);
        a3.setText(arr[2]);
        a4.setText(arr[3]);

        // An image of -1 hides the ImageView; any other value shows it with that drawable.
        if (realTestActivity.questionArrayList.get(realTestActivity.shuffleOrder[questionNumber - 1]).getImage()==-1) {
            if (imageView.getVisibility() == View.VISIBLE)
                imageView.setVisibility(View.GONE);
        } else {
            if (imageView.getVisibility() == View.GONE)
                imageView.setVisibility(View.VISIBLE);
            // Only the qqq drawable gets fixed 400 by 400 pixel layout params; other images keep
            // the layout's own size.
            if (realTestActivity.questionArrayList.get(realTestActivity.shuffleOrder[questionNumber - 1]).getImage() == R.drawable.qqq) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(400, 400);
                imageView.setLayoutParams(params);
            }
            imageView.setImageResource(realTestActivity.questionArrayList.get(realTestActivity.shuffleOrder[questionNumber - 1]).getImage());
        }
        // A slot of -1 means no answer has been recorded, so only a real id is restored into the
        // group.
        if (RealTest.selectedRadioButtonId[questionNumber-1]!=-1)
            radioGroup.check(RealTest.selectedRadioButtonId[questionNumber-1]);

    }

    void OnTimerEndOrFinishButtonClicked()
    {
        // Clicks are disabled before setQuestion restores the earlier choice, so the review shows
        // the saved answer and it cannot be changed.
        a1.setClickable(false);
        a2.setClickable(false);
        a3.setClickable(false);
        a4.setClickable(false);
        setQuestion(questionNumber);

        // The stored value is a view id, so it is looked up in this fragment's view to bold the
        // chosen answer's text.
        if (realTestActivity.selectedRadioButtonId[questionNumber -1]!=-1) {

            ((RadioButton)view.findViewById(realTestActivity.selectedRadioButtonId[questionNumber -1])).setTypeface(null, Typeface.BOLD);
        }


        // Adds a marker character to the radio text whose number matches the correct answer; any
        // value outside 1 to 4 leaves all four unchanged.
        switch (getCorrectAnswer(questionNumber))
        {
            case 1:
                a1.setText(a1.getText()+"\u2714");
                break;
            case 2:
                a2.setText(a2.getText()+"\u2714");

                break;
            case 3:
                a3.setText(a3.getText()+"\u2714");

                break;
            case 4:
                a4.setText(a4.getText()+"\u2714");

                break;

        }
    }

    int getCorrectAnswer(int questionNumber)
    {
        // Returns the first element of the question's correct-answer int array, read through the
        // same shuffle mapping as setQuestion.
        return getResources ().getIntArray(realTestActivity.questionArrayList.get(realTestActivity.shuffleOrder[questionNumber - 1]).getCorrectAnswer())[0];
    }



}
