/*
 * Click handler that closes the course's one-button dialog. The dialog is fetched from the course
 * at click time, not when the handler is built.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseDismissClick implements View.OnClickListener {
    public final EasyCourse course;

    public EasyCourseDismissClick(EasyCourse course) {
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EasyCourse.getOneButtonDialog(course).dismiss();
    }
}
