/*
 * SoundPool load callback for a SearchWord that sets the sound-ready flag and turns the listen
 * button on with the a_circle_o_sel background. It does the same for any sample id or status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.SearchWord;
import com.silvermoonapps.luvlingualearnczech.R;

public class SearchWordSoundReadyListener implements SoundPool.OnLoadCompleteListener {
	
	public final SearchWord word;

	public SearchWordSoundReadyListener(SearchWord s) {
		word = s;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId,
			int status) {
		SearchWord.setSoundReady(word, true);
		SearchWord.getListenButton(word).setBackgroundResource(R.drawable.a_circle_o_sel);
		SearchWord.getListenButton(word).setEnabled(true);
		
	}

}
