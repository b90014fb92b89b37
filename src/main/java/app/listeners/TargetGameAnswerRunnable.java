package app.listeners;

import android.os.Handler;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Shows the result of one answer, updates score and state, then either ends the game or schedules
 * the next round.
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
            TargetGame.getResultView(game).setBackgroundResource(R.drawable.a_quiz_correct);
            TargetGame.setBunnyImage(game, R.drawable.i_bunnysml);
            // Only a correct answer scores, adding 10 points; a wrong answer leaves the score
            // unchanged.
            TargetGame.setScore(game, TargetGame.getScore(game) + 10);
            TargetGame.setLastAnswerCorrect(game, true);
        } else {
            TargetGame.getResultView(game).setBackgroundResource(R.drawable.a_quiz_wrong);
            TargetGame.setBunnyImage(game, R.drawable.i_bunnysad);
            TargetGame.setLastAnswerCorrect(game, false);
        }

        TargetGame.getResultView(game).setVisibility(View.VISIBLE);
        // The display is refreshed before the end check, so the final score shows even when the
        // game ends here.
        TargetGame.updateDisplay(game);
        // Either finish right away or move on to the next round after a delay
        if (!TargetGame.hasMoreRounds(game)) {
            TargetGame.endGame(game);
        } else {
            // The Handler binds to the calling thread's looper, so this must run on a thread with
            // a looper, normally the UI thread.
            new Handler().postDelayed(
                    new TargetGameDelayedHideRunnable(this), TargetGame.getAnswerDelay(game));
        }
    }
}
