package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Posted task that runs the initial quiz setup for the given CourseQuiz.
 */
public class CourseQuizInitRunnable implements Runnable {
	
	public final CourseQuiz quiz;

	public CourseQuizInitRunnable(CourseQuiz c) {
		this.quiz = c;
	}

	@Override
	public void run() {
		CourseQuiz.nextQuestion(quiz);
	}
}
