/*
 * Menu click handler for the Answers screen: a "course" quiz type calls Answers.onAnswerSelected
 * with both arguments 0, and any other type runs the activity's back handling.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;

public class AnswersMenuClick implements View.OnClickListener {
    public final Answers answers;

    public AnswersMenuClick(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        if (Answers.getQuizType(answers).equals("course")) {
            Answers.onAnswerSelected(answers, 0, 0);
        } else {
            answers.onBackPressed();
        }
    }
}
