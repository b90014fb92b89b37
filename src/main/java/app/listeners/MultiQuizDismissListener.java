/*
 * On click, dismisses the dialog from MultiQuiz.getGoBackDialog and leaves the quiz running.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

public class MultiQuizDismissListener implements View.OnClickListener {

	public final MultiQuiz	activity;
	
	public MultiQuizDismissListener(MultiQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MultiQuiz.getGoBackDialog(this.activity).dismiss();
	}

}
