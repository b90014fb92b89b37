package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

/**
 * EasyCourseShowRunnable.java
 *
 * Purpose: shows the answer dialog.
 */
public class EasyCourseShowRunnable implements Runnable {
    /**
     * Holds a reference to the enclosing EasyCourse instance being controlled.
     */
    public final EasyCourse course;

    /**
     * Constructs a new EasyCourseShowRunnable, using the supplied instance of EasyCourse.
     */
    public EasyCourseShowRunnable(EasyCourse course) {
        this.course = course;
    }

    /**
     * Shows the dialog box.
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Assumes the answer dialog is already created; it is shown when this runs, not when it is
        // posted.
        EasyCourse.getAnswerDialog(course).show();
    }
}
