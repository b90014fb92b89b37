/*
 * Click handler for the WriteQuiz exit dialog. It closes the dialog, calls exitQuiz and then sets
 * a slide-left-in, slide-right-out animation for the exit.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class WriteQuizNextListener implements View.OnClickListener {

    public final WriteQuiz quiz;

    public WriteQuizNextListener(WriteQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        WriteQuiz.getExitDialog(quiz).dismiss();
        WriteQuiz.exitQuiz(quiz);
        quiz.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
