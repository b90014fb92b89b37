package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

/**
 * Only dismisses the alphabet menu's dialog.
 */
public class XMenuAlphabetDismissClickListener3 implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetDismissClickListener3(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.getDialog(this.alphabet).dismiss();
    }
}
