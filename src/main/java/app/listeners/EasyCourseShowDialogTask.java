/*
 * Builds and shows the easy course's end-of-set dialog. It plays a win or defeat sound based on
 * the score percent, inflates the result layout and sizes its views from the course's precomputed
 * sizes. It then fills in the achievement text, icon and stars, and wires the menu, replay and
 * next-set buttons. The dialog is stored in the course through setExtraDialog, which is how the
 * handlers created here find and dismiss it. They receive this task and reach the course through
 * its course field.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.helpers.ResourceHelper;

import com.dalvivel.learnlanguagesluvlingua.EasyCourse;
import com.silvermoonapps.luvlingualearnczech.R;

public class EasyCourseShowDialogTask implements Runnable {
    public final EasyCourse course;

    public EasyCourseShowDialogTask(EasyCourse easyCourse) {
        this.course = easyCourse;
    }

    @Override
    public void run() {
        // No sound plays when muted or when the pool is missing, and an id of 0 is skipped. A
        // percent below 50 picks the defeat sound; 50 and above picks the win sound.
        if (!EasyCourse.isSoundsMuted(this.course) && EasyCourse.getSoundPool(this.course) != null) {
            if (EasyCourse.getPercent(this.course) < 50) {
                if (EasyCourse.getDefeatSoundId(this.course) != 0) {
                    EasyCourse.getSoundPool(this.course).play(EasyCourse.getDefeatSoundId(this.course), 1.0f, 1.0f, 0, 0, 1.0f);
                }
            } else if (EasyCourse.getWinSoundId(this.course) != 0) {
                EasyCourse.getSoundPool(this.course).play(EasyCourse.getWinSoundId(this.course), 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
        // The layout is inflated without a parent. The child views still get layout params from
        // their containers in the layout, so their sizes can be overwritten below before the
        // dialog is shown.
        View inflate = this.course.getLayoutInflater().inflate(R.layout.d_easy, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tAchievementText);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iAchievement);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tAchievementLabel);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iScoreIcon);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.iScorePrize);
        ImageView imageView4 = (ImageView) inflate.findViewById(R.id.bMenu);
        ImageView imageView5 = (ImageView) inflate.findViewById(R.id.bReplay);
        Button button = (Button) inflate.findViewById(R.id.bNextSet);
        imageView5.setImageResource(R.drawable.mi_replay);
        imageView.requestLayout();
        imageView.getLayoutParams().height = EasyCourse.getTargetSize(this.course);
        imageView.getLayoutParams().width = EasyCourse.getTargetSize(this.course);
        textView2.requestLayout();
        textView2.getLayoutParams().height = EasyCourse.getSpacing(this.course);
        imageView2.requestLayout();
        imageView2.getLayoutParams().height = EasyCourse.getSpacing(this.course);
        imageView2.getLayoutParams().width = EasyCourse.getSpacing(this.course);
        imageView3.requestLayout();
        imageView3.getLayoutParams().height = EasyCourse.getSpacing(this.course);
        // The prize strip is three spacing units wide and one high; a spacing of 40 gives 120 by
        // 40.
        imageView3.getLayoutParams().width = EasyCourse.getSpacing(this.course) * 3;
        imageView4.requestLayout();
        imageView4.getLayoutParams().height = EasyCourse.getSmallSize(this.course);
        imageView4.getLayoutParams().width = EasyCourse.getSmallSize(this.course);
        imageView5.requestLayout();
        imageView5.getLayoutParams().height = EasyCourse.getSmallSize(this.course);
        imageView5.getLayoutParams().width = EasyCourse.getSmallSize(this.course);
        button.requestLayout();
        // Only the button's height is forced, so its width comes from the layout.
        button.getLayoutParams().height = EasyCourse.getSmallSize(this.course);
        if (EasyCourse.getAchievement(this.course).newAchievement) {
            StringBuilder stringBuilder = new StringBuilder();
            // String resources are looked up by name with the user language added, so each language
            // needs matching congratulations_ and new_achievement_ entries.
            stringBuilder.append(this.course.getString(this.course.getResources().getIdentifier(new StringBuilder("congratulations_").append(EasyCourse.getLanguageCode(this.course)).toString(), "string", this.course.getPackageName())));
            stringBuilder.append("\n");
            stringBuilder.append(this.course.getString(this.course.getResources().getIdentifier(new StringBuilder("new_achievement_").append(EasyCourse.getLanguageCode(this.course)).toString(), "string", this.course.getPackageName())));
            textView.setText(stringBuilder.toString());
        } else {
            // With no new achievement, the text view is not hidden but shrunk to 16 pixels high,
            // leaving a small gap.
            textView.requestLayout();
            textView.getLayoutParams().height = 16;
        }
        ResourceHelper.setImageByName(this.course, this.course.getResources(), EasyCourse.getAchievement(this.course).iconName, "drawable", imageView);
        ResourceHelper.setBackgroundByName(this.course, this.course.getResources(), EasyCourse.getStarsName(this.course), "drawable", imageView3);
        textView2.setTextSize(1, 24.0f);
        textView2.setText(EasyCourse.getAchievement(this.course).label);
        button.setText(EasyCourse.getSetTitle(this.course));
        imageView4.setOnClickListener(new EasyCourseBackClickListener(this));
        imageView5.setOnClickListener(new EasyCourseRestartClickListener(this));
        // The next-set button is wired only when the percent is 40 or more; at 39 or below it is
        // set to GONE. Since the sound threshold is 50, a score of 45 plays the defeat sound yet
        // still offers the next set.
        if (EasyCourse.getPercent(this.course) > 39) {
            button.setOnClickListener(new EasyCourseNextSetClick(this));
        } else {
            button.setVisibility(View.GONE);
        }
        // A new dialog is created on each run and replaces the course's earlier reference. It is
        // not cancelable, so the user leaves it only through the buttons wired above.
        EasyCourse.setExtraDialog(this.course, new AlertDialog.Builder(this.course).create());
        EasyCourse.getExtraDialog(this.course).setCancelable(false);
        EasyCourse.getExtraDialog(this.course).setView(inflate);
        EasyCourse.getExtraDialog(this.course).getWindow().setBackgroundDrawableResource(17170445);
        EasyCourse.getExtraDialog(this.course).getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        EasyCourse.getExtraDialog(this.course).show();
    }
}
