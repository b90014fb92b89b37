package app.listeners;

import vendor.sdk.core.base.callbacks.CountdownListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

/**
 * Countdown that retries the ad request while ticking and goes back on finish.
 */
public class XQuizGrammarPVerbsBackListener extends CountdownListener {

	public final XQuizGrammarPVerbs verbs;
	
	public XQuizGrammarPVerbsBackListener(XQuizGrammarPVerbs verbs) {
		this.verbs = verbs;
	}
	
	@Override
	public void onFinish ( ) {
		// The ad is requested once more before leaving the screen.
		XQuizGrammarPVerbs.requestAdFor(verbs);
		verbs.onBackPressed( );
	}

	@Override
	public void onTick(int millisUntilFinished) {
		// retry at most twice
		if (XQuizGrammarPVerbs.getCounter(verbs) < 2) {
			XQuizGrammarPVerbs.incrementCounter(verbs);
			// Marks the ad as shown before each retry request.
			XQuizGrammarPVerbs.setAdShown(verbs, true);
			XQuizGrammarPVerbs.requestAdFor(verbs);
		}
	}

}
