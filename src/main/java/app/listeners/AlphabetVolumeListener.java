package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH1;

/**
 * AlphabetVolumeListener.java
 *
 * Purpose: sets the volume of the music stream from the seek bar's progress.
 */
public class AlphabetVolumeListener implements OnSeekBarChangeListener {
    /**
     * Holds a reference to the enclosing XAlphabetZH1 instance being controlled.
     */
    public final XAlphabetZH1 alphabet;

    /**
     * Constructs a new AlphabetVolumeListener, using the supplied instance of XAlphabetZH1.
     */
    public AlphabetVolumeListener(XAlphabetZH1 alphabet) {
        this.alphabet = alphabet;
    }

    /**
     * Sets the music stream volume of the activity's audio manager to the progress value supplied.
     * @see OnSeekBarChangeListener#onProgressChanged(SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The audio manager is looked up on every change rather than cached here.
        AudioManager manager = XAlphabetZH1.getAudioManager(alphabet);
        // The seek bar's progress is passed straight through as a volume index, so its maximum
        // must match the stream's maximum volume; flag 0 changes the volume without showing the
        // system volume UI or playing a sound.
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
