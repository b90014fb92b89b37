/*
 * Runnable that hands the quiz results to XGrammarAnswers and then closes the quiz. It packs the
 * percent score and the question, correct-answer and chosen-answer histories into an Intent, along
 * with the level and grammar type. It then launches the Intent with a slide transition and
 * finishes the quiz activity.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarPVerbs;
import com.silvermoonapps.luvlingualearnczech.R;

public class XQuizGrammarPVerbsOpenAnswersRunnable implements Runnable {
    public final XQuizGrammarPVerbs verbs;

    public XQuizGrammarPVerbsOpenAnswersRunnable(XQuizGrammarPVerbs verbs) {
        this.verbs = verbs;
    }

    @Override
    public void run() {
        Intent in = new Intent(verbs, XGrammarAnswers.class);
        in.putExtra(verbs.getString(R.string.intent_key_score), XQuizGrammarPVerbs.getPercentScore(verbs));
        in.putExtra(verbs.getString(R.string.intent_key_questions), XQuizGrammarPVerbs.getQuestionHistory(verbs));
        in.putExtra(verbs.getString(R.string.intent_key_corrects), XQuizGrammarPVerbs.getCorrectHistory(verbs));
        in.putExtra(verbs.getString(R.string.intent_key_answers), XQuizGrammarPVerbs.getChosenAnswers(verbs));
        // The level travels under the set number key.
        in.putExtra(XQuizGrammarPVerbs.getSetNoKey(verbs), XQuizGrammarPVerbs.getLevel(verbs));
        in.putExtra("GRAMMAR_TYPE", XQuizGrammarPVerbs.getGrammarType(verbs));
        // These three extras are fixed markers rather than quiz data: quiz type "quiz1", XML file
        // "no_file_ex" and set name "no_setname".
        in.putExtra(verbs.getString(R.string.intent_key_quiz_type), "quiz1");
        in.putExtra(verbs.getString(R.string.intent_key_xml_file), "no_file_ex");
        in.putExtra(verbs.getString(R.string.intent_key_set_name), "no_setname");
        verbs.startActivity(in);
        verbs.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        verbs.finish();
    }
}
