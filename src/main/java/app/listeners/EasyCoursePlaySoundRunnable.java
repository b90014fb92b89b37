/*
 * Plays the correct or wrong answer sound for an EasyCourse, only when listening is unlocked and a
 * SoundPool exists.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCoursePlaySoundRunnable implements Runnable {

	public final EasyCourse course;
	public final boolean correct;

	public EasyCoursePlaySoundRunnable(EasyCourse easyCourse, boolean b) {
		this.course = easyCourse;
		this.correct = b;
	}

	@Override
	public void run() {
		if (EasyCourse.isListenUnlocked(course) != false && EasyCourse.getSoundPool(course) != null) {

			if (correct) {
				// A sound id of 0 counts as not loaded and is skipped; play uses full volume on
				// both channels, no loop and normal rate.
				if(EasyCourse.getCorrectSoundId(course)!=0)
					EasyCourse.getSoundPool(course).play(EasyCourse.getCorrectSoundId(course), 1, 1, 0, 0, 1);
			} else {
				if(EasyCourse.getWrongSoundId(course)!=0)
					EasyCourse.getSoundPool(course).play(EasyCourse.getWrongSoundId(course), 1, 1, 0, 0, 1);
			}
		}
	}
}
