/*
 * Click handler that closes the start dialog and then begins timing with a newly built QuizTimer.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

public class SpeedQuizRestartListener implements View.OnClickListener {

    public final SpeedQuiz speedQuiz;

    public SpeedQuizRestartListener(SpeedQuiz sq) {
        speedQuiz = sq;
    }

    @Override
    public void onClick(View view) {
        SpeedQuiz.getStartDialog(speedQuiz).dismiss();
        // A new QuizTimer built with 60000 and 1000 replaces the stored timer before start, so
        // each click begins a fresh count.
        SpeedQuiz.setTimer(speedQuiz, speedQuiz.new QuizTimer(60000L, 1000L));
        SpeedQuiz.getTimer(speedQuiz).start();
    }
}
