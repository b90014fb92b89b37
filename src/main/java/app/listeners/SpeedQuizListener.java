package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

import com.google.android.gms.ads.AdListener;

/**
 * Custom implementation of AdListener.
 */
public class SpeedQuizListener extends AdListener {
    /**
     * Holds a reference to the enclosing SpeedQuiz instance being controlled.
     */
    public final SpeedQuiz quiz;

    /**
     * Constructs a new SpeedQuizListener, using the supplied SpeedQuiz.
     */
    public SpeedQuizListener(SpeedQuiz quiz) {
        this.quiz = quiz;
    }

    /**
     * Requests a new ad, then calls {@link SpeedQuiz#onBackPressed()}.
     * @see AdListener#onAdClosed()
     */
    @Override
    public void onAdClosed() {
        // A new ad is requested before going back.
        SpeedQuiz.requestNewAd(quiz);
        quiz.onBackPressed();
    }

    /**
     * While the counter is below 2, increments it, sets the exit flag and requests again.
     */
    @Override
    public void onAdFailedToLoad(int code) {
        // Retries stop once the counter reaches 2, so a failing request is retried at most twice.
        if (SpeedQuiz.getCounter(quiz) < 2) {
            SpeedQuiz.incrementCounter(quiz);
            // The flag is set before the retry so later handling knows the quiz is leaving.
            SpeedQuiz.setExitRequested(quiz, true);
            SpeedQuiz.requestNewAd(quiz);
        }
    }
}
