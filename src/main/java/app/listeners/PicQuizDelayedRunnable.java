/*
 * Runnable that calls PicQuiz.nextQuestion on the held quiz each time it runs, and does nothing
 * else.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.PicQuiz;

public class PicQuizDelayedRunnable implements Runnable {
    public final PicQuiz quiz;

    public PicQuizDelayedRunnable(PicQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        PicQuiz.nextQuestion(quiz);
    }
}
