/*
 * Plays MemoryGame under Robolectric, starting from preferences set up the way the menu leaves
 * them. The tests read the hidden card layout through cardData, so they can tap matching or
 * mismatching cards on purpose. The static helpers find a pair's cards, tap grid positions, match
 * a range of pairs while closing each pair dialog, and read label text, while the dialog, click
 * and idle helpers come from EasyCourseTest. Time advances only through idle: the tests wait 2100
 * ms after a miss, 1100 ms after each match and 700 ms more for the result dialog.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.EasyCourseTest.click;
import static com.dalvivel.learnlanguagesluvlingua.EasyCourseTest.clickDialog;
import static com.dalvivel.learnlanguagesluvlingua.EasyCourseTest.dialog;
import static com.dalvivel.learnlanguagesluvlingua.EasyCourseTest.idle;
import static com.dalvivel.learnlanguagesluvlingua.EasyCourseTest.zeros;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The memory game (QuizGridMenu "MemoryGame" → QuizIntro → MemoryGame). */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
    Context ctx;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Set up fresh before each test so that every game starts from the same stored language,
        // screen, quiz type and zeroed score lists.
        ctx = RuntimeEnvironment.getApplication();
        prefs = ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        // MainActivity.saveTarget for MemoryGame (Easy button: "mge"); QuizGridMenu stores one score per menu row
        prefs.edit().putString(ctx.getString(R.string.sp_keylang), "en").putString(ctx.getString(R.string.key_ct), "MemoryGame")
                .putString(ctx.getString(R.string.key_qt), "mge").putString("scores_mge", zeros(24)).putString("scores_mg", zeros(24)).commit();
    }

    MemoryGame start(int setNo) {
        // QuizIntro.openQuiz
        Intent intent = new Intent(ctx, MemoryGame.class).putExtra(ctx.getString(R.string.intent_key_set_no), setNo);
        MemoryGame g = Robolectric.buildActivity(MemoryGame.class, intent).setup().get();
        // 100 ms lets the start-up work posted during setup run before any tap.
        idle(100);
        return g;
    }

    /** Grid position of the nth card of pair p (the test looks under the cards). */
    static int card(MemoryGame g, int pair, int nth) {
        for (int i = 0; i < g.cardData.size(); i++) {
            // Each card's "pos" holds its pair index as a string. Because nth is decremented after
            // the test, asking for nth 1 skips the first matching card (1 is not 0) and returns
            // the second (0 is 0).
            if (g.cardData.get(i).get("pos").equals(String.valueOf(pair)) && nth-- == 0) return i;
        }
        // Fails with the pair number if no such card is on the board.
        throw new AssertionError(pair);
    }

    static void tap(MemoryGame g, int position) {
        // The easy type "mge" plays on gridViewS, and every other type on gridView.
        GridView grid = g.findViewById(g.gameType.equals("mge") ? R.id.gridViewS : R.id.gridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The shadow click returns false when the grid has no click listener, so a missing handler
        // fails here.
        assertTrue(shadowOf(grid).performItemClick(position));
    }

    static void matchAll(MemoryGame g, int from, int pairs) {
        for (int p = from; p < pairs; p++) {
            tap(g, card(g, p, 0));
            tap(g, card(g, p, 1));
            // 1100 ms lets the pair dialog appear before its button is clicked.
            idle(1100);
            clickDialog(R.id.iButton);
        }
        idle(700);
    }

    static String text(MemoryGame g, int layout) {
        return ((TextView) g.findViewById(layout).findViewById(R.id.tText)).getText().toString();
    }

    @Test
    public void pairsMatchLivesCountAndTheResultIsSavedThenTheNextSetOpens() {
        MemoryGame g = start(0);
        clickDialog(R.id.iButton); // instructions
        assertEquals("8", text(g, R.id.lChances));
        tap(g, card(g, 0, 0));
        tap(g, card(g, 1, 0));
        // A miss shows "-1" at once, and the count drops from 8 to 7 once 2100 ms have passed.
        assertEquals("-1", text(g, R.id.lChances));
        idle(2100);
        assertEquals("7", text(g, R.id.lChances));
        tap(g, card(g, 0, 0));
        tap(g, card(g, 0, 1));
        idle(1100);
        AlertDialog pair = dialog();
        assertEquals("jablko", ((TextView) pair.findViewById(R.id.tWord)).getText().toString());
        click(pair.findViewById(R.id.iButton));
        assertEquals(" 1", text(g, R.id.lScore));
        // A matched pair's "bkd" value becomes "0".
        assertEquals("0", g.displayedCards.get(card(g, 0, 0)).get("bkd")); // the pair is cleared
        matchAll(g, 1, 6);
        // All six pairs were matched despite one miss, and set 0's entry stores 100.
        assertEquals("100,0,0", prefs.getString("scores_mge", "").substring(0, 7));
        AlertDialog result = dialog();
        assertEquals("100%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        // 1000 points is 10 times the 100 stored for set 0.
        assertEquals("1000", ((TextView) result.findViewById(R.id.tPoints)).getText().toString()); // 10 x the stored percentages
        assertNull(((ImageView) result.findViewById(R.id.iLevelInc)).getDrawable()); // still level 1: no level-up mark
        // The next-set button names the following set, and tapping it starts QuizIntro with set
        // number 1 and finishes the game.
        assertEquals("Vegetables \u2023", ((TextView) result.findViewById(R.id.bNextSet)).getText().toString());
        clickDialog(R.id.bNextSet);
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(QuizIntro.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ctx.getString(R.string.intent_key_set_no), -1));
        assertTrue(g.isFinishing());
    }

    @Test
    public void losingAllLivesEndsTheGameUnsavedAndReplayDealsAFreshBoard() {
        MemoryGame g = start(1);
        clickDialog(R.id.iButton);
        // Eight misses use up all 8 chances, so the game ends without writing to the score list.
        for (int miss = 0; miss < 8; miss++) {
            tap(g, card(g, 0, 0));
            tap(g, card(g, 1, 0));
            idle(2100);
        }
        idle(700);
        assertEquals(zeros(24), prefs.getString("scores_mge", ""));
        AlertDialog result = dialog();
        assertEquals("0%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.bNextSet).getVisibility());
        // Replay closes the result, resets to 8 chances and a score of 0, and a full clear then
        // stores 100 in entry 1.
        click(result.findViewById(R.id.bReplay));
        assertFalse(result.isShowing());
        assertEquals("8", text(g, R.id.lChances));
        assertEquals(" 0", text(g, R.id.lScore));
        matchAll(g, 0, 6);
        assertEquals("0,100,0", prefs.getString("scores_mge", "").substring(0, 7));
    }

    @Test
    public void theHardGameDealsTenPairsAndABetterScoreEarnsABonus() {
        // The hard type "mg" reads its own list, where set 3 already holds 60.
        prefs.edit().putString(ctx.getString(R.string.key_qt), "mg").putString("scores_mg", "0,0,0,60").commit();
        MemoryGame g = start(3); // no instructions from set 2 on; the interstitial fails to load
        // The hard board has 20 cards, which is 10 pairs, with 12 chances.
        assertEquals(20, ((GridView) g.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("12", text(g, R.id.lChances));
        matchAll(g, 0, 10);
        assertEquals("0,0,0,100", prefs.getString("scores_mg", ""));
        // The bonus is 10 times the gain: 10 × (100 − 60) = 400.
        assertEquals("+400", ((TextView) dialog().findViewById(R.id.tPointsInc)).getText().toString());
    }

    @Test
    public void afterTheLastFreeSetTheNextSetStaysLockedAndBackLeavesTheFinishedGame() {
        MemoryGame g = start(19);
        click(g.findViewById(R.id.iGoBack)); // a running game asks first
        // Answering no closes the back prompt and keeps the game running.
        clickDialog(R.id.bno);
        assertFalse(g.isFinishing());
        matchAll(g, 0, 6);
        AlertDialog result = dialog();
        // After set 19 the next-set button only closes the result and starts nothing. Once the
        // game has ended, the back icon finishes at once.
        click(result.findViewById(R.id.bNextSet));
        assertFalse(result.isShowing());
        assertNull(shadowOf(g).getNextStartedActivity());
        click(g.findViewById(R.id.iGoBack));
        assertTrue(g.isFinishing());
    }
}
