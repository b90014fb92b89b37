/*
 * Ad listener for the PicQuiz back navigation: closing the ad requests a new interstitial and then
 * performs back, and a failed load marks the quiz as exiting and retries while its pending count
 * is under 2.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizBackPressListener extends AdListener {
    public final PicQuiz quiz;

    public PicQuizBackPressListener(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAdClosed() {
        PicQuiz.requestNewInterstitial(quiz);
        quiz.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Retry loading at most twice
        if (PicQuiz.getPendingCount(quiz) < 2) {
            PicQuiz.incrementPendingCount(quiz);
            PicQuiz.setExiting(quiz, true);
            PicQuiz.requestNewInterstitial(quiz);
        }
    }
}
