/*
 * Sound-load callback that turns auto play on for the alphabet menu as soon as any sample finishes
 * loading, whatever its sample id or load status.
 */
package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class AlphabetMenuSoundLoadListener implements OnLoadCompleteListener {
	public final XMenuAlphabet alphabet;

	public AlphabetMenuSoundLoadListener(XMenuAlphabet toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		XMenuAlphabet.setAutoPlay(alphabet, true);
	}

}
