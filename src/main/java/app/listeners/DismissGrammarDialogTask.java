/*
 * Runnable that closes the grammar quiz's toast dialog only if one exists and is still showing, so
 * running it late or twice does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class DismissGrammarDialogTask implements Runnable {
   public final XQuizGrammarAdj quiz;
   @Override
   public void run() {
      if (XQuizGrammarAdj.getToastDialog(quiz) != null && XQuizGrammarAdj.getToastDialog(quiz).isShowing())
         XQuizGrammarAdj.getToastDialog(quiz).dismiss();
   }

   public DismissGrammarDialogTask(XQuizGrammarAdj xquizgrammaradj) {
      quiz = xquizgrammaradj;
   }
}
