package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

/**
 * Only closes the exit dialog and leaves the speed quiz running.
 */
public class SpeedQuizDismissListener implements View.OnClickListener {
    public final SpeedQuiz quiz;

    public SpeedQuizDismissListener(SpeedQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        SpeedQuiz.getExitDialog(quiz).dismiss();
    }
}
