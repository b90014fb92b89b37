/*
 * Closes the CourseQuiz toast dialog only if one exists and is showing, so running it with no
 * dialog or a closed one does nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizDismissRunnable implements Runnable {
	
	public final CourseQuiz quiz;
	
	public CourseQuizDismissRunnable(CourseQuiz c) {
		quiz = c;
	}

	@Override
	public void run() {
		if (CourseQuiz.getToastDialog(quiz) != null) {
			if (CourseQuiz.getToastDialog(quiz).isShowing()) {
				CourseQuiz.getToastDialog(quiz).dismiss();
			}
		}
		
	}

}
