package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

/**
 * Moves the quiz on to the next question when run, so the step can be posted or delayed.
 */
public class MultiQuizRefreshRunnable implements Runnable {
    public final MultiQuiz quiz;

    public MultiQuizRefreshRunnable(MultiQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        MultiQuiz.nextQuestion(quiz);
    }
}
