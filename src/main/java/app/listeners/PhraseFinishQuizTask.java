/*
 * Keeps one phrase quiz in a final field so that finishing it can be handed around as a task.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

/**
 * Runs finishQuiz on the phrase quiz.
 */
public class PhraseFinishQuizTask implements Runnable {
   public final XQuizPhrase phrase;
   @Override
   public void run() {
      XQuizPhrase.finishQuiz(phrase);
   }

   public PhraseFinishQuizTask(XQuizPhrase xquizphrase) {
      phrase = xquizphrase;
   }
}
