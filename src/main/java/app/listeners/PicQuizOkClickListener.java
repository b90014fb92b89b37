/*
 * Click handler that closes the answer dialog of a PicQuiz screen and then moves the quiz to its
 * next question.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizOkClickListener implements View.OnClickListener {
    public final PicQuiz quiz;

    public PicQuizOkClickListener(PicQuiz picQuiz) {
        this.quiz = picQuiz;
    }

    @Override
    public void onClick(View view) {
        PicQuiz.getAnswerDialog(this.quiz).dismiss();
        PicQuiz.nextQuestion(this.quiz);
    }
}
