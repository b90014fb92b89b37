/*
 * Runnable that first makes the XQuizGrammarVerbs quiz views visible and only then shows the next
 * word in them.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class XQuizGrammarVerbsSetupRunnable implements Runnable {
	
	public final XQuizGrammarVerbs verbs;
	
	public XQuizGrammarVerbsSetupRunnable(XQuizGrammarVerbs v) {
		verbs = v;
	}

	@Override
	public void run() {
		XQuizGrammarVerbs.showQuizViews(verbs);
		XQuizGrammarVerbs.showNextWord(verbs);
		
	}

}
