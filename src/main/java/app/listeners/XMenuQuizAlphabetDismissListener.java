/*
 * Click handler that closes the dialog returned by XMenuQuizAlphabet.getDialog for the held
 * screen, and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuQuizAlphabet;

public class XMenuQuizAlphabetDismissListener implements View.OnClickListener {
    public final XMenuQuizAlphabet alphabet;

    public XMenuQuizAlphabetDismissListener(XMenuQuizAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuQuizAlphabet.getDialog(alphabet).dismiss();
    }
}
