/*
 * SeekBar listener that sets the music stream volume from the bar as it moves, using progress
 * directly as the volume index.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetVolumeListener implements SeekBar.OnSeekBarChangeListener {
	
	public final XMenuAlphabet parent;
	
	public XMenuAlphabetVolumeListener(XMenuAlphabet a) {
		parent = a;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Flags 0 shows no system volume panel and plays no feedback sound; this runs for user and
		// programmatic changes alike.
		XMenuAlphabet.getAudioManager(parent).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
