/*
 * Sound-load callback for the adjective quiz that calls countAdEvent on every completed load,
 * whatever the sample id or load status.
 */
package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

public class GrammarAdjSoundLoadListener implements OnLoadCompleteListener {
	public final XQuizGrammarAdj adj;

	public GrammarAdjSoundLoadListener(XQuizGrammarAdj toCall) {
		this.adj = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		XQuizGrammarAdj.countAdEvent(adj);
	}

}
