/*
 * Sound-load callback that calls revealNext on the quiz intro for every completed load, ignoring
 * both the sample id and the load status.
 */
package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.QuizIntro;

public class QuizIntroSoundLoadListener implements OnLoadCompleteListener {
	public final QuizIntro intro;

	public QuizIntroSoundLoadListener(QuizIntro toCall) {
		this.intro = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		QuizIntro.revealNext(intro);
	}

}
