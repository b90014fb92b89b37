/*
 * Click handler that only dismisses the course's buy dialog and leaves the rest of the course
 * screen unchanged.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseCloseClick implements View.OnClickListener {
    public final EasyCourse course;

    public EasyCourseCloseClick(EasyCourse easyCourse) {
        this.course = easyCourse;
    }

    @Override
    public void onClick(View view) {
        EasyCourse.getBuyDialog(this.course).dismiss();
    }
}
