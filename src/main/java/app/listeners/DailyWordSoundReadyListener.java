/*
 * Calls DailyWord.enableListen on each SoundPool load-complete event, whatever the sample id or
 * status; it behaves the same as DailyWordSoundLoadListener.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.DailyWord;

public class DailyWordSoundReadyListener implements SoundPool.OnLoadCompleteListener {
   public final DailyWord word;
   @Override
   public void onLoadComplete(SoundPool soundpool, int i, int j) {
      DailyWord.enableListen(word);
   }

   public DailyWordSoundReadyListener(DailyWord dailyword) {
      word = dailyword;
   }
}
