/*
 * Calls CourseQuiz.countListen once for every finished SoundPool load, whatever its sample ID or
 * status.
 */
package app.listeners;

import android.media.SoundPool;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizSoundLoadAltListener implements SoundPool.OnLoadCompleteListener {

	public final CourseQuiz	activity;
	
	public CourseQuizSoundLoadAltListener(CourseQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		CourseQuiz.countListen(this.activity);
	}

}
