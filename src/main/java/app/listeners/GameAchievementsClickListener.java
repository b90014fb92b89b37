/*
 * Opens the achievements view by calling showAchievementsView on the screen it was built with,
 * whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;

public class GameAchievementsClickListener implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsClickListener(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        achievements.showAchievementsView();
    }
}
