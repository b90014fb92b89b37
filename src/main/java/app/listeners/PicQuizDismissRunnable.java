/*
 * Runnable that dismisses a PicQuiz toast dialog only when it exists and is showing. Running it
 * after the dialog has closed, or before one exists, does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizDismissRunnable implements Runnable {
    public final PicQuiz quiz;

    public PicQuizDismissRunnable(PicQuiz picQuiz) {
        this.quiz = picQuiz;
    }

    @Override
    public void run() {
        if (PicQuiz.getToastDialog(this.quiz) != null && PicQuiz.getToastDialog(this.quiz).isShowing()) {
            PicQuiz.getToastDialog(this.quiz).dismiss();
        }
    }
}
