/*
 * SoundPool load callback that calls EasyCourse.countCorrectAnswer once for each finished sample
 * load, whatever the sample id or status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseSoundListener implements SoundPool.OnLoadCompleteListener {

    public final EasyCourse course;

    public EasyCourseSoundListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        EasyCourse.countCorrectAnswer(course);
    }
}
