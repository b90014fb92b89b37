/*
 * Runnable that moves the quiz on through advanceQuestion, so the step can be posted to run later
 * rather than immediately.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class XQuizAlphabet1Task implements Runnable {
    public final XQuizAlphabet1 alphabet;

    public XQuizAlphabet1Task(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void run() {
        XQuizAlphabet1.advanceQuestion(this.alphabet);
    }
}
