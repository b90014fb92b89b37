/*
 * Robolectric tests build QuizGridMenu after writing the content type and quiz type that choose
 * its list of sets, then read its cells and click them. Scores live in the shared preferences as
 * comma-separated percentages per set under "scores_" plus the quiz type; the grid turns each into
 * a percent text and a prize image. A click on an open set starts a screen (QuizIntro, CourseQuiz
 * or EasyCourse, by content type), while a click on a locked set starts nothing and shows a dialog
 * that can open the app's store page. The set buttons rewrite the quiz type and redraw the grid
 * from the other score list.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.silvermoonapps.luvlingualearnczech.R;

@RunWith(RobolectricTestRunner.class)
public class QuizGridMenuTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        // The language is set before each test, since the set names and titles are checked in
        // English.
        prefs.edit().putString(app.getString(R.string.sp_keylang), "en").commit();
    }

    /** What MainActivity.openQuizMenu does before it starts the grid. */
    QuizGridMenu open(String ct, String qt) {
        // Both keys are committed before the grid is built, because it reads them when set up.
        prefs.edit().putString(app.getString(R.string.key_ct), ct).putString(app.getString(R.string.key_qt), qt).commit();
        return Robolectric.buildActivity(QuizGridMenu.class).setup().get();
    }

    static View cell(QuizGridMenu m, int position) {
        // Builds a fresh cell view from the adapter, so it shows the data after any redraw.
        return m.menuGrid.getAdapter().getView(position, null, m.menuGrid);
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    static int background(View cell, int id) {
        return shadowOf(cell.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Clicks the grid cell; returns the screen it started (or null). */
    static Intent click(QuizGridMenu m, int position) {
        // A real cell view is passed in, so the click reaches the grid's listener as a tap would.
        m.menuGrid.performItemClick(cell(m, position), position, position);
        return shadowOf(m).getNextStartedActivity();
    }

    @Test
    public void picQuizGridShowsScoresOpensFreeSetsAndOffersLockedOnes() {
        // Set 0 has 80%, set 1 0% and set 2 45%; sets without an entry are checked only in the
        // next test.
        prefs.edit().putString("scores_pq1", "80,0,45").commit();
        QuizGridMenu m = open("PicQuiz", "pq1");
        // The picture-quiz grid lists 24 sets.
        assertEquals(24, m.menuGrid.getAdapter().getCount());
        View first = cell(m, 0);
        assertEquals("Fruit", text(first, R.id.tSetName));
        assertEquals("80%", text(first, R.id.tScore));
        assertEquals(R.drawable.a_prize_gemgreen, background(first, R.id.iPrize));
        assertEquals("0%", text(cell(m, 1), R.id.tScore));
        assertEquals(R.drawable.a_circle_b_l_sel, background(cell(m, 4), R.id.iIcon));
        // Set 20 is the first locked set of the picture quiz.
        assertEquals(R.drawable.a_prize_lock, background(cell(m, 20), R.id.iPrize));

        Intent intro = click(m, 3);
        assertEquals(QuizIntro.class.getName(), intro.getComponent().getClassName());
        // The clicked position becomes the set number, 3 here.
        assertEquals(3, intro.getIntExtra(app.getString(R.string.intent_key_set_no), -1));

        // A locked set starts no screen and opens the buy dialog instead.
        assertNull(click(m, 20));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        buy.findViewById(R.id.bOk).performClick();
        // OK opens the store page for this app's package id through a market: URI.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(m).getNextStartedActivity().getDataString());
        buy.findViewById(R.id.bExit).performClick();
        // Exit only closes the dialog.
        assertFalse(buy.isShowing());
    }

    @Test
    public void pendingScoresComeFirstAndAreSavedAsTheScores() {
        // Pending scores exist next to saved ones, so this checks which list wins.
        prefs.edit().putString("scores_pq1", "10,20").putString("pending_scores_pq1", "30,40,55").commit();
        QuizGridMenu m = open("PicQuiz", "pq1");
        // The third pending value, 55, is shown, not a saved score.
        assertEquals("55%", text(cell(m, 2), R.id.tScore));
        assertEquals(R.drawable.a_prize_goldcup, background(cell(m, 2), R.id.iPrize));
        // Pending values replace the saved list, padded with zeros to the grid's 24 sets.
        assertEquals("30,40,55,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", prefs.getString("scores_pq1", ""));
        // The pending list is reset to "0" once it has been moved.
        assertEquals("0", prefs.getString("pending_scores_pq1", ""));
    }

    @Test
    public void lockDependsOnContentType() {
        QuizGridMenu course = open("Course", "course");
        // The course grid has 44 sets and no b1 set button.
        assertEquals(44, course.menuGrid.getAdapter().getCount());
        assertEquals(View.INVISIBLE, course.findViewById(R.id.b1).getVisibility());
        Intent quiz = click(course, 39);
        // A course set opens CourseQuiz directly, without QuizIntro.
        assertEquals(CourseQuiz.class.getName(), quiz.getComponent().getClassName());
        assertEquals(39, quiz.getIntExtra(app.getString(R.string.intent_key_set_no), -1));
        // The course Intent also carries the set's name, here set 39's.
        assertEquals("In the Bathroom", quiz.getStringExtra(app.getString(R.string.intent_key_set_name)));
        // Set 40 is the first locked course set.
        assertNull(click(course, 40));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        prefs.edit().putString("scores_easy", "100,45").commit();
        QuizGridMenu easy = open("Easy", "easy");
        // Score 100 shows three stars and 45 one star.
        assertEquals(R.drawable.b_stars3, background(cell(easy, 0), R.id.iPrize));
        assertEquals(R.drawable.b_stars1, background(cell(easy, 1), R.id.iPrize));
        assertEquals(R.drawable.a_circle_g_l_sel, background(cell(easy, 26), R.id.iIcon));
        // Set 25 is the last open easy lesson; 26 is locked.
        Intent lesson = click(easy, 25);
        assertEquals(EasyCourse.class.getName(), lesson.getComponent().getClassName());
        assertEquals(25, lesson.getIntExtra(app.getString(R.string.intent_key_set_no), -1));
        assertNull(click(easy, 26));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        QuizGridMenu target = open("TargetGame", "tg");
        // The target game, like the picture quiz, has sets 0 to 19 open and 20 locked.
        assertEquals(QuizIntro.class.getName(), click(target, 19).getComponent().getClassName());
        assertNull(click(target, 20));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setButtonsChooseTheScoreListShown() {
        // Scores for "pq2" and "mg" only, so the shown percent tells which list the grid reads.
        prefs.edit().putString("scores_pq2", "70").putString("scores_mg", "35").commit();
        QuizGridMenu pic = open("PicQuiz", "pq1");
        assertEquals(View.INVISIBLE, pic.findViewById(R.id.bEasy).getVisibility());
        // b2 stores "pq2" as the quiz type and the grid redraws from scores_pq2, giving 70% for
        // set 0.
        pic.findViewById(R.id.b2).performClick();
        assertEquals("pq2", prefs.getString(app.getString(R.string.key_qt), ""));
        assertEquals("70%", text(cell(pic, 0), R.id.tScore));

        // Opened on "mge", the memory grid offers a Hard button and hides b1.
        QuizGridMenu memory = open("MemoryGame", "mge");
        assertEquals("Hard", ((TextView) memory.findViewById(R.id.bHard)).getText().toString());
        assertEquals(View.INVISIBLE, memory.findViewById(R.id.b1).getVisibility());
        // Hard stores "mg", so set 0 then shows the 35% from scores_mg.
        memory.findViewById(R.id.bHard).performClick();
        assertEquals("mg", prefs.getString(app.getString(R.string.key_qt), ""));
        assertEquals("35%", text(cell(memory, 0), R.id.tScore));
    }
}
