package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizDismissRunnable implements Runnable {
	
	public final CourseQuiz quiz;
	
	public CourseQuizDismissRunnable(CourseQuiz c) {
		quiz = c;
	}

	@Override
	public void run() {
		// The popup may never have been created or may already be closed; both cases do nothing.
		if (CourseQuiz.getPopupDialog(quiz) != null) {
			if (CourseQuiz.getPopupDialog(quiz).isShowing()) {
				CourseQuiz.getPopupDialog(quiz).dismiss();
			}
		}
		
	}

}
