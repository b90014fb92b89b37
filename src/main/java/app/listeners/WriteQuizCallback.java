/*
 * Ad listener for WriteQuiz. Closing an ad requests the next one and then goes back. A failed load
 * retries while the event count is below 2, raising the count and flagging the ad as shown.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizCallback extends AdListener {

    public final WriteQuiz quiz;

    public WriteQuizCallback(WriteQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAdClosed() {
        WriteQuiz.requestAd(quiz);
        quiz.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int missing) {
        // retries loading at most twice
        if (WriteQuiz.getEventCount(quiz) < 2) {
            WriteQuiz.incrementEventCount(quiz);
            WriteQuiz.setAdShown(quiz, true);
            WriteQuiz.requestAd(quiz);
        }
    }
}
