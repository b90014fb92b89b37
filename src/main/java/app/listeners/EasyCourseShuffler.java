package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

import java.util.Collections;

/**
 * EasyCourseShuffler.java
 *
 * Purpose: shuffles words then shows the question views.
 */
public class EasyCourseShuffler implements Runnable {
    /**
     * Holds a reference to the enclosing EasyCourse instance being controlled.
     */
    public final EasyCourse course;

    /**
     * Constructs a new EasyCourseShuffler, using the supplied instance of EasyCourse.
     */
    public EasyCourseShuffler(EasyCourse course) {
        this.course = course;
    }

    /**
     * Shuffles the words, sets the quiz phase to 3, then shows the question views.
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Shuffles the list in place, so the course's own list is reordered.
        Collections.shuffle(EasyCourse.getShuffledWords(course));
        // The phase is set before the views are shown, so code run while showing them sees phase
        // 3.
        EasyCourse.setPhase(course, 3);
        EasyCourse.showTestMode(course);
    }
}
