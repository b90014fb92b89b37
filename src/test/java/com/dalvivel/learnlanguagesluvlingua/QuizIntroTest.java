/*
 * Robolectric tests reach QuizIntro the way the app does: the grid is built from the stored
 * content and quiz types, a set is clicked, and the Intent it starts builds the intro. The intro
 * lists the set's words in slots with speaker buttons that enable as the test reports their sounds
 * loaded on its SoundPool, and its start button launches the game chosen by the content type,
 * passing the set number on. Pausing releases the pool and resuming builds a new one, so sounds
 * must be reported again.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.silvermoonapps.luvlingualearnczech.R;

@RunWith(RobolectricTestRunner.class)
public class QuizIntroTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // English is set so the words are checked with their English gloss.
        prefs = app.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        prefs.edit().putString(app.getString(R.string.sp_keylang), "en").commit();
    }

    /** The grid (MainActivity's target saved first) opens the intro of the clicked set. */
    ActivityController<QuizIntro> fromGrid(String ct, String qt, int set) {
        // The grid reads these keys when built, so they are committed first.
        prefs.edit().putString(app.getString(R.string.key_ct), ct).putString(app.getString(R.string.key_qt), qt).commit();
        QuizGridMenu m = Robolectric.buildActivity(QuizGridMenu.class).setup().get();
        m.menuGrid.performItemClick(null, set, set);
        // The controller is returned unfinished, so a test can pause and resume the intro.
        return Robolectric.buildActivity(QuizIntro.class, shadowOf(m).getNextStartedActivity()).setup();
    }

    static String started(QuizIntro intro) {
        intro.findViewById(R.id.bStart).performClick();
        Intent game = shadowOf(intro).getNextStartedActivity();
        // The intro finishes itself when the game starts.
        assertTrue(intro.isFinishing());
        // Keeps only the text after the last dot, so ".PicQuiz" or a full name both give
        // "PicQuiz".
        return game.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** SoundPool loads complete on the platform; here the test reports them, in slot order. */
    static void soundsLoaded(QuizIntro intro, String... sounds) {
        // Sound names are turned into raw ids by name and reported as loaded in the given order.
        for (String s : sounds) shadowOf(intro.soundPool).notifyResourceLoaded(intro.getResources().getIdentifier(s, "raw", intro.getPackageName()), true);
    }

    @Test
    public void introShowsTheSetsWordsThenStartsItsGame() {
        QuizIntro intro = fromGrid("PicQuiz", "pq1", 2).get();
        // Each slot shows the Czech word over its English one.
        assertEquals("pes\ndog", ((TextView) intro.slotLayouts[0].findViewById(R.id.tWord)).getText().toString());
        assertEquals("slepice\nhen", ((TextView) intro.slotLayouts[7].findViewById(R.id.tWord)).getText().toString());
        // No speaker works before any sound is reported.
        assertFalse(intro.speakerViews[0].isEnabled());
        // Two sounds reported enable speaker 1 but not speaker 2.
        soundsLoaded(intro, "cs_pes", "cs_kocka");
        assertTrue(intro.speakerViews[1].isEnabled());
        assertFalse(intro.speakerViews[2].isEnabled());
        intro.speakerViews[1].performClick();
        assertTrue(shadowOf(intro.soundPool).wasResourcePlayed(R.raw.cs_kocka));
        intro.findViewById(R.id.bStart).performClick();
        Intent game = shadowOf(intro).getNextStartedActivity();
        assertEquals(PicQuiz.class.getName(), game.getComponent().getClassName());
        // The set number clicked in the grid reaches the game.
        assertEquals(2, game.getIntExtra(app.getString(R.string.intent_key_set_no), -1));
    }

    @Test
    public void contentTypePicksTheGame() {
        // Each case is content type, quiz type and the expected game class name.
        String[][] cases = {{"SpeedQuiz", "pq1", "SpeedQuiz"}, {"DropPop", "pq1", "DropPop"}, {"TargetGame", "tg", "TargetGame"},
            {"MemoryGame", "mge", "MemoryGame"}, {"WriteQuiz", "wq1", "WriteQuiz"}, {"PicQuiz", "pq3", "PicQuiz"}};
        // The content type is the failure message, so the failing case is named.
        for (String[] c : cases) assertEquals(c[0], c[2], started(fromGrid(c[0], c[1], 0).get()));
    }

    @Test
    public void soundsReloadAfterResume() {
        ActivityController<QuizIntro> controller = fromGrid("PicQuiz", "pq1", 3);
        QuizIntro intro = controller.get();
        // Six sounds reported enable speaker 5 but not 6.
        soundsLoaded(intro, "cs_medved", "cs_vlk", "cs_liska", "cs_lev", "cs_slon", "cs_opice");
        assertTrue(intro.speakerViews[5].isEnabled());
        assertFalse(intro.speakerViews[6].isEnabled());

        controller.pause();
        // Pausing releases the pool and leaves the field null.
        assertNull(intro.soundPool);
        controller.resume();
        // Resuming starts the reveal over from zero, so earlier load reports no longer count.
        assertEquals(0, intro.revealedCount);
        // One new report is enough for the first speaker to play again.
        soundsLoaded(intro, "cs_medved");
        intro.speakerViews[0].performClick();
        assertTrue(shadowOf(intro.soundPool).wasResourcePlayed(R.raw.cs_medved));
        assertFalse(intro.isFinishing());
    }
}
