/*
 * Holds one reference to the foreground activity; MyBaseActivity sets it on resume and clears it
 * on pause or destroy, and it starts out null.
 */
package com.callero;

import android.app.Activity;
import android.app.Application;

/**
 * The application: remembers the activity in the foreground, which NetworkChangeReceiver reads.
 */
public class MyApp extends Application {

    private Activity mCurrentActivity = null;

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
