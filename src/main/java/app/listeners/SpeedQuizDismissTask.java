/*
 * Runnable that dismisses SpeedQuiz's toast dialog only when it exists and is still showing. The
 * null check covers a dialog that was never created.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

public class SpeedQuizDismissTask implements Runnable {

    public final SpeedQuiz speedQuiz;

    public SpeedQuizDismissTask(SpeedQuiz speedQuiz) {
        this.speedQuiz = speedQuiz;
    }

    @Override
    public void run() {
        if (SpeedQuiz.getToastDialog(speedQuiz) != null && SpeedQuiz.getToastDialog(speedQuiz).isShowing()) {
            SpeedQuiz.getToastDialog(speedQuiz).dismiss();
        }
    }
}
