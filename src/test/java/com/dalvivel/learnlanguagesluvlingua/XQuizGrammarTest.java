package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 30: the grammar quizzes, each from the menu that starts it, to XGrammarAnswers and back. */
@RunWith(RobolectricTestRunner.class)
public class XQuizGrammarTest {

    static final int[] WORD_BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    /** What MainActivity leaves in the preferences when it opens the grammar menu (openGrammar). */
    static void userPrefs() {
        prefs().edit().putString("KEY_LANG", "en").putString("KEY_CT", "Grammar").putString("KEY_QT", "gq1")
                .putString("title_Grammar", "Grammar").commit();
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Starts the screen that {@code from} started last, with its Intent. */
    static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(c.getName(), next.getComponent().getClassName());
        return start(c, next);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the visible word buttons in the order of the words. */
    static void tapWords(Activity a, String... words) {
        for (String w : words) {
            Button hit = null;
            for (int id : WORD_BUTTONS) {
                Button b = a.findViewById(id);
                if (b.getVisibility() == View.VISIBLE && b.isEnabled() && b.getText().toString().equals(w)) { hit = b; break; }
            }
            assertNotNull("no button " + w, hit);
            hit.performClick();
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the latest dialog, which must be showing. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(d.findViewById(id).performClick());
    }

    @Before
    public void setUp() {
        userPrefs();
    }

    @Test
    public void sentenceQuizFromTheGrammarMenuScoresAndShowsTheAnswers() {
        XMenuGrammar menu = start(XMenuGrammar.class, new Intent());
        clickRow(menu.listView, 0);
        XQuizGrammar quiz = follow(menu, XQuizGrammar.class);
        assertEquals("Personal Pronouns", text(quiz, R.id.tTitle));
        click(quiz, R.id.bNext);
        tapWords(quiz, "Já", "jsem", "Petr");
        assertEquals("Já jsem Petr", text(quiz, R.id.tSentence));
        click(quiz, R.id.bOk);
        idle(1200);
        clickInDialog(R.id.bNext);
        tapWords(quiz, "doma", "Ona", "je");
        click(quiz, R.id.bOk);
        idle(1200);
        clickInDialog(R.id.bNext);
        idle(1200);
        assertEquals("50,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", prefs().getString("KEY_GQX", ""));
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        ListView rows = answers.findViewById(R.id.listView1);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("50%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tScore)).getText().toString());
        click(answers, R.id.bReplay);
        XQuizGrammar again = follow(answers, XQuizGrammar.class);
        assertEquals("Personal Pronouns", text(again, R.id.tTitle));
    }
}
