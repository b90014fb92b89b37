/*
 * Runnable that calls finishQuiz on the grammar quiz, so finishing can be scheduled for later.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class XQuizGrammarTask implements Runnable {
    public final XQuizGrammar grammar;

    public XQuizGrammarTask(XQuizGrammar xQuizGrammar) {
        this.grammar = xQuizGrammar;
    }

    @Override
    public void run() {
        XQuizGrammar.finishQuiz(this.grammar);
    }
}
