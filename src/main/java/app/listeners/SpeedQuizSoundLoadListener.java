package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

/**
 * Forwards each load-complete event to SpeedQuiz.onAssetLoaded without checking the status.
 */
public class SpeedQuizSoundLoadListener  implements SoundPool.OnLoadCompleteListener {
    public final SpeedQuiz quiz;

    public SpeedQuizSoundLoadListener(SpeedQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SpeedQuiz.onSoundLoaded(quiz);
    }
}
