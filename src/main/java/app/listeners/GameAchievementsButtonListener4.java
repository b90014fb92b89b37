package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsButtonListener4 implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsButtonListener4(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        // Moves the memory index one step back, then refreshes the memory achievement shown.
        GameAchievements.setMemoryIndex(
                achievements,
                achievements.previousIndex(GameAchievements.getMemoryIndex(achievements)));
        achievements.updateMemoryAchievement();
    }
}
