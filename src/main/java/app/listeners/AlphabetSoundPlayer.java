/*
 * Runnable that plays one feedback clip for the alphabet quiz through the quiz's SoundPool; which
 * of the two clips plays is fixed when the runnable is built.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * Plays the correct sound when playFirst is true, otherwise the wrong sound, only once the quiz
 * has counted its sounds as loaded.
 */
public class AlphabetSoundPlayer implements Runnable {
    public final XQuizAlphabet2 alphabet;
    public final boolean playFirst;

    public AlphabetSoundPlayer(XQuizAlphabet2 alphabet, boolean playFirst) {
        this.alphabet = alphabet;
        this.playFirst = playFirst;
    }

    @Override
    public void run() {
        // Playback needs getIsUnlocked to be true, a non-null pool and a nonzero ID for the chosen
        // clip; if any check fails, no sound plays and nothing is reported.
        if (XQuizAlphabet2.getIsUnlocked(alphabet)) {
            if (XQuizAlphabet2.getSoundPool(alphabet) != null) {
                if (playFirst) {
                    if (XQuizAlphabet2.getCorrectSoundID(alphabet) != 0) {
                        // Arguments are full left and right volume, priority 0, loop 0 (play once)
                        // and rate 1f (normal speed).
                        XQuizAlphabet2.getSoundPool(alphabet).play(XQuizAlphabet2.getCorrectSoundID(alphabet), 1, 1, 0, 0, 1f);
                    }
                } else {
                    if (XQuizAlphabet2.getWrongSoundID(alphabet) != 0) {
                        XQuizAlphabet2.getSoundPool(alphabet).play(XQuizAlphabet2.getWrongSoundID(alphabet), 1, 1, 0, 0, 1f);
                    }
                }
            }
        }
    }
}
