/*
 * Click handler that closes the instructions dialog of the CourseQuiz it was built with; that
 * dialog must exist when clicked.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizDismissListener implements View.OnClickListener {
	
	public final CourseQuiz parent;

	public CourseQuizDismissListener(CourseQuiz c) {
		parent = c;
	}

	@Override
	public void onClick(View v) {
		CourseQuiz.getInstructionsDialog(parent).dismiss();
		
	}
}
