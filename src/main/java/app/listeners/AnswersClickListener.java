/*
 * Click handler that passes the Answers screen's next set index, together with the fixed value 2,
 * to Answers.onAnswerSelected.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;

public class AnswersClickListener implements View.OnClickListener {
    public final Answers answers;

    public AnswersClickListener(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        Answers.onAnswerSelected(this.answers, Answers.getNextSetIndex(this.answers), 2);
    }
}
