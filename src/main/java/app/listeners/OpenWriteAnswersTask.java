/*
 * Runnable that sends a write quiz's logs and score to the Answers screen, then finishes the quiz
 * so it leaves the back stack.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class OpenWriteAnswersTask implements Runnable {
   public final WriteQuiz quiz;
   @Override
   public void run() {
      Intent intent = new Intent(quiz, Answers.class);
      // The picture log goes under the questions key and the question log under the corrects key.
      intent.putExtra(quiz.getString(R.string.intent_key_questions), WriteQuiz.getPictureLog(quiz));
      intent.putExtra(quiz.getString(R.string.intent_key_corrects), WriteQuiz.getQuestionLog(quiz));
      intent.putExtra(quiz.getString(R.string.intent_key_answers), WriteQuiz.getAnswerLog(quiz));
      // The score, set name, set number and xml file keys come from WriteQuiz getters rather than
      // string resources; set name and file get fixed values.
      intent.putExtra(WriteQuiz.getScoreKey(quiz), WriteQuiz.getScore(quiz));
      intent.putExtra(WriteQuiz.getSetNameKey(quiz), "no_setname");
      intent.putExtra(WriteQuiz.getSetNoKey(quiz), WriteQuiz.getQuizIndex(quiz));
      intent.putExtra(WriteQuiz.getXmlFileKey(quiz), "no_file");
      quiz.startActivity(intent);
      quiz.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
      quiz.finish();
   }

   public OpenWriteAnswersTask(WriteQuiz writequiz) {
      quiz = writequiz;
   }
}
