package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Confirms leaving the speed quiz: it closes the exit dialog, runs the default back handling, then
 * plays the slide-out animation.
 */
public class SpeedQuizNextClickListener implements View.OnClickListener {
    public final SpeedQuiz quiz;

    public SpeedQuizNextClickListener(SpeedQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        SpeedQuiz.getExitDialog(quiz).dismiss();
        SpeedQuiz.callSuperOnBackPressed(quiz);
        quiz.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
