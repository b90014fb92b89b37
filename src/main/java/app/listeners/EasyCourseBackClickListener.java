/*
 * Click handler that dismisses the extra dialog of the EasyCourse reached through an
 * EasyCourseShowDialogTask, then triggers that screen's back handling.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseBackClickListener implements View.OnClickListener {
    /**
     * The EasyCourse is reached through this task's course field, not held directly.
     */
    public final EasyCourseShowDialogTask holder;

    public EasyCourseBackClickListener(EasyCourseShowDialogTask easyCourseShowDialogTask) {
        this.holder = easyCourseShowDialogTask;
    }

    @Override
    public void onClick(View view) {
        EasyCourse.getExtraDialog(this.holder.course).dismiss();
        this.holder.course.onBackPressed();
    }
}
