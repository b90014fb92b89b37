/*
 * Runnable that ends an XQuizGrammarVerbs screen and opens XGrammarAnswers. Its Intent extras
 * carry the final score, the question, correct and wrong histories, the level, the grammar type
 * and fixed labels.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarVerbs;
import com.silvermoonapps.luvlingualearnczech.R;

public class VerbsToAnswersRunnable implements Runnable {
    public final XQuizGrammarVerbs verbs;

    public VerbsToAnswersRunnable(XQuizGrammarVerbs xQuizGrammarVerbs) {
        this.verbs = xQuizGrammarVerbs;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.verbs, XGrammarAnswers.class);
        intent.putExtra(this.verbs.getString(R.string.intent_key_score), XQuizGrammarVerbs.getFinalScore(this.verbs));
        intent.putExtra(this.verbs.getString(R.string.intent_key_questions), XQuizGrammarVerbs.getQuestionHistory(this.verbs));
        intent.putExtra(this.verbs.getString(R.string.intent_key_corrects), XQuizGrammarVerbs.getCorrectHistory(this.verbs));
        // The wrong history is sent under the intent_key_answers string rather than under a key of
        // its own.
        intent.putExtra(this.verbs.getString(R.string.intent_key_answers), XQuizGrammarVerbs.getWrongHistory(this.verbs));
        intent.putExtra(XQuizGrammarVerbs.getIntentKeySet(this.verbs), XQuizGrammarVerbs.getLevel(this.verbs));
        // Unlike the other keys, GRAMMAR_TYPE is a literal string, so any reader must use exactly
        // this text.
        intent.putExtra("GRAMMAR_TYPE", XQuizGrammarVerbs.getGrammarType(this.verbs));
        intent.putExtra(this.verbs.getString(R.string.intent_key_quiz_type), "quiz1");
        intent.putExtra(this.verbs.getString(R.string.intent_key_xml_file), "no_file");
        intent.putExtra(this.verbs.getString(R.string.intent_key_set_name), "no_setname");
        this.verbs.startActivity(intent);
        this.verbs.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // finish keeps the Back button on the results screen from returning to the ended quiz.
        this.verbs.finish();
    }
}
