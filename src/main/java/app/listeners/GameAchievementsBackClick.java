/*
 * Click listener that passes the tap to the achievements screen's onBackPressed, so the on-screen
 * button acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsBackClick implements View.OnClickListener {

	public final GameAchievements achievements;

	public GameAchievementsBackClick(GameAchievements achievements) {
		this.achievements = achievements;
	}

	@Override
	public void onClick(View v) {
		achievements.onBackPressed( );
	}
}
