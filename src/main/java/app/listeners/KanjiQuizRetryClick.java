package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Dismisses the retry dialog before restarting, so the restarted quiz is not left behind an open
 * dialog.
 */
public class KanjiQuizRetryClick implements View.OnClickListener {
    public final XQuizAlphabetKanji kanji;

    public KanjiQuizRetryClick(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabetKanji.getRetryDialog(kanji).dismiss();
        XQuizAlphabetKanji.restartQuiz(kanji);
    }
}
