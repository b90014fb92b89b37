/*
 * Click handler that moves the drag achievement index forward: it reads the current index, passes
 * it through GameAchievements.nextIndex, stores the result, and only then calls
 * updateDragAchievement.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsDragNextClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsDragNextClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.setDragIndex(
                achievements,
                achievements.nextIndex(GameAchievements.getDragIndex(achievements)));
        achievements.updateDragAchievement();
    }
}
