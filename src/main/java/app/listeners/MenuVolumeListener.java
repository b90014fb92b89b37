package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabetZH;

/**
 * MenuVolumeListener.java
 *
 * Purpose: controls the volume of the music stream.
 */
public class MenuVolumeListener implements OnSeekBarChangeListener {
    /**
     * Holds a reference to the enclosing XMenuAlphabetZH instance being controlled.
     */
    public final XMenuAlphabetZH menu;

    /**
     * Constructs a new MenuVolumeListener, using the supplied instance of XMenuAlphabetZH.
     */
    public MenuVolumeListener(XMenuAlphabetZH menu) {
        this.menu = menu;
    }

    /**
     * Sets the music stream volume to the progress provided.
     * @see OnSeekBarChangeListener#onProgressChanged(SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioManager manager = XMenuAlphabetZH.getAudioManager(menu);
        // Progress is used directly as the volume index, so the seek bar's maximum must match the
        // music stream's maximum; flag 0 shows no system volume UI.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    /**
     * @see OnSeekBarChangeListener#onStartTrackingTouch(SeekBar)
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Does nothing.
    }

    /**
     * @see OnSeekBarChangeListener#onStopTrackingTouch(SeekBar)
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Does nothing.
    }
}
