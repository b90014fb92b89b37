/*
 * Next button of the back dialog. It closes that dialog, runs the activity's base back handling
 * through callSuperOnBackPressed, then sets the slide-in-left, slide-out-right transition for
 * leaving the screen.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;
import com.silvermoonapps.luvlingualearnczech.R;

public class XQuizGrammarVerbsNextClick implements View.OnClickListener {
    public final XQuizGrammarVerbs verbs;

    public XQuizGrammarVerbsNextClick(XQuizGrammarVerbs xQuizGrammarVerbs) {
        this.verbs = xQuizGrammarVerbs;
    }

    @Override
    public void onClick(View view) {
        XQuizGrammarVerbs.getBackDialog(this.verbs).dismiss();
        XQuizGrammarVerbs.callSuperOnBackPressed(this.verbs);
        this.verbs.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
