/*
 * Stand-in for Google's mobile ads SDK (see MobileAds): an ad request carries nothing here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The SDK's error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
