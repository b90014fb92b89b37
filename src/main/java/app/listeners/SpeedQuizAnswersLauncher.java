/*
 * Runnable that sends a finished SpeedQuiz to the Answers screen. It puts the question log,
 * correct answers, picked answers, score and set number into an Intent, tagged with the quiz type.
 * It then starts Answers with a right-to-left slide and finishes SpeedQuiz.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class SpeedQuizAnswersLauncher implements Runnable {

    public final SpeedQuiz speedQuiz;

    public SpeedQuizAnswersLauncher(SpeedQuiz speedQuiz) {
        this.speedQuiz = speedQuiz;
    }

    @Override
    public void run() {

        Intent i = new Intent(speedQuiz, Answers.class);
        i.putExtra(speedQuiz.getString(R.string.intent_key_questions), SpeedQuiz.getQuestionLog(speedQuiz));
        i.putExtra(speedQuiz.getString(R.string.intent_key_corrects), SpeedQuiz.getCorrectAnswers(speedQuiz));
        i.putExtra(speedQuiz.getString(R.string.intent_key_answers), SpeedQuiz.getPickedAnswers(speedQuiz));
        // The first type check that holds wins, giving "pic1" through "pic4". If none holds, no
        // quiz-type extra is added at all.
        if (SpeedQuiz.isQuizTypeOne(speedQuiz)) {
            i.putExtra(SpeedQuiz.getQuizTypeKey(speedQuiz), "pic1");
        } else if (SpeedQuiz.isQuizTypeTwo(speedQuiz)) {
            i.putExtra(SpeedQuiz.getQuizTypeKey(speedQuiz), "pic2");
        } else if (SpeedQuiz.isQuizTypeThree(speedQuiz)) {
            i.putExtra(SpeedQuiz.getQuizTypeKey(speedQuiz), "pic3");
        } else if (SpeedQuiz.isQuizTypeFour(speedQuiz)) {
            i.putExtra(SpeedQuiz.getQuizTypeKey(speedQuiz), "pic4");
        }
        i.putExtra(SpeedQuiz.getScoreKey(speedQuiz), (SpeedQuiz.getScore(speedQuiz)));
        // The set-name and XML-file keys get fixed literals; only the set number comes from the
        // current quiz.
        i.putExtra(SpeedQuiz.getSetNameKey(speedQuiz), ("no_setname"));
        i.putExtra(SpeedQuiz.getSetNoKey(speedQuiz), (SpeedQuiz.getSetNo(speedQuiz)));
        i.putExtra(SpeedQuiz.getXmlFileKey(speedQuiz), ("no_file"));
        speedQuiz.startActivity(i);
        speedQuiz.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // Calling finish() after startActivity takes SpeedQuiz off the back stack, so going back
        // from Answers skips the ended quiz.
        speedQuiz.finish();
    }
}
