/*
 * Runs a paged quiz screen: makingquestions builds the question list, and a ViewPager whose
 * adapter runs in mode 2 shows one question per page. onPageSelected records the visible page in
 * currentViewingPosition. The done button uses that index to look up the stored correct answer and
 * shows a correct or wrong dialog, with an interstitial ad on every tenth page. Separately,
 * onCreate builds a static no-internet dialog the user cannot dismiss and registers a connectivity
 * receiver. onDestroy unregisters the receiver and clears the static dialog, but only when this
 * instance owns it.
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

public class QnATwo extends MyBaseActivity {

    /**
     * Static so that the static unStopableInternetDialog(boolean) can reach the dialog without an
     * instance; all instances share this one pair, and the context marks which activity built the
     * current dialog.
     */
    static Context contextForUnstopableMessge;
    static AlertDialog unStopableInternetDialog;
    private BroadcastReceiver mNetworkReceiver;
    private AdView mAdView;

    /**
     * Filled once in onCreate from makingquestions; a pager position is used directly as an index
     * into it.
     */
    ArrayList<Question> questionArrayList;
    /**
     * Starts at 0, the first page, and is changed only by onPageSelected, so the done button
     * always checks the page last selected.
     */
    int currentViewingPosition;
    private AlertDialog.Builder builder;
    /**
     * A radio button view id that the done button converts to an answer number 1 to 4; any other
     * id converts to -1.
     */
    int selectedRadioButtonId;
    private AddManager addManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_aone);

        // The ad unit is set before loadAddInThePlaces is called, so the later showInterestialAdd
        // call has a loaded unit to use.
        addManager=new AddManager(mMyApp);
        addManager.setAddUnit(getString(R.string.unitId_for_InterestialAdd));
        addManager.loadAddInThePlaces();

        ViewPager viewPager;
        Button doneButton;
        doneButton=(Button)findViewById(R.id.doneButton) ;
        builder=new AlertDialog.Builder(this);
        // The list is built before the adapter is attached, so the done button can index it for
        // any page.
        questionArrayList=makingquestions();

        viewPager=(ViewPager) findViewById(R.id.viewpager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentViewingPosition =position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Mode 2 makes the adapter report 64 pages, which equals the 64 entries makingquestions
        // adds, so every page position is a valid index into questionArrayList.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(),2));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Shows an ad on page indices 10, 20, 30 and so on, which are the 11th, 21st and
                // 31st pages; index 0 gives a remainder of 0, so it is excluded explicitly.
                if ((currentViewingPosition % 10) == 0 && currentViewingPosition!=0)
                {
                    addManager.showInterestialAdd();
                }

                // Reads the int-array resource of the current question and takes its first element
                // as the correct number. Example: if that array starts with 3 and the selected id
                // is R.id.a3, then 3 == 3 and the correct message is set. An id outside a1 to a4
                // maps to -1 and falls to the wrong message.
                if (getSelectedAnswerNoBySelectedRadioButtonId(selectedRadioButtonId)==getResources().getIntArray(questionArrayList.get(currentViewingPosition).getCorrectAnswer())[0])
                {
                    builder.setMessage(R.string.answer_correct);
                }else {
                    builder.setMessage(R.string.answer_wrong);

                }

                // The field builder is reused on every click, so the message and button are set
                // again each time before create; the empty handler works because AlertDialog
                // buttons close the dialog by default.
                builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        //this is for checking internet connection
        contextForUnstopableMessge=this;

        // This local builder hides the field of the same name, so the answer-dialog builder is
        // left untouched by the internet dialog's settings.
        AlertDialog.Builder builder=new AlertDialog.Builder(contextForUnstopableMessge);

        builder.setMessage(getString(R.string.noInternetMessage));
        unStopableInternetDialog=builder.create();
        // With both outside touch and back press disabled, only unStopableInternetDialog(true) or
        // onDestroy can close this dialog.
        unStopableInternetDialog.setCanceledOnTouchOutside(false);
        unStopableInternetDialog.setCancelable(false);
        // The receiver is created before registration, because registerNetworkBroadcastForNougat
        // passes mNetworkReceiver to registerReceiver.
        mNetworkReceiver=new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();



    }


    /**
     * true dismisses the no-internet dialog if it is showing, false shows it. onCreate must have
     * run first, and that screen's onDestroy not yet, or the static dialog is null.
     */
    public static void unStopableInternetDialog(boolean b) {


        if (b)
        {
            if (unStopableInternetDialog.isShowing())
            {
                unStopableInternetDialog.dismiss();
            }

        }else {

            unStopableInternetDialog.show();
        }

    }

    private void registerNetworkBroadcastForNougat() {
        // Both branches register the same filter, so API level 23 (M) and above get the receiver,
        // and lower levels register nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    protected void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as on levels below M, and catching it lets onDestroy finish.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        // Another instance may have replaced the static fields since this one was created, so this
        // instance dismisses and nulls them only if it still owns them.
        if(contextForUnstopableMessge==this){
            unStopableInternetDialog(true);
            unStopableInternetDialog=null;
            contextForUnstopableMessge=null;
        }
    }

    /**
     * Returns 64 questions in pager order. An image of -1 marks a question with no picture, and
     * questions q139 to q143 share the same qqq drawable.
     */
    static ArrayList<Question> makingquestions()
    {
        ArrayList<Question> questionArrayList=new ArrayList<>();
        questionArrayList.add(new Question(R.string.q18,R.array.a18,R.array.ans18,R.drawable.q18));
        questionArrayList.add(new Question(R.string.q24,R.array.a24,R.array.ans24,R.drawable.q24));
        questionArrayList.add(new Question(R.string.q68,R.array.a68,R.array.ans68,-1));
        questionArrayList.add(new Question(R.string.q69,R.array.a69,R.array.ans69,-1));
        questionArrayList.add(new Question(R.string.q70,R.array.a70,R.array.ans70,-1));
        questionArrayList.add(new Question(R.string.q71,R.array.a71,R.array.ans71,-1));
        questionArrayList.add(new Question(R.string.q72,R.array.a72,R.array.ans72,-1));
        questionArrayList.add(new Question(R.string.q73,R.array.a73,R.array.ans73,-1));
        questionArrayList.add(new Question(R.string.q74,R.array.a74,R.array.ans74,-1));
        questionArrayList.add(new Question(R.string.q75,R.array.a75,R.array.ans75,-1));
        questionArrayList.add(new Question(R.string.q76,R.array.a76,R.array.ans76,-1));
        questionArrayList.add(new Question(R.string.q77,R.array.a77,R.array.ans77,-1));
        questionArrayList.add(new Question(R.string.q78,R.array.a78,R.array.ans78,-1));
        questionArrayList.add(new Question(R.string.q79,R.array.a79,R.array.ans79,-1));
        questionArrayList.add(new Question(R.string.q80,R.array.a80,R.array.ans80,-1));
        questionArrayList.add(new Question(R.string.q81,R.array.a81,R.array.ans81,-1));
        questionArrayList.add(new Question(R.string.q82,R.array.a82,R.array.ans82,-1));
        questionArrayList.add(new Question(R.string.q83,R.array.a83,R.array.ans83,-1));
        questionArrayList.add(new Question(R.string.q84,R.array.a84,R.array.ans84,-1));
        questionArrayList.add(new Question(R.string.q85,R.array.a85,R.array.ans85,-1));
        questionArrayList.add(new Question(R.string.q86,R.array.a86,R.array.ans86,-1));
        questionArrayList.add(new Question(R.string.q87,R.array.a87,R.array.ans87,-1));
        questionArrayList.add(new Question(R.string.q88,R.array.a88,R.array.ans88,-1));
        questionArrayList.add(new Question(R.string.q89,R.array.a89,R.array.ans89,-1));
        questionArrayList.add(new Question(R.string.q90,R.array.a90,R.array.ans90,-1));
        questionArrayList.add(new Question(R.string.q91,R.array.a91,R.array.ans91,-1));
        questionArrayList.add(new Question(R.string.q92,R.array.a92,R.array.ans92,-1));
        questionArrayList.add(new Question(R.string.q93,R.array.a93,R.array.ans93,-1));
        questionArrayList.add(new Question(R.string.q94,R.array.a94,R.array.ans94,-1));
        questionArrayList.add(new Question(R.string.q95,R.array.a95,R.array.ans95,-1));
        questionArrayList.add(new Question(R.string.q96,R.array.a96,R.array.ans96,-1));
        questionArrayList.add(new Question(R.string.q97,R.array.a97,R.array.ans97,-1));
        questionArrayList.add(new Question(R.string.q98,R.array.a98,R.array.ans98,-1));
        questionArrayList.add(new Question(R.string.q102,R.array.a102,R.array.ans102,-1));
        questionArrayList.add(new Question(R.string.q104,R.array.a104,R.array.ans104,-1));
        questionArrayList.add(new Question(R.string.q105,R.array.a105,R.array.ans105,-1));
        questionArrayList.add(new Question(R.string.q107,R.array.a107,R.array.ans107,-1));
        questionArrayList.add(new Question(R.string.q109,R.array.a109,R.array.ans109,-1));
        questionArrayList.add(new Question(R.string.q110,R.array.a110,R.array.ans110,-1));
        questionArrayList.add(new Question(R.string.q111,R.array.a111,R.array.ans111,-1));
        questionArrayList.add(new Question(R.string.q113,R.array.a113,R.array.ans113,-1));
        questionArrayList.add(new Question(R.string.q114,R.array.a114,R.array.ans114,-1));
        questionArrayList.add(new Question(R.string.q118,R.array.a118,R.array.ans118,-1));
        questionArrayList.add(new Question(R.string.q121,R.array.a121,R.array.ans121,-1));
        questionArrayList.add(new Question(R.string.q122,R.array.a122,R.array.ans122,-1));
        questionArrayList.add(new Question(R.string.q125,R.array.a125,R.array.ans125,-1));
        questionArrayList.add(new Question(R.string.q130,R.array.a130,R.array.ans130,-1));
        questionArrayList.add(new Question(R.string.q131,R.array.a131,R.array.ans131,-1));
        questionArrayList.add(new Question(R.string.q132,R.array.a132,R.array.ans132,-1));
        questionArrayList.add(new Question(R.string.q135,R.array.a135,R.array.ans135,-1));
        questionArrayList.add(new Question(R.string.q136,R.array.a136,R.array.ans136,-1));
        questionArrayList.add(new Question(R.string.q138,R.array.a138,R.array.ans138,-1));
        questionArrayList.add(new Question(R.string.q139,R.array.a139,R.array.ans139,R.drawable.qqq));
        questionArrayList.add(new Question(R.string.q140,R.array.a140,R.array.ans140,R.drawable.qqq));
        questionArrayList.add(new Question(R.string.q141,R.array.a141,R.array.ans141,R.drawable.qqq));
        questionArrayList.add(new Question(R.string.q142,R.array.a142,R.array.ans142,R.drawable.qqq));
        questionArrayList.add(new Question(R.string.q143,R.array.a143,R.array.ans143,R.drawable.qqq));
        questionArrayList.add(new Question(R.string.q144,R.array.a144,R.array.ans144,-1));
        questionArrayList.add(new Question(R.string.q145,R.array.a145,R.array.ans145,-1));
        questionArrayList.add(new Question(R.string.q146,R.array.a146,R.array.ans146,-1));
        questionArrayList.add(new Question(R.string.q147,R.array.a147,R.array.ans147,-1));
        questionArrayList.add(new Question(R.string.q148,R.array.a148,R.array.ans148,-1));
        questionArrayList.add(new Question(R.string.q150,R.array.a150,R.array.ans150,-1));
        questionArrayList.add(new Question(R.string.q152,R.array.a152,R.array.ans152,-1));




        return questionArrayList;
    }

    /**
     * Maps the four answer radio ids to 1, 2, 3 and 4, the numbering compared against the first
     * element of each correct-answer array.
     */
    int getSelectedAnswerNoBySelectedRadioButtonId(int selectedRadioButtonId)
    {

        switch (selectedRadioButtonId)
        {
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
