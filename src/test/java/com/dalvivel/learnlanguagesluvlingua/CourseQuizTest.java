/*
 * Robolectric tests that drive a course quiz from the quiz grid, through its rounds, to the
 * results screen, checking scores, saved switches and the round-one controls. setUp stores the
 * user language. fromGrid then writes the course keys, opens QuizGridMenu and builds CourseQuiz
 * from the intent the grid started; it keeps the grid controller so a test can resume the grid
 * later. The helpers round1, answer and play must run in round order, because each one asserts the
 * mode the quiz has reached after fixed main-looper delays.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.silvermoonapps.luvlingualearnczech.R;

@RunWith(RobolectricTestRunner.class)
public class CourseQuizTest {
    Application app;
    SharedPreferences prefs;
    /**
     * Kept by fromGrid so the first test can pause and resume the grid and read the score it shows
     * afterwards.
     */
    ActivityController<QuizGridMenu> grid;
    /**
     * The four round-2 picture choices; answer and the pop-up test index them with correctChoice,
     * which is 1-based.
     */
    static final int[] PICS = {R.id.iPic2A, R.id.iPic2B, R.id.iPic2C, R.id.iPic2D};
    static final int[] ROUND3 = {R.id.button3A, R.id.button3B, R.id.button3C};
    /**
     * The same three buttons serve rounds 4 and 5, which play answers as eight questions in one
     * loop.
     */
    static final int[] ROUND45 = {R.id.button4A, R.id.button4B, R.id.button4C};

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        prefs.edit().putString(app.getString(R.string.sp_keylang), "en").commit();
    }

    /**
     * Advances the paused main looper by ms of virtual time and runs each posted task that falls
     * due; the helpers use it in place of real waits.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** MainActivity's Course slot opens the grid; the grid opens the clicked set. */
    CourseQuiz fromGrid(int set) {
        // Written before the grid is built so that its setup sees the course content.
        prefs.edit().putString(app.getString(R.string.key_ct), "Course").putString(app.getString(R.string.key_qt), "course").commit();
        grid = Robolectric.buildActivity(QuizGridMenu.class).setup();
        QuizGridMenu m = grid.get();
        // Position and id are both the set number, so fromGrid(30) clicks the thirty-first row.
        m.menuGrid.performItemClick(null, set, set);
        // Robolectric only records the started intent, so the test builds CourseQuiz from that
        // intent itself.
        return Robolectric.buildActivity(CourseQuiz.class, shadowOf(m).getNextStartedActivity()).setup().get();
    }

    static void click(CourseQuiz q, int id) { q.findViewById(id).performClick(); }

    /** Sets 0 and 1 show an instructions overlay before each round; the user closes it. */
    static void closeOverlay(CourseQuiz q) {
        // The 600 ms idle lets the delayed work after the dismiss finish before the next tap.
        if (q.courseIndex < 2) { click(q, R.id.iDismiss); idle(600); }
    }

    /** Round 1 shows six words; Next on the sixth goes on to round 2. */
    static void round1(CourseQuiz q) {
        closeOverlay(q);
        // Each of the six Next taps gets 300 ms, and the extra 500 ms lets the switch to round 2
        // complete before mode is checked.
        for (int i = 0; i < 6; i++) { click(q, R.id.iNext); idle(300); }
        idle(500);
        assertEquals(2, q.mode);
        closeOverlay(q);
    }

    /** Taps the right (or a wrong) choice, then Next on the answer dialog. */
    static void answer(CourseQuiz q, int[] ids, boolean right) {
        // A right tap uses index correctChoice-1; a wrong tap uses the next button and wraps. With
        // three buttons and correctChoice 3, right is index 2 and wrong is index 0.
        int choice = right ? q.correctChoice - 1 : q.correctChoice % ids.length;
        click(q, ids[choice]);
        idle(1300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.bNext).performClick();
        idle(10);
    }

    /** The rest of rounds 2 to 5: 8 picture (done already answered), 4 word and 8 meaning/word questions. */
    static void play(CourseQuiz q, boolean right, int done) {
        // done skips the picture questions the caller already answered, as in the first test,
        // which answers one wrong by hand.
        for (int i = done; i < 8; i++) answer(q, PICS, right);
        idle(1500);
        // After the eighth picture question the quiz is in round 3, whose overlay is closed here;
        // no overlay is closed before round 4.
        assertEquals(3, q.mode);
        closeOverlay(q);
        for (int i = 0; i < 4; i++) answer(q, ROUND3, right);
        idle(1500);
        assertEquals(4, q.mode);
        for (int i = 0; i < 8; i++) answer(q, ROUND45, right);
    }

    @Test
    public void firstSetRunsAllRoundsAndItsScoreIsSaved() {
        CourseQuiz q = fromGrid(0);
        round1(q);
        // One wrong picture answer leaves the score at 0; play answers the other 19 right.
        answer(q, PICS, false);
        assertEquals(0, q.score);
        play(q, true, 1);
        assertEquals(5, q.mode);
        idle(1300);
        Intent results = shadowOf(q).getNextStartedActivity();
        assertEquals(Answers.class.getName(), results.getComponent().getClassName());
        assertTrue(q.isFinishing());
        // 19 right answers out of 20 give 190, and the Answers list below has one row for each of
        // the 20 questions.
        assertEquals(190, results.getIntExtra(app.getString(R.string.intent_key_score), -1));
        assertEquals("Fruit 1", results.getStringExtra(app.getString(R.string.intent_key_set_name)));

        Answers a = Robolectric.buildActivity(Answers.class, results).setup().get();
        assertEquals(20, ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals("Fruit 2 \u2023", ((TextView) a.findViewById(R.id.bNextSet)).getText().toString());
        // After the grid is paused and resumed, its first row shows the saved 190 as 95%.
        grid.pause().resume();
        QuizGridMenu m = grid.get();
        assertEquals("95%", ((TextView) m.menuGrid.getAdapter().getView(0, null, m.menuGrid).findViewById(R.id.tScore)).getText().toString());
    }

    @Test
    public void laterSetSkipsInstructionsAndScoresWrongAnswersZero() {
        CourseQuiz q = fromGrid(30);
        // From set 30 on no instructions overlay is visible and an interstitial already exists.
        assertEquals(View.GONE, q.findViewById(R.id.rInst).getVisibility());
        assertNotNull(q.interstitial);
        round1(q);
        play(q, false, 0);
        idle(1300);
        Intent results = shadowOf(q).getNextStartedActivity();
        assertEquals(0, results.getIntExtra(app.getString(R.string.intent_key_score), -1));
        assertEquals(30, results.getIntExtra(app.getString(R.string.intent_key_set_no), -1));
    }

    @Test
    public void answersOffSkipsTheDialogAndSwitchesAreSaved() {
        CourseQuiz q = fromGrid(2);
        round1(q);
        // Turning answer pop-ups off saves the switch and shows a short dialog, which is gone
        // after 1000 ms.
        click(q, R.id.iPopup);
        assertTrue(prefs.getBoolean(app.getString(R.string.sp_key_answers_off), false));
        Dialog toast = ShadowDialog.getLatestDialog();
        assertTrue(toast.isShowing());
        idle(1000);
        assertFalse(toast.isShowing());
        click(q, R.id.iSound);
        assertTrue(prefs.getBoolean(app.getString(R.string.sp_key_sound_off), false));
        idle(1000);

        int right = q.correctChoice;
        // right is 1-based, so right % 4 is the next picture and wraps from the fourth to the
        // first: a wrong pick.
        click(q, PICS[right % 4]);
        assertEquals(View.VISIBLE, q.findViewById(R.id.iAns2A).getVisibility());
        // The answer mark shows and the right picture is disabled; with pop-ups off no dialog
        // follows, and the move to question index 1 enables the pictures again.
        assertFalse(q.findViewById(PICS[right - 1]).isEnabled());
        idle(1300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, q.round2Index);
        assertTrue(q.findViewById(R.id.iPic2A).isEnabled());
        assertEquals(0, q.score);
    }

    @Test
    public void roundOneControls() {
        CourseQuiz q = fromGrid(0);
        closeOverlay(q);
        TextView top = q.findViewById(R.id.tTop), bottom = q.findViewById(R.id.tBottom);
        assertEquals("jablko", top.getText().toString());
        assertEquals("apple", bottom.getText().toString());
        click(q, R.id.iNext);
        assertEquals("hruška", top.getText().toString());
        // On set 0 the first Next opens an instructions layout, and bExit hides it after 600 ms.
        assertEquals(View.VISIBLE, q.instLayout1.getVisibility());
        q.instLayout1.findViewById(R.id.bExit).performClick();
        idle(600);
        assertEquals(View.GONE, q.instLayout1.getVisibility());
        click(q, R.id.iBack);
        assertEquals("jablko", top.getText().toString());
        click(q, R.id.iBack);
        assertEquals(0, q.wordIndex);

        // The first iRom1 tap hides the bottom line and stores 1 under sp_keyrs; the second tap
        // shows the translation again.
        click(q, R.id.iRom1);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(1, prefs.getInt(app.getString(R.string.sp_keyrs), -1));
        click(q, R.id.iRom1);
        assertEquals("apple", bottom.getText().toString());

        // Until any sound reports loaded, listening plays nothing.
        click(q, R.id.iListen1);
        assertFalse(shadowOf(q.sp).wasResourcePlayed(R.raw.cs_jablko));
        // Reporting these eight raw resources as loaded sets canListen, after which listening
        // plays the current word.
        for (String s : new String[] {"a_correct", "a_wrong", "cs_jablko", "cs_hruska", "cs_banan", "cs_pomeranc", "cs_citron", "cs_jahoda"})
            shadowOf(q.sp).notifyResourceLoaded(q.getResources().getIdentifier(s, "raw", q.getPackageName()), true);
        assertTrue(q.canListen);
        click(q, R.id.iListen1);
        assertTrue(shadowOf(q.sp).wasResourcePlayed(R.raw.cs_jablko));

        // The favourite state follows the word: it holds after moving away and back, and a second
        // tap clears it.
        click(q, R.id.iFavorites);
        assertTrue(q.isFavorite);
        click(q, R.id.iNext);
        idle(300);
        click(q, R.id.iBack);
        assertTrue(q.isFavorite);
        click(q, R.id.iFavorites);
        assertFalse(q.isFavorite);
    }

    @Test
    public void backAsksBeforeLeaving() {
        CourseQuiz q = fromGrid(3);
        // No closes the leave dialog and keeps the quiz open; back opens the dialog again, and yes
        // finishes without starting another screen.
        click(q, R.id.iGoBack);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.bno).performClick();
        assertFalse(ask.isShowing());
        assertFalse(q.isFinishing());
        q.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.byes).performClick();
        assertTrue(q.isFinishing());
        assertNull(shadowOf(q).getNextStartedActivity());
    }
}
