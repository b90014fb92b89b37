/*
 * Drives the Answers results screen under Robolectric the way the quiz games open it, then checks
 * what it shows, stores and starts. Each test writes the game type and quiz key into the
 * preferences, builds the activity from intent extras through open or course, and then clicks its
 * buttons and reads the started intent, the latest dialog or the stored scores. The rows passed in
 * decide which answers count as right, while set number and score decide the next set, the locks,
 * the sounds and the rating request.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.silvermoonapps.luvlingualearnczech.R;

@RunWith(RobolectricTestRunner.class)
public class AnswersTest {
    Application app;
    SharedPreferences prefs;

    /**
     * Every test builds its activities after this, with English stored as the user's language.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        prefs.edit().putString(app.getString(R.string.sp_keylang), "en").commit();
    }

    /**
     * Advances the main looper's clock by ms milliseconds, running the delayed messages due in
     * that span; the tests wait 400 ms before checking which sound the pool played.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** The extras that the games' launchers put (PicQuizToAnswersRunnable, CourseQuizResultsLauncher, ...). */
    Answers open(String ct, String qt, int set, int score, String file, String... rows) {
        // The game type and quiz key travel in the preferences, not the intent, so they are
        // committed before the activity is built.
        prefs.edit().putString(app.getString(R.string.key_ct), ct).putString(app.getString(R.string.key_qt), qt).commit();
        StringBuilder q = new StringBuilder(), c = new StringBuilder(), a = new StringBuilder();
        // Rows come in triples of question, correct answer and user's answer, each list joined
        // with a trailing ",,": the rows "pes", "p_dog", "p_cat" give questions "pes,,", corrects
        // "p_dog,," and answers "p_cat,,". A count that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < rows.length; i += 3) { q.append(rows[i]).append(",,"); c.append(rows[i + 1]).append(",,"); a.append(rows[i + 2]).append(",,"); }
        Intent i = new Intent(app, Answers.class);
        i.putExtra(app.getString(R.string.intent_key_questions), q.toString());
        i.putExtra(app.getString(R.string.intent_key_corrects), c.toString());
        i.putExtra(app.getString(R.string.intent_key_answers), a.toString());
        i.putExtra(app.getString(R.string.intent_key_score), score);
        i.putExtra(app.getString(R.string.intent_key_set_name), "no_setname");
        i.putExtra(app.getString(R.string.intent_key_set_no), set);
        i.putExtra(app.getString(R.string.intent_key_xml_file), file);
        // setup runs the activity through create, start and resume, so the list and the result
        // dialog exist when this returns.
        return Robolectric.buildActivity(Answers.class, i).setup().get();
    }

    /** A finished course set: 20 rows (8 pictures, 4 picture questions, 8 texts). */
    Answers course(int set, int score) {
        String[] rows = new String[60];
        // Every row's answer equals its correct one, so all twenty are right and only the set
        // number and score change between calls.
        for (int i = 0; i < 20; i++) { rows[3 * i] = "q" + i; rows[3 * i + 1] = i < 8 ? "p_apple" : "jablko"; rows[3 * i + 2] = rows[3 * i + 1]; }
        return open("Course", "course", set, score, "no_file", rows);
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Returns the activity the click started, or null when it only opened a dialog or finished the
     * screen.
     */
    static Intent click(Answers a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void picQuizResultsListTheAnswersAndOpenTheNextSet() {
        // Six of the eight rows have the user's answer equal to the correct one (the second and
        // sixth do not), which is the 75 the assertions expect, not the 60 passed as score.
        Answers a = open("PicQuiz", "pq1", 0, 60, "no_file",
            "jablko", "p_apple", "p_apple", "hruška", "p_pear", "p_banana", "banán", "p_banana", "p_banana", "pomeranč", "p_orange", "p_orange",
            "citron", "p_lemon", "p_lemon", "jahoda", "p_strawberry", "p_cherry", "třešeň", "p_cherry", "p_cherry", "švestka", "p_plum", "p_plum");
        ListView list = a.findViewById(R.id.listView1);
        assertEquals(8, list.getAdapter().getCount());
        View right = list.getAdapter().getView(0, null, list), wrong = list.getAdapter().getView(1, null, list);
        assertEquals("jablko", text(right, R.id.tQuestion));
        // iCAnswer2 is hidden on a right row and shown on a wrong one, whose iUAnswer2 carries the
        // picture the user chose.
        assertEquals(View.INVISIBLE, right.findViewById(R.id.iCAnswer2).getVisibility());
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.iCAnswer2).getVisibility());
        assertEquals(R.drawable.p_banana, shadowOf(wrong.findViewById(R.id.iUAnswer2).getBackground()).getCreatedFromResId());

        assertEquals("75", prefs.getString("scores_pq1", ""));
        assertEquals("10,20,30,40,75", prefs.getString(app.getString(R.string.sp_fivescores), ""));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("75%", text(result.getWindow().getDecorView(), R.id.tScore));
        // Lets the delayed win sound play before the pool is checked.
        idle(400);
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.a_win));
        result.findViewById(R.id.bExit).performClick();
        assertFalse(result.isShowing());

        // The button names the following set, with the triangular bullet U+2023 after it.
        assertEquals("Vegetables \u2023", text(a.getWindow().getDecorView(), R.id.bNextSet));
        Intent next = click(a, R.id.bNextSet);
        assertEquals(QuizIntro.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(app.getString(R.string.intent_key_set_no), -1));
        // Starting the next set also finishes the results screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void bestScoreIsKeptAndOnlyAGainEarnsBonusPoints() {
        // Set 1 already holds 90 in the comma list of best scores for the quiz key tg.
        prefs.edit().putString("scores_tg", "0,90,40").putString(app.getString(R.string.sp_fivescores), "10,20,30,40,50").commit();
        Answers lower = open("TargetGame", "tg", 1, 40, "no_file", "pes", "p_dog", "p_cat");
        // The lower result leaves set 1's 90 in place and no bonus text, while the five-score list
        // still drops its first entry and gains a last one.
        assertEquals("0,90,40", prefs.getString("scores_tg", ""));
        assertEquals("", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tPointsInc));
        assertEquals("20,30,40,50,50", prefs.getString(app.getString(R.string.sp_fivescores), ""));

        Answers higher = open("TargetGame", "tg", 2, 64, "no_file", "pes", "p_dog", "p_dog");
        // Set 2's entry rises from 40 to 80, and only this gain shows a bonus.
        assertEquals("0,90,80", prefs.getString("scores_tg", ""));
        assertEquals("+400", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tPointsInc));

        Answers failed = course(7, 90);
        // A score of 90 on set 7 hides the next-set button and plays the defeat sound instead of
        // the win.
        assertEquals(View.GONE, failed.findViewById(R.id.bNextSet).getVisibility());
        idle(400);
        assertTrue(shadowOf(failed.soundPool).wasResourcePlayed(R.raw.a_defeat));
    }

    @Test
    public void nextSetStopsAtTheLockedSets() {
        // Course set 3 leads to set 4 of the same game.
        Intent next = click(course(3, 200), R.id.bNextSet);
        assertEquals(CourseQuiz.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra(app.getString(R.string.intent_key_set_no), -1));

        // Set 39 is the last free course set: its button still names the next set, but clicking
        // starts nothing and shows the buy dialog with the app's icon.
        Answers lastFree = course(39, 200);
        assertEquals("Hobbies \u2023", text(lastFree.getWindow().getDecorView(), R.id.bNextSet));
        assertNull(click(lastFree, R.id.bNextSet));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.i_icon_cs_p, shadowOf(buy.findViewById(R.id.iIcon).getBackground()).getCreatedFromResId());
        buy.findViewById(R.id.bExit).performClick();
        assertFalse(buy.isShowing());

        // For the picture quiz, the lock already applies after set 19.
        Answers quiz = open("PicQuiz", "pq1", 19, 80, "no_file", "pes", "p_dog", "p_dog");
        assertNull(click(quiz, R.id.bNextSet));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replayOpensTheSameSetAndMenuGoesBack() {
        // Replay restarts the same game on the same set number; for MultiQuiz it also passes the
        // xml file back, and that screen shows no next-set button.
        Intent again = click(course(6, 120), R.id.bReplay);
        assertEquals(CourseQuiz.class.getName(), again.getComponent().getClassName());
        assertEquals(6, again.getIntExtra(app.getString(R.string.intent_key_set_no), -1));

        Intent target = click(open("TargetGame", "tg", 5, 80, "no_file", "pes", "p_dog", "p_dog"), R.id.bReplay);
        assertEquals(TargetGame.class.getName(), target.getComponent().getClassName());
        assertEquals(5, target.getIntExtra(app.getString(R.string.intent_key_set_no), -1));

        Answers multi = open("MultiQuiz", "mq1", 2, 70, "zgre_1", "Hello", "Dobrý den", "Dobrý den");
        Intent list = click(multi, R.id.bReplay);
        assertEquals(MultiQuiz.class.getName(), list.getComponent().getClassName());
        assertEquals("zgre_1", list.getStringExtra(app.getString(R.string.intent_key_xml_file)));
        assertEquals(View.GONE, multi.findViewById(R.id.bNextSet).getVisibility());

        Answers menu = course(6, 120);
        // Menu starts nothing and only finishes the screen.
        assertNull(click(menu, R.id.bMenu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void afterTheThirdSetTheAppAsksForARatingOnce() {
        // Set 2 is the third set; with the app not rated yet, next shows the rating request
        // instead of starting set 3.
        Answers a = course(2, 200);
        assertNull(click(a, R.id.bNextSet));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.d_rateapp_en), text(ask.getWindow().getDecorView(), R.id.tScore));
        // The dialog's bAnswers button opens the store listing, stores the rated flag and closes
        // the dialog; the next click then goes on to set 3.
        ask.findViewById(R.id.bAnswers).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean(app.getString(R.string.sp_apprated), false));
        assertFalse(ask.isShowing());
        assertEquals(3, click(a, R.id.bNextSet).getIntExtra(app.getString(R.string.intent_key_set_no), -1));

        // With the flag cleared again, replay also brings up the request, and its menu button
        // finishes the screen without starting anything.
        prefs.edit().putBoolean(app.getString(R.string.sp_apprated), false).commit();
        Answers later = course(2, 200);
        later.findViewById(R.id.bReplay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bMenu).performClick();
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }
}
