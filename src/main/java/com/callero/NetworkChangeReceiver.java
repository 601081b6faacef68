/*
 * Reacts to a connectivity broadcast by checking whether an active network is connected and
 * passing that result to the static unStopableInternetDialog method of whichever listed activity
 * MyApp reports as current. Only that one screen is told; if the current activity is none of the
 * listed types, only a log line is written. A NullPointerException raised during the dispatch is
 * caught and printed instead of escaping onReceive.
 */
package com.callero;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.callero.main_activities.Main2Activity;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Requires the application context to be a MyApp; this cast sits outside the try, and the
        // catch there handles only NullPointerException anyway.
        Activity currentActivity = ((MyApp) context.getApplicationContext()).getCurrentActivity();
        try {
            if (isOnline(context)) {

                // true tells the matched activity the connection is available; the else branch
                // sends false to the same set of activities in the same order.
                if (currentActivity instanceof Main2Activity) {

                    Main2Activity.unStopableInternetDialog(true);

                } else if (currentActivity instanceof Custom_list_with_photo) {

                    Custom_list_with_photo.unStopableInternetDialog(true);

                } else if (currentActivity instanceof RealTest) {

                    RealTest.unStopableInternetDialog(true);

                } else if (currentActivity instanceof QnAOne) {

                    QnAOne.unStopableInternetDialog(true);

                } else if (currentActivity instanceof QnAThree) {

                    QnAThree.unStopableInternetDialog(true);

                } else if (currentActivity instanceof QnATwo) {

                    QnATwo.unStopableInternetDialog(true);

                }

                Log.e("netwatch", "Online Connect Intenet ");
            } else {

                if (currentActivity instanceof Main2Activity) {

                    Main2Activity.unStopableInternetDialog(false);

                } else if (currentActivity instanceof Custom_list_with_photo) {

                    Custom_list_with_photo.unStopableInternetDialog(false);

                } else if (currentActivity instanceof RealTest) {

                    RealTest.unStopableInternetDialog(false);

                } else if (currentActivity instanceof QnAOne) {

                    QnAOne.unStopableInternetDialog(false);

                } else if (currentActivity instanceof QnAThree) {

                    QnAThree.unStopableInternetDialog(false);

                } else if (currentActivity instanceof QnATwo) {

                    QnATwo.unStopableInternetDialog(false);

                }
                Log.e("netwatch", "Conectivity Failure !!! ");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no network is active, when it is not connected, or when the service
     * lookup yields null and the dereference throws.
     */
    private boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // no active network yields null
            return (netInfo != null && netInfo.isConnected());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

}
