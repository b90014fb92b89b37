/*
 * Runnable that plays the picture quiz's correct or wrong sound. The choice is fixed by the flag
 * given at construction, so the task can be created now and run later.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizSoundPlayer implements Runnable {
    public final PicQuiz quiz;
    public final boolean correct;

    public PicQuizSoundPlayer(PicQuiz picQuiz, boolean correct) {
        this.quiz = picQuiz;
        this.correct = correct;
    }

    @Override
    public void run() {
        // Nothing plays unless the quiz is ready and has a pool, and an id of 0 is skipped. The
        // sound plays at full volume on both channels, priority 0, no loop, normal rate.
        if (PicQuiz.isReady(this.quiz) && PicQuiz.getSoundPool(this.quiz) != null) {
            if (this.correct) {
                if (PicQuiz.getCorrectSoundId(this.quiz) != 0) {
                    PicQuiz.getSoundPool(this.quiz).play(PicQuiz.getCorrectSoundId(this.quiz), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            } else if (PicQuiz.getWrongSoundId(this.quiz) != 0) {
                PicQuiz.getSoundPool(this.quiz).play(PicQuiz.getWrongSoundId(this.quiz), 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
    }
}
