/*
 * On any click, shows the sapphire, pink gem, emerald, ruby, gold cup, silver cup and graph rows,
 * hides the course, drag, memory, Wg, total and easy rows, and restyles the stats and achievements
 * buttons. Only visibility and backgrounds change, so each row keeps its content between switches.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.GameAchievements;
import com.silvermoonapps.luvlingualearnczech.R;

public class GameAchievementsShowViewsListener implements View.OnClickListener {
    public final GameAchievements achievements;

    public GameAchievementsShowViewsListener(GameAchievements achievements) {
        this.achievements = achievements;
    }

    @Override
    public void onClick(View view) {
        GameAchievements.getSapphireRow(achievements).setVisibility(View.VISIBLE);
        GameAchievements.getPinkGemRow(achievements).setVisibility(View.VISIBLE);
        GameAchievements.getEmeraldRow(achievements).setVisibility(View.VISIBLE);
        GameAchievements.getRubyRow(achievements).setVisibility(View.VISIBLE);
        GameAchievements.getGoldCupRow(achievements).setVisibility(View.VISIBLE);
        GameAchievements.getSilverCupRow(achievements).setVisibility(View.VISIBLE);
        GameAchievements.getGraphRow(achievements).setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps each hidden row's space in the layout, so the screen's
        // sizing does not shift when the other rows are shown.
        GameAchievements.getCourseRow(achievements).setVisibility(View.INVISIBLE);
        GameAchievements.getDragRow(achievements).setVisibility(View.INVISIBLE);
        GameAchievements.getMemoryRow(achievements).setVisibility(View.INVISIBLE);
        GameAchievements.getWgRow(achievements).setVisibility(View.INVISIBLE);
        GameAchievements.getTotalRow(achievements).setVisibility(View.INVISIBLE);
        GameAchievements.getEasyRow(achievements).setVisibility(View.INVISIBLE);

        // The two buttons get different backgrounds, so the pair marks which of the two row sets
        // is now showing.
        GameAchievements.getStatsButton(achievements).setBackgroundResource(R.drawable.a_square_p);
        GameAchievements.getAchievementsButton(achievements).setBackgroundResource(R.drawable.a_square_o);
    }
}
