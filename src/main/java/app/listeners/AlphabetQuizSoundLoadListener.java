/*
 * Forwards every SoundPool load completion to XQuizAlphabet2.onSoundLoaded without reading
 * sampleId or status, so each finished load is passed on the same way.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * Counts each completed sound load for the alphabet quiz.
 */
public class AlphabetQuizSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	public final XQuizAlphabet2	activity;
	
	public AlphabetQuizSoundLoadListener(XQuizAlphabet2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		XQuizAlphabet2.onSoundLoaded(this.activity);
	}

}
