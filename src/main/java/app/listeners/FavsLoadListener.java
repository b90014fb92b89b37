package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.FavsView;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * FavsLoadListener.java
 *
 * Purpose: sets up the listen button once the FavsView sound has loaded.
 */
public class FavsLoadListener implements OnLoadCompleteListener {
    /**
     * Holds a reference to the enclosing FavsView instance being controlled.
     */
    public final FavsView favsView;

    /**
     * Constructs a new FavsLoadListener, using the supplied instance of FavsView.
     */
    public FavsLoadListener(FavsView favsView) {
        this.favsView = favsView;
    }

    /**
     * Marks the sound as loaded, sets the listen button's background and enables it.
     * @see OnLoadCompleteListener#onLoadComplete(SoundPool,int,int)
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The load status is not checked, so a failed load also marks the sound as loaded and
        // enables the button.
        FavsView.setSoundLoaded(favsView, true);
        // The button stays disabled until this callback, so it cannot be pressed before the sound
        // is ready.
        FavsView.getListenButton(favsView).setBackgroundResource(R.drawable.a_circle_o);
        FavsView.getListenButton(favsView).setEnabled(true);
    }
}
