package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Posted task that moves the given CourseQuiz on to its next question.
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
