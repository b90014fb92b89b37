package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

/**
 * GrammarSoundRunnable.java
 *
 * Purpose: plays a correct or wrong sound depending on the boolean value of a local variable.
 */
public class GrammarSoundRunnable implements Runnable {
    /**
     * Holds a reference to the enclosing XQuizGrammarJA instance being controlled.
     */
    public final XQuizGrammarJA grammarQuiz;

    /**
     * True if the first sound - correct - is to be played, false for the second sound - wrong.
     */
    public final boolean playFirst;

    /**
     * Constructs a new GrammarSoundRunnable, using the supplied instance of XQuizGrammarJA and
     * the boolean determining whether the sound effect supplied is correct or wrong.
     */
    public GrammarSoundRunnable(XQuizGrammarJA grammarQuiz, boolean playFirst) {
        this.grammarQuiz = grammarQuiz;
        this.playFirst = playFirst;
    }

    /**
     * If the section is done and the sound pool is not null, checks which sound effect is
     * to be played - correct or wrong.  Calls {@link SoundPool#play} accordingly.
     */
    @Override
    public void run() {
        // Nothing plays unless the section is done and the pool exists, so a sound posted after
        // the quiz resets is dropped.
        if (XQuizGrammarJA.isSectionDone(grammarQuiz) && XQuizGrammarJA.getSoundPool(grammarQuiz) != null) {
            if (playFirst) {
                // An ID of 0 means the sample is not loaded, so the call is skipped rather than
                // asking the pool to play an invalid sample.
                if (XQuizGrammarJA.getCorrectSoundId(grammarQuiz) == 0) {
                    return;
                }
                else {
                    // Full volume on both channels, priority 0, no loop, normal rate.
                    XQuizGrammarJA.getSoundPool(grammarQuiz).play(XQuizGrammarJA.getCorrectSoundId(grammarQuiz), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            else {
                // Same guard for the wrong-answer sample: 0 means not loaded.
                if (XQuizGrammarJA.getWrongSoundId(grammarQuiz) == 0) {
                    return;
                }
                else {
                    XQuizGrammarJA.getSoundPool(grammarQuiz).play(XQuizGrammarJA.getWrongSoundId(grammarQuiz), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
    }
}
