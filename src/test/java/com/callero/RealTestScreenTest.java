/*
 * Robolectric tests of the timed test. The first test reaches it from the quiz menu, answers a
 * plan of pages and presses Done. The second lets the looper clock run out the 40-minute
 * count-down. Both check the score message, and that every page ends locked, with the tick on the
 * right option and bold on the chosen one.
 */
package com.callero;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.callero.main_activities.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static com.callero.PracticeQuizTest.OPTIONS;
import static com.callero.PracticeQuizTest.choose;
import static com.callero.PracticeQuizTest.correctOption;
import static com.callero.PracticeQuizTest.goToPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealTestScreenTest {

    private static int correct(RealTest test, int page) {
        // Maps the page slot to a question through shuffleOrder, then to its 1-based right option.
        return correctOption(test, test.questionArrayList.get(test.shuffleOrder[page]));
    }

    /** Answers the pages: 'r' right, 'w' wrong, '-' left blank; returns the options chosen (0: none). */
    private static int[] answer(RealTest test, String plan) {
        int[] chosen = new int[plan.length()];
        for (int page = 0; page < plan.length(); page++) {
            if (plan.charAt(page) != '-') {
                // correct % 4 + 1 is always a different option; for example, 3 gives 4 and 4 gives
                // 1.
                chosen[page] = plan.charAt(page) == 'r' ? correct(test, page) : correct(test, page) % 4 + 1;
                choose(test, page, chosen[page]);
            }
        }
        return chosen;
    }

    /** The test has ended: the score shows, and each page is locked, ticked and bolds its choice. */
    private static void assertEnded(RealTest test, int[] chosen, int score) {
        assertTrue(test.timerEndOrOnFinishButtonClicked);
        // The score dialog shows the right count out of 40.
        assertEquals(test.getString(R.string.score, score, 40),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        for (int page = 0; page < chosen.length; page++) {
            Fragment fragment = goToPage(test, page);
            for (int option = 1; option <= 4; option++) {
                RadioButton button = (RadioButton) fragment.getView().findViewById(OPTIONS[option - 1]);
                assertFalse(button.isClickable());
                // Only the right option's text ends in the check mark U+2714.
                assertEquals(option == correct(test, page), button.getText().toString().endsWith("\u2714"));
                // Only the chosen option is bold; a blank page, with 0 chosen, has none bold.
                assertEquals(option == chosen[page], Typeface.defaultFromStyle(Typeface.BOLD).equals(button.getTypeface()));
            }
        }
    }

    @Test
    public void doneScoresExactlyTheRightAnswersAndMarksThePages() {
        Main2Activity main = AppShellTest.main();
        main.findViewById(R.id.navigation_dashboard).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.four).performClick();
        RealTest test = Robolectric.buildActivity(RealTest.class, shadowOf(main).getNextStartedActivity()).setup().get();

        Set<Integer> drawn = new HashSet<>();
        for (int index : test.shuffleOrder) {
            // Every drawn index lies within the 172-question bank, and the set proves the 40 are
            // distinct.
            assertTrue(index >= 0 && index < 172);
            drawn.add(index);
        }
        assertEquals(40, drawn.size());

        // Plan "rw-rrw" is right on pages 0, 3 and 4, wrong on 1 and 5, and leaves page 2 blank,
        // so the score must be 3.
        int[] chosen = answer(test, "rw-rrw");
        RadioGroup first = (RadioGroup) goToPage(test, 0).getView().findViewById(R.id.answersGroup);
        // The choice stays checked in the page's radio group.
        assertEquals(OPTIONS[chosen[0] - 1], first.getCheckedRadioButtonId());

        test.findViewById(R.id.doneButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEnded(test, chosen, 3);
    }

    @Test
    public void theCountDownShowsInTheTitleAndEndsTheTestAfterFortyMinutes() {
        RealTest test = Robolectric.buildActivity(RealTest.class).setup().get();
        int[] chosen = answer(test, "wr");
        ShadowLooper.idleMainLooper();
        // The first tick, at 2,400,000 ms left, shows "40:00".
        assertEquals("40:00", test.getTitle().toString());
        // Advancing the looper clock 20 minutes leaves 1,200,000 ms, shown as "20:00", with the
        // test still running.
        shadowOf(test.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("20:00", test.getTitle().toString());
        assertFalse(test.timerEndOrOnFinishButtonClicked);
        // Another 20 minutes runs the timer to onFinish, which ends the test; "wr" got only page 1
        // right, so the score is 1.
        shadowOf(test.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEnded(test, chosen, 1);
    }
}
