package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * Click handler that steps the total achievement index one step backward, then redraws it so
 * the display matches the stored value.
 */
public class GameAchievementsTotalPreviousClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsTotalPreviousClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View v) {
        // Whatever previousIndex returns, even at the start of the range, is stored unchanged. The
        // redraw then reads that value.
        GameAchievements.setTotalIndex(achievements, achievements
                .previousIndex(GameAchievements.getTotalIndex(achievements)));
        achievements.updateTotalAchievement();
    }
}
