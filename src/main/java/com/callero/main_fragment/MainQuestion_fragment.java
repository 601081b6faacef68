/*
 * Shows four cards that each open a different activity: one opens QnAOne, two opens QnATwo, three
 * opens QnAThree and four opens RealTest. Every click goes through goToThisClass, which builds an
 * explicit Intent from the fragment's context and starts it. The fragment keeps no state between
 * calls.
 */
package com.callero.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callero.QnAOne;
import com.callero.QnAThree;
import com.callero.QnATwo;
import com.callero.R;
import com.callero.RealTest;

public class MainQuestion_fragment  extends Fragment{




    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_question_fragment,container,false);
        // All four ids must exist in the layout, or findViewById returns null and the
        // setOnClickListener calls below throw.
        CardView one = (CardView)view.findViewById(R.id.one);
        CardView two = (CardView)view.findViewById(R.id.two);
        CardView three = (CardView)view.findViewById(R.id.three);
        CardView four = (CardView)view.findViewById(R.id.four);

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               goToThisClass(QnATwo.class);
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToThisClass(QnAThree.class);
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToThisClass(QnAOne.class);
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToThisClass(RealTest.class);
            }
        });





        return view;
    }

    /**
     * Needs the fragment to be attached, since getContext and startActivity both rely on the host
     * activity; clicks arrive only while the view is attached.
     */
    private void goToThisClass(Class whichClass){
        Intent i = new Intent(getContext(), whichClass);
        startActivity(i);

    }


}
