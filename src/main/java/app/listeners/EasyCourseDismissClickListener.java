package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

/**
 * EasyCourseDismissClickListener.java
 *
 * Purpose: advances the quiz and dismisses the answer dialog.
 */
public class EasyCourseDismissClickListener implements OnClickListener {
    /**
     * Holds a reference to the enclosing EasyCourse instance being controlled.
     */
    public final EasyCourse course;

    /**
     * Constructs a new EasyCourseDismissClickListener, using the supplied instance of EasyCourse.
     */
    public EasyCourseDismissClickListener(EasyCourse course) {
        this.course = course;
    }

    /**
     * Advances the quiz and dismisses the dialog box.
     * @see OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View button) {
        // The quiz is advanced before the dialog closes, so dismiss handling sees the new state.
        EasyCourse.nextQuestion(course);
        // Assumes the answer dialog exists; a null dialog throws NullPointerException.
        EasyCourse.getAnswerDialog(course).dismiss();
    }
}
