/*
 * Click handler that closes whatever dialog getDialog returns for the alphabet menu. It does
 * nothing else, and has the same effect as the close handler.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetDismissClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetDismissClick(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.getDialog(this.alphabet).dismiss();
    }
}
