/*
 * Click handler that dismisses the alphabet menu's dialog from getDialog. Its body matches the
 * dismiss handler's, so the two close the same dialog.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetCloseClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetCloseClick(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.getDialog(this.alphabet).dismiss();
    }
}
