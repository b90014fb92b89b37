/*
 * Click handler that dismisses the extra dialog of the EasyCourse held by an
 * EasyCourseShowDialogTask, then restarts the quiz. EasyCourseBackClickListener leaves the screen
 * instead.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseRestartClickListener implements View.OnClickListener {
    public final EasyCourseShowDialogTask holder;

    public EasyCourseRestartClickListener(EasyCourseShowDialogTask easyCourseShowDialogTask) {
        this.holder = easyCourseShowDialogTask;
    }

    @Override
    public void onClick(View view) {
        EasyCourse.getExtraDialog(this.holder.course).dismiss();
        EasyCourse.restartQuiz(this.holder.course);
    }
}
