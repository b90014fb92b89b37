package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.FavsView;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * FavsReadyListener.java
 *
 * Purpose: sets up the listen button once the FavsView sound has loaded.
 */
public class FavsReadyListener implements OnLoadCompleteListener {
    /**
     * Holds a reference to the enclosing FavsView instance being controlled.
     */
    public final FavsView favsView;

    /**
     * Constructs a new FavsReadyListener, using the supplied instance of FavsView.
     */
    public FavsReadyListener(FavsView favsView) {
        this.favsView = favsView;
    }

    /**
     * Called when the sound has loaded.  Sets up the button for listening.
     * @see OnLoadCompleteListener#onLoadComplete(SoundPool,int,int)
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The status argument is ignored, so a failed load still enables the listen button.
        FavsView.setSoundLoaded(favsView, true);
        // The button is set up only here, so it stays unusable until the sound has finished
        // loading.
        FavsView.getListenButton(favsView).setBackgroundResource(R.drawable.a_circle_o);
        FavsView.getListenButton(favsView).setEnabled(true);
    }
}
