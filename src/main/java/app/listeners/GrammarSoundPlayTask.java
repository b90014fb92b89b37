/*
 * Runnable that plays the grammar quiz's correct or wrong sound, chosen by the flag given at
 * construction; nothing plays unless isAdReady is true and the quiz has a sound pool.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class GrammarSoundPlayTask implements Runnable {
   public final boolean isCorrect;
   public final XQuizGrammarAdj quiz;
   @Override
   public void run() {
      // The else below belongs to the inner isCorrect test, so a failed outer check skips both
      // branches.
      if (XQuizGrammarAdj.isAdReady(quiz) && XQuizGrammarAdj.getSoundPool(quiz) != null)
         if (isCorrect)
         {
            // A stored sound id of zero makes the task return without playing.
            if (XQuizGrammarAdj.getCorrectSound(quiz) == 0)
               return;
            SoundPool soundpool = XQuizGrammarAdj.getSoundPool(quiz);
            int i = XQuizGrammarAdj.getCorrectSound(quiz);
            // Full volume on both channels, priority 0, no loop, normal rate.
            soundpool.play(i, 1.0F, 1.0F, 0, 0, 1.0F);
         } else
         {
            if (XQuizGrammarAdj.getWrongSound(quiz) == 0)
               return;
            SoundPool soundpool1 = XQuizGrammarAdj.getSoundPool(quiz);
            int j = XQuizGrammarAdj.getWrongSound(quiz);
            soundpool1.play(j, 1.0F, 1.0F, 0, 0, 1.0F);
         }
   }

   public GrammarSoundPlayTask(XQuizGrammarAdj xquizgrammaradj, boolean flag) {
      quiz = xquizgrammaradj;
      isCorrect = flag;
   }
}
