/*
 * Runnable that fades out the easy course's word views whenever it is run.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCoursePostRunnable implements Runnable {
	public final EasyCourse course;

	public EasyCoursePostRunnable(EasyCourse toCall) {
		this.course = toCall;
	}

	@Override
	public void run() {
		EasyCourse.fadeOutWordViews(course);
	}

}
