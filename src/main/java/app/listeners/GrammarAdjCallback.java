/*
 * Ad listener for an XQuizGrammarAdj screen. It retries a failed load while the quiz counter
 * allows, and after an ad closes it requests the next ad and then backs out of the screen.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

//@formatter:off
public class GrammarAdjCallback extends AdListener {
//@formatter:on

    public final XQuizGrammarAdj quiz;

    public GrammarAdjCallback(XQuizGrammarAdj quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAdFailedToLoad(int code) {

        // Each retry advances the counter first, so retries stop once the counter reaches 2.
        if (XQuizGrammarAdj.getCounter(quiz) < 2) {

            XQuizGrammarAdj.nextCounter(quiz);

            XQuizGrammarAdj.setAdShown(quiz, true);

            XQuizGrammarAdj.loadNextAd(quiz);
        }
    }

    @Override
    public void onAdClosed() {
        XQuizGrammarAdj.loadNextAd(quiz);

        quiz.onBackPressed();
    }
}
