/*
 * Click handler for the EasyCourse exit dialog. It closes the dialog, leaves through
 * goBackDirectly and sets a slide-left-in, slide-right-out animation for that exit.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;
import com.silvermoonapps.luvlingualearnczech.R;

public class EasyCourseNextListener implements View.OnClickListener {

    public final EasyCourse course;

    public EasyCourseNextListener(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EasyCourse.getExitDialog(course).dismiss();
        EasyCourse.goBackDirectly(course);
        course.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
