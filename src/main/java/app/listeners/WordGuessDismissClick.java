/*
 * Click listener that closes the word-guess extra dialog and then starts a round, reaching the
 * quiz through the holder's guess field.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessDismissClick implements View.OnClickListener {

	public final WordGuessAchievementDialogRunnable holder;

	public WordGuessDismissClick(WordGuessAchievementDialogRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		WordGuess.getExtraDialog(holder.guess).dismiss( );
		WordGuess.startRoundFor(holder.guess);
	}
}
