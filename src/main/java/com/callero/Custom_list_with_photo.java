/*
 * Builds a sign list screen from the label passed in "clicked_items": the label becomes the
 * heading and picks a string array plus a matching drawable list, which loadList hands to
 * CustomListAdapter. It also owns a non-cancellable no-internet dialog kept in static fields, so
 * NetworkChangeReceiver can show or dismiss it through the static method. onCreate creates the
 * dialog and registers the receiver, and onDestroy unregisters the receiver and clears the statics
 * only if this instance still owns them.
 */
package com.callero;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Shows the signs of the label it is given as "clicked_items": one row per sign, a picture and its
 * description, through CustomListAdapter.
 */
public class Custom_list_with_photo extends MyBaseActivity {

    /**
     * Static so the static dialog method can reach them; each new instance overwrites both, and
     * onDestroy compares this field with itself to tell whether it is still the owner.
     */
    static Context contextForUnstopableMessge;
    static AlertDialog unStopableInternetDialog;
    private BroadcastReceiver mNetworkReceiver;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_list);

        listView = (ListView) findViewById(R.id.subList);
        TextView textView = (TextView) findViewById(R.id.subItem_topic);

        // The launching intent must carry "clicked_items"; a missing extras bundle or a null label
        // throws here or at the switch.
        String s = getIntent().getExtras().getString("clicked_items");
        textView.setText(s);

        // A label with no case here shows the heading and no rows, as SubList does.
        switch (s) {
            // Each case pairs by position, so the n-th string of warning_signs describes the n-th
            // of these 20 drawables.
            case "අනතුරු ඇගවීමෙ සංඥා": {loadList(R.array.warning_signs, new int[]{R.drawable.w1, R.drawable.w2, R.drawable.w5, R.drawable.w6, R.drawable.w7, R.drawable.w9, R.drawable.w12, R.drawable.w16, R.drawable.w17, R.drawable.w21, R.drawable.w23, R.drawable.w24, R.drawable.w25, R.drawable.w27, R.drawable.w29, R.drawable.w31, R.drawable.w33, R.drawable.w34, R.drawable.w37, R.drawable.w41}); break;}
            case "මාර්ග සලකුණු": {loadList(R.array.road_markings, new int[]{R.drawable.road_markings1, R.drawable.road_markings2}); break;}
            case "ට්‍රැෆික් ආලෝක සංඥා": {loadList(R.array.traffic_light_signs, new int[]{R.drawable.traffic_light_signs1, R.drawable.traffic_light_signs2}); break;}
            case "වාහන නැවතීමේ තහනම් දුර": {loadList(R.array.no_parking_distances, new int[]{R.drawable.no_parking_distances1, R.drawable.no_parking_distances2}); break;}
            case "තහනම් සංඥා": {loadList(R.array.prohibitory_signs, new int[]{R.drawable.prohibitory_signs1, R.drawable.prohibitory_signs4, R.drawable.prohibitory_signs10, R.drawable.prohibitory_signs11, R.drawable.prohibitory_signs23, R.drawable.prohibitory_signs24, R.drawable.prohibitory_signs25, R.drawable.prohibitory_signs26}); break;}
            case "සීමාකරි සංඥා": {loadList(R.array.restrictive_signs, new int[]{R.drawable.restrictive_sings4, R.drawable.restrictive_sings5, R.drawable.restrictive_sings8, R.drawable.restrictive_sings10}); break;}
            case "පාලක සංඥා": {loadList(R.array.mandatory_signs, new int[]{R.drawable.mandatory_signs1, R.drawable.mandatory_signs4, R.drawable.mandatory_signs8, R.drawable.mandatory_signs9}); break;}
            case "ප්‍රමුඛතා සංඥා": {loadList(R.array.priority_signs, new int[]{R.drawable.prior_sigityns1, R.drawable.prior_sigityns2, R.drawable.prior_sigityns3, R.drawable.prior_sigityns4, R.drawable.prior_sigityns6}); break;}
            case "අමතර සංඥා": {loadList(R.array.additional_signs, new int[]{R.drawable.additional_signs1, R.drawable.additional_signs2}); break;}
            case "පොදු මහාමාර්ග සංඥා": {loadList(R.array.national_highway_signs, new int[]{R.drawable.national_highway_signs1, R.drawable.national_highway_signs2}); break;}
            case "ප්‍රාදේශීය මහාමාර්ග සංඥා": {loadList(R.array.provincial_highway_signs, new int[]{R.drawable.provincial_highway_signs1, R.drawable.provincial_highway_signs2}); break;}
            case "අධිවෙගී මාර්ග සංඥා": {loadList(R.array.expressway_signs, new int[]{R.drawable.expressway_signs1, R.drawable.expressway_signs2}); break;}
            case "වෙනත් සංඥා": {loadList(R.array.other_signs, new int[]{R.drawable.other_signs_useful_for_drivers1, R.drawable.other_signs_useful_for_drivers4}); break;}
            case "මාර්ග අංක සංඥා": {loadList(R.array.route_number_signs, new int[]{R.drawable.route_number_signs1, R.drawable.route_number_signs2}); break;}
            case "ප්‍රකිර්ණ සංඥා": {loadList(R.array.miscellaneous_signs, new int[]{R.drawable.miscellaneous_signs1, R.drawable.miscellaneous_signs2}); break;}
            case "හස්ත සංඥා-පොලිස්": {loadList(R.array.police_hand_signals, new int[]{R.drawable.police_hand_signals1, R.drawable.police_hand_signals2}); break;}
            case "හස්ත සංඥා-රියදුරු": {loadList(R.array.driver_hand_signals, new int[]{R.drawable.driver_hand_signals1, R.drawable.driver_hand_signals2}); break;}
        }

        contextForUnstopableMessge = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(contextForUnstopableMessge);
        builder.setMessage(getString(R.string.noInternetMessage));
        unStopableInternetDialog = builder.create();
        // Both settings keep the dialog up against back and touches outside it, so only
        // unStopableInternetDialog(true) can take it down.
        unStopableInternetDialog.setCanceledOnTouchOutside(false);
        unStopableInternetDialog.setCancelable(false);
        mNetworkReceiver = new NetworkChangeReceiver();
        // Registered for connectivity changes for the life of this instance; onDestroy unregisters
        // it.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The descriptions array and the images must be of the same length, one row per sign.
     */
    private void loadList(int descriptions, int[] images) {
        // Resolves the array from resources on each call and replaces any adapter already set.
        listView.setAdapter(new CustomListAdapter(getResources().getStringArray(descriptions), images, this));
    }

    /**
     * true dismisses the no-internet dialog if it is showing, and false shows it.
     */
    public static void unStopableInternetDialog(boolean check) {
        // Acts on whichever instance last ran onCreate, since the dialog is static; it needs that
        // dialog to exist, so it must not run before onCreate or after onDestroy has set it to
        // null.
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
        // Every instance unregisters its own receiver, owner or not.
        unregisterReceiver(mNetworkReceiver);
        // An older instance destroyed after a newer one was created fails this check, so it leaves
        // the newer one's dialog and context in place.
        if (contextForUnstopableMessge == this) {
            unStopableInternetDialog(true);
            unStopableInternetDialog = null;
            contextForUnstopableMessge = null;
        }
    }
}
