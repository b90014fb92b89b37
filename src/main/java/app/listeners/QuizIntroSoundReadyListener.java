/*
 * Same body as QuizIntroSoundLoadListener: every finished sound load, successful or not, calls
 * revealNext on the quiz intro.
 */
package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.QuizIntro;

public class QuizIntroSoundReadyListener implements OnLoadCompleteListener {
	public final QuizIntro intro;

	public QuizIntroSoundReadyListener(QuizIntro toCall) {
		this.intro = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		QuizIntro.revealNext(intro);
	}

}
