package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Leaves the game-over dialog and goes to the next step, sliding in from the left.
 */
public class WordGuessNextClick2 implements View.OnClickListener {
    public final WordGuessShowDialogTask task;

    public WordGuessNextClick2(WordGuessShowDialogTask wordGuessShowDialogTask) {
        this.task = wordGuessShowDialogTask;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before nextStep so it is not left showing on the activity being
        // replaced.
        WordGuess.getExtraDialog(this.task.guess).dismiss();
        WordGuess.nextStep(this.task.guess);
        this.task.guess.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
