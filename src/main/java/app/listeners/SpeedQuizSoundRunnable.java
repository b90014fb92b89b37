package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

/**
 * SpeedQuizSoundRunnable.java
 *
 * Purpose: plays a correct or wrong sound depending on the boolean value of a local variable.
 */
public class SpeedQuizSoundRunnable implements Runnable {
    /**
     * Holds a reference to the enclosing SpeedQuiz instance being controlled.
     */
    public final SpeedQuiz speedQuiz;

    /**
     * True if the first sound - correct - is to be played, false for the second sound - wrong.
     */
    public final boolean playFirst;

    /**
     * Constructs a new SpeedQuizSoundRunnable, using the supplied instance of SpeedQuiz and
     * the boolean determining whether the sound effect supplied is correct or wrong.
     */
    public SpeedQuizSoundRunnable(SpeedQuiz speedQuiz, boolean playFirst) {
        this.speedQuiz = speedQuiz;
        this.playFirst = playFirst;
    }

    /**
     * If the game is ready and the sound pool is not null, checks which sound effect is
     * to be played - correct or wrong.  Calls {@link SoundPool#play} accordingly.
     */
    @Override
    public void run() {
        // Sound is skipped unless the game is ready and the pool exists, so a delayed callback
        // after the game stops plays nothing.
        if (SpeedQuiz.isReady(speedQuiz) && SpeedQuiz.getSoundPool(speedQuiz) != null) {
            if (playFirst) {
                // An ID of 0 means the correct sample is not loaded yet, so it is not played.
                if (SpeedQuiz.getCorrectSoundId(speedQuiz) == 0) {
                    return;
                }
                else {
                    // Full volume on both channels, priority 0, no loop, normal rate.
                    SpeedQuiz.getSoundPool(speedQuiz).play(SpeedQuiz.getCorrectSoundId(speedQuiz), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            else {
                // Same guard for the wrong sample.
                if (SpeedQuiz.getWrongSoundId(speedQuiz) == 0) {
                    return;
                }
                else {
                    SpeedQuiz.getSoundPool(speedQuiz).play(SpeedQuiz.getWrongSoundId(speedQuiz), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
    }
}
