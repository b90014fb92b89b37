/*
 * Click listener whose handler does nothing, so a view that has it takes taps without any effect.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsNoopClick implements View.OnClickListener {

	/**
	 * The argument is not kept.
	 */
	public GameAchievementsNoopClick(GameAchievements achievements) {

	}

	@Override
	public void onClick(View v) {
	}
}
