/*
 * Runnable that hands a finished grammar quiz's results to the XGrammarAnswers screen and closes
 * the quiz. It packs the score percent, the question, correct and answer histories, set index and
 * grammar type, plus fixed values for quiz type, xml file and set name, then starts the screen and
 * finishes the quiz.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.XGrammarAnswers;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;
import com.silvermoonapps.luvlingualearnczech.R;

public class OpenGrammarAnswersTask implements Runnable {
   public final XQuizGrammarAdj quiz;
   @Override
   public void run() {
      Intent intent = new Intent(quiz, XGrammarAnswers.class);
      intent.putExtra(quiz.getString(R.string.intent_key_score), XQuizGrammarAdj.getPercent(quiz));
      intent.putExtra(quiz.getString(R.string.intent_key_questions), XQuizGrammarAdj.getQuestionHistory(quiz));
      intent.putExtra(quiz.getString(R.string.intent_key_corrects), XQuizGrammarAdj.getCorrectHistory(quiz));
      intent.putExtra(quiz.getString(R.string.intent_key_answers), XQuizGrammarAdj.getAnswerHistory(quiz));
      // This key comes from the quiz itself rather than a string resource.
      intent.putExtra(XQuizGrammarAdj.getIntentKey(quiz), XQuizGrammarAdj.getSetIndex(quiz));
      // A literal key, so the receiving side must use the same "GRAMMAR_TYPE" text.
      intent.putExtra("GRAMMAR_TYPE", XQuizGrammarAdj.getGrammarType(quiz));
      intent.putExtra(quiz.getString(R.string.intent_key_quiz_type), "quiz1");
      intent.putExtra(quiz.getString(R.string.intent_key_xml_file), "no_file");
      intent.putExtra(quiz.getString(R.string.intent_key_set_name), "no_setname");
      quiz.startActivity(intent);
      quiz.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
      // Finishing removes the quiz from the back stack, so back from the answers screen does not
      // return to it.
      quiz.finish();
   }

   public OpenGrammarAnswersTask(XQuizGrammarAdj xquizgrammaradj) {
      quiz = xquizgrammaradj;
   }
}
