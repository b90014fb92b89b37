package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

/**
 * Refreshes the quiz when run, so the refresh can be posted or delayed.
 */
public class MultiQuizRefreshRunnable implements Runnable {
    public final MultiQuiz quiz;

    public MultiQuizRefreshRunnable(MultiQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        MultiQuiz.refresh(quiz);
    }
}
