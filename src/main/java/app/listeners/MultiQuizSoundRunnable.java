/*
 * The correct flag is final, so each instance plays one fixed kind of feedback. Playback is gated
 * on isListenUnlocked and a non-null pool.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

/**
 * Plays the correct or wrong sound, but only once the sounds have loaded and a pool exists.
 */
public class MultiQuizSoundRunnable implements Runnable {
    public final MultiQuiz quiz;
    public final boolean correct;

    public MultiQuizSoundRunnable(MultiQuiz quiz, boolean correct) {
        this.quiz = quiz;
        this.correct = correct;
    }

    @Override
    public void run() {
        // When either check fails, nothing plays and no sound id is read.
        if (MultiQuiz.isListenUnlocked(quiz) && MultiQuiz.getSoundPool(quiz) != null) {
            SoundPool sound = null;
            int soundId = 0;
            if (correct) {
                // An id of 0 skips playback. For example, with correct true and getCorrectSoundId
                // 0, run returns before play.
                if (MultiQuiz.getCorrectSoundId(quiz) == 0) return;
                sound = MultiQuiz.getSoundPool(quiz);
                soundId = MultiQuiz.getCorrectSoundId(quiz);
            } else {
                if (MultiQuiz.getWrongSoundId(quiz) == 0) return;
                sound = MultiQuiz.getSoundPool(quiz);
                soundId = MultiQuiz.getWrongSoundId(quiz);
            }
            // Volume 1 on both channels, priority 0, loop 0 for a single play, rate 1.
            sound.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
