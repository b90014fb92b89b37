/*
 * Ad listener for the verbs quiz. When an ad closes, it loads the next one and then goes back;
 * when loading fails, it retries while the dialog counter is below 2.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class XQuizGrammarVerbsCallback extends AdListener {
    public final XQuizGrammarVerbs verbs;

    public XQuizGrammarVerbsCallback(XQuizGrammarVerbs xQuizGrammarVerbs) {
        this.verbs = xQuizGrammarVerbs;
    }

    @Override
    public void onAdClosed() {
        XQuizGrammarVerbs.loadAd(this.verbs);
        this.verbs.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Each failure raises the counter and sets the ad-shown flag before retrying. From a
        // counter of 0, two failures retry and the third is ignored.
        if (XQuizGrammarVerbs.getDialogCounter(this.verbs) < 2) {
            XQuizGrammarVerbs.incrementDialogCounter(this.verbs);
            XQuizGrammarVerbs.setAdShown(this.verbs, true);
            XQuizGrammarVerbs.loadAd(this.verbs);
        }
    }
}
