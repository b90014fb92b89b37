package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Posted task that fades out the round 2 views of the given CourseQuiz.
 */
public class CourseQuizUpdateRunnable implements Runnable {
	
	public final CourseQuiz quiz;

	public CourseQuizUpdateRunnable(CourseQuiz c) {
		this.quiz = c;
	}

	@Override
	public void run() {
		CourseQuiz.fadeOutRound2(quiz);
	}
}
