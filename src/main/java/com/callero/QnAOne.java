/*
 * Runs a quiz screen in which a pager of question pages is checked against a fixed list built by
 * makingquestions. Swiping updates currentViewingPosition. The done button uses that index to look
 * up the question, compares the chosen option number with the first value of its answer array, and
 * shows a correct or wrong dialog, with an interstitial ad on some positions. onCreate also builds
 * a non-cancelable no-internet dialog held in static fields and registers a connectivity receiver;
 * onDestroy unregisters the receiver and clears the statics only if this instance still owns them.
 */
package com.callero;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class QnAOne extends QuestionAndAnswers {
    /**
     * Built once per onCreate; its index must line up with the pager's page positions, because the
     * done button calls get(currentViewingPosition) and throws IndexOutOfBoundsException for a
     * page past the end.
     */
    ArrayList<Question> questionArrayList;
    private AlertDialog.Builder builder;
    /**
     * Package-private and read on each done tap; while it holds none of the four option ids, the
     * lookup yields -1 and that is what gets compared with the answer.
     */
    int selectedRadioButtonId;
    /**
     * Starts at 0, so a done tap before any swipe checks the first question.
     */
    int currentViewingPosition;
    private AdView mAdView;
    private BroadcastReceiver mNetworkReceiver;
    private  AddManager addManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_aone);

        final Button doneButton = (Button) findViewById(R.id.doneButton);

        // The ad unit id is set before loadAddInThePlaces, and both happen before any done tap can
        // call showInterestialAdd.
        addManager=new AddManager(mMyApp);
        addManager.setAddUnit(getString(R.string.unitId_for_InterestialAdd));
        addManager.loadAddInThePlaces();

        builder=new AlertDialog.Builder(this);

        // makingquestions is static and keeps no state, so each new instance gets a fresh list in
        // the same order.
        questionArrayList=makingquestions();

        ViewPager Questionitems = (ViewPager) findViewById(R.id.viewpager);

        // Setting the ViewPager scrolling listner.
        Questionitems.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the index the done button reads in step with the page in view;
                // setCurrentItem on the pager also lands here.
                currentViewingPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Create an adapter that knows which fragment should be shown on each page
        Questionitems.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(),1));

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // Tabs mirror the adapter's pages, so choosing a tab changes the page and reaches
        // onPageSelected.
        tabLayout.setupWithViewPager(Questionitems);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-zero multiples of five only: positions 5, 10 and 15 (the sixth, eleventh and
                // sixteenth questions) show the ad, while 0 is excluded even though 0 % 5 is 0.
                // The ad call runs before the answer dialog is built.
                if(currentViewingPosition%5 ==0 && currentViewingPosition!=0){
                   addManager.showInterestialAdd();

                }
                // The chosen radio button maps to 1 to 4, and the int array whose id
                // getCorrectAnswer returns is read for its first element. For example, the third
                // option gives 3, and an answer array starting with 3 gives the correct message.
                // An empty answer array throws ArrayIndexOutOfBoundsException.
                if(getSelectedAnswerNoBySelectedRadioButtonId(selectedRadioButtonId) == getResources().getIntArray(questionArrayList.get(currentViewingPosition).getCorrectAnswer())[0]){
                    builder.setMessage(R.string.answer_correct);
                }
                else{
                    builder.setMessage(R.string.answer_wrong);
                }
                // The same field builder is reused on every tap, so this replaces the previous
                // button; the empty handler leaves closing to the standard button behaviour.
                builder.setNeutralButton("OK",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });
        // The last instance to run onCreate becomes owner of both static fields, replacing any
        // earlier instance's dialog.
        contextForUnstopableMessge =this;

        // This local builder shadows the field only for the rest of onCreate; the done-button
        // listener above still uses the field, since the local is declared after it.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(contextForUnstopableMessge);
        builder.setMessage(getString(R.string.noInternetMessage));
        // Together these stop outside touches and back presses from closing the dialog, so only
        // unStopableInternetDialog(true) removes it.
        unStopableInternetDialog = builder.create();
        unStopableInternetDialog.setCanceledOnTouchOutside(false);
        unStopableInternetDialog.setCancelable(false);
        mNetworkReceiver = new NetworkChangeReceiver();
        // Registration comes after the static dialog is assigned, so any call to
        // unStopableInternetDialog from then on finds it non-null.
        registerNetworkBroadcastForNougat();
    }

    /**
     * Static, so shared by every instance of this class; it records which instance built the
     * dialog now in use.
     */
    static Context contextForUnstopableMessge;
    static AlertDialog unStopableInternetDialog;
    /**
     * Registers the receiver for connectivity broadcasts on API 24 and up and on API 23, with the
     * same call in both branches; on earlier versions nothing is registered.
     */
    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    protected void unregisterNetworkChanges() {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as happens below API 23; catching it lets onDestroy continue.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * true dismisses the no-internet dialog if it is showing, and false shows it. It must not be
     * called before an onCreate has assigned the static dialog, nor after that screen's onDestroy
     * has cleared it, or it throws NullPointerException.
     */
    public static void unStopableInternetDialog(boolean check){
        if(check){
            // Dismissing only when showing means repeated true calls do nothing.
            if(unStopableInternetDialog.isShowing()){
                unStopableInternetDialog.dismiss();
            }
        }else{
            unStopableInternetDialog.show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        // Only the owning instance clears the statics, so destroying an older instance leaves a
        // newer one's dialog in place.
        if(contextForUnstopableMessge==this){
            // Dismisses before nulling so the dialog is not left on the finished activity's
            // window; the method also needs the field still non-null.
            unStopableInternetDialog(true);
            unStopableInternetDialog=null;
            contextForUnstopableMessge=null;
        }

    }

    /**
     * Builds the questions in page order. Each Question gets a string id, two array ids, and a
     * drawable id or -1. Position is the only link between a page and its answer, so inserting or
     * removing an entry shifts every later one. The list holds 74 entries, positions 0 to 73.
     */
    static ArrayList<Question> makingquestions(){
        ArrayList<Question> questionArrayList=new ArrayList<Question>();
        questionArrayList.add(new Question(R.string.q1,R.array.a1,R.array.ans1, R.drawable.prohibitory_signs26));
        questionArrayList.add(new Question(R.string.q2,R.array.a2,R.array.ans2,R.drawable.w25));
        questionArrayList.add(new Question(R.string.q3,R.array.a3,R.array.ans3, R.drawable.prior_sigityns2));
        questionArrayList.add(new Question(R.string.q4,R.array.a4,R.array.ans4,R.drawable.w41));
        questionArrayList.add(new Question(R.string.q5,R.array.a5,R.array.ans5,R.drawable.w5));

        questionArrayList.add(new Question(R.string.q6,R.array.a6,R.array.ans6, R.drawable.prior_sigityns3));
        questionArrayList.add(new Question(R.string.q7,R.array.a7,R.array.ans7,R.drawable.w17));
        questionArrayList.add(new Question(R.string.q8,R.array.a8,R.array.ans8,R.drawable.w33));
        questionArrayList.add(new Question(R.string.q9,R.array.a9,R.array.ans9, R.drawable.other_signs_useful_for_drivers4));
        questionArrayList.add(new Question(R.string.q10,R.array.a10,R.array.ans10,R.drawable.w1));

        questionArrayList.add(new Question(R.string.q11,R.array.a11,R.array.ans11, R.drawable.restrictive_sings4));
        questionArrayList.add(new Question(R.string.q12,R.array.a12,R.array.ans12, R.drawable.prohibitory_signs23));
        questionArrayList.add(new Question(R.string.q13,R.array.a13,R.array.ans13, R.drawable.restrictive_sings10));
        questionArrayList.add(new Question(R.string.q14,R.array.a14,R.array.ans14, R.drawable.q14));
        questionArrayList.add(new Question(R.string.q15,R.array.a15,R.array.ans15, R.drawable.w27));
        questionArrayList.add(new Question(R.string.q16,R.array.a16,R.array.ans16, R.drawable.w16));

        questionArrayList.add(new Question(R.string.q17,R.array.a17,R.array.ans17, R.drawable.q17));

        questionArrayList.add(new Question(R.string.q19,R.array.a19,R.array.ans19, R.drawable.q19));
        questionArrayList.add(new Question(R.string.q20,R.array.a20,R.array.ans20, R.drawable.q20));
        questionArrayList.add(new Question(R.string.q21,R.array.a21,R.array.ans21, R.drawable.q21));
        questionArrayList.add(new Question(R.string.q22,R.array.a22,R.array.ans22, R.drawable.q22));
        questionArrayList.add(new Question(R.string.q23,R.array.a23,R.array.ans23, R.drawable.q23));

        questionArrayList.add(new Question(R.string.q25,R.array.a25,R.array.ans25, R.drawable.q25));
        questionArrayList.add(new Question(R.string.q26,R.array.a26,R.array.ans26, R.drawable.q26));
        questionArrayList.add(new Question(R.string.q27,R.array.a27,R.array.ans27, R.drawable.prohibitory_signs10));
        questionArrayList.add(new Question(R.string.q28,R.array.a28,R.array.ans28, R.drawable.w29));
        questionArrayList.add(new Question(R.string.q29,R.array.a29,R.array.ans29, R.drawable.w7));

        questionArrayList.add(new Question(R.string.q30,R.array.a30,R.array.ans30, R.drawable.mandatory_signs4));
        questionArrayList.add(new Question(R.string.q31,R.array.a31,R.array.ans31, R.drawable.mandatory_signs8));
        questionArrayList.add(new Question(R.string.q32,R.array.a32,R.array.ans32, R.drawable.q32));
        questionArrayList.add(new Question(R.string.q33,R.array.a33,R.array.ans33, R.drawable.w6));
        questionArrayList.add(new Question(R.string.q34,R.array.a34,R.array.ans34, R.drawable.prohibitory_signs11));

        questionArrayList.add(new Question(R.string.q35,R.array.a35,R.array.ans35, R.drawable.w23));
        questionArrayList.add(new Question(R.string.q36,R.array.a36,R.array.ans36, R.drawable.w9));
        questionArrayList.add(new Question(R.string.q37,R.array.a37,R.array.ans37, R.drawable.restrictive_sings8));
        questionArrayList.add(new Question(R.string.q38,R.array.a38,R.array.ans38, R.drawable.prohibitory_signs24));
        questionArrayList.add(new Question(R.string.q39,R.array.a39,R.array.ans39, R.drawable.q39));

        questionArrayList.add(new Question(R.string.q40,R.array.a40,R.array.ans40, R.drawable.q40));
        questionArrayList.add(new Question(R.string.q41,R.array.a41,R.array.ans41, R.drawable.w24));
        questionArrayList.add(new Question(R.string.q42,R.array.a42,R.array.ans42, R.drawable.w31));
        questionArrayList.add(new Question(R.string.q43,R.array.a43,R.array.ans43, R.drawable.prohibitory_signs25));
        questionArrayList.add(new Question(R.string.q44,R.array.a44,R.array.ans44, R.drawable.q44));

        questionArrayList.add(new Question(R.string.q45,R.array.a45,R.array.ans45, R.drawable.q45));
        questionArrayList.add(new Question(R.string.q46,R.array.a46,R.array.ans46, R.drawable.q46));
        questionArrayList.add(new Question(R.string.q47,R.array.a47,R.array.ans47, R.drawable.q47));
        questionArrayList.add(new Question(R.string.q48,R.array.a48,R.array.ans48, R.drawable.w21));
        questionArrayList.add(new Question(R.string.q49,R.array.a49,R.array.ans49, R.drawable.w34));

        questionArrayList.add(new Question(R.string.q50,R.array.a50,R.array.ans50, R.drawable.prohibitory_signs1));
        questionArrayList.add(new Question(R.string.q51,R.array.a51,R.array.ans51, R.drawable.prior_sigityns2));
        questionArrayList.add(new Question(R.string.q52,R.array.a52,R.array.ans52, R.drawable.prior_sigityns4));
        questionArrayList.add(new Question(R.string.q53,R.array.a53,R.array.ans53, R.drawable.prior_sigityns6));
         questionArrayList.add(new Question(R.string.q54,R.array.a54,R.array.ans54, R.drawable.w37));

        questionArrayList.add(new Question(R.string.q55,R.array.a55,R.array.ans55, R.drawable.prohibitory_signs4));
        questionArrayList.add(new Question(R.string.q56,R.array.a56,R.array.ans56, R.drawable.prior_sigityns1));
        questionArrayList.add(new Question(R.string.q57,R.array.a57,R.array.ans57, R.drawable.restrictive_sings5));
       questionArrayList.add(new Question(R.string.q58,R.array.a58,R.array.ans58, R.drawable.q58));
        questionArrayList.add(new Question(R.string.q59,R.array.a59,R.array.ans59, R.drawable.w12));

        questionArrayList.add(new Question(R.string.q60,R.array.a60,R.array.ans60, R.drawable.w2));
        questionArrayList.add(new Question(R.string.q61,R.array.a61,R.array.ans61, R.drawable.w17));
        questionArrayList.add(new Question(R.string.q62,R.array.a62,R.array.ans62, R.drawable.w5));
        questionArrayList.add(new Question(R.string.q63,R.array.a63,R.array.ans63, R.drawable.prohibitory_signs23));
        questionArrayList.add(new Question(R.string.q64,R.array.a64,R.array.ans64, R.drawable.prohibitory_signs24));

        questionArrayList.add(new Question(R.string.q65,R.array.a65,R.array.ans65, R.drawable.mandatory_signs1));
        questionArrayList.add(new Question(R.string.q66,R.array.a66,R.array.ans66, R.drawable.mandatory_signs9));
        questionArrayList.add(new Question(R.string.q67,R.array.a67,R.array.ans67, -1));
        questionArrayList.add(new Question(R.string.q108,R.array.a108,R.array.ans108, -1));
        questionArrayList.add(new Question(R.string.q115,R.array.a115,R.array.ans115, -1));
        questionArrayList.add(new Question(R.string.q116,R.array.a116,R.array.ans116, -1));
        questionArrayList.add(new Question(R.string.q117,R.array.a117,R.array.ans117, -1));
        questionArrayList.add(new Question(R.string.q119,R.array.a119,R.array.ans119, -1));
        questionArrayList.add(new Question(R.string.q120,R.array.a120,R.array.ans120, -1));
        questionArrayList.add(new Question(R.string.q133,R.array.a133,R.array.ans133, -1));
        questionArrayList.add(new Question(R.string.q134,R.array.a134,R.array.ans134, -1));
        questionArrayList.add(new Question(R.string.q137,R.array.a137,R.array.ans137, -1));

        return questionArrayList;
    }

    /**
     * Turns the four option view ids into 1 to 4; any other id, including the field's initial 0,
     * returns -1.
     */
    int getSelectedAnswerNoBySelectedRadioButtonId(int selectedRadioButtonId){
        switch (selectedRadioButtonId){
            case R.id.a1:
                return 1;

            case R.id.a2:
                return 2;

            case R.id.a3:
                return 3;

            case R.id.a4:
                return 4;

            default:
                return -1;
        }
    }
}
