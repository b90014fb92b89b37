/*
 * Click listener for confirming the exit from the kanji quiz: it dismisses the exit dialog, leaves
 * through exitFromDialog and sets a left-slide transition.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;
import com.silvermoonapps.luvlingualearnczech.R;

public class XQuizAlphabetKanjiNextClick implements View.OnClickListener {
	public final XQuizAlphabetKanji kanji;

	public XQuizAlphabetKanjiNextClick(XQuizAlphabetKanji kanji) {
		this.kanji = kanji;
	}

	@Override
	public void onClick(View view) {
		// The dialog is closed before leaving, so it is not left open over the activity that is
		// exiting.
		XQuizAlphabetKanji.getExitDialog(kanji).dismiss( );
		XQuizAlphabetKanji.exitFromDialog(kanji);
		kanji.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}
}
