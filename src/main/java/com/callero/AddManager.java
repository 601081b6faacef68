/*
 * Keeps one interstitial ad at a time. setAddUnit sets the unit id, and loadAddInThePlaces builds
 * a new ad on the app and requests it. showInterestialAdd shows that ad once it has loaded and
 * then loads a fresh one. The unit must be set before loading, and a load must run before any
 * show.
 */
package com.callero;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial for the ad unit it is given, shows it when it has loaded, and then loads
 * the next one.
 */
public class AddManager {

    private MyApp mMyApp;
    private String addUnit;
    private InterstitialAd mInterstitialAd;

    public AddManager(MyApp myApp) {
        mMyApp = myApp;
    }

    public void setAddUnit(String addUnit) {
        this.addUnit = addUnit;
    }

    public void loadAddInThePlaces() {
        mInterstitialAd = new InterstitialAd(mMyApp);
        mInterstitialAd.setAdUnitId(addUnit);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterestialAdd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            loadAddInThePlaces();
        }
    }
}
