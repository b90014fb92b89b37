/*
 * Robolectric tests for GameAchievements, which turns saved scores in "prefs_string" into points
 * and prize tiers for six rows (course, drag, memory, word guess, quiz total, easy) and a second
 * page that tallies prizes and graphs the last five results. Points are 10 per saved percent, each
 * row has 30 tiers stepped through with its own previous and next arrows, and a tier not yet
 * reached shows its requirement over the not-achieved mark. The tests cover a seeded player, a new
 * player and the locked upper tiers.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameAchievementsTest {

    /**
     * The same preference file the screen reads its scores from.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

    private static int background(View view) {
        // The resource id the view's background was built from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePointsAndPrizesOfEachGame() {
        // Course scores 80+100+55 = 235% give 2350 points; tg 40 gives 400; mg 90 and mge 60 give
        // 1500; KEY_PGW 12 gives 1200.
        prefs.edit().putString("scores_course", "80,100,55").putString("scores_tg", "40")
                .putString("scores_mg", "90").putString("scores_mge", "60").putInt("KEY_PGW", 12)
                .putString("scores_pq1", "100,100").putString("scores_easy", "70")
                .putString("KEY_FIVE_SCORES", "55,80,100,0,40").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.achievementsButton.performClick();
        // The screen is built from the exact Intent MainActivity started.
        GameAchievements ga = Robolectric.buildActivity(GameAchievements.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // course: 235 % in all = 2350 points, past 2000 (tier 7 of 30)
        assertEquals(View.VISIBLE, ga.courseRow.getVisibility());
        assertEquals("Steady Student (Bronze)", text(ga.courseRow, R.id.tAchievement));
        assertEquals("2350", text(ga.courseRow, R.id.tPoints));
        assertEquals("2", text(ga.courseRow, R.id.tLevel));
        assertEquals(R.drawable.a_prize_silvercup, background(ga.courseIcon));
        assertEquals(View.INVISIBLE, ga.courseRequirement.getVisibility());
        assertEquals("400", text(ga.dragRow, R.id.tPoints));
        assertEquals("1500", text(ga.memoryRow, R.id.tPoints)); // memory game and its easy mode together
        assertEquals("1200", text(ga.wgRow, R.id.tPoints)); // word guess: 12 levels, 100 each
        // 2000 matches scores_pq1's 100+100 at 10 points per percent.
        assertEquals("2000", text(ga.totalRow, R.id.tPoints)); // the quizzes' total
        assertEquals("700", text(ga.easyRow, R.id.tPoints));

        // the next tier is not reached yet: its requirement shows over the not-achieved mark
        ga.courseNext.performClick();
        assertEquals("Steady Student (Silver)", text(ga.courseRow, R.id.tAchievement));
        assertEquals(View.VISIBLE, ga.courseRequirement.getVisibility());
        assertEquals("2500", ga.courseRequirement.getText().toString());
        // The mark is the icon's image, not its background.
        assertEquals(R.drawable.a_notachieved, shadowOf(ga.courseIcon.getDrawable()).getCreatedFromResId());
        ga.coursePrevious.performClick();
        assertEquals("Steady Student (Bronze)", text(ga.courseRow, R.id.tAchievement));

        // the prizes page: one tally per band of every saved score, and the last five results
        ga.statsButton.performClick();
        assertEquals(View.INVISIBLE, ga.courseRow.getVisibility());
        assertEquals(View.VISIBLE, ga.graphRow.getVisibility());
        // The tallies count only the scores_ values: course 100 and pq1 100, 100 make three; the
        // 100 in KEY_FIVE_SCORES would make four.
        assertEquals("3", text(ga.sapphireRow, R.id.tTotal)); // 100, 100, 100
        assertEquals("1", text(ga.pinkGemRow, R.id.tTotal)); // 90
        assertEquals("1", text(ga.emeraldRow, R.id.tTotal)); // 80
        assertEquals("1", text(ga.rubyRow, R.id.tTotal)); // 70
        assertEquals("2", text(ga.goldCupRow, R.id.tTotal)); // 55, 60
        assertEquals("1", text(ga.silverCupRow, R.id.tTotal)); // 40
        // The graph labels follow KEY_FIVE_SCORES in order, so label 2 is 100% and label 3 is 0%.
        assertEquals("100%", ga.scoreLabels[2].getText().toString());
        assertEquals("0%", ga.scoreLabels[3].getText().toString());
        ga.achievementsButton.performClick();
        assertEquals(View.VISIBLE, ga.courseRow.getVisibility());

        ga.goBackButton.performClick();
        assertTrue(ga.isFinishing());
    }

    @Test
    public void aNewPlayerSeesTheFirstTierLockedAndASampleGraph() {
        GameAchievements ga = Robolectric.buildActivity(GameAchievements.class).setup().get();
        // With no scores the course row sits on the first tier, whose requirement is 100 points.
        assertEquals(0, ga.courseIndex);
        assertEquals(View.VISIBLE, ga.courseRequirement.getVisibility());
        assertEquals("100", ga.courseRequirement.getText().toString());
        assertEquals("1", text(ga.courseRow, R.id.tLevel));
        // A grey square marks an arrow that cannot move further.
        assertEquals(R.drawable.a_square_g, background(ga.coursePrevious));
        ga.coursePrevious.performClick(); // no tier before the first
        assertEquals(0, ga.courseIndex);
        for (int i = 0; i < 5; i++) {
            // With no saved results the graph shows 10% to 50%.
            assertEquals((i + 1) * 10 + "%", ga.scoreLabels[i].getText().toString());
        }
        // each row's arrows move that row only
        View[][] arrows = {{ga.coursePrevious, ga.courseNext}, {ga.dragPrevious, ga.dragNext},
            {ga.memoryPrevious, ga.memoryNext}, {ga.wgPrevious, ga.wgNext}, {ga.totalPrevious, ga.totalNext},
            {ga.easyPrevious, ga.easyNext}};
        TextView[] names = {ga.courseName, ga.dragName, ga.memoryName, ga.wgName, ga.totalName, ga.easyName};
        // For each row, next, next, previous moves 0 to 1 to 2 to 1; every other row must stay at
        // 0, and the name must be entry 1 of that row's achievement_ array.
        for (int row = 0; row < 6; row++) {
            arrows[row][1].performClick();
            arrows[row][1].performClick();
            arrows[row][0].performClick();
            int[] indexes = {ga.courseIndex, ga.dragIndex, ga.memoryIndex, ga.wgIndex, ga.totalIndex, ga.easyIndex};
            for (int other = 0; other < 6; other++) {
                assertEquals("row " + row + " moved row " + other, other == row ? 1 : 0, indexes[other]);
            }
            String[] labels = ga.getResources().getStringArray(ga.getResources().getIdentifier(
                    "achievement_" + new String[] {"course", "tg", "mg", "wg", "total", "easy"}[row], "array", ga.getPackageName()));
            assertEquals(labels[1], names[row].getText().toString());
            // Steps back to tier 0 so the next row starts from a clean state.
            arrows[row][0].performClick();
        }
    }

    @Test
    public void theUpperTiersShowNoPrizeBehindThePremiumLock() {
        // Ten 100s give 1000%, which is 10000 points.
        prefs.edit().putString("scores_tg", "100,100,100,100,100,100,100,100,100,100").commit();
        GameAchievements ga = Robolectric.buildActivity(GameAchievements.class).setup().get();
        assertEquals(15, ga.dragIndex); // 10000 points: tier 16
        // Tier 16 is past the premium lock, so no prize is drawn.
        assertNull(ga.dragIcon.getBackground());
        ga.dragPrevious.performClick();
        assertEquals(R.drawable.a_prize_gemred, background(ga.dragIcon)); // the tiers below show theirs
        // Twenty clicks from tier 15 stop at index 29, the last of the 30 tiers.
        for (int i = 0; i < 20; i++) {
            ga.dragNext.performClick();
        }
        assertEquals(29, ga.dragIndex);
        assertEquals(R.drawable.a_square_g, background(ga.dragNext));
        assertEquals("100000", ga.dragRequirement.getText().toString());
    }
}
