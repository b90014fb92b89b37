package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH2;

/**
 * AlphabetTone1PlayListener.java
 *
 * Purpose: plays the tone-1 sound when clicked.
 */
public class AlphabetTone1PlayListener implements OnClickListener {
    /**
     * Holds a reference to the enclosing XAlphabetZH2 instance being controlled.
     */
    public final XAlphabetZH2 alphabet;

    /**
     * Constructs a new AlphabetTone1PlayListener, using the supplied instance of XAlphabetZH2.
     */
    public AlphabetTone1PlayListener(XAlphabetZH2 alphabet) {
        // Only this reference is kept. The tone-1 id and the SoundPool are looked up on every
        // click, so a sample loaded after construction still plays.
        this.alphabet = alphabet;
    }

    /**
     * If the tone-1 sound is available in the SoundPool, plays it.
     * @see OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View button) {
        // 0 means the tone-1 sample is not loaded, so nothing plays.
        if (XAlphabetZH2.getTone1SoundId(alphabet) != 0) {
            // Full volume both channels, priority 0, no loop, normal rate.
            XAlphabetZH2.getSoundPool(alphabet).play(XAlphabetZH2.getTone1SoundId(alphabet), 1.0f,
                    1.0f, 0, 0, 1.0f);
        }
    }
}
