/*
 * Sets the music-stream volume from the seek bar through FlashCards' AudioManager; touch-tracking
 * callbacks do nothing.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.FlashCards;

public class FlashCardsVolumeListener implements SeekBar.OnSeekBarChangeListener {
	
	public final FlashCards	activity;
	
	public FlashCardsVolumeListener(FlashCards activity){
		this.activity = activity;
	}
	
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is the raw volume index and fromUser is ignored, so the bar's range must match
        // the stream's; flag 0 shows no system panel.
        FlashCards.getAudioManager(this.activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
