/*
 * onCreate caches MyApp, which the lifecycle overrides then update.
 */
package com.callero;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Records itself in MyApp as the current activity while resumed, and clears that when it pauses
 * or is destroyed, if it is still the current one.
 */
public class MyBaseActivity extends AppCompatActivity {

    protected MyApp mMyApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be MyApp, otherwise it throws
        // ClassCastException.
        mMyApp = (MyApp) this.getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMyApp.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
    }

    private void clearReferences() {
        // Clears only if this is still the recorded activity, so the pause or destroy of one
        // already replaced leaves the newer record intact.
        if (this.equals(mMyApp.getCurrentActivity())) {
            mMyApp.setCurrentActivity(null);
        }
    }
}
