package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Sets step 4 and stage 6 before startStep, which runs with those values.
 */
public class CourseQuizSetupRunnable implements Runnable {

    public final CourseQuiz quiz;

    public CourseQuizSetupRunnable(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        CourseQuiz.setStep(quiz, 4);
        CourseQuiz.setStage(quiz, 6);
        CourseQuiz.startStep(quiz);
    }
}
