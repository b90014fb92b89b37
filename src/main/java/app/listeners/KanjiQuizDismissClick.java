/*
 * Works through the quiz reached by the result dialog's kanji field. getInfoDialog is dismissed
 * first and restartQuiz runs after it, and both are looked up fresh on each click.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Closes the result dialog and starts the quiz over.
 */
public class KanjiQuizDismissClick implements View.OnClickListener {
    public final KanjiResultDialog resultDialog;

    public KanjiQuizDismissClick(KanjiResultDialog resultDialog) {
        this.resultDialog = resultDialog;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabetKanji.getInfoDialog(resultDialog.kanji).dismiss();
        XQuizAlphabetKanji.restartQuiz(resultDialog.kanji);
    }
}
