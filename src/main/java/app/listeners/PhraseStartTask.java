package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

/**
 * Runs finishQuiz on the phrase quiz, whatever the class name suggests.
 */
public class PhraseStartTask implements Runnable {
   public final XQuizPhrase phrase;
   @Override
   public void run() {
      XQuizPhrase.finishQuiz(phrase);
   }

   public PhraseStartTask(XQuizPhrase xquizphrase) {
      phrase = xquizphrase;
   }
}
