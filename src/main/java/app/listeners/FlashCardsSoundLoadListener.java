/*
 * Calls FlashCards.onSoundLoaded once for every finished SoundPool load, whatever its sample ID or
 * status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.FlashCards;

public class FlashCardsSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	public final FlashCards	activity;
	
	public FlashCardsSoundLoadListener(FlashCards activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		FlashCards.onSoundLoaded(activity);
	}

}
