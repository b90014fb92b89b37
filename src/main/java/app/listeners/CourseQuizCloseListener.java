package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Moves on to the next question first and only then dismisses the answer dialog.
 */
public class CourseQuizCloseListener implements View.OnClickListener {

    public final CourseQuiz quiz;

    public CourseQuizCloseListener(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(View view) {
        CourseQuiz.nextQuestion(quiz);
        CourseQuiz.getAnswerDialog(quiz).dismiss();
    }
}
