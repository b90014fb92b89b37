package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.SpeedQuiz;

/**
 * Posted after an answer; moves the speed quiz on to the next question once the marks have been
 * seen.
 */
public class SpeedQuizNextQuestionRunnable implements Runnable {
    public final SpeedQuiz quiz;

    public SpeedQuizNextQuestionRunnable(SpeedQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {
        quiz.nextQuestion();
    }
}
