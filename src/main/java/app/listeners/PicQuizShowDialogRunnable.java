/*
 * Runnable that shows the answer dialog of a PicQuiz screen each time it runs.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizShowDialogRunnable implements Runnable {
    public final PicQuiz quiz;

    public PicQuizShowDialogRunnable(PicQuiz picQuiz) {
        this.quiz = picQuiz;
    }

    @Override
    public void run() {
        PicQuiz.getAnswerDialog(this.quiz).show();
    }
}
