/*
 * Ad listener for CourseQuiz. Closing an ad loads the next one and then goes back from the quiz. A
 * failed load retries while the getLoadedSounds counter is below 2, raising that counter each
 * time.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizCallback extends AdListener {

    public final CourseQuiz quiz;

    public CourseQuizCallback(CourseQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onAdClosed() {
        CourseQuiz.loadAd(quiz);
        quiz.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int missing) {
        // retries loading at most twice
        if (CourseQuiz.getLoadedSounds(quiz) < 2) {
            CourseQuiz.incrementLoadedSounds(quiz);
            CourseQuiz.setAdShown(quiz, true);
            CourseQuiz.loadAd(quiz);
        }
    }
}
