/*
 * On click, dismisses the go-back dialog, calls MultiQuiz.superOnBackPressed, then sets a
 * slide-in-left, slide-out-right transition for that change.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class MultiQuizCloseListener implements View.OnClickListener {

	public final MultiQuiz	activity;
	
	public MultiQuizCloseListener(MultiQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MultiQuiz.getGoBackDialog(this.activity).dismiss();
        MultiQuiz.superOnBackPressed(this.activity);
        this.activity.overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

}
