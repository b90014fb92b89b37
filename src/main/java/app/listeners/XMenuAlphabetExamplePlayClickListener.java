/*
 * Click handler that plays the example sound once at full volume on both channels, with no looping
 * and at normal rate.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetExamplePlayClickListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public XMenuAlphabetExamplePlayClickListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View view) {
        // Nothing plays if the sound pool is null, auto play is off, or the example sound id is 0.
        if (XMenuAlphabet.getSoundPool(alphabet) == null) {
            return;
        }
        if (XMenuAlphabet.isAutoPlay(alphabet)) {
            if (XMenuAlphabet.getExampleSoundId(alphabet) != 0) {
                XMenuAlphabet.getSoundPool(alphabet).play(XMenuAlphabet.getExampleSoundId(alphabet), 1f, 1f, 0, 0, 1f);
            }
        }
    }
}
