/*
 * When run, shows the answer dialog that XQuizPhrase.getAnswerDialog returns for the held quiz.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

public class PhraseDialogRunnable implements Runnable {

    public final XQuizPhrase phrase;

    public PhraseDialogRunnable(XQuizPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void run() {
        XQuizPhrase.getAnswerDialog(phrase).show();
    }
}
