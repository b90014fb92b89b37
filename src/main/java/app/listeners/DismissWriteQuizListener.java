/*
 * Click handler that closes the write quiz's tutorial dialog, calling dismiss with no null check.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class DismissWriteQuizListener implements OnClickListener {
	public final WriteQuiz quiz;

	public DismissWriteQuizListener(WriteQuiz toCall) {
		this.quiz = toCall;
	}

	@Override
	public void onClick(View v) {
		WriteQuiz.getTutorialDialog(quiz).dismiss();
	}

}
