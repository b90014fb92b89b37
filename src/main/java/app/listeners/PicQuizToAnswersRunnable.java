/*
 * Runnable that ends a PicQuiz screen and opens Answers. It passes the question, correct and
 * answer logs, the score and the set number as Intent extras.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.PicQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class PicQuizToAnswersRunnable implements Runnable {
    public final PicQuiz quiz;

    public PicQuizToAnswersRunnable(PicQuiz picQuiz) {
        this.quiz = picQuiz;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.quiz, Answers.class);
        intent.putExtra(this.quiz.getString(R.string.intent_key_questions), PicQuiz.getQuestionLog(this.quiz));
        intent.putExtra(this.quiz.getString(R.string.intent_key_corrects), PicQuiz.getCorrectLog(this.quiz));
        intent.putExtra(this.quiz.getString(R.string.intent_key_answers), PicQuiz.getAnswerLog(this.quiz));
        intent.putExtra(PicQuiz.getScoreKey(this.quiz), PicQuiz.getScore(this.quiz));
        // The set name and the key from getXmlFileName receive the fixed strings shown, not values
        // taken from the quiz.
        intent.putExtra(PicQuiz.getSetNameKey(this.quiz), "no_setname");
        intent.putExtra(PicQuiz.getSetNoKey(this.quiz), PicQuiz.getSetNo(this.quiz));
        intent.putExtra(PicQuiz.getXmlFileName(this.quiz), "no_file");
        this.quiz.startActivity(intent);
        this.quiz.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // finish takes PicQuiz off the back stack, so pressing Back in Answers does not return to
        // the ended quiz.
        this.quiz.finish();
    }
}
