/*
 * Replay button of the game-over dialog. It dismisses that dialog first, then starts a new round
 * of the word game through startRoundFor.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;

public class WordGuessReplayClick implements View.OnClickListener {
    public final WordGuessShowDialogTask task;

    public WordGuessReplayClick(WordGuessShowDialogTask wordGuessShowDialogTask) {
        this.task = wordGuessShowDialogTask;
    }

    @Override
    public void onClick(View view) {
        WordGuess.getExtraDialog(this.task.guess).dismiss();
        WordGuess.startRoundFor(this.task.guess);
    }
}
