/*
 * Reads where the splash leads rather than assuming it. The splash is polled until it finishes,
 * and the class it asked to start is loaded by name. That screen is then built from the very
 * intent the splash sent, so any extras it carries come along.
 */
package com.callero;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.callero.main_activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host: launches the splash as the launcher would, lets
 * its 5 s pass, follows the intent it starts into Main2Activity and prints the Home list's labels.
 * It asserts nothing. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Polls every 100 ms for at most 100 rounds, so it gives up after about 10 s, twice the
        // splash's wait, and stops early once the splash is finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The splash started " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " and finished" : ""));
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main2 = Robolectric.buildActivity(screen, next).setup().get();
        // Runs the tasks already queued on the main thread, so work posted during setup ends
        // before the list is read.
        ShadowLooper.idleMainLooper();
        ListAdapter home = ((ListView) main2.findViewById(R.id.home_list)).getAdapter();
        System.out.println("Home:");
        for (int i = 0; i < home.getCount(); i++) {
            System.out.println("  " + home.getItem(i));
        }
    }
}
