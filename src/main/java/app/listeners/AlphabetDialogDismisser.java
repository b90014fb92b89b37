/*
 * Runnable that closes the alphabet quiz's toast dialog, but only when the quiz has one and it is
 * currently on screen.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class AlphabetDialogDismisser implements Runnable{
    public final XQuizAlphabet2 alphabet;

    public AlphabetDialogDismisser(XQuizAlphabet2 alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void run() {
        // The null check comes first, so a quiz that never built the dialog is skipped without
        // error.
        if ((XQuizAlphabet2.getToastDialog(alphabet) != null) && (XQuizAlphabet2.getToastDialog(alphabet).isShowing())) {
            XQuizAlphabet2.getToastDialog(alphabet).dismiss();
        }
    }
}
