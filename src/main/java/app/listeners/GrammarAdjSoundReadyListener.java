/*
 * Sound-load callback with the same body as GrammarAdjSoundLoadListener: each completed load,
 * whatever its status, calls countAdEvent on the adjective quiz.
 */
package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class GrammarAdjSoundReadyListener implements OnLoadCompleteListener {
	public final XQuizGrammarAdj adj;

	public GrammarAdjSoundReadyListener(XQuizGrammarAdj toCall) {
		this.adj = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		XQuizGrammarAdj.countAdEvent(adj);
	}

}
