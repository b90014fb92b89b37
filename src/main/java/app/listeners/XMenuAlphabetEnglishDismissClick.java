/*
 * Click handler that dismisses the dialog returned by XMenuAlphabet.getDialog and has no other
 * effect on the alphabet menu.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetEnglishDismissClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetEnglishDismissClick(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.getDialog(this.alphabet).dismiss();
    }
}
