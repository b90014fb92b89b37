/*
 * Dismisses the dialog held by the XMenuAlphabet screen on click and does nothing else, whichever
 * view it is attached to.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetDismissClickListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetDismissClickListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        XMenuAlphabet.getDialog(alphabet).dismiss();
    }
}
