/*
 * Calls TargetGame.onSessionStep once for every finished SoundPool load, whatever its sample ID or
 * status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

public class TargetGameSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	public final TargetGame	activity;
	
	public TargetGameSoundLoadListener(TargetGame activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		TargetGame.onSessionStep(this.activity);
	}

}
