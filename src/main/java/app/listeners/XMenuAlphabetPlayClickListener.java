/*
 * Click handler that plays the alphabet sound once at full volume on both channels, with no
 * looping and at normal rate.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetPlayClickListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetPlayClickListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        // Nothing plays if the sound pool is null, auto play is off, or the alphabet sound id is
        // 0.
        if (XMenuAlphabet.getSoundPool(alphabet) == null) {
            return;
        }
        if (XMenuAlphabet.isAutoPlay(alphabet)) {
            if (XMenuAlphabet.getAlphabetSoundId(alphabet) != 0) {
                XMenuAlphabet.getSoundPool(alphabet).play(XMenuAlphabet.getAlphabetSoundId(alphabet), 1f, 1f, 0, 0, 1f);
            }
        }
    }
}
