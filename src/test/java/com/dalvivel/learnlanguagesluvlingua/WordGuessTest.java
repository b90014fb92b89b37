/*
 * Tests the word-guessing game, in which a pictured word is spelled from a grid of letter buttons,
 * through Robolectric. The @Before method stores the language and game-type preferences the
 * activity reads at creation; start also writes the saved level and hint count, which the game
 * reads and later overwrites under KEY_PGW and KEY_PGH. Tests press buttons, advance the main
 * looper with idle so delayed dialogs appear, then check dialog texts, the saved preferences and
 * the activity's package-visible fields.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.silvermoonapps.luvlingualearnczech.R;

@RunWith(RobolectricTestRunner.class)
public class WordGuessTest {
    /**
     * Shared preferences file the game reads its settings and progress from; the tests assert on
     * it after play.
     */
    SharedPreferences prefs;

    @Before
    public void menuChoosesWordGuess() {
        // what MainActivity stores before it starts WordGuess
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are in place before any activity is built.
        prefs.edit().putString("KEY_LANG", "en").putString("KEY_CT", "WordGuess").putString("KEY_QT", "wg").commit();
    }

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    WordGuess start(int level, int hints) {
        prefs.edit().putInt("KEY_PGW", level).putInt("KEY_PGH", hints).commit();
        // setup runs create, start and resume, so the first round is already on screen when this
        // returns.
        return Robolectric.buildActivity(WordGuess.class).setup().get();
    }

    static void pick(WordGuess g, String letters) {
        for (char c : letters.toCharArray()) {
            Button found = null;
            // If several buttons carry the letter, the last one in letterButtons is clicked; a
            // letter with no button fails the test, naming that character.
            for (Button b : g.letterButtons) if (b.getText().toString().equals(String.valueOf(c))) found = b;
            assertNotNull("no button " + c, found);
            found.performClick();
        }
    }

    static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    @Test
    public void solvesTheFirstWordAndLosesTheSecond() {
        // With no level or hints saved, the game starts at the first word and shows its
        // instructions dialog.
        WordGuess g = Robolectric.buildActivity(WordGuess.class).setup().get();
        Dialog instructions = ShadowDialog.getLatestDialog();
        instructions.findViewById(R.id.iButton).performClick();
        assertFalse(instructions.isShowing());
        assertEquals("pes", g.targetWord);
        pick(g, "pes");
        // Progress is saved as soon as the word is solved, before the prize dialog appears: level
        // 1 is next and hints stand at 5.
        assertEquals(1, prefs.getInt("KEY_PGW", 0));
        assertEquals(5, prefs.getInt("KEY_PGH", 0));
        idle(1400);
        Dialog prize = ShadowDialog.getLatestDialog();
        assertEquals("Well Done!\nNew Achievement!", text(prize, R.id.tAchievementText));
        assertEquals("First Letter", text(prize, R.id.tAchievementLabel));
        assertEquals("100", text(prize, R.id.tPoints));
        assertEquals("+100", text(prize, R.id.tPointsInc));
        // bAnswers moves on to the next word; the saved level 1 is shown as "2".
        prize.findViewById(R.id.bAnswers).performClick();
        assertEquals("kočka", g.targetWord);
        assertEquals("2", g.levelText.getText().toString());
        int wrong = 0;
        for (Button b : g.letterButtons) {
            // Clicks the first three letters that are not in "kočka", using CharSequence contains;
            // three misses end the round.
            if (wrong < 3 && !"kočka".contains(b.getText())) { b.performClick(); wrong++; }
        }
        idle(600);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("kočka\nGame over!!!", text(over, R.id.tScore));
        // Losing resets the saved level to 0 and the hints to 3.
        assertEquals(0, prefs.getInt("KEY_PGW", -1));
        assertEquals(3, prefs.getInt("KEY_PGH", -1));
        over.findViewById(R.id.bMenu).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void hintShowsFirstLetterOnceAndShowUncoversUntilSpent() {
        WordGuess g = start(3, 5);
        assertEquals("ryba", g.targetWord);
        // Two presses reveal the first letter but spend only one hint, so 5 becomes 4.
        g.hintButton.performClick();
        g.hintButton.performClick();
        assertEquals("r", g.hintButton.getText().toString());
        assertEquals(" 4", g.hintsText.getText().toString());
        // Each show press spends a hint, 4 − 3 = 1, and after the third press the whole picture is
        // shown, so the button is disabled.
        for (int i = 0; i < 3; i++) g.showButton.performClick();
        assertEquals(" 1", g.hintsText.getText().toString());
        assertFalse(g.showButton.isEnabled()); // the whole picture is shown
        // Starting with a single hint, one show press spends it, and the hint button then answers
        // with "?".
        WordGuess last = start(3, 1);
        last.showButton.performClick();
        assertFalse(last.showButton.isEnabled()); // no hints left
        last.hintButton.performClick();
        assertEquals("?", last.hintButton.getText().toString());
    }

    @Test
    public void levelsPastTheWordLimitStayLocked() {
        // Level 20 equals wordLimit, so this word can be played but solving it does not advance
        // the level.
        WordGuess g = start(20, 3);
        assertEquals(20, g.wordLimit);
        pick(g, "řeka");
        // Solving it disables the hint and letter buttons and leaves the saved level at 20.
        assertFalse(g.hintButton.isEnabled());
        assertFalse(g.letterButtons[0].isEnabled());
        assertEquals(20, prefs.getInt("KEY_PGW", 0));
        // After 800 ms the unlock dialog shows, and its OK button starts a market view intent.
        idle(800);
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(text(buy, R.id.tDialog).startsWith("Unlock every set!"));
        buy.findViewById(R.id.bOk).performClick();
        Intent store = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertEquals("slon", start(23, 3).targetWord); // a saved level above the limit goes back to word_limit - 1
    }

    @Test
    public void letterGridHoldsEveryLetterOfEachFreeWord() {
        WordGuess g = start(1, 3);
        // Covers levels 0 through wordLimit inclusive by setting levelIndex and calling startRound
        // directly, bypassing the saved preference.
        for (int level = 0; level <= g.wordLimit; level++) {
            g.levelIndex = level;
            g.startRound();
            Set<String> grid = new HashSet<>();
            for (Button b : g.letterButtons) grid.add(b.getText().toString());
            // Every grid holds 18 distinct letters, and each letter of the word must be among
            // them, with a visible answer slot for each letter.
            assertEquals(18, grid.size());
            for (int i = 0; i < g.wordLength; i++) {
                assertTrue(g.targetWord, grid.contains(g.targetWord.substring(i, i + 1)));
                assertEquals(View.VISIBLE, g.answerSlots[i].getVisibility());
            }
            // getIdentifier returns 0 when no drawable has that name.
            assertNotEquals(0, g.getResources().getIdentifier(g.pictureName, "drawable", g.getPackageName()));
        }
    }

    @Test
    public void soundSwitchAndLeaving() {
        WordGuess g = start(2, 4);
        // Turning sound off is saved as KEY_SOUND_OFF and announced in a custom toast dialog that
        // closes after 1000 ms.
        g.soundIcon.performClick();
        assertTrue(prefs.getBoolean("KEY_SOUND_OFF", false));
        Dialog toast = ShadowDialog.getLatestDialog();
        assertEquals("Game sounds off", text(toast, R.id.toast_text));
        idle(1000);
        assertFalse(toast.isShowing());
        g.backIcon.performClick();
        // Answering no keeps the game running.
        ShadowDialog.getLatestDialog().findViewById(R.id.bno).performClick();
        assertFalse(g.isFinishing());
        g.hintButton.performClick();
        g.backIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.byes).performClick();
        assertTrue(g.isFinishing());
        // The hint spent before leaving is saved on exit: 4 − 1 = 3.
        assertEquals(3, prefs.getInt("KEY_PGH", 0));
    }
}
