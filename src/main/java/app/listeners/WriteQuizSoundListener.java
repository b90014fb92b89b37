/*
 * SoundPool load callback that passes every finished sample load to WriteQuiz.onSoundLoaded,
 * ignoring the sample id and status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizSoundListener implements SoundPool.OnLoadCompleteListener {

    public final WriteQuiz quiz;

    public WriteQuizSoundListener(WriteQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        WriteQuiz.onSoundLoaded(quiz);
    }
}
