/*
 * Ad listener for the BatWIntro screen. Closing an ad requests the next one and then launches the
 * easy game. A failed load raises the intro's ad counter, sets the ad-showing flag and requests
 * again.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.BatWIntro;

public class BatWIntroCallback extends AdListener {

    public final BatWIntro intro;

    public BatWIntroCallback(BatWIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onAdClosed() {
        BatWIntro.requestAd(intro);
        BatWIntro.launchEasyGame(intro);
    }

    @Override
    public void onAdFailedToLoad(int missing) {
        // retries loading at most twice
        if (BatWIntro.getAdCounter(intro) < 2) {
            BatWIntro.incrementAdCounter(intro);
            BatWIntro.setAdShowing(intro, true);
            BatWIntro.requestAd(intro);
        }
    }
}
