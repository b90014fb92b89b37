/*
 * Runnable that ends a CourseQuiz by opening the Answers screen and then finishing the quiz with a
 * slide-right transition. It passes the questions, correct answers, user answers, score, set name
 * and course index as intent extras.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class CourseQuizResultsLauncher implements Runnable {

    public final CourseQuiz quiz;

    public CourseQuizResultsLauncher(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        Intent intent = new Intent(quiz, Answers.class);
        intent.putExtra(quiz.getString(R.string.intent_key_questions), CourseQuiz.getQuestions(quiz));
        intent.putExtra(quiz.getString(R.string.intent_key_corrects), CourseQuiz.getCorrectAnswers(quiz));
        intent.putExtra(quiz.getString(R.string.intent_key_answers), CourseQuiz.getUserAnswers(quiz));
        // These fixed values mark the launch as a "course" quiz with "no_file" as the xml file.
        intent.putExtra(quiz.getString(R.string.intent_key_quiz_type), "course");
        // Score, set name and index use keys supplied by the quiz rather than string resources.
        intent.putExtra(CourseQuiz.getScoreKey(quiz), CourseQuiz.getScore(quiz));
        intent.putExtra(CourseQuiz.getSetNameKey(quiz), CourseQuiz.getSetName(quiz));
        intent.putExtra(CourseQuiz.getSetNoKey(quiz), CourseQuiz.getCourseIndex(quiz));
        intent.putExtra(quiz.getString(R.string.intent_key_xml_file), "no_file");
        quiz.startActivity(intent);
        quiz.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // Finishing after startActivity removes the quiz from the back stack, so pressing back on
        // Answers does not return to it.
        quiz.finish();
    }
}
