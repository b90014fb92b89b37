package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * Closes the quiz's answer dialog and then moves on to the next question.
 */
public class DismissQuizAlphabetListener implements android.view.View.OnClickListener {
   public final XQuizAlphabet2 quiz;
   @Override
   public void onClick(View view) {
      // The dialog is dismissed before the next question is shown.
      XQuizAlphabet2.getAnswerDialog(quiz).dismiss();
      XQuizAlphabet2.goToNextQuestion(quiz);
   }

   public DismissQuizAlphabetListener(XQuizAlphabet2 xquizalphabet) {
      quiz = xquizalphabet;
   }
}
