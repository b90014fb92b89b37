package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;

/**
 * Each completed sound load counts toward the phrase quiz's loaded-sound count; the status and sample id
 * are ignored.
 */
public class PhraseSoundLoadListener implements SoundPool.OnLoadCompleteListener {
   public final XQuizPhrase phrase;
   @Override
   public void onLoadComplete(SoundPool soundpool, int i, int j) {
      XQuizPhrase.countLoadedSound(phrase);
   }

   public PhraseSoundLoadListener(XQuizPhrase xquizphrase) {
      phrase = xquizphrase;
   }
}
