/*
 * Closes the PicQuiz go-back dialog on click and does nothing else, leaving the user on the quiz
 * screen.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizDismissClickListener implements View.OnClickListener {
    public final PicQuiz quiz;

    public PicQuizDismissClickListener(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v) {
        PicQuiz.getGoBackDialog(quiz).dismiss();
    }
}
