package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Leaves the game-over dialog and the word game, sliding in from the left.
 */
public class WordGuessGameOverMenuClick implements View.OnClickListener {
    public final WordGuessShowDialogTask task;

    public WordGuessGameOverMenuClick(WordGuessShowDialogTask wordGuessShowDialogTask) {
        this.task = wordGuessShowDialogTask;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before exitQuiz so it is not left showing on the activity being
        // closed.
        WordGuess.getExtraDialog(this.task.guess).dismiss();
        WordGuess.exitQuiz(this.task.guess);
        // Set after exitQuiz so the exit uses the left-in, right-out slide instead of the default
        // animation.
        this.task.guess.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
