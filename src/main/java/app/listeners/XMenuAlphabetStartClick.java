/*
 * Click handler that calls the alphabet menu's playSound and nothing else. Its effect is identical
 * to the retry handler's, whichever button is tapped.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetStartClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetStartClick(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.playSound(this.alphabet);
    }
}
