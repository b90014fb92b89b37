/*
 * Handles the Next Set button on the course result dialog. It either closes that dialog and opens
 * the next set in learn mode, or, past a set limit for non-premium users, closes it, shows the buy
 * dialog and re-enables the go-back button.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;

public class EasyCourseNextSetClick implements View.OnClickListener {
    public final EasyCourseShowDialogTask task;

    public EasyCourseNextSetClick(EasyCourseShowDialogTask easyCourseShowDialogTask) {
        this.task = easyCourseShowDialogTask;
    }

    @Override
    public void onClick(View view) {
        // The premium flag must equal "yes" exactly. Any other value counts as not premium.
        if (!EasyCourse.getPremiumFlag(this.task.course).equals("yes")) {
            if (EasyCourse.getSetCount(this.task.course) >= 26) {
                // The limit is 26 sets, or 30 when the translation key is one of the eight listed
                // codes. For example, a set count of 27 with key "en" goes on to learn mode, while
                // 27 with "pt" shows the buy dialog.
                if (!EasyCourse.getTranslationKey(this.task.course).equals("chs") && !EasyCourse.getTranslationKey(this.task.course).equals("en") && !EasyCourse.getTranslationKey(this.task.course).equals("fr") && !EasyCourse.getTranslationKey(this.task.course).equals("de") && !EasyCourse.getTranslationKey(this.task.course).equals("it") && !EasyCourse.getTranslationKey(this.task.course).equals("ja") && !EasyCourse.getTranslationKey(this.task.course).equals("ko") && !EasyCourse.getTranslationKey(this.task.course).equals("es")) {
                    EasyCourse.getExtraDialog(this.task.course).dismiss();
                    EasyCourse.showBuyDialog(this.task.course);
                    EasyCourse.getGoBackButton(this.task.course).setEnabled(true);
                    return;
                } else if (EasyCourse.getSetCount(this.task.course) >= 30) {
                    EasyCourse.getExtraDialog(this.task.course).dismiss();
                    EasyCourse.showBuyDialog(this.task.course);
                    EasyCourse.getGoBackButton(this.task.course).setEnabled(true);
                    return;
                }
            }
        }
        EasyCourse.getExtraDialog(this.task.course).dismiss();
        EasyCourse.showLearnMode(this.task.course);
    }
}
