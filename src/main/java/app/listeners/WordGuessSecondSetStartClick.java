/*
 * Click handler that starts WordGuess in mode "wg2"; the mode is set before the level refresh,
 * round start and click binding that follow.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessSecondSetStartClick implements View.OnClickListener {
    public final WordGuess guess;

    public WordGuessSecondSetStartClick(WordGuess guess) {
        this.guess = guess;
    }

    @Override
    public void onClick(View view) {
        WordGuess.setGameMode(guess, "wg2");
        WordGuess.refreshLevel(guess);
        WordGuess.startRoundFor(guess);
        WordGuess.bindClicks(guess);
        WordGuess.getInstructionDialog(guess).dismiss();
        // At level index 0 the instruction opens again right after the dialog is dismissed.
        if (WordGuess.getLevelIndex(guess) == 0) {
            WordGuess.openInstruction(guess);
        }
    }
}
