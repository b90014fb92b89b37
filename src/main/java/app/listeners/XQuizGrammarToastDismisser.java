/*
 * Runnable that closes the XQuizGrammar toast dialog only if it exists and is still showing, so
 * running it late or more than once does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;

public class XQuizGrammarToastDismisser implements Runnable {

    public final XQuizGrammar grammar;

    public XQuizGrammarToastDismisser(XQuizGrammar grammar) {
        this.grammar = grammar;
    }

    @Override
    public void run() {
        if (XQuizGrammar.getToastDialog(grammar) != null && XQuizGrammar.getToastDialog(grammar).isShowing()) {
            XQuizGrammar.getToastDialog(grammar).dismiss();
        }
    }
}
