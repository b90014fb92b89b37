/*
 * Click handler that closes the dialog returned by XMenuAlphabet.getDialog for the held screen,
 * and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetFarsiDismissClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetFarsiDismissClick(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.getDialog(alphabet).dismiss();
    }
}
