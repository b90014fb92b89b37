/*
 * Click handler that dismisses the result dialog of an Answers screen. It then runs the superclass
 * back handling and applies a left-to-right slide animation.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.silvermoonapps.luvlingualearnczech.R;

public class AnswersCloseClickListener implements View.OnClickListener {
    public final Answers answers;

    public AnswersCloseClickListener(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        Answers.getResultDialog(this.answers).dismiss();
        Answers.callSuperOnBackPressed(this.answers);
        this.answers.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
