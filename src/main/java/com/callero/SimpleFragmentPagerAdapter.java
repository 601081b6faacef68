/*
 * A pager adapter whose mode value num picks both the fragment class used for every page and the
 * page count. Each page fragment gets its zero-based position under "questionNumber", while tab
 * titles show the 1-based number.
 */
package com.callero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SimpleFragmentPagerAdapter extends FragmentStatePagerAdapter {
   int num;
    public SimpleFragmentPagerAdapter(FragmentManager fm, int n) {
        super(fm);
        num=n;
    }

    @Override
    public Fragment getItem(int position) {
            // A new fragment with a fresh Bundle is built per call; FragmentStatePagerAdapter
            // calls getItem only when it has no saved fragment for that position.
            switch (num)
            {


                case 1:
                    Bundle bundle1=new Bundle();
                    bundle1.putInt("questionNumber",position);
                    QnAFragmentForNormalOne fragmentForNormalOne=new QnAFragmentForNormalOne ();
                    fragmentForNormalOne.setArguments(bundle1);
                    return fragmentForNormalOne;

                case 2:
                    Bundle bundle2=new Bundle();
                    bundle2.putInt("questionNumber",position);
                    QnAFragmentsForNormalTwo fragmentForNormalTwo=new QnAFragmentsForNormalTwo();
                    fragmentForNormalTwo.setArguments(bundle2);
                    return fragmentForNormalTwo;

                case 3:
                    Bundle bundle3=new Bundle();
                    bundle3.putInt("questionNumber",position);
                   QnAFragmentsForNormalThree fragmentForNormalThree=new QnAFragmentsForNormalThree();
                    fragmentForNormalThree.setArguments(bundle3);
                    return fragmentForNormalThree;

                // Mode 4 uses QuestionAndAnswerFragment, which casts its activity to RealTest, so
                // this mode needs a RealTest host.
                case 4:
                    Bundle bundle0=new Bundle();
                    bundle0.putInt("questionNumber",position);
                    QuestionAndAnswerFragment questionAndAnswerFragment=new QuestionAndAnswerFragment();
                    questionAndAnswerFragment.setArguments(bundle0);
                return questionAndAnswerFragment;

                // Any mode other than 1 to 4 falls back to the same fragment class as mode 1.
                default:
                    Bundle bundle=new Bundle();
                    bundle.putInt("questionNumber",position);
                    QnAFragmentForNormalOne fragmentForNormalOne1=new QnAFragmentForNormalOne ();
                    fragmentForNormalOne1.setArguments(bundle);
                    return fragmentForNormalOne1;
            }

        }

    @Override
    public CharSequence getPageTitle(int position) {
        // Converts the zero-based position to a 1-based label; position 0 shows "1".
        return String.valueOf((position+1));
    }


    @Override
    public int getCount() {

        // Counts are fixed per mode. A host that indexes its question list by pager position, as
        // QnATwo does with its 64 questions in mode 2, needs at least this many entries.
        switch (num)
        {


            case 1:

                return 74;


            case 2:
                return 64;


            case 3:
                return 34;

            case 4:
                return 40;

            default:
                return 40;

        }
    }
}
