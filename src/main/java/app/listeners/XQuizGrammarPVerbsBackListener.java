package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

/**
 * Ad listener for the PVerbs quiz: when an ad closes, it requests a new ad and goes back; when a
 * load fails, it marks an ad as shown and requests again, up to two retries by the quiz's counter.
 */
public class XQuizGrammarPVerbsBackListener extends AdListener {

	public final XQuizGrammarPVerbs verbs;
	
	public XQuizGrammarPVerbsBackListener(XQuizGrammarPVerbs verbs) {
		this.verbs = verbs;
	}
	
	@Override
	public void onAdClosed() {
		// The next ad is requested before leaving the screen.
		XQuizGrammarPVerbs.requestAdFor(verbs);
		verbs.onBackPressed( );
	}

	@Override
	public void onAdFailedToLoad(int millisUntilFinished) {
		// retry at most twice
		if (XQuizGrammarPVerbs.getCounter(verbs) < 2) {
			// The counter goes from 0 to 1 to 2, so a third failure stops the retries.
			XQuizGrammarPVerbs.incrementCounter(verbs);
			XQuizGrammarPVerbs.setAdShown(verbs, true);
			XQuizGrammarPVerbs.requestAdFor(verbs);
		}
	}

}
