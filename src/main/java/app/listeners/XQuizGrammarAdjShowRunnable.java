/*
 * Runnable that shows the XQuizGrammarAdj answer dialog; the dialog must already be built when it
 * runs.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class XQuizGrammarAdjShowRunnable implements Runnable {
	
	public final XQuizGrammarAdj adj;
	
	public XQuizGrammarAdjShowRunnable(XQuizGrammarAdj a) {
		adj = a;
	}

	@Override
	public void run() {
		XQuizGrammarAdj.getAnswerDialog(adj).show();
		
	}

}
