/*
 * Sound-load callback that reports each finished load to the write quiz through onSoundLoaded,
 * whatever the sample id or load status.
 */
package app.listeners;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizSoundLoadListener implements OnLoadCompleteListener {
	public final WriteQuiz quiz;

	public WriteQuizSoundLoadListener(WriteQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		WriteQuiz.onSoundLoaded(quiz);
	}

}
