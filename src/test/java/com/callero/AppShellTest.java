/*
 * Robolectric tests of the app shell: the splash hand-off, the bottom tabs, navigation from the
 * home list through SubList to Custom_list_with_photo, the quiz menu cards, and the no-internet
 * dialog. The helpers tapRow and rows drive list screens as a user would. setNetwork flips the
 * shadow connectivity state and broadcasts the change so registered receivers react. Each step
 * idles the main looper, so posted clicks, fragment transactions and broadcasts finish before
 * assertions read state.
 */
package com.callero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callero.main_activities.Main2Activity;
import com.callero.main_activities.MainActivity;
import com.callero.main_fragment.About_fagment;
import com.callero.main_fragment.HomeFragment;
import com.callero.main_fragment.MainQuestion_fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * The three home labels that open SubList rather than the sign list; CONTROL also reappears as
     * a row inside its own sub-list.
     */
    static final String CONTROL = "පාලක සංඥා";
    static final String DIRECTION = "දිශා දක්වන සංඥා";
    static final String TRAFFIC_CONTROL = "ට්‍රැෆික් පාලන සංඥා";

    /** Taps row {@code position} of the list as a user would and returns the intent it starts. */
    static Intent tapRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Builds a fresh row view and passes the position as both position and id, which fires the
        // list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
        // Returns null if the click started nothing; each call consumes the intent it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> rows(Activity activity, int listId) {
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter yields an empty list rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    static Main2Activity main() {
        // setup drives the activity through create, start and resume, so the home fragment and its
        // list exist once the looper is idled.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void splashStartsTheMainScreenAfterFiveSecondsAndFinishes() throws InterruptedException {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Real time, not looper time: nothing may start within 4 s, and the loop then polls up to
        // 40 × 100 ms, so a finish anywhere up to about 8 s passes.
        Thread.sleep(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        for (int i = 0; i < 40 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
    }

    private static void assertTab(Main2Activity main, Class<? extends Fragment> fragment, int colour) {
        ShadowLooper.idleMainLooper();
        FrameLayout frame = (FrameLayout) main.findViewById(R.id.frameLayout);
        assertTrue(fragment.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout)));
        // The background must be a ColorDrawable, or the cast fails.
        assertEquals(main.getResources().getColor(colour), ((ColorDrawable) frame.getBackground()).getColor());
    }

    @Test
    public void eachBottomTabLoadsItsFragmentOnItsBackground() {
        Main2Activity main = main();
        assertTab(main, HomeFragment.class, R.color.colorPrimary);
        main.findViewById(R.id.navigation_dashboard).performClick();
        // The quiz tab alone uses the white background.
        assertTab(main, MainQuestion_fragment.class, R.color.white);
        main.findViewById(R.id.navigation_notifications).performClick();
        assertTab(main, About_fagment.class, R.color.colorPrimary);
        main.findViewById(R.id.navigation_home).performClick();
        assertTab(main, HomeFragment.class, R.color.colorPrimary);
    }

    @Test
    public void homeOpensSubListForThreeLabelsAndTheSignListForTheOthers() {
        Main2Activity main = main();
        List<String> labels = rows(main, R.id.home_list);
        // Seven home rows, three of which have a sub-list.
        assertEquals(7, labels.size());
        List<List<String>> subLabels = Arrays.asList(
                Arrays.asList("තහනම් සංඥා", "සීමාකරි සංඥා", CONTROL, "ප්‍රමුඛතා සංඥා", "අමතර සංඥා"),
                Arrays.asList("පොදු මහාමාර්ග සංඥා", "ප්‍රාදේශීය මහාමාර්ග සංඥා", "අධිවෙගී මාර්ග සංඥා",
                        "වෙනත් සංඥා", "මාර්ග අංක සංඥා", "ප්‍රකිර්ණ සංඥා"),
                Arrays.asList("හස්ත සංඥා-පොලිස්", "හස්ත සංඥා-රියදුරු"));
        List<String> withSubList = Arrays.asList(CONTROL, DIRECTION, TRAFFIC_CONTROL);
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            Intent intent = tapRow(main, R.id.home_list, i);
            // indexOf picks the expected sub-label group, or -1 for labels that go straight to the
            // sign list; for example DIRECTION gives 1, which expects the six highway labels.
            int group = withSubList.indexOf(label);
            if (group >= 0) {
                assertEquals(SubList.class.getName(), intent.getComponent().getClassName());
                SubList subList = Robolectric.buildActivity(SubList.class, intent).setup().get();
                assertEquals(label, ((TextView) subList.findViewById(R.id.subItem_topic)).getText().toString());
                // The started SubList's rows must equal the group's labels, in order.
                assertEquals(subLabels.get(group), rows(subList, R.id.subList));
            } else {
                assertEquals(Custom_list_with_photo.class.getName(), intent.getComponent().getClassName());
                // The sign list reads "clicked_items", while SubList is given "clicked_item"
                // below.
                assertEquals(label, intent.getExtras().getString("clicked_items"));
            }
        }
    }

    @Test
    public void subListTapOpensTheSignListOfThatSubLabel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubList.class)
                .putExtra("clicked_item", DIRECTION);
        SubList subList = Robolectric.buildActivity(SubList.class, intent).setup().get();
        // Row 3 of DIRECTION's sub-list is its fourth label, the one asserted next.
        Intent next = tapRow(subList, R.id.subList, 3);
        assertEquals(Custom_list_with_photo.class.getName(), next.getComponent().getClassName());
        assertEquals("වෙනත් සංඥා", next.getExtras().getString("clicked_items"));
    }

    @Test
    public void quizMenuCardsOpenTheirScreens() {
        Main2Activity main = main();
        main.findViewById(R.id.navigation_dashboard).performClick();
        ShadowLooper.idleMainLooper();
        int[] cards = {R.id.one, R.id.two, R.id.three, R.id.four};
        Class<?>[] screens = {QnAOne.class, QnATwo.class, QnAThree.class, RealTest.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // Each card's intent is consumed here, so the next loop turn reads only the next
            // card's.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void setNetwork(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as disconnected; the connected case is a Wi-Fi network in
        // the CONNECTED state.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        // The broadcast reaches the receivers registered by the activities built so far, and
        // idling delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** The network goes: a dialog that back and a touch outside leave up; it comes back: gone. */
    static void assertNoInternetDialog(AppCompatActivity screen) {
        setNetwork(false);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.noInternetMessage), shadowOf(dialog).getMessage().toString());
        // Back leaves the dialog up because it is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        setNetwork(true);
        // Reconnecting dismisses the same dialog instance.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noInternetDialogOnTheMainScreen() {
        assertNoInternetDialog(main());
    }

    @Test
    public void noInternetDialogOnAQuizScreen() {
        // The same check on a practice quiz, built directly rather than through the menu.
        assertNoInternetDialog(Robolectric.buildActivity(QnAOne.class).setup().get());
    }
}
