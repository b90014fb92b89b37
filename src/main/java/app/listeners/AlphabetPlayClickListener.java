package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH2;

/**
 * AlphabetPlayClickListener.java
 *
 * Purpose: plays the tone-all sound when the alphabet play button is clicked.
 */
public class AlphabetPlayClickListener implements OnClickListener {
    /**
     * Holds a reference to the enclosing XAlphabetZH2 instance being controlled.
     */
    public final XAlphabetZH2 alphabet;

    /**
     * Constructs a new AlphabetPlayClickListener, using the supplied instance of XAlphabetZH2.
     */
    public AlphabetPlayClickListener(XAlphabetZH2 alphabet) {
        this.alphabet = alphabet;
    }

    /**
     * If the tone-all sound is available in the SoundPool, plays it.
     * @see OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View button) {
        // 0 means the tone-all sample is not loaded, so a click before loading plays nothing.
        if (XAlphabetZH2.getToneAllSoundId(alphabet) != 0) {
            // Full volume both channels, priority 0, no loop, normal rate.
            XAlphabetZH2.getSoundPool(alphabet).play(XAlphabetZH2.getToneAllSoundId(alphabet),
                    1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
