/*
 * Seek bar listener that sets the music stream volume to the bar's progress on each change,
 * whether the user made it or not; touch start and stop do nothing.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final EasyCourse course;

	public VolumeSeekBarListener(EasyCourse toCall) {
		this.course = toCall;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is passed as the raw volume index, and flag 0 changes the volume without
		// showing the system volume panel.
		EasyCourse.getAudioManager(course)
				.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
