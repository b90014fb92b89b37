package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Closes the instruction dialog first, then reveals the first kanji question.
 */
public class KanjiQuizClickListener implements View.OnClickListener {
    public final XQuizAlphabetKanji kanji;

    public KanjiQuizClickListener(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onClick(View view) {
        XQuizAlphabetKanji.getInstructionDialog(this.kanji).dismiss();
        XQuizAlphabetKanji.revealQuestion(this.kanji);
    }
}
