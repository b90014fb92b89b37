/*
 * Opens the quiz screen that matches the answers screen's grammar type, passing along the set
 * number and the type, then closes the answers screen with a slide transition. The type string
 * picks one of six quiz activities. Any type that matches none of the listed strings opens
 * XQuizGrammarJA.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;
import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;
import com.silvermoonapps.luvlingualearnczech.R;

public class GrammarAnswersNavigateClick implements View.OnClickListener {
    public final XGrammarAnswers answers;

    public GrammarAnswersNavigateClick(XGrammarAnswers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View v) {
        Intent ngp;
        // getGrammarType must not return null, because equals is called on its result. It is read
        // again for each comparison.
        if (XGrammarAnswers.getGrammarType(answers).equals("course_phrases")) {
            ngp = new Intent(answers, XQuizGrammar.class);
        } else if (XGrammarAnswers.getGrammarType(answers).equals("phrase_quiz")) {
            ngp = new Intent(answers,
                    XQuizPhrase.class);
        } else if (XGrammarAnswers.getGrammarType(answers).equals("simp_pres")
                || XGrammarAnswers.getGrammarType(answers).equals("simp_past")
                || XGrammarAnswers.getGrammarType(answers).equals("pres_cont")) {
            // Three verb tense types share one quiz activity; for example, "simp_past" opens
            // XQuizGrammarVerbs.
            ngp = new Intent(answers, XQuizGrammarVerbs.class);
        } else if (XGrammarAnswers.getGrammarType(answers).equals("phrasal_verbs")) {
            ngp = new Intent(answers, XQuizGrammarPVerbs.class);
        } else if (XGrammarAnswers.getGrammarType(answers).equals("adjectives")) {
            ngp = new Intent(answers, XQuizGrammarAdj.class);
        } else {
            ngp = new Intent(answers,
                    XQuizGrammarJA.class);
        }
        // Both the extra's key and its value come from the answers screen, so the set number
        // travels under whatever key that screen reports.
        ngp.putExtra(XGrammarAnswers.getSetNoKey(answers),
                XGrammarAnswers.getSetNo(answers));
        ngp.putExtra("GRAMMAR_TYPE", XGrammarAnswers.getGrammarType(answers));
        answers.startActivity(ngp);
        // The transition override comes right after startActivity. finish runs last, so the
        // answers screen leaves the back stack.
        answers.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        answers.finish();
    }
}
