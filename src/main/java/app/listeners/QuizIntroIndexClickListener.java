/*
 * Click handler bound to one index at construction; each click plays the quiz intro sound for that
 * index, so views with different indexes need separate instances.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.QuizIntro;

public class QuizIntroIndexClickListener implements OnClickListener {
	public final QuizIntro intro;
	public final int index;

	public QuizIntroIndexClickListener(QuizIntro toCall, int index) {
		this.intro = toCall;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		QuizIntro.playSound(intro, index);
	}
}
