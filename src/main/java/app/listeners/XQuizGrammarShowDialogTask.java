/*
 * Runnable that shows the grammar quiz's answer dialog. The dialog must already exist, since it is
 * shown directly.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class XQuizGrammarShowDialogTask implements Runnable {
    public final XQuizGrammar grammar;

    public XQuizGrammarShowDialogTask(XQuizGrammar xQuizGrammar) {
        this.grammar = xQuizGrammar;
    }

    @Override
    public void run() {
        XQuizGrammar.getAnswerDialog(this.grammar).show();
    }
}
