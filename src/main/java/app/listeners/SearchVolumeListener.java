/*
 * Seek bar listener that sets the music stream volume of the search screen's audio manager from
 * the bar's progress; touch start and stop do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.SearchWord;

public class SearchVolumeListener implements android.widget.SeekBar.OnSeekBarChangeListener {
   public final SearchWord searchWord;
   @Override
   public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
      // Stream 3 is AudioManager.STREAM_MUSIC and flags 0 shows no volume UI; progress is used
      // unscaled, e.g. progress 7 sets index 7.
      SearchWord.getAudioManager(searchWord).setStreamVolume(3, i, 0);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekbar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekbar) {
   }

   public SearchVolumeListener(SearchWord searchword) {
      searchWord = searchword;
   }
}
