/*
 * Click handler that dismisses the dialog returned by XMenuAlphabet.getDialog and does nothing
 * else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetDismisser implements View.OnClickListener {

    public final XMenuAlphabet alphabet;

    public XMenuAlphabetDismisser(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        XMenuAlphabet.getDialog(alphabet).dismiss();
    }
}
