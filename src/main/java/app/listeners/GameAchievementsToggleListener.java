package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Moves to the page after the current one, then redraws; nextPage decides how the pages wrap.
 */
public class GameAchievementsToggleListener implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsToggleListener(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.setCurrentPage(achievements, GameAchievements.nextPage(achievements, GameAchievements.getCurrentPage(achievements)));
        GameAchievements.showCurrentPage(achievements);
    }
}
