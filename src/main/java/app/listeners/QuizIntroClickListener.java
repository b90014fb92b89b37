/*
 * Click handler that opens the quiz from the quiz intro screen by calling openQuiz on the intro it
 * holds.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.QuizIntro;

public class QuizIntroClickListener implements OnClickListener {
	public final QuizIntro intro;

	public QuizIntroClickListener(QuizIntro toCall) {
		this.intro = toCall;
	}

	@Override
	public void onClick(View v) {
		QuizIntro.openQuiz(intro);
	}

}
