/*
 * SoundPool load listener that increments the grammar quiz's round counter on every completed
 * load, whatever the sample id or status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

public class GrammarSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	public final XQuizGrammarJA grammar;

	public GrammarSoundLoadListener(XQuizGrammarJA grammar) {
		this.grammar = grammar;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		XQuizGrammarJA.incrementRoundCounter(grammar);
	}
}
