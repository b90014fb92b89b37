/*
 * Runnable that plays the alphabet quiz's correct sound when firstSound is true and its wrong
 * sound otherwise, at full volume on both channels.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;

public class XQuizAlphabet1AnswerSoundPlayer implements Runnable {

    public final XQuizAlphabet1 alphabet;
    /**
     * Chooses which of the two sounds plays; it is fixed when the runnable is built, so each
     * feedback case needs its own instance.
     */
    public final boolean firstSound;

    public XQuizAlphabet1AnswerSoundPlayer(XQuizAlphabet1 alphabet, boolean firstSound) {
        this.alphabet = alphabet;
        this.firstSound = firstSound;
    }

    @Override
    public void run() {
        // Only plays once the sounds are counted as loaded, with a live pool and a non-zero sample id.
        if (XQuizAlphabet1.isListenUnlocked(alphabet)) {
            if (XQuizAlphabet1.getSoundPool(alphabet) != null) {
                if (firstSound) {
                    if (XQuizAlphabet1.getCorrectSoundId(alphabet) != 0) {
                        // The arguments are left and right volume 1, priority 0, no loop and rate
                        // 1, the same as for the wrong sound below.
                        XQuizAlphabet1.getSoundPool(alphabet).play(XQuizAlphabet1.getCorrectSoundId(alphabet), (float) 1, (float) 1, 0, 0, (float) 1);
                    }
                } else if (XQuizAlphabet1.getWrongSoundId(alphabet) != 0) {
                    XQuizAlphabet1.getSoundPool(alphabet).play(XQuizAlphabet1.getWrongSoundId(alphabet), (float) 1, (float) 1, 0, 0, (float) 1);
                }
            }
        }
    }
}
