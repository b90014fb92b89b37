/*
 * Runnable that plays one feedback clip for the phrase quiz through its SoundPool, mirroring
 * AlphabetSoundPlayer but using XQuizPhrase's accessors.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

/**
 * Plays the correct sound if playFirst is true, otherwise the wrong one, gated on areSoundsLoaded.
 */
public class PhraseSoundPlayer implements Runnable {
    public final XQuizPhrase phrase;
    public final boolean playFirst;

    public PhraseSoundPlayer(XQuizPhrase phrase, boolean playFirst) {
        this.phrase = phrase;
        this.playFirst = playFirst;
    }

    @Override
    public void run() {
        if (XQuizPhrase.areSoundsLoaded(phrase)) {
            // A missing pool or a sound ID of 0 makes the run a silent no-op.
            if (XQuizPhrase.getSoundPool(phrase) != null) {
                if (playFirst) {
                    if (XQuizPhrase.getSoundCorrect(phrase) != 0) {
                        // Volume 1 on both channels, priority 0, loop 0 (play once) and rate 1f
                        // (normal speed).
                        XQuizPhrase.getSoundPool(phrase).play(XQuizPhrase.getSoundCorrect(phrase), 1, 1, 0, 0, 1f);
                    }
                } else {
                    if (XQuizPhrase.getSoundWrong(phrase) != 0) {
                        XQuizPhrase.getSoundPool(phrase).play(XQuizPhrase.getSoundWrong(phrase), 1, 1, 0, 0, 1f);
                    }
                }
            }
        }
    }
}
