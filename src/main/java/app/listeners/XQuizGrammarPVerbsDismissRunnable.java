/*
 * Runnable that closes the toast dialog of the held quiz only when it exists and is showing, so
 * running it after the dialog is gone or was never created does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class XQuizGrammarPVerbsDismissRunnable implements Runnable {
    public final XQuizGrammarPVerbs verbs;

    public XQuizGrammarPVerbsDismissRunnable(XQuizGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void run() {
        if (XQuizGrammarPVerbs.getToastDialog(verbs) != null
                && XQuizGrammarPVerbs.getToastDialog(verbs).isShowing()) {
            XQuizGrammarPVerbs.getToastDialog(verbs).dismiss();
        }
    }
}
