/*
 * Runnable that calls XQuizGrammarJA.showNextSentence when run, so moving to the next sentence can
 * be scheduled.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class XQuizGrammarJAResetTask implements Runnable {

    public final XQuizGrammarJA grammarJa;

    public XQuizGrammarJAResetTask(XQuizGrammarJA grammarJa) {
        this.grammarJa = grammarJa;
    }

    @Override
    public void run() {
        XQuizGrammarJA.showNextSentence(grammarJa);
    }
}
