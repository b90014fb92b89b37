/*
 * Runnable that closes the toast dialog only when it exists and is showing, so it can run late
 * without touching a missing or closed dialog.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class XQuizGrammarVerbsDismissTask implements Runnable {
    public final XQuizGrammarVerbs verbs;

    public XQuizGrammarVerbsDismissTask(XQuizGrammarVerbs xQuizGrammarVerbs) {
        this.verbs = xQuizGrammarVerbs;
    }

    @Override
    public void run() {
        if (XQuizGrammarVerbs.getToastDialog(this.verbs) != null && XQuizGrammarVerbs.getToastDialog(this.verbs).isShowing()) {
            XQuizGrammarVerbs.getToastDialog(this.verbs).dismiss();
        }
    }
}
