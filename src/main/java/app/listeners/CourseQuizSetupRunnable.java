package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Sets mode 6 before showInstructions, which runs with that value.
 */
public class CourseQuizSetupRunnable implements Runnable {

    public final CourseQuiz quiz;

    public CourseQuizSetupRunnable(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        CourseQuiz.setMode(quiz, 6);
        CourseQuiz.callShowInstructions(quiz);
    }
}
