/*
 * Click handler that sets the view from getInstLayout1 to GONE, which removes it from the course
 * quiz layout and its touch handling.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class HideCourseQuizViewListener implements OnClickListener {
	public final CourseQuiz quiz;

	public HideCourseQuizViewListener(CourseQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void onClick(View v) {
		CourseQuiz.getInstLayout1(quiz).setVisibility(View.GONE);
	}

}
