/*
 * Runnable wrapper around XQuizGrammarJA.advanceState for the held quiz, identical in effect to
 * GrammarJaDelayedRefresh.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaRefreshRunnable implements Runnable {

    public final XQuizGrammarJA grammar;

    public GrammarJaRefreshRunnable(XQuizGrammarJA grammar) {
        this.grammar = grammar;
    }

    @Override
    public void run() {
        XQuizGrammarJA.advanceState(grammar);
    }
}
