/*
 * Sets the device music-stream volume from the seek bar through XAlphabetZH2's AudioManager; the
 * touch-tracking callbacks do nothing.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH2;

public class AlphabetToneVolumeListener implements SeekBar.OnSeekBarChangeListener {

	public final XAlphabetZH2	activity;
	
	public AlphabetToneVolumeListener(XAlphabetZH2 activity){
		this.activity = activity;
	}
	
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is the raw volume index and fromUser is ignored, so the bar's range must match
        // the stream's; flag 0 shows no system panel.
        XAlphabetZH2.getAudioManager(this.activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
