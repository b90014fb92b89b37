/*
 * Dismisses the XMenuAlphabet dialog on click, behaving exactly like
 * XMenuAlphabetDismissClickListener under a different name.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetDismissListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetDismissListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        XMenuAlphabet.getDialog(alphabet).dismiss();
    }
}
