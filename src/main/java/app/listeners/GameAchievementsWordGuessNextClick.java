package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Click handler that advances the word game achievement index one step forward, then redraws it
 * so the display matches the stored value.
 */
public class GameAchievementsWordGuessNextClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsWordGuessNextClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View v) {
        // The value from nextIndex is stored unchecked, and updateWgAchievement must run after it
        // to show the new index.
        GameAchievements.setWgIndex(achievements, achievements
                .nextIndex(GameAchievements.getWgIndex(achievements)));
        achievements.updateWgAchievement();
    }
}
