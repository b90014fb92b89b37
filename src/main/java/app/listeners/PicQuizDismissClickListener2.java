package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

/**
 * Closes the info dialog and does nothing else.
 */
public class PicQuizDismissClickListener2 implements View.OnClickListener {
    public final PicQuiz quiz;

    public PicQuizDismissClickListener2(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        PicQuiz.getInfoDialog(quiz).dismiss();
    }
}
