/*
 * Same body as XMenuAlphabetClickListener: it calls XMenuAlphabet.playSound and does not pass on
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetKoreanSpeakClick implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetKoreanSpeakClick(XMenuAlphabet xMenuAlphabet) {
        this.alphabet = xMenuAlphabet;
    }

    @Override
    public void onClick(View view) {
        XMenuAlphabet.playSound(this.alphabet);
    }
}
