/*
 * Drives the target game through Robolectric using the quiz helpers shared from PicQuizTest: start
 * opens a question set, drag simulates moving an option onto the target view, and idle advances
 * the main looper past the feedback and answer-dialog delays. The tests cover a full run that ends
 * in the Answers screen, the pictures and dialog after a wrong drop, and a run with answers and
 * sounds switched off. Each test reads the game's package-visible fields to learn which option is
 * right and to check the round's state.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.answers;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.background;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.clickInDialog;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.drawable;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.idle;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.image;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.shownDialog;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.start;
import static com.dalvivel.learnlanguagesluvlingua.PicQuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.silvermoonapps.luvlingualearnczech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The target game (QuizGridMenu "TargetGame" → QuizIntro → TargetGame → Answers). */
@RunWith(RobolectricTestRunner.class)
public class TargetGameTest {

    /** Touches an option and drags it onto the target, as the platform delivers the drag there. */
    static void drag(TargetGame game, View option) {
        long t = SystemClock.uptimeMillis();
        // The down event reaches the option first, at local point (10,10), so the option's touch
        // handling runs before the target receives any drag event.
        option.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        String label = option.getTag().toString();
        // The clip's label and its single plain-text item are both the option's tag text, so the
        // target can tell from the clip which option was dropped.
        ClipData data = new ClipData(label, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(label));
        // Started, entered and drop are delivered straight to targetView in the order a real drag
        // reaches a drop target; no ended event is sent.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP}) {
            game.targetView.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, data.getDescription(), data, null, null, false));
        }
    }

    static View option(TargetGame game, boolean right) {
        // correctSide 1 means option1View holds the right answer; for example correctSide 2 with
        // right true compares false == true, which is false, so option2View is returned.
        return (game.correctSide == 1) == right ? game.option1View : game.option2View;
    }

    @Test
    public void roundsEndInAnswers() {
        TargetGame game = start(TargetGame.class, "TargetGame", "tg", 0);
        // Set 0 opens with the instructions dialog, so its button is pressed before the first
        // drop.
        clickInDialog(R.id.iButton);
        for (int round = 0; round < game.roundCount; round++) {
            // Only round 3 takes the wrong option; every other round drops the right one.
            drag(game, option(game, round != 3));
            // The first wait reaches the right or wrong background, the second the answer dialog,
            // whose Next starts the following round.
            idle(500);
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        idle(1200);
        Intent answers = answers(game);
        // Eight logged answers with one wrong drop: 70 is ten points for each of the seven right
        // ones, matching lastSelection being 10 after a right drop and 0 after a wrong one.
        assertEquals(70, PicQuizTest.score(answers));
        assertEquals(8, PicQuizTest.log(answers, R.string.intent_key_answers).length);
    }

    @Test
    public void aWrongDropShowsItsPictureAndTheAnswerDialogShowsTheRightOne() {
        TargetGame game = start(TargetGame.class, "TargetGame", "tg", 2);
        assertNull(ShadowDialog.getLatestDialog()); // instructions only in sets 0 and 1
        String right = game.correctImage;
        String wrong = game.wrongImage;
        String answer = game.word + "\n" + game.roman;
        assertEquals(drawable(right), image(option(game, true)));
        // The expected sound id comes from the first question's "sf" entry, which names that
        // word's raw sound.
        int sound = PicQuizTest.raw(game.questions.get(0).get("sf"));
        game.listenView.performClick();
        assertFalse(shadowOf(game.soundPool).wasResourcePlayed(sound)); // not before four sounds have loaded
        ShadowSoundPool pool = PicQuizTest.fourSoundsLoaded(game.soundPool, game.questions); // set 2: every word has one
        game.listenView.performClick();
        assertTrue(pool.wasResourcePlayed(sound));
        // The wrong picture replaces the target image and both options are disabled immediately,
        // before any delay has passed.
        drag(game, option(game, false));
        assertEquals(drawable(wrong), image(game.targetView));
        assertFalse(game.option1View.isEnabled() || game.option2View.isEnabled());
        idle(500);
        assertEquals(R.drawable.a_quiz_wrong, background(game.answerView));
        idle(1200);
        assertTrue(pool.wasResourcePlayed(R.raw.a_wrong));
        Dialog d = shownDialog();
        assertEquals(R.drawable.i_bunnysad, image(d.findViewById(R.id.iBunny)));
        assertEquals(drawable(right), image(d.findViewById(R.id.iPic)));
        assertEquals(answer, text(d, R.id.tAnswer));
        d.findViewById(R.id.bNext).performClick();
        // Next resets the round: lastSelection returns to 0 and the target shows its own picture
        // again.
        assertEquals(0, game.lastSelection);
        assertEquals(R.drawable.mi_target, image(game.targetView));
        // Each log holds the round's picture name followed by the ",," separator: chosenLog the
        // wrong picture that was dropped, targetLog the right one.
        assertEquals(wrong + ",,", game.chosenLog);
        assertEquals(right + ",,", game.targetLog);
    }

    @Test
    public void withAnswersOffTheRoundsGoOnAlone() {
        // Both settings are off before the game starts, so it never shows the answer dialog.
        PicQuizTest.answersAndSoundsOff();
        TargetGame game = start(TargetGame.class, "TargetGame", "tg", 2);
        drag(game, option(game, true));
        idle(500);
        assertEquals(R.drawable.a_quiz_correct, background(game.answerView));
        assertEquals(10, game.lastSelection);
        idle(1200);
        assertNull(ShadowDialog.getLatestDialog());
        // Without a dialog the next question loads by itself after the same 1200 ms wait, and the
        // options are enabled again.
        assertEquals(1, game.questionIndex);
        assertTrue(game.option1View.isEnabled());
        PicQuizTest.backAsksBeforeLeaving(game);
    }
}
