package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Dismisses the answer dialog, then moves on to the next question or the end of the quiz.
 */
public class KanjiQuizRetryClick implements View.OnClickListener {
    public final XQuizAlphabetKanji kanji;

    public KanjiQuizRetryClick(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onClick(View v) {
        XQuizAlphabetKanji.getAnswerDialog(kanji).dismiss();
        XQuizAlphabetKanji.finishSession(kanji);
    }
}
