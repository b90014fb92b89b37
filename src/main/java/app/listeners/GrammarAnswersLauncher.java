/*
 * Runnable that ends an XQuizGrammar session by opening XGrammarAnswers and then finishing the
 * grammar quiz, so pressing back does not return to it. It passes the percent score, the three
 * history arrays and the question index as extras.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;
import com.silvermoonapps.luvlingualearnczech.R;

public class GrammarAnswersLauncher implements Runnable {

    public final XQuizGrammar grammar;

    public GrammarAnswersLauncher(XQuizGrammar grammar) {
        this.grammar = grammar;
    }

    @Override
    public void run() {
        Intent intent = new Intent(grammar, XGrammarAnswers.class);
        intent.putExtra(grammar.getString(R.string.intent_key_score), XQuizGrammar.getPercentScore(grammar));
        intent.putExtra(grammar.getString(R.string.intent_key_questions), XQuizGrammar.getAnswerHistory(grammar));
        intent.putExtra(grammar.getString(R.string.intent_key_corrects), XQuizGrammar.getQuestionHistory(grammar));
        intent.putExtra(grammar.getString(R.string.intent_key_answers), XQuizGrammar.getResultHistory(grammar));
        // This key comes from the quiz itself rather than from a string resource.
        intent.putExtra(XQuizGrammar.getExtraIndexKey(grammar), XQuizGrammar.getQuestionIndex(grammar));
        // These fixed values set the grammar type to course_phrases and the quiz type to quiz1,
        // with "no_file" and "no_setname" as the file and set name.
        intent.putExtra("GRAMMAR_TYPE", "course_phrases");
        intent.putExtra(grammar.getString(R.string.intent_key_quiz_type), "quiz1");
        intent.putExtra(grammar.getString(R.string.intent_key_xml_file), "no_file");
        intent.putExtra(grammar.getString(R.string.intent_key_set_name), "no_setname");
        grammar.startActivity(intent);
        grammar.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        grammar.finish();
    }
}
