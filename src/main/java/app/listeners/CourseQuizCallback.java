package app.listeners;

import c.b.b.a.a.b_2;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizCallback extends b_2 {

    public final CourseQuiz quiz;

    public CourseQuizCallback(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void a() {
        CourseQuiz.loadInterstitialAd(quiz);
        // After the ad closes, a new ad loads and the back action runs.
        quiz.onBackPressed();
    }

    @Override
    public void a(int missing) {
        // retries loading at most twice
        if (CourseQuiz.getLoadCount(quiz) < 2) {
            CourseQuiz.incrementLoadCount(quiz);
            CourseQuiz.setAdShown(quiz, true);
            CourseQuiz.loadInterstitialAd(quiz);
        }
    }
}
