/*
 * Confirms leaving the PicQuiz screen: on click it dismisses the go-back dialog, runs
 * callSuperBackPressed, and then sets the slide-left transition for the outgoing screen.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class PicQuizDismissListener implements View.OnClickListener {
    public final PicQuiz quiz;

    public PicQuizDismissListener(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        PicQuiz.getGoBackDialog(quiz).dismiss();
        PicQuiz.callSuperBackPressed(quiz);
        quiz.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
