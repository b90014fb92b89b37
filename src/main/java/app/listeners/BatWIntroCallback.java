package app.listeners;

import c.b.b.a.a.b_2;

import com.dalvivel.learnlanguagesluvlingua.BatWIntro;

public class BatWIntroCallback extends b_2 {

    public final BatWIntro intro;

    public BatWIntroCallback(BatWIntro intro) {
        this.intro = intro;
    }

    @Override
    public void a() {
        BatWIntro.loadInterstitialAd(intro);
        // A replacement ad is requested before the flow continues.
        BatWIntro.continueAfterAd(intro);
    }

    @Override
    public void a(int missing) {
        // retries loading at most twice
        if (BatWIntro.getLoadCount(intro) < 2) {
            BatWIntro.incrementLoadCount(intro);
            BatWIntro.setAdShown(intro, true);
            BatWIntro.loadInterstitialAd(intro);
        }
    }
}
