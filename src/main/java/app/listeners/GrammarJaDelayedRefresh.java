/*
 * Runnable that calls XQuizGrammarJA.advanceState on the held quiz when run;
 * GrammarJaRefreshRunnable has the same effect.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaDelayedRefresh implements Runnable {

    public final XQuizGrammarJA grammar;

    public GrammarJaDelayedRefresh(XQuizGrammarJA grammar) {
        this.grammar = grammar;
    }

    @Override
    public void run() {
        XQuizGrammarJA.advanceState(grammar);
    }
}
