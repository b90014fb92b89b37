/*
 * Click handler that only dismisses the EasyCourse exit dialog, leaving the user on the course
 * screen.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseDismissListener implements View.OnClickListener {

    public final EasyCourse course;

    public EasyCourseDismissListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EasyCourse.getExitDialog(course).dismiss();
    }
}
