/*
 * Click handler that moves the drag achievement index back: it reads the current index, passes it
 * through GameAchievements.previousIndex, stores the result, and only then calls
 * updateDragAchievement.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsDragPreviousClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsDragPreviousClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.setDragIndex(
                achievements,
                achievements.previousIndex(GameAchievements.getDragIndex(achievements)));
        achievements.updateDragAchievement();
    }
}
