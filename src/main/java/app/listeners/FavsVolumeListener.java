/*
 * Sets the music-stream volume from the seek bar through FavsView's AudioManager; touch-tracking
 * callbacks do nothing.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.FavsView;

public class FavsVolumeListener implements SeekBar.OnSeekBarChangeListener {

	public final FavsView	activity;
	
	public FavsVolumeListener(FavsView activity){
		this.activity = activity;
	}
	
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is the raw volume index and fromUser is ignored, so the bar's range must match
        // the stream's; flag 0 shows no system panel.
        FavsView.getAudioManager(this.activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
