/*
 * Ad listener for EasyCourse. Closing an ad loads another interstitial and then opens the results.
 * A failed load retries while the tick count is under 2, first raising the count and marking the
 * ad as shown.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseCallback extends AdListener {

    public final EasyCourse course;

    public EasyCourseCallback(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onAdClosed() {
        EasyCourse.loadInterstitialAd(course);
        EasyCourse.startResults(course);
    }

    @Override
    public void onAdFailedToLoad(int missing) {
        // retries loading at most twice
        if (EasyCourse.getTickCount(course) < 2) {
            EasyCourse.incrementTickCount(course);
            EasyCourse.setAdShown(course, true);
            EasyCourse.loadInterstitialAd(course);
        }
    }
}
