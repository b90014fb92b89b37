package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Click handler that only dismisses the course quiz's go-back dialog.
 */
public class DismissCourseQuizListener implements OnClickListener {
	public final CourseQuiz courseQuiz;

	public DismissCourseQuizListener(CourseQuiz toCall) {
		this.courseQuiz = toCall;
	}

	@Override
	public void onClick(View arg0) {
		CourseQuiz.getGoBackDialog(courseQuiz).dismiss();
	}

}
