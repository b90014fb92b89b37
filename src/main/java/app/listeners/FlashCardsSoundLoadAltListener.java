/*
 * Calls FlashCards.onSoundLoaded once for every finished SoundPool load, whatever its sample ID or
 * status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.FlashCards;

public class FlashCardsSoundLoadAltListener implements SoundPool.OnLoadCompleteListener {

	public final FlashCards	activity;
	
	public FlashCardsSoundLoadAltListener(FlashCards activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		FlashCards.onSoundLoaded(this.activity);
	}

}
