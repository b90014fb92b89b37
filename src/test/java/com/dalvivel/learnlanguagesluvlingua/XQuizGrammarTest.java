/*
 * Robolectric tests of the grammar quizzes. Each quiz is started from the menu that opens it,
 * using that menu's Intent, and played by tapping buttons by their label; dialogs posted after a
 * delay are reached by idling the main looper. Every run ends in XGrammarAnswers and its replay
 * button. The file also holds the static helpers that XMenuGrammarTest imports (prefs, userPrefs,
 * start, follow, idle, click, clickRow, tapWords, text, clickInDialog), and setUp writes the user
 * preferences before every test.
 */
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
import android.view.ViewGroup;
import android.widget.ImageView;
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

/** The grammar quizzes, each from the menu that starts it, to XGrammarAnswers and back. */
@RunWith(RobolectricTestRunner.class)
public class XQuizGrammarTest {

    /**
     * The ten word-button ids that tapWords searches. A word that is on none of them fails the
     * test.
     */
    static final int[] WORD_BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};

    /**
     * The same preference file the screens under test read and write.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
    }

    /** What MainActivity leaves in the preferences when it opens the grammar menu (openGrammar). */
    static void userPrefs() {
        prefs().edit().putString("KEY_LANG", "en").putString("KEY_CT", "Grammar").putString("KEY_QT", "gq1")
                .putString("title_Grammar", "Grammar").commit();
    }

    /**
     * Runs the full setup lifecycle with intent as the activity's own Intent, and returns the
     * resumed activity.
     */
    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Starts the screen that {@code from} started last, with its Intent. */
    static <T extends Activity> T follow(Activity from, Class<T> c) {
        // Takes and removes the next Intent that from started, so a second call returns the one
        // started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(c.getName(), next.getComponent().getClassName());
        return start(c, next);
    }

    /**
     * Advances the main looper's clock by ms and runs the posted tasks that fall due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity a, int id) {
        // performClick returns true only when the view had a click listener, so clicking a dead
        // view fails the test.
        assertTrue(a.findViewById(id).performClick());
    }

    static void clickRow(ListView list, int position) {
        // Passes the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the visible word buttons in the order of the words. */
    static void tapWords(Activity a, String... words) {
        for (String w : words) {
            Button hit = null;
            for (int id : WORD_BUTTONS) {
                Button b = a.findViewById(id);
                // Only visible, enabled buttons count, so a word that appears twice in the list
                // must be found on a second such button.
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
        // The latest dialog must be showing, and the clicked view must handle the click.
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
        // Next leaves the topic's introduction and shows the first sentence.
        click(quiz, R.id.bNext);
        tapWords(quiz, "Já", "jsem", "Petr");
        assertEquals("Já jsem Petr", text(quiz, R.id.tSentence));
        click(quiz, R.id.bOk);
        idle(1200);
        clickInDialog(R.id.bNext);
        // The second sentence is tapped in the wrong order, so 1 of the 2 is right.
        tapWords(quiz, "doma", "Ona", "je");
        click(quiz, R.id.bOk);
        idle(1200);
        clickInDialog(R.id.bNext);
        idle(1200);
        // One right out of two gives 50 for set 0, and the list has 16 entries.
        assertEquals("50,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", prefs().getString("KEY_GQX", ""));
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        ListView rows = answers.findViewById(R.id.listView1);
        assertEquals(2, rows.getAdapter().getCount());
        // A correct row hides the correct-answer line.
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.tCAnswer).getVisibility());
        View wrong = rows.getAdapter().getView(1, null, rows);
        // The user's answer is joined with a space after each word, including the last.
        assertEquals("doma Ona je ", ((TextView) wrong.findViewById(R.id.tUAnswer)).getText().toString());
        assertEquals("Ona je doma", ((TextView) wrong.findViewById(R.id.tCAnswer)).getText().toString());
        // The score dialog is still the latest dialog while the answers screen is open.
        assertEquals("50%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tScore)).getText().toString());
        click(answers, R.id.bReplay);
        XQuizGrammar again = follow(answers, XQuizGrammar.class);
        assertEquals("Personal Pronouns", text(again, R.id.tTitle));
    }

    /** The gap button that makes the sentence right (or wrong). */
    static Button gapChoice(XQuizGrammarAdj quiz, boolean right) {
        for (int id : new int[]{R.id.button1, R.id.button2}) {
            Button b = quiz.findViewById(id);
            if (quiz.question.replace("(__)", b.getText()).equals(quiz.correctAnswer) == right) return b;
        }
        throw new AssertionError("no choice");
    }

    @Test
    public void adjectiveQuizFromTheAdjectiveMenuScoresGapsAndPhrases() {
        XMenuGrammarVerbs menu = start(XMenuGrammarVerbs.class,
                new Intent().putExtra("GRAMMAR_TYPE", "adjectives").putExtra("GRAMMAR_TITLE", "Adjectives"));
        assertEquals("big, bigger, the biggest (big, bigger, the biggest)", XMenuGrammarTest.rowText(menu.lvlView, 0, R.id.tSetName));
        clickRow(menu.lvlView, 0);
        XQuizGrammarAdj quiz = follow(menu, XQuizGrammarAdj.class);
        assertTrue(text(quiz, R.id.tInfo).contains("An elephant is bigger than a dog."));
        click(quiz, R.id.bNext);
        for (int i = 0; i < 8; i++) {
            // Only the first gap question is answered wrong, while the word-order questions are
            // tapped in the right order.
            if (quiz.stage == 2) gapChoice(quiz, i > 0).performClick();
            else tapWords(quiz, quiz.correctAnswer.split(" "));
            click(quiz, R.id.bOk);
            clickInDialog(R.id.bNext);
        }
        // 7 of 8 right gives 700 / 8 = 87.5, stored as 87.
        assertEquals("87,0", prefs().getString("KEY_ADJ", ""));
        idle(1200);
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        assertEquals(8, ((ListView) answers.findViewById(R.id.listView1)).getAdapter().getCount());
        click(answers, R.id.bReplay);
        assertEquals("adjectives", follow(answers, XQuizGrammarAdj.class).grammarType);
    }

    @Test
    public void verbQuizFromTheVerbMenuAsksChoicesThenWordPuzzles() {
        XMenuGrammarVerbs menu = start(XMenuGrammarVerbs.class,
                new Intent().putExtra("GRAMMAR_TYPE", "simp_past").putExtra("GRAMMAR_TITLE", "Simple Past"));
        assertEquals("eat \u21D2 ate", XMenuGrammarTest.rowText(menu.lvlView, 1, R.id.tSetName));
        clickRow(menu.lvlView, 1);
        XQuizGrammarVerbs quiz = follow(menu, XQuizGrammarVerbs.class);
        assertEquals("eat \u21D2 ate", text(quiz, R.id.tTitle));
        click(quiz, R.id.bNext);
        for (int i = 0; i < 4; i++) {
            for (int id : new int[]{R.id.buttonA, R.id.buttonB, R.id.buttonC})
                if (text(quiz, id).equals(quiz.correctAnswer) != (i == 0)) { click(quiz, id); break; }
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        idle(1200);
        for (int i = 0; i < 4; i++) {
            tapWords(quiz, quiz.correctAnswer.split(" "));
            click(quiz, R.id.bOk);
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        // Level 1's score goes in the second slot, and 7 of 8 gives 87.
        assertEquals("0,87", prefs().getString("KEY_VQ2", ""));
        idle(1200);
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        assertEquals(8, ((ListView) answers.findViewById(R.id.listView1)).getAdapter().getCount());
        click(answers, R.id.bReplay);
        // Replay keeps the level that was played.
        assertEquals(1, follow(answers, XQuizGrammarVerbs.class).level);
    }

    /** The image view under root that shows the drawable res (views added without an id). */
    static ImageView image(View root, int res) {
        // Searches depth-first and returns the first ImageView whose drawable came from res, or
        // null when there is none. Views added without an id can only be found this way.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == res) return (ImageView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = image(((ViewGroup) root).getChildAt(i), res);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void phrasalVerbQuizAsksEachVerbTwiceThenOffersTheAnswers() {
        XMenuGrammarPVerbs menu = start(XMenuGrammarPVerbs.class,
                new Intent().putExtra("GRAMMAR_TYPE", "phrasal_verbs").putExtra("GRAMMAR_TITLE", "Phrasal Verbs"));
        clickRow((ListView) menu.findViewById(R.id.lvList2), 1);
        XQuizGrammarPVerbs quiz = follow(menu, XQuizGrammarPVerbs.class);
        assertEquals("find out\nput on\ntake off\ncome back", text(quiz, R.id.tTitle));
        click(quiz, R.id.bNext);
        click(quiz, R.id.bHint);
        // The hint button's label becomes the first letter of the answer.
        assertEquals(quiz.correctAnswer.substring(0, 1), text(quiz, R.id.bHint));
        for (int i = 0; i < 8; i++) {
            for (int id : new int[]{R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD})
                if (text(quiz, id).equals(quiz.correctAnswer) != (i < 2)) { click(quiz, id); break; }
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        assertEquals("0,75", prefs().getString("KEY_PVQ", ""));
        // A new menu started with the old menu's Intent shows the saved score.
        XMenuGrammarPVerbs back = start(XMenuGrammarPVerbs.class, menu.getIntent());
        assertEquals("75%", XMenuGrammarTest.rowText((ListView) back.findViewById(R.id.lvList2), 1, R.id.tScore));
        // The tip only appears after both the answer delay and the later wait.
        idle(1200 + 2000);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("Tap the tick to see your answers.", ((TextView) tip.findViewById(R.id.toast_text)).getText().toString());
        // The tick inside the tip opens the answers screen after a short delay.
        image(tip.getWindow().getDecorView(), R.drawable.a_check).performClick();
        idle(200);
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        assertEquals(8, ((ListView) answers.findViewById(R.id.listView1)).getAdapter().getCount());
        click(answers, R.id.bReplay);
        assertEquals(1, follow(answers, XQuizGrammarPVerbs.class).level);
    }

    @Test
    public void phraseQuizWithoutAnswerPopupsScoresTenPhrases() {
        prefs().edit().putBoolean("KEY_ANSWERS_OFF", true).commit();
        XMenuQuizPhrase menu = start(XMenuQuizPhrase.class,
                new Intent().putExtra("GRAMMAR_TYPE", "phrase_quiz").putExtra("GRAMMAR_TITLE", "Phrase Quiz"));
        clickRow(menu.listView, 1);
        XQuizPhrase quiz = follow(menu, XQuizPhrase.class);
        for (int i = 0; i < 10; i++) {
            String[] words = quiz.currentSentence.split(" ");
            // Only the first sentence is reversed, so it is answered wrong and 9 of 10 gives 90.
            if (i == 0) java.util.Collections.reverse(java.util.Arrays.asList(words));
            tapWords(quiz, words);
            click(quiz, R.id.bOk);
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            idle(1200);
        }
        assertEquals("0,90", prefs().getString("KEY_PHQ", ""));
        assertEquals("90%", XMenuGrammarTest.rowText(start(XMenuQuizPhrase.class, menu.getIntent()).listView, 1, R.id.tScore));
        idle(1200);
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        assertEquals(10, ((ListView) answers.findViewById(R.id.listView1)).getAdapter().getCount());
        click(answers, R.id.bReplay);
        // Replay returns to the same level.
        assertEquals(1, follow(answers, XQuizPhrase.class).levelIndex);
    }

    @Test
    public void japaneseLessonQuizRunsChoicePhasesThenSentences() {
        XMenuGrammarTest.Build menu = XMenuGrammarTest.build("ja");
        XQuizGrammarJA plain = start(XQuizGrammarJA.class, XMenuGrammarTest.clickChild(menu, 1, 1));
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.bNext).getVisibility());
        assertEquals("0,100", prefs().getString("KEY_GQ", ""));
        XQuizGrammarJA quiz = start(XQuizGrammarJA.class, XMenuGrammarTest.clickChild(menu, 1, 0));
        assertEquals("です (desu) – to be", text(quiz, R.id.tTitle));
        click(quiz, R.id.bNext);
        for (int i = 0; i < 12; i++) {
            for (int id : new int[]{R.id.bAnswerA, R.id.bAnswerB, R.id.bAnswerC})
                if (text(quiz, id).equals("  \u2022   " + quiz.correctAnswer) != (i == 0)) { click(quiz, id); break; }
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        // After the 12 choice questions come 6 sentence puzzles, each idled in first so it is
        // ready.
        for (int i = 0; i < 6; i++) {
            idle(1200);
            tapWords(quiz, quiz.answerSentence.split(" "));
            click(quiz, R.id.bOk);
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        // 17 of 18 right gives 1700 / 18 = 94.4, stored as 94.
        assertEquals("94,100", prefs().getString("KEY_GQ", ""));
        idle(1200);
        XGrammarAnswers answers = follow(quiz, XGrammarAnswers.class);
        assertEquals(18, ((ListView) answers.findViewById(R.id.listView1)).getAdapter().getCount());
        click(answers, R.id.bReplay);
        assertEquals(0, follow(answers, XQuizGrammarJA.class).level);
    }

    @Test
    public void quizzesSaveTheirSwitchesAndAskBeforeLeaving() {
        Object[][] quizzes = {{XQuizGrammar.class, null}, {XQuizGrammarAdj.class, "adjectives"},
                {XQuizGrammarVerbs.class, "simp_pres"}, {XQuizGrammarPVerbs.class, "phrasal_verbs"},
                {XQuizPhrase.class, "phrase_quiz"}, {XQuizGrammarJA.class, "ja_grammar"}};
        for (Object[] q : quizzes) {
            // Both switches are reset before each quiz, so each tap turns its switch on.
            prefs().edit().putBoolean("KEY_SOUND_OFF", false).putBoolean("KEY_ANSWERS_OFF", false).commit();
            // SET_NO 0 is passed to every quiz, and XQuizGrammar gets no GRAMMAR_TYPE (null).
            Activity quiz = start((Class<? extends Activity>) q[0], new Intent().putExtra("SET_NO", 0).putExtra("GRAMMAR_TYPE", (String) q[1]));
            click(quiz, R.id.iSound);
            assertEquals("Game sounds off", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_text)).getText().toString());
            // Each toast closes after one second, before the next one is checked.
            idle(1000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            click(quiz, R.id.iPopup);
            assertEquals("Answer pop-ups off", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_text)).getText().toString());
            assertTrue(prefs().getBoolean("KEY_SOUND_OFF", false) && prefs().getBoolean("KEY_ANSWERS_OFF", false));
            idle(1000);
            click(quiz, R.id.iGoBack);
            // No keeps the quiz open, and yes finishes it. The failure message names the quiz
            // class.
            clickInDialog(R.id.bno);
            assertFalse(quiz.isFinishing());
            click(quiz, R.id.iGoBack);
            clickInDialog(R.id.byes);
            assertTrue(q[0].toString(), quiz.isFinishing());
        }
    }
}
