/*
 * Handles the next-set button of the memory game result dialog. In both branches it closes the
 * pending dialog. When the next set is allowed, it also opens QuizIntro with the next set number
 * under the game's set-number key, slides in from the right and finishes the game.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;
import com.dalvivel.learnlanguagesluvlingua.QuizIntro;
import com.silvermoonapps.luvlingualearnczech.R;

public class MemoryGameNextSetListener implements View.OnClickListener {

	public final MemoryGameResultRunnable parent;
	
	public MemoryGameNextSetListener(MemoryGameResultRunnable r) {
		parent = r;
	}

	@Override
	public void onClick(View v) {

		// Non-premium users are stopped from set 20 on, unless the app language is chs, en, fr,
		// de, it, ja, ko or es, which moves the limit to set 24; for example set 22 goes ahead for
		// fr but is blocked for any other code.
		if (!MemoryGame.getPremium(parent.game).equals("yes") && MemoryGame.getNextSet(parent.game) >= 20 && (MemoryGame.getNextSet(parent.game) >= 24 || !MemoryGame.getAppLanguage(parent.game).equals("chs") && !MemoryGame.getAppLanguage(parent.game).equals("en") && !MemoryGame.getAppLanguage(parent.game).equals("fr") && !MemoryGame.getAppLanguage(parent.game).equals("de") && !MemoryGame.getAppLanguage(parent.game).equals("it") && !MemoryGame.getAppLanguage(parent.game).equals("ja") && !MemoryGame.getAppLanguage(parent.game).equals("ko") && !MemoryGame.getAppLanguage(parent.game).equals("es"))) {
			MemoryGame.getPendingDialog(parent.game).dismiss();
		} else {
			MemoryGame.getPendingDialog(parent.game).dismiss();
			Intent intent = new Intent(parent.game, QuizIntro.class);
			intent.putExtra(MemoryGame.getSetNumberKey(parent.game), MemoryGame.getNextSet(parent.game));
			parent.game.startActivity(intent);
			parent.game.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			parent.game.finish();
		}
	}
}
