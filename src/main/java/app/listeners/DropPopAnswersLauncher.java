package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.DropPop;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Opens Answers with DropPop's questions, correct answers and picked answers, then finishes
 * DropPop.
 */
public class DropPopAnswersLauncher implements Runnable {

    public final DropPop dropPop;

    public DropPopAnswersLauncher(DropPop dropPop) {
        this.dropPop = dropPop;
    }

    @Override
    public void run() {
        Intent i = new Intent(dropPop, Answers.class);
        i.putExtra(DropPop.getTypeKey(dropPop), (DropPop.getType(dropPop)));
        i.putExtra(dropPop.getString(R.string.intent_key_questions), DropPop.getQuestions(dropPop));
        i.putExtra(dropPop.getString(R.string.intent_key_corrects), DropPop.getCorrects(dropPop));
        i.putExtra(dropPop.getString(R.string.intent_key_answers), DropPop.getAnswers(dropPop));
        // Mode is fixed to "quiz2", and the xml file and set name get placeholder values because
        // this quiz has no single source set.
        i.putExtra(DropPop.getModeKey(dropPop), ("quiz2"));
        i.putExtra(DropPop.getSetNoKey(dropPop), (DropPop.getSetNo(dropPop)));
        i.putExtra(DropPop.getXmlFileKey(dropPop), ("no_file"));
        i.putExtra(DropPop.getSetNameKey(dropPop), ("no_setname"));
        dropPop.startActivity(i);
        dropPop.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // finish follows startActivity, so back from Answers does not return to this quiz.
        dropPop.finish();
    }
}
