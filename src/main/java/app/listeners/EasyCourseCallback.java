package app.listeners;

import c.b.b.a.a.b_2;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseCallback extends b_2 {

    public final EasyCourse course;

    public EasyCourseCallback(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void a() {
        // On ad close, a new interstitial is requested before moving on to the results.
        EasyCourse.loadInterstitialAd(course);
        EasyCourse.triggerResults(course);
    }

    @Override
    public void a(int missing) {
        // retries loading at most twice
        if (EasyCourse.getTapCount(course) < 2) {
            EasyCourse.incrementTapCount(course);
            // Set before each retry, alongside the counter.
            EasyCourse.setAdShown(course, true);
            EasyCourse.loadInterstitialAd(course);
        }
    }
}
