/*
 * Click handler that forwards to XMenuAlphabet.onBackPressed, so the control runs the same code
 * path as the system back button.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetBackClickListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetBackClickListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        alphabet.onBackPressed();
    }
}
