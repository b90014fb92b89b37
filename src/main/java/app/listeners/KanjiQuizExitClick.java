/*
 * Closes the quiz's info dialog, leaves the quiz through exitQuiz, and sets a slide transition
 * that enters from the left and exits to the right.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;
import com.silvermoonapps.luvlingualearnczech.R;

public class KanjiQuizExitClick implements View.OnClickListener {
    public final KanjiResultDialog resultDialog;

    public KanjiQuizExitClick(KanjiResultDialog resultDialog) {
        this.resultDialog = resultDialog;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabetKanji.getInfoDialog(resultDialog.kanji).dismiss();
        XQuizAlphabetKanji.exitQuiz(resultDialog.kanji);
        // Android applies this override only to an activity start or finish that is already
        // pending, so it runs after exitQuiz.
        resultDialog.kanji.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
