/*
 * Runnable that shows the quiz's answer dialog. The dialog must already be built, because
 * getAnswerDialog's result is shown directly.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class XQuizAlphabet1ShowDialogTask implements Runnable {
    public final XQuizAlphabet1 alphabet;

    public XQuizAlphabet1ShowDialogTask(XQuizAlphabet1 xQuizAlphabet1) {
        this.alphabet = xQuizAlphabet1;
    }

    @Override
    public void run() {
        XQuizAlphabet1.getAnswerDialog(this.alphabet).show();
    }
}
