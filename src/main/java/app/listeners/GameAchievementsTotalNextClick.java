package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Click handler that advances the total achievement index one step forward, then redraws it
 * so the display matches the stored value.
 */
public class GameAchievementsTotalNextClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsTotalNextClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View v) {
        // The index is stored exactly as nextIndex returns it; this listener adds no bounds check
        // of its own.
        GameAchievements.setTotalIndex(achievements, achievements
                .nextIndex(GameAchievements.getTotalIndex(achievements)));
        achievements.updateTotalAchievement();
    }
}
