/*
 * Seek bar listener that sets the music stream volume to the bar's position on every change, from
 * the user or from code. Touch start and stop do nothing.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.Settings;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final Settings settings;

    public VolumeSeekListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the volume index, and flags 0 shows no system volume UI.
        Settings.getAudioManager(settings).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

}
