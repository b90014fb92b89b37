/*
 * Runnable that dismisses XQuizPhrase's toast dialog only when it exists and is still showing. The
 * null check covers a dialog that was never created.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

public class XQuizPhraseDismissTask implements Runnable {

    public final XQuizPhrase phrase;

    public XQuizPhraseDismissTask(XQuizPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void run() {
        if (XQuizPhrase.getToastDialog(phrase) != null && XQuizPhrase.getToastDialog(phrase).isShowing()) {
            XQuizPhrase.getToastDialog(phrase).dismiss();
        }
    }
}
