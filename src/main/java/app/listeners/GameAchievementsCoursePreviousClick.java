package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

/**
 * The course row's previous arrow: moves the course index one step back, then redraws the row.
 */
public class GameAchievementsCoursePreviousClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsCoursePreviousClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.setCourseIndex(achievements, achievements.previousIndex(GameAchievements.getCourseIndex(achievements)));
        // Must follow the setter; called first, it would draw the row from the old index.
        achievements.updateCourseAchievement();
    }
}
