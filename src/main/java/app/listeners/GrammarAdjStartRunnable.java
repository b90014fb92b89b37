/*
 * Runnable that calls advanceStage on the adjective quiz each time it runs.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class GrammarAdjStartRunnable implements Runnable {
	public final XQuizGrammarAdj adj;

	public GrammarAdjStartRunnable(XQuizGrammarAdj toCall) {
		this.adj = toCall;
	}

	@Override
	public void run() {
		XQuizGrammarAdj.advanceStage(adj);
	}

}
