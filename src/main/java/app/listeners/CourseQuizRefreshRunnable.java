package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Runnable that fades out the round 1 views of the course quiz, for posting to run later.
 */
public class CourseQuizRefreshRunnable implements Runnable {
	public final CourseQuiz quiz;

	public CourseQuizRefreshRunnable(CourseQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void run() {
		CourseQuiz.fadeOutRound1(quiz);
	}

}
