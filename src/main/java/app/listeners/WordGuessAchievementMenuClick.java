/*
 * Click listener for the menu button of the word-guess achievement dialog. It dismisses the extra
 * dialog, exits the quiz and sets a left-slide transition, reaching the quiz through the holder's
 * guess field.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;
import com.silvermoonapps.luvlingualearnczech.R;

public class WordGuessAchievementMenuClick implements View.OnClickListener {

	public final WordGuessAchievementDialogRunnable holder;

	public WordGuessAchievementMenuClick(WordGuessAchievementDialogRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		WordGuess.getExtraDialog(holder.guess).dismiss( );
		WordGuess.exitQuiz(holder.guess);
		// This comes after exitQuiz so that the transition applies to the exit.
		holder.guess.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

}
