/*
 * Click listener that moves the easy index back through previousIndex and then redraws the easy
 * achievement.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsEasyPreviousClick implements View.OnClickListener {

	public final GameAchievements achievements;

	public GameAchievementsEasyPreviousClick(GameAchievements achievements) {
		this.achievements = achievements;
	}

	@Override
	public void onClick(View v) {
		// The new index is stored before updateEasyAchievement runs, so the redraw reads the
		// updated value.
		GameAchievements.setEasyIndex(achievements, achievements.previousIndex(GameAchievements.getEasyIndex(achievements)));
		achievements.updateEasyAchievement();
	}
}
