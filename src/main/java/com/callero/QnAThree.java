/*
 * Runs a second quiz screen with its own list of 34 text-only questions and the same check as
 * QnAOne: the page in view sets currentViewingPosition, and the done button compares the chosen
 * option number with the first value of that question's answer array. It extends MyBaseActivity
 * rather than QuestionAndAnswers and shows an interstitial only on every tenth position. Its
 * static dialog fields belong to this class alone, so they are managed apart from QnAOne's.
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

public class QnAThree extends MyBaseActivity {
    /**
     * The list index must match the pager page position, since the done button reads
     * get(currentViewingPosition).
     */
    ArrayList<Question> questionArrayList;
    private AlertDialog.Builder builder;
    int selectedRadioButtonId;
    /**
     * Starts at 0, which is also the pager's first page, so setting the adapter before adding the
     * listener loses no position.
     */
    int currentViewingPosition;
    private AdView mAdView;
    private BroadcastReceiver mNetworkReceiver;
    private  AddManager addManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_aone);
        // Uses mMyApp from the base activity; the ad is set up before the done button can fire.
        addManager=new AddManager(mMyApp);
        addManager.setAddUnit(getString(R.string.unitId_for_InterestialAdd));
        addManager.loadAddInThePlaces();

        final Button doneButton = (Button) findViewById(R.id.doneButton);
        builder=new AlertDialog.Builder(this);

        questionArrayList=makingquestions();

        ViewPager Questionitems = (ViewPager) findViewById(R.id.viewpager);

        // Create an adapter that knows which fragment should be shown on each page
        Questionitems.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(),3));

        // Setting the ViewPager scrolling listner.
        Questionitems.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentViewingPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(Questionitems);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-zero multiples of ten only, so positions 10, 20 and 30 show the ad, which is
                // three positions across 34 questions.
                if(currentViewingPosition%10 ==0 && currentViewingPosition!=0) {
                    addManager.showInterestialAdd();
                }
                // For example, choosing the second option yields 2; if the answer array's first
                // element is 2, the correct message is set. A page past the list or an empty
                // answer array throws.
                if(getSelectedAnswerNoBySelectedRadioButtonId(selectedRadioButtonId) == getResources().getIntArray(questionArrayList.get(currentViewingPosition).getCorrectAnswer())[0]){
                    builder.setMessage(R.string.answer_correct);
                }
                else{
                    builder.setMessage(R.string.answer_wrong);
                }
                // The field builder is shared across taps, so each tap replaces the message and
                // button before creating a new dialog.
                builder.setNeutralButton("OK",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });
        // Makes this instance the owner of the static dialog, replacing any earlier QnAThree's.
        contextForUnstopableMessge =this;

        // This local shadows the field; the done listener was already bound to the field.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(contextForUnstopableMessge);
        builder.setMessage(getString(R.string.noInternetMessage));
        unStopableInternetDialog = builder.create();
        // Back presses and outside touches cannot close it; only unStopableInternetDialog(true)
        // dismisses it.
        unStopableInternetDialog.setCanceledOnTouchOutside(false);
        unStopableInternetDialog.setCancelable(false);
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
    }

    static Context contextForUnstopableMessge;
    static AlertDialog unStopableInternetDialog;
    /**
     * Both branches register identically, so it registers on API 23 and later; below 23 no
     * receiver is registered.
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

        // Catches the IllegalArgumentException thrown when the receiver was never registered, so
        // onDestroy still runs to the end.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }
    /**
     * true dismisses the dialog if showing, and false shows it. Calling it before onCreate assigns
     * the dialog, or after that screen's onDestroy clears it, throws NullPointerException.
     */
    public static void unStopableInternetDialog(boolean check){
        if(check){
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
        // Only the instance that built the current dialog dismisses and clears it, so a newer
        // instance keeps its own.
        if(contextForUnstopableMessge==this){
            unStopableInternetDialog(true);
            unStopableInternetDialog=null;
            contextForUnstopableMessge=null;
        }

    }

    /**
     * The order here is the page order the done button relies on; every entry passes -1 instead of
     * a drawable id.
     */
    static ArrayList<Question> makingquestions(){
        ArrayList<Question> questionArrayList=new ArrayList<Question>();
        questionArrayList.add(new Question(R.string.q99,R.array.a99,R.array.ans99,-1));
        questionArrayList.add(new Question(R.string.q100,R.array.a100,R.array.ans100,-1));
        questionArrayList.add(new Question(R.string.q101,R.array.a101,R.array.ans101,-1));
        questionArrayList.add(new Question(R.string.q103,R.array.a103,R.array.ans103,-1));
        questionArrayList.add(new Question(R.string.q106,R.array.a106,R.array.ans106,-1));

        questionArrayList.add(new Question(R.string.q112,R.array.a112,R.array.ans112,-1));
        questionArrayList.add(new Question(R.string.q123,R.array.a123,R.array.ans123,-1));
        questionArrayList.add(new Question(R.string.q124,R.array.a124,R.array.ans124,-1));
        questionArrayList.add(new Question(R.string.q126,R.array.a126,R.array.ans126,-1));
        questionArrayList.add(new Question(R.string.q127,R.array.a127,R.array.ans127,-1));

        questionArrayList.add(new Question(R.string.q128,R.array.a128,R.array.ans128,-1));
        questionArrayList.add(new Question(R.string.q129,R.array.a129,R.array.ans129,-1));
        questionArrayList.add(new Question(R.string.q149,R.array.a149,R.array.ans149,-1));
        questionArrayList.add(new Question(R.string.q151,R.array.a151,R.array.ans151,-1));
        questionArrayList.add(new Question(R.string.q153,R.array.a153,R.array.ans153,-1));
        questionArrayList.add(new Question(R.string.q154,R.array.a154,R.array.ans154,-1));
        questionArrayList.add(new Question(R.string.q155,R.array.a155,R.array.ans155,-1));
        questionArrayList.add(new Question(R.string.q156,R.array.a156,R.array.ans156,-1));
        questionArrayList.add(new Question(R.string.q157,R.array.a157,R.array.ans157,-1));
        questionArrayList.add(new Question(R.string.q158,R.array.a158,R.array.ans158,-1));
        questionArrayList.add(new Question(R.string.q159,R.array.a159,R.array.ans159,-1));
        questionArrayList.add(new Question(R.string.q160,R.array.a160,R.array.ans160,-1));

        questionArrayList.add(new Question(R.string.q161,R.array.a161,R.array.ans161,-1));
        questionArrayList.add(new Question(R.string.q162,R.array.a162,R.array.ans162,-1));
        questionArrayList.add(new Question(R.string.q163,R.array.a163,R.array.ans163,-1));

        questionArrayList.add(new Question(R.string.q164,R.array.a164,R.array.ans164,-1));
        questionArrayList.add(new Question(R.string.q165,R.array.a165,R.array.ans165,-1));


        questionArrayList.add(new Question(R.string.q166,R.array.a166,R.array.ans166,-1));

        questionArrayList.add(new Question(R.string.q167,R.array.a167,R.array.ans167,-1));
        questionArrayList.add(new Question(R.string.q168,R.array.a168,R.array.ans168,-1));
        questionArrayList.add(new Question(R.string.q169,R.array.a169,R.array.ans169,-1));
        questionArrayList.add(new Question(R.string.q170,R.array.a170,R.array.ans170,-1));


        questionArrayList.add(new Question(R.string.q171,R.array.a171,R.array.ans171,-1));
        questionArrayList.add(new Question(R.string.q172,R.array.a172,R.array.ans172,-1));

        return questionArrayList;
    }

    /**
     * Option ids map to 1 to 4 and anything else to -1, which is then compared with the answer
     * array's first value.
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
