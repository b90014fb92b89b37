package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

/**
 * EasyCourseRefreshRunnable.java
 *
 * Purpose: hides the quiz views.
 */
public class EasyCourseRefreshRunnable implements Runnable {
    /**
     * Holds a reference to the enclosing EasyCourse instance being controlled.
     */
    public final EasyCourse course;

    /**
     * Constructs a new EasyCourseRefreshRunnable, using the supplied instance of EasyCourse.
     */
    public EasyCourseRefreshRunnable(EasyCourse course) {
        this.course = course;
    }

    /**
     * Hides the quiz views.
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Runs later from a posted callback, so the views are hidden at that time, not when it was
        // posted.
        EasyCourse.fadeOutQuizViews(course);
    }
}
