package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the second view once its hide animation finishes.
 */
public class CourseQuizHideAnimEnd2 extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public CourseQuizHideAnimEnd2(CourseQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE removes the view from layout, not just from sight.
		CourseQuiz.getPic2A(quiz).setVisibility(View.GONE);
	}
}
