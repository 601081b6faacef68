/*
 * Robolectric tests of the three practice quizzes: grading of the page in view, and the
 * interstitial shown on one page. goToPage, choose and done act through the tab bar, the option
 * buttons and the Done button, and read the resulting alert dialog message. correctOption reads
 * the same answer array the screens use.
 */
package com.callero;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeQuizTest {

    /**
     * Indexed by option - 1, so option 1 is R.id.a1.
     */
    static final int[] OPTIONS = {R.id.a1, R.id.a2, R.id.a3, R.id.a4};

    /** Taps the page's tab, as a user would, and returns the fragment on that page. */
    static Fragment goToPage(AppCompatActivity quiz, int page) {
        ((TabLayout) quiz.findViewById(R.id.sliding_tabs)).getTabAt(page).select();
        // Selecting the tab changes the pager page; idling lets the fragment's view be created
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) quiz.findViewById(R.id.viewpager);
        // instantiateItem returns the fragment the adapter already holds for that page, not a new
        // one.
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, page);
    }

    static void choose(AppCompatActivity quiz, int page, int option) {
        goToPage(quiz, page).getView().findViewById(OPTIONS[option - 1]).performClick();
    }

    static int correctOption(AppCompatActivity quiz, Question question) {
        // The first item of the answer array, a 1-based option number.
        return quiz.getResources().getIntArray(question.getCorrectAnswer())[0];
    }

    private static String done(AppCompatActivity quiz) {
        quiz.findViewById(R.id.doneButton).performClick();
        ShadowLooper.idleMainLooper();
        // The message of the most recent alert dialog, which is the one Done just opened.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Nothing chosen, the right option, a wrong one, and a page further on against its own question. */
    private static void assertGrading(AppCompatActivity quiz, List<Question> questions, int pages) {
        TabLayout tabs = (TabLayout) quiz.findViewById(R.id.sliding_tabs);
        assertEquals(pages, tabs.getTabCount());
        assertEquals("1", tabs.getTabAt(0).getText().toString());
        String correct = quiz.getString(R.string.answer_correct);
        String wrong = quiz.getString(R.string.answer_wrong);

        // Nothing chosen on page 0 is graded wrong.
        assertEquals(wrong, done(quiz));
        int first = correctOption(quiz, questions.get(0));
        choose(quiz, 0, first);
        assertEquals(correct, done(quiz));
        // first % 4 + 1 always picks another option: 4 gives 1, 2 gives 3.
        choose(quiz, 0, first % 4 + 1);
        assertEquals(wrong, done(quiz));

        int later = correctOption(quiz, questions.get(5));
        // Pages 0 and 5 must differ in their right answer, so a correct grade on page 5 shows Done
        // grades page 5's own question rather than page 0's.
        assertNotEquals(first, later);
        choose(quiz, 5, later);
        assertEquals(correct, done(quiz));
    }

    @Test
    public void quizOneGradesThePageInView() {
        QnAOne quiz = Robolectric.buildActivity(QnAOne.class).setup().get();
        assertGrading(quiz, quiz.questionArrayList, 74);
    }

    @Test
    public void quizTwoGradesThePageInView() {
        QnATwo quiz = Robolectric.buildActivity(QnATwo.class).setup().get();
        assertGrading(quiz, quiz.questionArrayList, 64);
    }

    @Test
    public void quizThreeGradesThePageInView() {
        QnAThree quiz = Robolectric.buildActivity(QnAThree.class).setup().get();
        assertGrading(quiz, quiz.questionArrayList, 34);
    }

    /** No interstitial on the first page nor half-way to the ad page; one with each Done on that page. */
    private static void assertAdOnlyOn(Class<? extends AppCompatActivity> screen, int adPage) {
        AppCompatActivity quiz = Robolectric.buildActivity(screen).setup().get();
        // Done on page 0 and on adPage / 2 (2 for page 5, 5 for page 10) must show no
        // interstitial; each one shown is counted through toasts whose text names the ad unit.
        done(quiz);
        goToPage(quiz, adPage / 2);
        done(quiz);
        assertEquals(0, ShadowToast.shownToastCount());
        goToPage(quiz, adPage);
        done(quiz);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Interstitial ad: " + quiz.getString(R.string.unitId_for_InterestialAdd), ShadowToast.getTextOfLatestToast());
        // A second Done on the same page shows another, since the ad is reloaded after each
        // showing.
        done(quiz);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void quizOneShowsAnInterstitialOnItsSixthPage() {
        // Page index 5 is the sixth page.
        assertAdOnlyOn(QnAOne.class, 5);
    }

    @Test
    public void quizTwoShowsAnInterstitialOnItsEleventhPage() {
        assertAdOnlyOn(QnATwo.class, 10);
    }

    @Test
    public void quizThreeShowsAnInterstitialOnItsEleventhPage() {
        assertAdOnlyOn(QnAThree.class, 10);
    }
}
