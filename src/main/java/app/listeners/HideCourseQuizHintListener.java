/*
 * Click handler that sets the view from getInstLayout2 to GONE, which removes it from the course
 * quiz layout and its touch handling.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class HideCourseQuizHintListener implements OnClickListener {
	public final CourseQuiz quiz;

	public HideCourseQuizHintListener(CourseQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void onClick(View arg0) {
		CourseQuiz.getInstLayout2(quiz).setVisibility(View.GONE);
	}

}
