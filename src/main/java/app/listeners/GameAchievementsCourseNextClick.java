/*
 * Click handler that moves the course achievement index forward: it reads the current index,
 * passes it through GameAchievements.nextIndex, stores the result, and only then calls
 * updateCourseAchievement.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsCourseNextClick implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsCourseNextClick(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.setCourseIndex(
                achievements,
                achievements.nextIndex(GameAchievements.getCourseIndex(achievements)));
        achievements.updateCourseAchievement();
    }
}
