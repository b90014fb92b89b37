package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Runnable that fades out the round 4 and 5 views of the quiz it holds when run.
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
