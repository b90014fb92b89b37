/*
 * Click handler that closes the dialog returned by PicQuiz.getInfoDialog for the held quiz, with
 * no other effect.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizInfoDismissClick implements View.OnClickListener {
    public final PicQuiz quiz;

    public PicQuizInfoDismissClick(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        PicQuiz.getInfoDialog(quiz).dismiss();
    }
}
