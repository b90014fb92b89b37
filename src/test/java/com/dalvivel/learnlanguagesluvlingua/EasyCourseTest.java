/*
 * Robolectric tests for the Easy course. The course has a learn phase over four words, a drag quiz
 * of four words and a picture-pair quiz of eight questions, after which a result dialog saves the
 * set's score and offers the next set or a replay. setUp writes the keys the activity reads,
 * including a 28-entry comma-separated scores_easy list, and start opens a set directly by its
 * number. quiz compares each shown drawable's resource id with the id looked up from the set's own
 * data, so it can answer right or wrong on purpose.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;
import java.util.HashMap;

import app.data.DataHelper;
import app.listeners.LangTableDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

/** The Easy course (QuizGridMenu, content "Easy" → EasyCourse). */
@RunWith(RobolectricTestRunner.class)
public class EasyCourseTest {
    Context ctx;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        prefs = ctx.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        // MainActivity.saveTarget for "Easy"; QuizGridMenu.loadScoreItems stores one score per menu row
        prefs.edit().putString(ctx.getString(R.string.sp_keylang), "en").putString(ctx.getString(R.string.key_ct), "Easy")
                .putString(ctx.getString(R.string.key_qt), "easy").putString("scores_easy", zeros(28)).commit();
    }

    /**
     * Builds n comma-separated zeros, one per menu row: zeros(3) is "0,0,0", and n of 0 or 1 gives
     * "0".
     */
    static String zeros(int n) {
        StringBuilder b = new StringBuilder("0");
        for (int i = 1; i < n; i++) b.append(",0");
        return b.toString();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View v) {
        assertTrue(v.performClick());
    }

    static AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static void clickDialog(int id) {
        click(dialog().findViewById(id));
    }

    EasyCourse start(int setNo) {
        // QuizGridMenu.onItemClick for content "Easy"
        Intent intent = new Intent(ctx, EasyCourse.class).putExtra(ctx.getString(R.string.intent_key_set_no), setNo);
        EasyCourse c = Robolectric.buildActivity(EasyCourse.class, intent).setup().get();
        // Lets the posted start-up work run before the test reads any views.
        idle(100);
        return c;
    }

    /** The picture id of a Czech word of the set, from the set's own data. */
    int picOf(String setTag, String cs) {
        // Loads the set's words from the easy1_1 data under the set tag and turns the matching cs
        // word's pc name into a drawable id; an unknown word fails the test.
        for (HashMap<String, String> w : DataHelper.loadQuestions(ctx, "easy1_1", setTag)) {
            if (w.get("cs").equals(cs)) return ctx.getResources().getIdentifier(w.get("pc"), "drawable", ctx.getPackageName());
        }
        throw new AssertionError(cs);
    }

    static int shown(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Drags an option onto the target: the touch starts the drag, the target's OnDragListener gets its events. */
    static void drag(ImageView option, ImageView target) {
        // A down event on the option starts its drag. The clip carries the option's tag as both
        // label and text, and the target gets the four drag events in the order of a real drop.
        option.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ClipData clip = ClipData.newPlainText(option.getTag().toString(), option.getTag().toString());
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipData(clip).setClipDescription(clip.getDescription()).build());
        }
    }

    /** Learn phase: next through the four words into the drag quiz. */
    static void learn(EasyCourse c, boolean instructions) {
        // Four Next taps, 300 ms apart, pass the last word; the 1000 ms idle lets the drag quiz
        // and its instructions dialog appear.
        for (int i = 0; i < 4; i++) { click(c.findViewById(R.id.iNext)); idle(300); }
        idle(1000);
        if (instructions) clickDialog(R.id.iButton);
    }

    /** Drag quiz (4 words), then the picture-pair quiz (two passes of 4); right or wrong answers. */
    void quiz(EasyCourse c, String tag, boolean right, boolean answerDialogs, boolean instructions) {
        ImageView o1 = c.findViewById(R.id.iOption1), o2 = c.findViewById(R.id.iOption2);
        for (int q = 0; q < 4; q++) {
            int pic = picOf(tag, ((TextView) c.findViewById(R.id.tWord)).getText().toString());
            // Drags the option showing the word's picture when right is true and the other one
            // otherwise; for example, with right false and o1 showing the picture, o2 is dragged.
            drag((shown(o1) == pic) == right ? o1 : o2, c.findViewById(R.id.iTarget));
            idle(2000);
            // With pop-ups on, each answer opens a dialog that is closed with Next; with them off,
            // the 2000 ms idle covers the quiz moving on.
            if (answerDialogs) clickDialog(R.id.bNext);
        }
        idle(1000);
        if (instructions) clickDialog(R.id.iButton);
        ImageView a = c.findViewById(R.id.iPicA), b = c.findViewById(R.id.iPicB);
        TextView word = c.findViewById(R.id.tText2);
        for (int q = 0; q < 8; q++) {
            click(word); // the second pass hides the word until it is tapped
            int pic = picOf(tag, word.getText().toString());
            click((shown(a) == pic) == right ? a : b);
            idle(2000);
            if (answerDialogs) clickDialog(R.id.bNext);
        }
        idle(1000);
    }

    @Test
    public void learnDragAndPairQuizzesSaveTheScoreAndOpenTheNextSet() {
        EasyCourse c = start(0);
        TextView top = c.findViewById(R.id.tTop), bottom = c.findViewById(R.id.tBottom);
        assertEquals("jablko", top.getText().toString());
        assertEquals("apple", bottom.getText().toString());
        learn(c, true);
        quiz(c, "fruit1", true, true, true);
        // With every answer right, 100 is stored as the first of the 28 scores.
        assertEquals("100,0,0", prefs.getString("scores_easy", "").substring(0, 7));
        assertEquals("Fruit 2 \u2023", ((TextView) dialog().findViewById(R.id.bNextSet)).getText().toString());
        // The next-set button loads set 1 in learn mode, which opens on citron.
        clickDialog(R.id.bNextSet);
        idle(100);
        assertEquals("citron", top.getText().toString());
        assertEquals(View.VISIBLE, c.findViewById(R.id.iNext).getVisibility());
    }

    @Test
    public void wrongAnswersWithoutPopUpsScoreNothingAndReplayStartsTheQuizAgain() {
        EasyCourse c = start(1);
        learn(c, true);
        click(c.findViewById(R.id.iPopup)); // answers pop-ups off: each answer moves on by itself
        assertTrue(prefs.getBoolean(ctx.getString(R.string.sp_key_answers_off), false));
        quiz(c, "fruit2", false, false, true);
        // All-wrong answers leave every score at 0, and the result dialog hides the next-set
        // button.
        assertEquals(zeros(28), prefs.getString("scores_easy", ""));
        AlertDialog result = dialog();
        assertEquals(View.GONE, result.findViewById(R.id.bNextSet).getVisibility());
        // Replay goes back to the drag quiz and its instructions; this time all-right answers
        // store 100 for set 1.
        click(result.findViewById(R.id.bReplay));
        idle(1000);
        clickDialog(R.id.iButton);
        assertEquals(View.VISIBLE, c.findViewById(R.id.iTarget).getVisibility());
        quiz(c, "fruit2", true, false, true);
        assertEquals("0,100,0", prefs.getString("scores_easy", "").substring(0, 7));
    }

    @Test
    public void theNextSetAfterTheLastFreeOneOpensOnlyTheBuyDialog() {
        // Set 25 starts at 60; a full score stores 100 there, the third value from the end of the
        // 28.
        prefs.edit().putString("scores_easy", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,60,0,0").commit();
        EasyCourse c = start(25);
        learn(c, false);
        quiz(c, "town2", true, true, false);
        assertTrue(prefs.getString("scores_easy", "").endsWith(",100,0,0"));
        // After set 25 the next-set button opens only a buy dialog. OK starts a VIEW intent whose
        // data ends with the package id, and Exit closes the dialog.
        clickDialog(R.id.bNextSet);
        AlertDialog buy = dialog();
        assertEquals(View.GONE, c.findViewById(R.id.iNext).getVisibility()); // no learn mode for set 26
        click(buy.findViewById(R.id.bOk));
        Intent store = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + ctx.getPackageName()));
        click(buy.findViewById(R.id.bExit));
        assertFalse(buy.isShowing());
    }

    @Test
    public void backAsksBeforeLeavingAndTheLearnButtonsMoveThroughTheWords() {
        EasyCourse c = start(0);
        TextView top = c.findViewById(R.id.tTop);
        click(c.findViewById(R.id.iNext));
        assertEquals("hruška", top.getText().toString());
        click(c.findViewById(R.id.iBack));
        assertEquals("jablko", top.getText().toString());
        click(c.findViewById(R.id.iBack)); // on the first word back asks to leave
        clickDialog(R.id.bno);
        assertFalse(c.isFinishing());
        click(c.findViewById(R.id.iGoBack));
        clickDialog(R.id.byes);
        assertTrue(c.isFinishing());
    }

    @Test
    public void theFavouriteButtonStoresAndRemovesTheWord() {
        EasyCourse c = start(0);
        click(c.findViewById(R.id.iFavorites));
        // The DAO reads what the button wrote: the first row holds the Czech word and its English,
        // and a second tap deletes that row.
        LangTableDao dao = new LangTableDao(ctx).open();
        assertEquals("jablko", dao.loadAll().get(0).appLang);
        assertEquals("apple", dao.loadAll().get(0).userLang);
        click(c.findViewById(R.id.iFavorites));
        assertEquals(0, dao.loadAll().size());
        // The test closes the DAO's database itself.
        dao.database.close();
    }

    @Test
    public void withoutTheMenuScoresTheScreenCloses() {
        prefs.edit().remove("scores_easy").commit();
        // With no scores_easy in the preferences, the activity finishes as it starts.
        assertTrue(start(0).isFinishing());
    }
}
