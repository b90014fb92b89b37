/*
 * Delayed task that moves the course held by its creating answer task on to the next question.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseNextRunnable implements Runnable {
	
	public final EasyCourseAnswerRunnable parent;

	public EasyCourseNextRunnable(EasyCourseAnswerRunnable r) {
		parent = r;
	}

	@Override
	public void run() {
		EasyCourse.nextQuestion(parent.course);
	}
}
