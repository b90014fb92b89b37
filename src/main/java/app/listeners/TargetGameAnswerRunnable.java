package app.listeners;

import android.os.Handler;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Shows the result of one answer, updates score and progress bar and plays the feedback sound,
 * then shows the answer dialog, or (answer dialogs off) schedules the next round.
 */
public class TargetGameAnswerRunnable implements Runnable {
    public final TargetGame game;
    public final boolean correct;

    public TargetGameAnswerRunnable(TargetGame game, boolean correct) {
        this.game = game;
        this.correct = correct;
    }

    @Override
    public void run() {
        if (correct) {
            TargetGame.getAnswerView(game).setBackgroundResource(R.drawable.a_quiz_correct);
            TargetGame.setBunnyId(game, R.drawable.i_bunnysml);
            // Only a correct answer scores, adding 10 points; a wrong answer leaves the score
            // unchanged.
            TargetGame.setLastSelection(game, TargetGame.getLastSelection(game) + 10);
            TargetGame.scheduleAnswerFeedback(game, true);
        } else {
            TargetGame.getAnswerView(game).setBackgroundResource(R.drawable.a_quiz_wrong);
            TargetGame.setBunnyId(game, R.drawable.i_bunnysad);
            TargetGame.scheduleAnswerFeedback(game, false);
        }

        TargetGame.getAnswerView(game).setVisibility(View.VISIBLE);
        // The progress bar grows before the dialog shows.
        TargetGame.refreshProgressBar(game);
        // showAnswers true means the answer dialogs are off: then go on after the dialog delay
        if (!TargetGame.showAnswerDialogFlag(game)) {
            TargetGame.showAnswerDialog(game);
        } else {
            // The Handler binds to the calling thread's looper, so this must run on a thread with
            // a looper, normally the UI thread.
            new Handler().postDelayed(
                    new TargetGameDelayedHideRunnable(this), TargetGame.getDialogDelay(game));
        }
    }
}
