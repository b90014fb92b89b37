/*
 * Click handler that calls playSound on the alphabet menu. The start handler does exactly the
 * same, so retry and start both just play the sound.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetRetryClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetRetryClick(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.playSound(this.alphabet);
    }
}
