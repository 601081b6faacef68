/*
 * Builds the question bank from the three practice quizzes, shuffles its indices and keeps 40 in
 * shuffleOrder, then shows the pages in a ViewPager. Choices are kept by slot in the static
 * selectedRadioButtonId, which getScore reads. A 40-minute CountDownTimer writes the remaining
 * time to the title each second. Done, or the timer's end, calls onTimerEndOrFinishButtonClicked,
 * which sets the flag, stops the timer, rebuilds the pages and scores them. The no-internet dialog
 * and receiver follow the same static-ownership pattern as the sign list screen.
 */
package com.callero;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The timed test: 40 pages drawn at random from the whole question bank and a 40-minute
 * count-down in the title. Done, or the count-down's end, locks and marks the pages and shows the
 * score.
 */
public class RealTest extends MyBaseActivity {

    /**
     * Static so the static dialog method can reach them; a newer instance overwrites both.
     */
    static Context contextForUnstopableMessge;
    static AlertDialog unStopableInternetDialog;
    /**
     * The chosen option's view id (R.id.a1 to a4) for each page, -1 where none is chosen.
     */
    static int[] selectedRadioButtonId;
    ArrayList<Question> questionArrayList;
    /**
     * Maps a page's slot to an index in questionArrayList.
     */
    int[] shuffleOrder;
    /**
     * Starts false; the end method sets it before rebuilding the pages.
     */
    boolean timerEndOrOnFinishButtonClicked;
    private BroadcastReceiver mNetworkReceiver;
    private CountDownTimer countDownTimer;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_aone);

        // Must run before the shuffle, which indexes into questionArrayList.
        makingquestions();
        ArrayList<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < questionArrayList.size(); i++) {
            order.add(i);
        }
        // Shuffling every index and keeping the first 40 yields 40 distinct questions: with 172
        // questions, indices 0 to 171 are shuffled and 40 are kept. The bank needs at least 40
        // entries or order.get throws.
        Collections.shuffle(order);
        shuffleOrder = new int[40];
        // Static, so each new RealTest replaces the previous instance's choices.
        selectedRadioButtonId = new int[40];
        for (int i = 0; i < 40; i++) {
            shuffleOrder[i] = order.get(i);
            selectedRadioButtonId[i] = -1;
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 4));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        Button doneButton = (Button) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimerEndOrFinishButtonClicked();
            }
        });

        // 40 * 60 * 1000 = 2,400,000 ms, with a tick every 1,000 ms.
        countDownTimer = new CountDownTimer(40 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 1,199,500 ms left gives (1,199,500 + 999) / 1000 =
                // 1200, shown as "20:00". Truncating would show "19:59" while part of that second
                // remains.
                long seconds = (millisUntilFinished + 999) / 1000;
                setTitle(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                onTimerEndOrFinishButtonClicked();
            }
        }.start();

        contextForUnstopableMessge = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(contextForUnstopableMessge);
        builder.setMessage(getString(R.string.noInternetMessage));
        unStopableInternetDialog = builder.create();
        unStopableInternetDialog.setCanceledOnTouchOutside(false);
        unStopableInternetDialog.setCancelable(false);
        mNetworkReceiver = new NetworkChangeReceiver();
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Ends the test: the pages are built again, and QuestionAndAnswerFragment shows each locked and
     * marked once the flag is set.
     */
    void onTimerEndOrFinishButtonClicked() {
        timerEndOrOnFinishButtonClicked = true;
        // Cancelled so that, after Done, the count-down cannot reach onFinish and end the test a
        // second time.
        countDownTimer.cancel();
        // A new adapter sends the pager back to the first page, so the current page is saved here
        // and restored after; rebuilding makes every page be created again with the flag already
        // set.
        int currentPage = viewPager.getCurrentItem();
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 4));
        viewPager.setCurrentItem(currentPage);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.score, getScore(), shuffleOrder.length))
                .setNeutralButton("OK", null)
                .show();
    }

    /**
     * Counts the pages whose chosen option is the first item of their question's answer array.
     */
    int getScore() {
        int[] optionIds = {R.id.a1, R.id.a2, R.id.a3, R.id.a4};
        int score = 0;
        for (int i = 0; i < shuffleOrder.length; i++) {
            // The answer array's first item is the 1-based option number, so 3 maps to
            // optionIds[2], R.id.a3, and values must lie from 1 to 4. A blank page holds -1, which
            // matches no view id, so it scores nothing.
            int correct = getResources().getIntArray(questionArrayList.get(shuffleOrder[i]).getCorrectAnswer())[0];
            if (selectedRadioButtonId[i] == optionIds[correct - 1]) {
                score++;
            }
        }
        return score;
    }

    /**
     * The whole question bank, q1 to q172, with the images that the practice screens give them.
     */
    private void makingquestions() {
        questionArrayList = new ArrayList<Question>();
        // The order of these calls fixes each question's index, which shuffleOrder refers to.
        questionArrayList.addAll(QnAOne.makingquestions());
        questionArrayList.addAll(QnATwo.makingquestions());
        questionArrayList.addAll(QnAThree.makingquestions());
    }

    /**
     * true dismisses the no-internet dialog if it is showing, and false shows it.
     */
    public static void unStopableInternetDialog(boolean check) {
        if (check) {
            if (unStopableInternetDialog.isShowing()) {
                unStopableInternetDialog.dismiss();
            }
        } else {
            unStopableInternetDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so onFinish cannot run against a destroyed screen.
        countDownTimer.cancel();
        unregisterReceiver(mNetworkReceiver);
        // An older instance destroyed after a newer one was created leaves the newer dialog in
        // place.
        if (contextForUnstopableMessge == this) {
            unStopableInternetDialog(true);
            unStopableInternetDialog = null;
            contextForUnstopableMessge = null;
        }
    }
}
