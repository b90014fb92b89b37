package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Runnable that resumes the quiz it holds by handing it to CourseQuiz.continueQuiz when run.
 */
public class CourseQuizRunnable implements Runnable {
    public final CourseQuiz quiz;

    public CourseQuizRunnable(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        CourseQuiz.fadeOutRound4(quiz);
    }
}
