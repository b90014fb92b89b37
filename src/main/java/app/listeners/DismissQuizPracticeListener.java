/*
 * Result-dialog button handler that dismisses the quiz's result dialog and then calls restartQuiz,
 * leaving the same alphabet quiz activity open.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class DismissQuizPracticeListener implements android.view.View.OnClickListener {
   public final QuizResultRunnable holder;
   @Override
   public void onClick(View view) {
      XQuizAlphabet2.getResultDialog(holder.quiz).dismiss();
      XQuizAlphabet2.restartQuiz(holder.quiz);
   }

   public DismissQuizPracticeListener(QuizResultRunnable resultRunnable) {
      holder = resultRunnable;
   }
}
