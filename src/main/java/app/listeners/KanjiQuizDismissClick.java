package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Closes the result dialog and resumes the current quiz instead of restarting it.
 */
public class KanjiQuizDismissClick implements View.OnClickListener {
    public final KanjiResultDialog resultDialog;

    public KanjiQuizDismissClick(KanjiResultDialog resultDialog) {
        this.resultDialog = resultDialog;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabetKanji.getResultDialog(resultDialog.kanji).dismiss();
        XQuizAlphabetKanji.resumeQuiz(resultDialog.kanji);
    }
}
