package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Click handler that advances the memory game achievement index one step forward, then redraws it
 * so the display matches the stored value.
 */
public class GameAchievementsMemoryNextClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsMemoryNextClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View v) {
        // This listener does not bound the index; whatever nextIndex returns is stored as is.
        GameAchievements.setMemoryIndex(achievements, achievements
                .nextIndex(GameAchievements.getMemoryIndex(achievements)));
        // Reads the stored index, so it must come second.
        achievements.updateMemoryAchievement();
    }
}
