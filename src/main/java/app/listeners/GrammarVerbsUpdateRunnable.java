/*
 * Runnable that calls advance on the verbs quiz when run, with the same body as
 * GrammarVerbsStartRunnable.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class GrammarVerbsUpdateRunnable implements Runnable {
	public final XQuizGrammarVerbs verbs;

	public GrammarVerbsUpdateRunnable(XQuizGrammarVerbs x) {
		this.verbs = x;
	}

	@Override
	public void run() {
		XQuizGrammarVerbs.advance(verbs);
	}

}
