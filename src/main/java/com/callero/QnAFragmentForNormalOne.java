/*
 * Shows one question from the hosting QnAOne activity's questionArrayList. onCreateView reads the
 * "questionNumber" argument, binds the question text, four answer strings and an optional image,
 * then makes each answer button record its view id in the activity's selectedRadioButtonId. The
 * activity owns both the list and the selection, so the host must be a QnAOne whose list is filled
 * before this view is created.
 */
package com.callero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class QnAFragmentForNormalOne extends Fragment {

    View view;
    int questionNumber;
    QnAOne activityBelong;
    ImageView imageView;
    TextView questionTextView;
    RadioGroup radioGroup;
    RadioButton a1, a2, a3, a4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_question_answer, container, false);

        activityBelong = (QnAOne) getActivity();
        Bundle arguments = getArguments();
        // Stored one-based, so argument 0 becomes 1; setQuestion subtracts one again to index the
        // list.
        questionNumber = arguments.getInt("questionNumber") + 1;

        imageView = view.findViewById(R.id.qImage);
        questionTextView=view.findViewById(R.id.question);
        radioGroup=view.findViewById(R.id.answersGroup);
        a1 = view.findViewById(R.id.a1);
        a2 = view.findViewById(R.id.a2);
        a3 = view.findViewById(R.id.a3);
        a4 = view.findViewById(R.id.a4);

        setQuestion(questionNumber);

        // Clicks write straight to the activity field, so the last tapped button wins; the
        // RadioGroup's checked state is not read here.
        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBelong.selectedRadioButtonId=view.getId();
            }
        });
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBelong.selectedRadioButtonId=view.getId();
            }
        });
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBelong.selectedRadioButtonId=view.getId();
            }
        });
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBelong.selectedRadioButtonId=view.getId();
            }
        });
        return view;
    }

    private void setQuestion(int questionNumber) {

        int x = questionNumber-1;
        questionTextView.setText(activityBelong.questionArrayList.get(x).getQuestionId());
        // getAnswers gives a string-array resource id, which needs at least four entries or the
        // indexing below throws.
        String[] answers = getResources().getStringArray(activityBelong.questionArrayList.get(x).getAnswers());
        a1.setText(answers[0]);
        a2.setText(answers[1]);
        a3.setText(answers[2]);
        a4.setText(answers[3]);

        // An image value of -1 marks a question without a picture, and the view is hidden instead
        // of loaded.
        if(activityBelong.questionArrayList.get(x).getImage()==-1){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setImageResource(activityBelong.questionArrayList.get(x).getImage());
        }
    }
}
