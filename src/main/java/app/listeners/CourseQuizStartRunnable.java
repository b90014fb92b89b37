package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Moves the quiz into mode 2 and state 2 before starting a round, so the round sees them.
 */
public class CourseQuizStartRunnable implements Runnable {
	
	public final CourseQuiz parent;

	public CourseQuizStartRunnable(CourseQuiz p) {
		parent = p;
	}

	@Override
	public void run() {
		CourseQuiz.setMode(parent, 2);
		CourseQuiz.setState(parent, 2);
		CourseQuiz.startRound(parent);
		
	}

}
