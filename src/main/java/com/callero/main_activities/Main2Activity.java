/*
 * Hosts a bottom navigation bar that swaps three fragments into one FrameLayout, giving each its
 * own background colour, and starts on HomeFragment. onCreate also initializes the Mobile Ads SDK
 * and builds a no-internet dialog that cannot be cancelled. It registers a NetworkChangeReceiver
 * for connectivity broadcasts, which onDestroy unregisters. The dialog lives in static fields so
 * the static unStopableInternetDialog(boolean) can show or hide it without an instance. That
 * toggle is only usable between this activity's onCreate and onDestroy.
 */
package com.callero.main_activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.callero.MyBaseActivity;
import com.callero.NetworkChangeReceiver;
import com.callero.R;
import com.callero.main_fragment.About_fagment;
import com.callero.main_fragment.HomeFragment;
import com.callero.main_fragment.MainQuestion_fragment;

public class Main2Activity extends MyBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Container for the current fragment; its background is reset on each navigation choice.
     */
    FrameLayout frameLayout;
    static AlertDialog unStopableInternetDialog;
    static Context contextForUnstopableMessge;
    /**
     * Registered only on API 23 and above, so it may never have been registered when onDestroy
     * runs.
     */
    private BroadcastReceiver mNetworkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Uses the app id from string resources.
        MobileAds.initialize(this, getString(R.string.addMobAppId));

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);

        frameLayout.setBackgroundResource(R.color.colorPrimary);

        loadFragment(new HomeFragment());

        // The dialog and its context are static so the static toggle can reach them; they refer to
        // the most recently created instance until its onDestroy clears them.
        contextForUnstopableMessge = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(contextForUnstopableMessge);
        builder.setMessage(getString(R.string.noInternetMessage));
        unStopableInternetDialog = builder.create();
        // With both flags off, neither the back key nor a touch outside closes the dialog; only
        // unStopableInternetDialog(true) dismisses it.
        unStopableInternetDialog.setCanceledOnTouchOutside(false);
        unStopableInternetDialog.setCancelable(false);

        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();


    }


    /**
     * true dismisses the dialog if it is showing; false shows it. This must not be called before
     * onCreate has built the dialog, nor after onDestroy has cleared it.
     */
    public static void unStopableInternetDialog(boolean b){
        if (b){
            if(unStopableInternetDialog.isShowing()){
                unStopableInternetDialog.dismiss();
            }
        }else{
            unStopableInternetDialog.show();
        }
    }

    private void registerNetworkBroadcastForNougat() {
        // The N and M branches register the same filter, so the receiver is registered on API 23
        // and above and not at all below that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    protected void unregisterNetworkChanges() {
        // Below API 23 the receiver was never registered, so unregisterReceiver throws
        // IllegalArgumentException; catching it lets onDestroy go on to clear the dialog.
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
        // Only the instance that last set the statics clears them, so a newer instance keeps its
        // own dialog. The dialog is dismissed before being nulled so it does not stay showing on a
        // destroyed window.
        if (contextForUnstopableMessge == this) {
            unStopableInternetDialog(true);
            unStopableInternetDialog = null;
            contextForUnstopableMessge = null;
        }
    }


    /**
     * Returns false only for a null fragment; callers here always pass a new one and ignore the
     * result.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment = null;

        switch (item.getItemId()) {
            case R.id.navigation_home: {
                frameLayout.setBackgroundResource(R.color.colorPrimary);
                fragment = new HomeFragment();
                loadFragment(fragment);

                return true;
            }

             case R.id.navigation_dashboard: {
                 frameLayout.setBackgroundResource(R.color.white);
                    fragment = new MainQuestion_fragment();
                    loadFragment(fragment);

                 return true;
            }

            case R.id.navigation_notifications: {
                frameLayout.setBackgroundResource(R.color.colorPrimary);
                fragment = new About_fagment();
                loadFragment(fragment);

                return true;
            }
        }

        return false;
    }

}
