package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;

/**
 * Closes the results and achievement dialog and does nothing else.
 */
public class AnswersAchievementDismissClick implements View.OnClickListener {
    public final Answers answers;

    public AnswersAchievementDismissClick(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog is closed. The Answers activity is not finished and stays on screen.
        Answers.getAchievementDialog(answers).dismiss();
    }
}
