package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Click handler that steps the word game achievement index one step backward, then redraws it so
 * the display matches the stored value.
 */
public class GameAchievementsWordGuessPreviousClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsWordGuessPreviousClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View v) {
        // The value from previousIndex is stored unchecked, and updateWgAchievement must run after
        // it to show the new index.
        GameAchievements.setWgIndex(achievements, achievements
                .previousIndex(GameAchievements.getWgIndex(achievements)));
        achievements.updateWgAchievement();
    }
}
