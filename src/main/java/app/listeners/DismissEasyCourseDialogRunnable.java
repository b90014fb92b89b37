/*
 * Task that closes the easy course's toast dialog when it exists and is showing, and does nothing
 * if it is null or hidden.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class DismissEasyCourseDialogRunnable implements Runnable {
	public final EasyCourse course;

	public DismissEasyCourseDialogRunnable(EasyCourse toCall) {
		this.course = toCall;
	}

	@Override
	public void run() {
		if (EasyCourse.getToastDialog(course) == null)
			return;
		if (EasyCourse.getToastDialog(course).isShowing()) {
			EasyCourse.getToastDialog(course).dismiss();
		}
	}

}
