package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * Closes the quiz's finish dialog and then closes the quiz itself.
 */
public class DismissQuizAlphabetListener implements android.view.View.OnClickListener {
   public final XQuizAlphabet2 quiz;
   @Override
   public void onClick(View view) {
      // The dialog is dismissed before closing so it does not outlive the quiz screen.
      XQuizAlphabet2.getFinishDialog(quiz).dismiss();
      XQuizAlphabet2.closeQuiz(quiz);
   }

   public DismissQuizAlphabetListener(XQuizAlphabet2 xquizalphabet) {
      quiz = xquizalphabet;
   }
}
