package app.listeners;

import c.b.b.a.a.b_2;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizCallback extends b_2 {

    public final WriteQuiz quiz;

    public WriteQuizCallback(WriteQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void a() {
        // After the ad closes, a fresh ad is loaded before going back.
        WriteQuiz.loadAdStatic(quiz);
        quiz.onBackPressed();
    }

    @Override
    public void a(int missing) {
        // retries loading at most twice
        if (WriteQuiz.getLoadCount(quiz) < 2) {
            WriteQuiz.incrementLoadCount(quiz);
            WriteQuiz.setAdShown(quiz, true);
            WriteQuiz.loadAdStatic(quiz);
        }
    }
}
