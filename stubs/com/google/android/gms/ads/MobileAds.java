// Stand-in for Google's mobile ads SDK, which no registry here serves: only the members that the
// app calls. It starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The application code is never checked or stored.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
