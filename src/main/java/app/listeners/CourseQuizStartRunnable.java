package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Moves the quiz into mode 2 before starting the round, so the round sees it.
 */
public class CourseQuizStartRunnable implements Runnable {
	
	public final CourseQuiz parent;

	public CourseQuizStartRunnable(CourseQuiz p) {
		parent = p;
	}

	@Override
	public void run() {
		CourseQuiz.setMode(parent, 2);
		CourseQuiz.callShowInstructions(parent);
		
	}

}
