/*
 * Seek bar listener that sets the music stream volume on the LanguageSets audio manager straight
 * from the bar's progress.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetsVolumeListener implements SeekBar.OnSeekBarChangeListener {

    public final LanguageSets sets;

    public LanguageSetsVolumeListener(LanguageSets sets) {
        this.sets = sets;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used as a raw volume index with no UI flags. fromUser is ignored, so changes
        // made in code also change the volume.
        LanguageSets.getAudioManager(sets).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
