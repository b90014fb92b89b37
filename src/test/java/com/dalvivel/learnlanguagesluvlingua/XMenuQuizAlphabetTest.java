/*
 * Robolectric tests of the Japanese alphabet quizzes, started from XMenuQuizAlphabet and played
 * through XQuizAlphabet1, XQuizAlphabet2 and XQuizAlphabetKanji. Answers are picked by button
 * label, and the dialogs the quizzes post after a delay are reached by idling the main looper and
 * taken from the quiz classes' static getters. Each test first calls prefs, because the menu reads
 * KEY_CT and KEY_QT to choose its alphabet and the score key scores_<KEY_QT>. Results are checked
 * in the result dialog, in that stored comma-separated score list, and in a newly built menu.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.DataHelper;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The alphabet quizzes of the Japanese build. Its alphabet menu opens XMenuQuizAlphabet
 * with a plain Intent after MainActivity saved KEY_CT/KEY_QT (Hiragana/hgq, Kanji/kjq).
 */
@RunWith(RobolectricTestRunner.class)
public class XMenuQuizAlphabetTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Uses commit, which writes synchronously, so the activity built right after already sees
     * these values.
     */
    private SharedPreferences prefs(String ct, String qt) {
        SharedPreferences p = ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        p.edit().putString("KEY_LANG", "en").putString("KEY_CT", ct).putString("KEY_QT", qt).commit();
        return p;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due in that
     * time, such as delayed answer and result dialogs.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the first of ids whose label equals text exactly. If none matches it throws an
     * AssertionError naming the answer, so a missing choice shows as a clear failure.
     */
    private static Button buttonWithText(Activity a, String text, int... ids) {
        for (int id : ids) {
            Button b = a.findViewById(id);
            if (b.getText().toString().equals(text)) return b;
        }
        throw new AssertionError("no answer " + text);
    }

    /**
     * Builds a new menu through the whole setup lifecycle each time, so a second call reads scores
     * saved since the first.
     */
    private XMenuQuizAlphabet menu() {
        return Robolectric.buildActivity(XMenuQuizAlphabet.class, new Intent(ctx, XMenuQuizAlphabet.class)).setup().get();
    }

    /**
     * Passes the row as both position and id, and returns the next started Intent, or null when
     * the click started nothing, which the premium test relies on.
     */
    private Intent clickRow(XMenuQuizAlphabet menu, int row) {
        ListView list = menu.findViewById(R.id.listView1);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String rowScore(XMenuQuizAlphabet menu, int row) {
        ListView list = menu.findViewById(R.id.listView1);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tScore)).getText().toString();
    }

    @Test
    public void hiraganaLessonIsAnsweredScoredAndShownInTheMenu() {
        SharedPreferences p = prefs("Hiragana", "hgq");
        XMenuQuizAlphabet menu = menu();
        // The Hiragana menu lists 20 rows, and an unplayed row shows "0%".
        assertEquals(20, ((ListView) menu.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals("0%", rowScore(menu, 0));

        Intent lesson = clickRow(menu, 0);
        assertEquals(XQuizAlphabet1.class.getName(), lesson.getComponent().getClassName());
        XQuizAlphabet1 quiz = Robolectric.buildActivity(XQuizAlphabet1.class, lesson).setup().get();
        // The instruction dialog has to be dismissed before the first question.
        XQuizAlphabet1.getOneButtonDialog(quiz).findViewById(R.id.iButton).performClick();

        // lesson 1 shows a letter and asks for its sound; two rounds of the five letters
        List<String> kana = Arrays.asList(ctx.getResources().getStringArray(R.array.hiragana_quiz));
        // The two arrays are parallel, so the index of a letter in hiragana_quiz gives its sound
        // in phonetic_quiz.
        String[] romaji = ctx.getResources().getStringArray(R.array.phonetic_quiz);
        for (int i = 0; i < 10; i++) {
            String letter = ((TextView) quiz.findViewById(R.id.tQuestion)).getText().toString();
            buttonWithText(quiz, romaji[kana.indexOf(letter)], R.id.bAnswerA, R.id.bAnswerB, R.id.bAnswerC, R.id.bAnswerD).performClick();
            // The answer dialog opens only after a delay, so the clock is moved past it before the
            // dialog is read.
            idle(1200);
            AlertDialog answer = XQuizAlphabet1.getAnswerDialog(quiz);
            assertTrue(answer.isShowing());
            answer.findViewById(R.id.bNext).performClick();
        }
        // The result dialog also follows a delay after the last Next.
        idle(600);
        AlertDialog result = XQuizAlphabet1.getExitDialog(quiz);
        assertTrue(result.isShowing());
        assertEquals("100%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        // The score is stored at the index of the played row, so row 0 becomes 100 and row 1 stays
        // 0.
        assertTrue(p.getString("scores_hgq", "").startsWith("100,0,"));
        result.findViewById(R.id.bMenu).performClick();
        assertTrue(quiz.isFinishing());

        // A new menu reads the saved list and shows the new score.
        assertEquals("100%", rowScore(menu(), 0));
    }

    @Test
    public void reviewRowRunsTheFifteenQuestionQuizOnItsSet() {
        SharedPreferences p = prefs("Hiragana", "hgq");
        // Row 3 is a review that opens XQuizAlphabet2 for SET1.
        Intent review = clickRow(menu(), 3);
        assertEquals(XQuizAlphabet2.class.getName(), review.getComponent().getClassName());
        assertEquals("SET1", review.getStringExtra("SET_NAME"));
        XQuizAlphabet2 quiz = Robolectric.buildActivity(XQuizAlphabet2.class, review).setup().get();

        // five letter cards, then the quiz
        assertTrue(((TextView) quiz.findViewById(R.id.tAlp1)).getText().toString().startsWith("あ"));
        // Five Next taps page past the five letter cards, and after that the instruction dialog
        // follows a short delay.
        for (int i = 0; i < 5; i++) quiz.findViewById(R.id.iNext).performClick();
        idle(500);
        XQuizAlphabet2.getOneButtonDialog(quiz).findViewById(R.id.iButton).performClick();
        AlertDialog result = answerReview(quiz);
        assertEquals("100%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        // The review's score also lands at index 3, the row that was clicked, so rows and score
        // entries share indexes.
        assertTrue(p.getString("scores_hgq", "").startsWith("0,0,0,100,0,"));
        result.findViewById(R.id.bMenu).performClick();
        assertTrue(quiz.isFinishing());
    }

    /**
     * Answers all 15 questions correctly. The buttons show the answer in upper case, so
     * correctAnswer is upper-cased to match. Returns the result dialog that opens 600 ms after the
     * last Next.
     */
    private static AlertDialog answerReview(XQuizAlphabet2 quiz) {
        for (int i = 0; i < 15; i++) {
            buttonWithText(quiz, quiz.correctAnswer.toUpperCase(), R.id.bAnswerA, R.id.bAnswerB, R.id.bAnswerC, R.id.bAnswerD).performClick();
            idle(1200);
            XQuizAlphabet2.getAnswerDialog(quiz).findViewById(R.id.bNext).performClick();
        }
        idle(600);
        return XQuizAlphabet2.getResultDialog(quiz);
    }

    @Test
    public void reviewListenButtonPlaysTheAskedLetterAfterAReplay() {
        prefs("Hiragana", "hgq");
        XQuizAlphabet2 quiz = Robolectric.buildActivity(XQuizAlphabet2.class, clickRow(menu(), 3)).setup().get();
        for (int i = 0; i < 5; i++) quiz.findViewById(R.id.iNext).performClick();
        idle(500);
        XQuizAlphabet2.getOneButtonDialog(quiz).findViewById(R.id.iButton).performClick();
        // Replay starts the same quiz again, and the listen checks below run in that second round.
        answerReview(quiz).findViewById(R.id.bReplay).performClick();
        for (int i = 0; i < 5; i++) {
            // Clearing the record first means wasResourcePlayed only sees sounds played by this
            // tap.
            shadowOf(quiz.soundPool).clearPlayed();
            quiz.findViewById(R.id.iListen).performClick();
            // The sound for a letter is the raw resource ja_<romaji>.
            assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(sound(quiz.correctAnswer)));
            buttonWithText(quiz, quiz.correctAnswer.toUpperCase(), R.id.bAnswerA, R.id.bAnswerB, R.id.bAnswerC, R.id.bAnswerD).performClick();
            idle(1200);
            XQuizAlphabet2.getAnswerDialog(quiz).findViewById(R.id.bNext).performClick();
        }
    }

    @Test
    public void kanjiSetShowsItsKanjiThenAsksFifteenReadings() {
        SharedPreferences p = prefs("Kanji", "kjq");
        // Row 0 of the Kanji menu opens XQuizAlphabetKanji.
        Intent set = clickRow(menu(), 0);
        assertEquals(XQuizAlphabetKanji.class.getName(), set.getComponent().getClassName());
        XQuizAlphabetKanji quiz = Robolectric.buildActivity(XQuizAlphabetKanji.class, set).setup().get();

        // The first card shows the kanji and its meaning.
        assertEquals("一", ((TextView) quiz.findViewById(R.id.textView1)).getText().toString());
        assertEquals("one", ((TextView) quiz.findViewById(R.id.textView3)).getText().toString());
        for (int i = 0; i < 5; i++) quiz.findViewById(R.id.bNext).performClick();
        idle(500);
        XQuizAlphabetKanji.getInstructionDialog(quiz).findViewById(R.id.iButton).performClick();
        for (int i = 0; i < 15; i++) {
            buttonWithText(quiz, quiz.correctAnswer, R.id.bAnswer1, R.id.bAnswer2, R.id.bAnswer3, R.id.bAnswer4).performClick();
            // the answer opens after the delay, so the marked buttons are seen first
            assertFalse(XQuizAlphabetKanji.getAnswerDialog(quiz).isShowing());
            // The first idle opens the answer dialog, and the one after Next leaves time for the
            // next question without the dialog coming back.
            idle(1200);
            XQuizAlphabetKanji.getAnswerDialog(quiz).findViewById(R.id.bNext).performClick();
            idle(1200);
            assertFalse(XQuizAlphabetKanji.getAnswerDialog(quiz).isShowing());
        }
        idle(600);
        AlertDialog result = XQuizAlphabetKanji.getInfoDialog(quiz);
        assertEquals("100%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        // Two sets are listed, and only the first has been played.
        assertEquals("100,0", p.getString("scores_kjq", ""));
        result.findViewById(R.id.bMenu).performClick();
        assertTrue(quiz.isFinishing());
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name, and then the played-sound
     * assertions fail.
     */
    private int sound(String romaji) {
        return ctx.getResources().getIdentifier("ja_" + romaji, "raw", ctx.getPackageName());
    }

    private static int resOf(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Rows up to 15 are free and show the arrow, while row 16 shows the lock.
     */
    @Test
    public void premiumRowsStayLockedAndOnlyLeadToTheStore() {
        prefs("Hiragana", "hgq");
        XMenuQuizAlphabet menu = menu();
        ListView list = menu.findViewById(R.id.listView1);
        ImageView cup15 = list.getAdapter().getView(15, null, list).findViewById(R.id.iCup);
        ImageView cup16 = list.getAdapter().getView(16, null, list).findViewById(R.id.iCup);
        assertEquals(R.drawable.a_icon_arrow, resOf(cup15.getBackground()));
        assertEquals(R.drawable.a_prize_lock, resOf(cup16.getBackground()));

        // A locked row starts nothing and only shows the purchase dialog.
        assertNull(clickRow(menu, 16));
        AlertDialog buy = XMenuQuizAlphabet.getDialog(menu);
        assertTrue(buy.isShowing());
        assertEquals(menu.getString(R.string.d_pro2_en), ((TextView) buy.findViewById(R.id.tDialog2)).getText().toString());
        buy.findViewById(R.id.bOk).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names this app's own package.
        assertEquals("market://details?id=" + menu.getPackageName(), store.getDataString());
        buy.findViewById(R.id.bExit).performClick();
        assertFalse(buy.isShowing());
    }

    @Test
    public void listeningLessonPlaysTheLetterToFindAlsoAfterAPause() {
        prefs("Hiragana", "hgq");
        // Row 2 is the listening lesson, so the letter is hidden and has to be found by its sound.
        Intent lesson = clickRow(menu(), 2);
        ActivityController<XQuizAlphabet1> c = Robolectric.buildActivity(XQuizAlphabet1.class, lesson).setup();
        XQuizAlphabet1 quiz = c.get();
        XQuizAlphabet1.getOneButtonDialog(quiz).findViewById(R.id.iButton).performClick();
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.tQuestion).getVisibility());
        // Robolectric's pool does not report loads by itself, so four load-complete callbacks are
        // delivered to the quiz's listener before the listen button is used.
        for (int k = 0; k < 4; k++) shadowOf(quiz.soundPool).notifyResourceLoaded(R.raw.a_win, true);
        String[] kana = ctx.getResources().getStringArray(R.array.hiragana_quiz);
        String[] romaji = ctx.getResources().getStringArray(R.array.phonetic_quiz);
        for (int i = 0; i < 10; i++) {
            // Pausing and resuming before question 7 checks that the listen button still plays a
            // letter afterwards.
            if (i == 7) { c.pause().resume(); }
            ShadowSoundPool pool = shadowOf(quiz.soundPool);
            pool.clearPlayed();
            quiz.findViewById(R.id.iListen).performClick();
            int heard = -1;
            // Checks the sounds of the five letters and keeps the index of the one played. If none
            // played, heard stays -1 and the next assertion fails.
            for (int k = 0; k < 5; k++) if (pool.wasResourcePlayed(sound(romaji[k]))) heard = k;
            assertTrue("no letter sound played", heard >= 0);
            // Because the arrays are parallel, the heard index gives the kana to tap.
            buttonWithText(quiz, kana[heard], R.id.bAnswerA, R.id.bAnswerB, R.id.bAnswerC, R.id.bAnswerD).performClick();
            idle(1200);
            assertTrue(pool.wasResourcePlayed(R.raw.a_correct));
            if (i == 3) { c.pause().resume(); } // the answer pop-up comes back with the screen
            assertTrue(XQuizAlphabet1.getAnswerDialog(quiz).isShowing());
            XQuizAlphabet1.getAnswerDialog(quiz).findViewById(R.id.bNext).performClick();
        }
        idle(600);
        assertEquals("100%", ((TextView) XQuizAlphabet1.getExitDialog(quiz).findViewById(R.id.tScore)).getText().toString());
    }

    @Test
    public void mutedWrongAnswersScoreNothingAndReplayStartsOver() {
        SharedPreferences p = prefs("Hiragana", "hgq");
        XQuizAlphabet1 quiz = Robolectric.buildActivity(XQuizAlphabet1.class, clickRow(menu(), 1)).setup().get();
        XQuizAlphabet1.getOneButtonDialog(quiz).findViewById(R.id.iButton).performClick();
        // Saved before playing, so the test can show later that a score of 0 leaves the stored
        // list unchanged. The default "0" covers the case of no list yet.
        String saved = p.getString("scores_hgq", "0");

        // the sound switch: toast, stored setting, and no feedback sound afterwards
        quiz.findViewById(R.id.iSound).performClick();
        assertEquals(quiz.getString(R.string.inst_gamesounds_off_en),
                ((TextView) XQuizAlphabet1.getToastDialog(quiz).findViewById(R.id.toast_text)).getText().toString());
        // The stored key is taken from the sp_key_sound_off string resource.
        assertTrue(p.getBoolean(quiz.getString(R.string.sp_key_sound_off), false));
        idle(1000);
        assertFalse(XQuizAlphabet1.getToastDialog(quiz).isShowing());
        for (int k = 0; k < 4; k++) shadowOf(quiz.soundPool).notifyResourceLoaded(R.raw.a_win, true);

        List<String> romaji = Arrays.asList(ctx.getResources().getStringArray(R.array.phonetic_quiz));
        String[] kana = ctx.getResources().getStringArray(R.array.hiragana_quiz);
        int[] ids = {R.id.bAnswerA, R.id.bAnswerB, R.id.bAnswerC, R.id.bAnswerD};
        for (int i = 0; i < 10; i++) {
            // In this lesson the question shows the sound and the buttons show kana, the reverse
            // of lesson 1. The letter is mapped back through the parallel arrays.
            String right = kana[romaji.indexOf(((TextView) quiz.findViewById(R.id.tQuestion)).getText().toString())];
            for (int id : ids) {
                Button b = quiz.findViewById(id);
                // Taps the first button that is not the right answer, then stops.
                if (!b.getText().toString().equals(right)) { b.performClick(); break; }
            }
            // After a wrong tap the right answer is still marked, with the a_square_o background.
            assertEquals(R.drawable.a_square_o, resOf(buttonWithText(quiz, right, ids).getBackground()));
            idle(1200);
            XQuizAlphabet1.getAnswerDialog(quiz).findViewById(R.id.bNext).performClick();
        }
        idle(600);
        AlertDialog result = XQuizAlphabet1.getExitDialog(quiz);
        assertEquals("0%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        assertEquals(R.drawable.i_bunnysad, shadowOf(((ImageView) result.findViewById(R.id.iBunny)).getDrawable()).getCreatedFromResId());
        assertEquals(saved, p.getString("scores_hgq", "0"));
        // With sounds off, neither the wrong-answer sound nor the defeat sound is played.
        assertFalse(shadowOf(quiz.soundPool).wasResourcePlayed(R.raw.a_wrong));
        assertFalse(shadowOf(quiz.soundPool).wasResourcePlayed(R.raw.a_defeat));

        result.findViewById(R.id.bReplay).performClick();
        assertFalse(result.isShowing());
        // Replay resets the score to 0 for a new round.
        assertEquals(0, XQuizAlphabet1.getScore(quiz));

        // back during a lesson asks first
        quiz.onBackPressed();
        // No keeps the lesson open, and yes finishes it.
        XQuizAlphabet1.getGoBackDialog(quiz).findViewById(R.id.bno).performClick();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        XQuizAlphabet1.getGoBackDialog(quiz).findViewById(R.id.byes).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void kanjiHintShowsTheWordsReadingAndSixMistakesGiveSixtyPercent() {
        SharedPreferences p = prefs("Kanji", "kjq");
        XQuizAlphabetKanji quiz = Robolectric.buildActivity(XQuizAlphabetKanji.class, clickRow(menu(), 0)).setup().get();
        for (int i = 0; i < 5; i++) quiz.findViewById(R.id.bNext).performClick();
        idle(500);
        XQuizAlphabetKanji.getInstructionDialog(quiz).findViewById(R.id.iButton).performClick();
        int[] ids = {R.id.bAnswer1, R.id.bAnswer2, R.id.bAnswer3, R.id.bAnswer4};
        // SET1's rows are loaded to look up each word's reading rd1, which the hint has to show.
        List<HashMap<String, String>> set1 = DataHelper.loadQuestions(ctx, "kanji_quiz", "SET1");
        for (int i = 0; i < 15; i++) {
            Button hint = quiz.findViewById(R.id.bHint);
            // Each new question shows the hint as "?" again.
            assertEquals("?", hint.getText().toString());
            hint.performClick();
            String word = ((TextView) quiz.findViewById(R.id.tQuestion)).getText().toString();
            for (HashMap<String, String> q : set1) if (q.get("word").equals(word)) assertEquals(q.get("rd1"), hint.getText().toString());
            Button right = buttonWithText(quiz, quiz.correctAnswer, ids);
            // The first 9 answers are right and the last 6 are wrong by tapping another button,
            // which gives 9 of 15, that is 60%.
            if (i < 9) right.performClick();
            else for (int id : ids) if (quiz.findViewById(id) != right) { quiz.findViewById(id).performClick(); break; }
            idle(1200);
            XQuizAlphabetKanji.getAnswerDialog(quiz).findViewById(R.id.bNext).performClick();
        }
        idle(600);
        AlertDialog result = XQuizAlphabetKanji.getInfoDialog(quiz);
        assertEquals("60%", ((TextView) result.findViewById(R.id.tScore)).getText().toString());
        // A 60% result shows the gold cup.
        assertEquals(R.drawable.a_prize_goldcup, resOf(result.findViewById(R.id.tCup).getBackground()));
        assertEquals("60,0", p.getString("scores_kjq", ""));

        result.findViewById(R.id.bReplay).performClick();
        assertFalse(result.isShowing());
        // Replay resets the hint label and the score.
        assertEquals("?", ((Button) quiz.findViewById(R.id.bHint)).getText().toString());
        assertEquals(0, quiz.score);
    }
}
