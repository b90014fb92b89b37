/*
 * Calls XQuizGrammarPVerbs.advanceOrFinish on the held activity whenever it is run, on whatever
 * thread runs it.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;

public class PVerbsRunnable implements Runnable {
    public final XQuizGrammarPVerbs verbs;

    public PVerbsRunnable(XQuizGrammarPVerbs activity) {
        this.verbs = activity;
    }

    @Override
    public void run() {
        XQuizGrammarPVerbs.advanceOrFinish(verbs);
    }
}
