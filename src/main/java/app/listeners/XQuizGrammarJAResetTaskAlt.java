/*
 * Runnable that calls XQuizGrammarJA.showNextSentence when run, the same action as
 * XQuizGrammarJAResetTask.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class XQuizGrammarJAResetTaskAlt implements Runnable {

    public final XQuizGrammarJA grammarJa;

    public XQuizGrammarJAResetTaskAlt(XQuizGrammarJA grammarJa) {
        this.grammarJa = grammarJa;
    }

    @Override
    public void run() {
        XQuizGrammarJA.showNextSentence(grammarJa);
    }
}
