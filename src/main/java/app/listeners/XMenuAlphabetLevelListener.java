/*
 * Plays the XMenuAlphabet sound on each click of the view it is attached to, ignoring which view
 * was clicked.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetLevelListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetLevelListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        XMenuAlphabet.playSound(alphabet);
    }
}
