/*
 * SoundPool load callback that calls DailyWord.enableListen for its word whenever a sample
 * finishes loading; the sample id and status are ignored, so a failed load triggers it too.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.DailyWord;

public class DailyWordSoundLoadListener implements SoundPool.OnLoadCompleteListener {
   public final DailyWord word;
   @Override
   public void onLoadComplete(SoundPool soundpool, int i, int j) {
      DailyWord.enableListen(word);
   }

   public DailyWordSoundLoadListener(DailyWord dailyword) {
      word = dailyword;
   }
}
