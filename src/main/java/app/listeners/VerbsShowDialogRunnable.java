/*
 * Runnable that shows the answer dialog of an XQuizGrammarVerbs screen, the dialog that
 * VerbsQuizDismissClickListener later closes.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;

public class VerbsShowDialogRunnable implements Runnable {
    public final XQuizGrammarVerbs verbs;

    public VerbsShowDialogRunnable(XQuizGrammarVerbs xQuizGrammarVerbs) {
        this.verbs = xQuizGrammarVerbs;
    }

    @Override
    public void run() {
        XQuizGrammarVerbs.getAnswerDialog(this.verbs).show();
    }
}
