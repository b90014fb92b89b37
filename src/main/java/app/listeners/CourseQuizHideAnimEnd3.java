package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the third view once its hide animation finishes.
 */
public class CourseQuizHideAnimEnd3 extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public CourseQuizHideAnimEnd3(CourseQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE removes the view from layout, not just from sight.
		CourseQuiz.getPic2B(quiz).setVisibility(View.GONE);
	}
}
