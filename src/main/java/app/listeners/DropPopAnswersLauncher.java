/*
 * Runnable that sends a finished DropPop round to the Answers screen. It puts the answer count
 * under the score key, adds the question, correct and picked-answer values and the set number, and
 * fills the remaining keys with fixed literals. It then starts Answers with a right-to-left slide
 * and finishes DropPop.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.DropPop;
import com.silvermoonapps.luvlingualearnczech.R;

public class DropPopAnswersLauncher implements Runnable {

    public final DropPop dropPop;

    public DropPopAnswersLauncher(DropPop dropPop) {
        this.dropPop = dropPop;
    }

    @Override
    public void run() {
        Intent i = new Intent(dropPop, Answers.class);
        i.putExtra(DropPop.getScoreKey(dropPop), (DropPop.getAnswercount(dropPop)));
        i.putExtra(dropPop.getString(R.string.intent_key_questions), DropPop.getValueT(dropPop));
        i.putExtra(dropPop.getString(R.string.intent_key_corrects), DropPop.getValueS(dropPop));
        i.putExtra(dropPop.getString(R.string.intent_key_answers), DropPop.getValueR(dropPop));
        // The T4, T6 and T7 keys get fixed literal values; only the T5 key carries a value from
        // the current set.
        i.putExtra(DropPop.getT4(dropPop), ("quiz2"));
        i.putExtra(DropPop.getT5(dropPop), (DropPop.getSetNo(dropPop)));
        i.putExtra(DropPop.getT6(dropPop), ("no_file"));
        i.putExtra(DropPop.getT7(dropPop), ("no_setname"));
        dropPop.startActivity(i);
        dropPop.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // Calling finish() after startActivity takes DropPop off the back stack, so going back
        // from Answers skips the finished round.
        dropPop.finish();
    }
}
