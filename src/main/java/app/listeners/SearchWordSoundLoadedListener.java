/*
 * SoundPool load callback for a SearchWord that marks the sound ready and enables the listen
 * button with its selectable background. It reacts the same way for any sampleId and status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.SearchWord;
import com.silvermoonapps.luvlingualearnczech.R;

public class SearchWordSoundLoadedListener implements SoundPool.OnLoadCompleteListener {
	
	public final SearchWord word;

	public SearchWordSoundLoadedListener(SearchWord w) {
		word = w;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		SearchWord.setSoundReady(word, true);
		SearchWord.getListenButton(word).setBackgroundResource(R.drawable.a_circle_o_sel);
		SearchWord.getListenButton(word).setEnabled(true);
	}
}
