package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * GrammarResultsRunnable.java
 *
 * Purpose: transitions from the quiz to the results page by starting the results page Activity
 * and finishing the Activity for the quiz.
 */
public class GrammarResultsRunnable implements Runnable {
    /**
     * Holds a reference to the enclosing XQuizGrammarJA instance being controlled.
     */
    public final XQuizGrammarJA grammarQuiz;

    /**
     * Constructs a new GrammarResultsRunnable, using the supplied instance of XQuizGrammarJA.
     */
    public GrammarResultsRunnable(XQuizGrammarJA grammarQuiz) {
        this.grammarQuiz = grammarQuiz;
    }

    /**
     * Extracts the data from the quiz and sends it to the results page via the Intent, then
     * starts the results page Activity and finishes the Activity for the quiz.
     */
    @Override
    public void run() {
        Intent intent = new Intent(grammarQuiz, XGrammarAnswers.class);

        // Most keys come from string resources, so the results screen must read them with the same
        // resources.
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_score), XQuizGrammarJA.getScorePercent(grammarQuiz));
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_questions), XQuizGrammarJA.getRomajiLog(grammarQuiz));
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_corrects), XQuizGrammarJA.getKanaLog(grammarQuiz));
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_answers), XQuizGrammarJA.getAnswerLog(grammarQuiz));
        // This key comes from the quiz itself rather than a resource, so the reader must ask for
        // the same key.
        intent.putExtra(XQuizGrammarJA.getIntentKey(grammarQuiz), XQuizGrammarJA.getLevel(grammarQuiz));
        intent.putExtra("GRAMMAR_TYPE", XQuizGrammarJA.getGrammarType(grammarQuiz));
        // Fixed values mark these results as a quiz with no XML file or set name behind them.
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_quiz_type), "quiz1");
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_xml_file), "no_file");
        intent.putExtra(grammarQuiz.getString(R.string.intent_key_set_name), "no_setname");

        grammarQuiz.startActivity(intent);
        grammarQuiz.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // Finishing after starting the results screen means back from results skips the quiz.
        grammarQuiz.finish();
    }
}
