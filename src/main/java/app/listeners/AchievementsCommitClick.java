package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Click handler that advances the first achievements selection one step forward, then redraws it
 * so the display matches the stored value.
 */
public class AchievementsCommitClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public AchievementsCommitClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View v) {
        GameAchievements.setFirstSelection(achievements, GameAchievements
                .nextSelection(achievements, GameAchievements.getFirstSelection(achievements)));
        GameAchievements.refreshFirstSelection(achievements);
    }
}
