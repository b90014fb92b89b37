package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;

/**
 * Each completed sound load, whatever its status, is counted by the quiz.
 */
public class AlphabetQuizSoundLoadAltListener implements OnLoadCompleteListener {
	public final XQuizAlphabet2 alphabet;

	public AlphabetQuizSoundLoadAltListener(XQuizAlphabet2 toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// sampleId and soundPool are not passed on, so the quiz only learns that some load
		// finished, never which one.
		XQuizAlphabet2.onSoundLoaded(alphabet);
	}

}
