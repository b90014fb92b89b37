package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

/**
 * Click listener that only dismisses the kanji quiz's exit dialog, so the quiz carries on where it
 * was.
 */
public class XQuizAlphabetKanjiDismissClick implements View.OnClickListener {
	public final XQuizAlphabetKanji kanji;

	public XQuizAlphabetKanjiDismissClick(XQuizAlphabetKanji kanji) {
		this.kanji = kanji;
	}

	@Override
	public void onClick(View view) {
		XQuizAlphabetKanji.getExitDialog(kanji).dismiss( );
	}
}
