/*
 * Click handler that moves the memory achievement index back: it reads the current index, passes
 * it through GameAchievements.previousIndex, stores the result, and only then calls
 * updateMemoryAchievement.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsMemoryPreviousClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsMemoryPreviousClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.setMemoryIndex(
                achievements,
                achievements.previousIndex(GameAchievements.getMemoryIndex(achievements)));
        achievements.updateMemoryAchievement();
    }
}
