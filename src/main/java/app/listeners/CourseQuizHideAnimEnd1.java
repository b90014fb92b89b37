package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Hides the first view once its hide animation finishes.
 */
public class CourseQuizHideAnimEnd1 extends AnimatorListenerAdapter {
	public final CourseQuiz quiz;

	public CourseQuizHideAnimEnd1(CourseQuiz quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// GONE rather than INVISIBLE, so the view no longer takes layout space.
		CourseQuiz.getAns2D(quiz).setVisibility(View.GONE);
	}
}
