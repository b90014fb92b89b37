/*
 * Applies the outcome of one answer to an EasyCourse: feedback, bunny image and answer sound, plus
 * 10 points when correct.
 */
package app.listeners;

import android.os.Handler;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;
import com.silvermoonapps.luvlingualearnczech.R;

public class EasyCourseAnswerRunnable implements Runnable {

	public final EasyCourse course;
	public final boolean correct;
	public final int value;

	public EasyCourseAnswerRunnable(EasyCourse easyCourse, boolean b, int v) {
		this.course = easyCourse;
		this.correct = b;
		this.value = v;
	}

	@Override
	public void run() {

		EasyCourse.showFeedback(course, correct, value);
		
		if (correct) {

			EasyCourse.setBunnyResId(course, R.drawable.i_bunnysml);
			EasyCourse.setScore(course, EasyCourse.getScore(course) + 10);
			EasyCourse.scheduleAnswerSound(course, true);
		} else {

			EasyCourse.setBunnyResId(course, R.drawable.i_bunnysad);
			EasyCourse.scheduleAnswerSound(course, false);
		} 
			// When isShowAnswers is false the answer dialog takes over; otherwise
			// EasyCourseNextRunnable advances the course after getAnswerDelay milliseconds.
			if(!EasyCourse.isShowAnswers(course)){
				EasyCourse.showAnswerDialog(course);
			}else{
		new Handler().postDelayed(new EasyCourseNextRunnable(this), EasyCourse.getAnswerDelay(course));
			}
	}
}
