/*
 * Shows the answer dialog held by the XQuizGrammarPVerbs activity whenever it is run.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class PVerbsShowRunnable implements Runnable {
    public final XQuizGrammarPVerbs verbs;

    public PVerbsShowRunnable(XQuizGrammarPVerbs activity) {
        this.verbs = activity;
    }

    @Override
    public void run() {
        XQuizGrammarPVerbs.getAnswerDialog(verbs).show();
    }
}
