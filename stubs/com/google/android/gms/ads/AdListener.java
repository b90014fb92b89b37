/*
 * Stand-in for Google's mobile ads SDK (see MobileAds): the callbacks of an interstitial ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
