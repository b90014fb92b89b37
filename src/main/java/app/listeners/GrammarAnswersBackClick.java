/*
 * Click handler that delegates to the answers activity's onBackPressed, so a tapped back control
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;

public class GrammarAnswersBackClick implements View.OnClickListener {
    public final XGrammarAnswers answers;

    public GrammarAnswersBackClick(XGrammarAnswers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View v) {
        answers.onBackPressed();
    }
}
