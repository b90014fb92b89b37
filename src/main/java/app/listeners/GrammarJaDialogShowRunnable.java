/*
 * Runnable that shows the grammar quiz's answer dialog when run, so the show can be scheduled as a
 * task instead of done inline.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarJaDialogShowRunnable implements Runnable {

    public final XQuizGrammarJA grammar;

    public GrammarJaDialogShowRunnable(XQuizGrammarJA grammar) {
        this.grammar = grammar;
    }

    @Override
    public void run() {
        XQuizGrammarJA.getAnswerDialog(grammar).show();
    }
}
