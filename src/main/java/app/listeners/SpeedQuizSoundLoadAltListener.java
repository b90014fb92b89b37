/*
 * SoundPool load callback that calls SpeedQuiz.onSoundLoaded each time any sample finishes. It
 * ignores the sample ID and the status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

public class SpeedQuizSoundLoadAltListener implements SoundPool.OnLoadCompleteListener {

    public final SpeedQuiz speedQuiz;

    public SpeedQuizSoundLoadAltListener(SpeedQuiz speedQuiz) {
        this.speedQuiz = speedQuiz;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SpeedQuiz.onSoundLoaded(speedQuiz);
    }
}
