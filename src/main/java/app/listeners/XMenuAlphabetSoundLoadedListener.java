/*
 * SoundPool load callback that turns XMenuAlphabet auto play on once a sample has loaded, whatever
 * its sample id or status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;

public class XMenuAlphabetSoundLoadedListener implements SoundPool.OnLoadCompleteListener {
	
	public final XMenuAlphabet parent;
	
	public XMenuAlphabetSoundLoadedListener(XMenuAlphabet a) {
		parent = a;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		XMenuAlphabet.setAutoPlay(parent, true);
	}
}
