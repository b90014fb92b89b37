/*
 * Click listener that moves the easy index forward through nextIndex and then redraws the easy
 * achievement.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsEasyNextClick implements View.OnClickListener {

	public final GameAchievements achievements;

	public GameAchievementsEasyNextClick(GameAchievements achievements ) {
		this.achievements = achievements;
	}

	@Override
	public void onClick(View v) {
		// The new index is stored before updateEasyAchievement runs, so the redraw reads the
		// updated value.
		GameAchievements.setEasyIndex(achievements, achievements.nextIndex(GameAchievements.getEasyIndex(achievements)));
		achievements.updateEasyAchievement();
	}
}
