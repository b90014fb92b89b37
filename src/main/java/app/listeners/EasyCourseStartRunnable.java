/*
 * Moves the easy course to phase 2 and then reveals its question views, setting the phase before
 * the reveal.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseStartRunnable implements Runnable {
	public final EasyCourse course;

	public EasyCourseStartRunnable(EasyCourse toCall) {
		this.course = toCall;
	}

	@Override
	public void run() {
		EasyCourse.setPhase(course, 2);
		EasyCourse.revealQuestionViews(course);
	}

}
