/*
 * Runnable that hands the phrase quiz's results to the XGrammarAnswers screen: it packs the score,
 * the three logs and the level into an Intent, starts that activity with a slide-left transition
 * and finishes the quiz.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizPhrase;
import com.silvermoonapps.luvlingualearnczech.R;

public class PhraseResultsIntentRunnable implements Runnable {
    public final XQuizPhrase phrase;

    public PhraseResultsIntentRunnable(XQuizPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void run() {
        Intent intent = new Intent(phrase, XGrammarAnswers.class);
        intent.putExtra(phrase.getString(R.string.intent_key_score), XQuizPhrase.getEarnedScore(phrase));
        intent.putExtra(phrase.getString(R.string.intent_key_questions), XQuizPhrase.getAnswerLog(phrase));
        intent.putExtra(phrase.getString(R.string.intent_key_corrects), XQuizPhrase.getScoreLog(phrase));
        intent.putExtra(phrase.getString(R.string.intent_key_answers), XQuizPhrase.getWrongLog(phrase));
        // The level index uses a key from getSetNoKey and the grammar type the literal key
        // "GRAMMAR_TYPE", not string resources, so the receiving screen must read them with the
        // same keys.
        intent.putExtra(XQuizPhrase.getSetNoKey(phrase), XQuizPhrase.getLevelIndex(phrase));
        intent.putExtra("GRAMMAR_TYPE", XQuizPhrase.getGrammarType(phrase));
        // These fixed extras mark the result as "quiz1" with no XML file and no set name.
        intent.putExtra(phrase.getString(R.string.intent_key_quiz_type), "quiz1");
        intent.putExtra(phrase.getString(R.string.intent_key_xml_file), "no_file");
        intent.putExtra(phrase.getString(R.string.intent_key_set_name), "no_setname");

        phrase.startActivity(intent);
        phrase.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // finish runs after startActivity, so the quiz is not left underneath the results screen.
        phrase.finish();
    }
}
