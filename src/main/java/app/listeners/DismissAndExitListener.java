/*
 * Result-dialog button handler: it dismisses the quiz's result dialog, then leaves the quiz
 * through onBackPressed, unlike DismissQuizPracticeListener, which restarts it.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

public class DismissAndExitListener implements android.view.View.OnClickListener {
   public final QuizResultRunnable holder;
   @Override
   public void onClick(View view) {
      XQuizAlphabet2.getResultDialog(holder.quiz).dismiss();
      holder.quiz.onBackPressed();
   }

   public DismissAndExitListener(QuizResultRunnable resultRunnable) {
      holder = resultRunnable;
   }
}
