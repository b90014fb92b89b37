/*
 * Click handler for the CourseQuiz go-back dialog. It closes the dialog, runs the superclass back
 * behaviour and applies a slide-left transition.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class CourseQuizNextListener implements View.OnClickListener {

    public final CourseQuiz quiz;

    public CourseQuizNextListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        CourseQuiz.getGoBackDialog(quiz).dismiss();
        CourseQuiz.callSuperBackPressed(quiz);
        quiz.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
