package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the fourth view once its hide animation finishes.
 */
public class CourseQuizHideAnimEnd4 extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public CourseQuizHideAnimEnd4(CourseQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE removes the view from layout, not just from sight.
		CourseQuiz.getPic2C(quiz).setVisibility(View.GONE);
	}
}
