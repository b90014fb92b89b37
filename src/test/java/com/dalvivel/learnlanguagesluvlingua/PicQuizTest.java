/*
 * Robolectric tests drive the picture quiz through its questions and check the marks, sounds,
 * dialogs, score and the Intent it sends to Answers, and the static helpers here are reused by
 * other screens' tests. Each screen reads its language, content type and quiz type from the
 * "prefs_string" SharedPreferences, so start writes them before it builds an activity. Screens
 * hand over through started Intents: next and answers take the last Intent a screen started, and
 * next builds the following screen from it. Timed steps such as feedback dialogs, toasts and the
 * move to Answers are reached by advancing the main Looper's clock with idle.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.DataHelper;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The picture quiz (QuizGridMenu "PicQuiz" → QuizIntro → PicQuiz → Answers), and the helpers of the other quiz games' tests. */
@RunWith(RobolectricTestRunner.class)
public class PicQuizTest {

    /**
     * The four picture buttons, indexed by a 1-based answer position minus one, so position 3 is
     * PICS[2].
     */
    static final int[] PICS = {R.id.bPic1, R.id.bPic2, R.id.bPic3, R.id.bPic4};
    /**
     * The right or wrong marks, one per picture, in the same order as PICS.
     */
    static final int[] MARKS = {R.id.iAns1, R.id.iAns2, R.id.iAns3, R.id.iAns4};
    /**
     * The four text-choice buttons, also in position order, used by the text variant of the quiz.
     */
    static final int[] BUTTONS = {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The same preferences file the screens read and write, so values written here reach them and
     * their writes can be checked here.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("prefs_string", 0);
    }

    /** The prefs that MainActivity/QuizGridMenu leave and the Intent that QuizIntro.openQuiz sends. */
    static <T extends Activity> T start(Class<T> screen, String ct, String qt, int set) {
        // commit() writes at once, so the activity built two lines later already sees the
        // language, content type and quiz type.
        prefs().edit().putString(app().getString(R.string.sp_keylang), "en")
                .putString(app().getString(R.string.key_ct), ct)
                .putString(app().getString(R.string.key_qt), qt).commit();
        // The set number goes in the extra that QuizIntro passes on, so the game starts on the
        // right set without going through the menus.
        Intent intent = new Intent(app(), screen).putExtra(app().getString(R.string.intent_key_set_no), set);
        // setup() runs the activity through create, start and resume, so its views and first
        // question exist when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that {@code from} started, which must be {@code to}, set up with its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> to) {
        // Returns the Intent most recently started by that screen and consumes it, so a second
        // call sees only a later start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the screen started another class, before a wrong activity is built.
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    /** From the launcher: the main menu's item, its set grid (titled, set button, set), QuizIntro, the game. */
    static <T extends Activity> T fromMenu(Class<T> game, int item, String title, int button, int set) {
        // A launcher Intent, so MainActivity starts as it would from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs whatever the main screen schedules in its first 2 s before the grid is clicked.
        idle(2000);
        // The position is passed as both position and id, and a null view is enough for this
        // click.
        main.gridView.performItemClick(null, item, item);
        QuizGridMenu grid = next(main, QuizGridMenu.class);
        // The title shows which grid opened, so a wrong main-menu position fails here rather than
        // later.
        assertEquals(title, ((TextView) grid.findViewById(R.id.tTitle)).getText().toString());
        // The set button picks which list of sets the grid shows before a set is clicked.
        grid.findViewById(button).performClick();
        grid.menuGrid.performItemClick(null, set, set);
        QuizIntro intro = next(grid, QuizIntro.class);
        intro.findViewById(R.id.bStart).performClick();
        return next(intro, game);
    }

    /** Answer pop-ups and game sounds switched off in the settings. */
    static void answersAndSoundsOff() {
        // Both flags are committed before a quiz is built, so it starts with feedback dialogs and
        // sounds already off.
        prefs().edit().putBoolean(app().getString(R.string.sp_key_answers_off), true)
                .putBoolean(app().getString(R.string.sp_key_sound_off), true).commit();
    }

    /** The platform reports the right and wrong feedback sounds loaded. */
    static ShadowSoundPool feedbackLoaded(SoundPool pool) {
        // The shadow pool does not report loads by itself, so the test reports the two feedback
        // sounds; screens that wait for them stay disabled until this runs.
        shadowOf(pool).notifyResourceLoaded(R.raw.a_correct, true);
        shadowOf(pool).notifyResourceLoaded(R.raw.a_wrong, true);
        return shadowOf(pool);
    }

    /** ... and the sounds of the first two words, which some screens wait for. */
    static ShadowSoundPool fourSoundsLoaded(SoundPool pool, ArrayList<HashMap<String, String>> words) {
        // Each word's "sf" value is a raw resource name, turned into its id by raw; at least two
        // words are needed or get(1) throws.
        shadowOf(pool).notifyResourceLoaded(raw(words.get(0).get("sf")), true);
        shadowOf(pool).notifyResourceLoaded(raw(words.get(1).get("sf")), true);
        return feedbackLoaded(pool);
    }

    /**
     * Runs every task posted to the main Looper that falls due within the given milliseconds.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the last dialog created and fails unless it is still showing, so a stale, closed
     * dialog from an earlier step is not used.
     */
    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    static void clickInDialog(int id) {
        shownDialog().findViewById(id).performClick();
    }

    /**
     * Looks a drawable up by name; getIdentifier gives 0 when no such resource exists, which the
     * tests use to detect a missing picture.
     */
    static int drawable(String name) {
        return app().getResources().getIdentifier(name, "drawable", app().getPackageName());
    }

    static int raw(String name) {
        return app().getResources().getIdentifier(name, "raw", app().getPackageName());
    }

    /**
     * The resource id the view's background was inflated from, so backgrounds can be compared with
     * R.drawable ids.
     */
    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Same as background but for an ImageView's image rather than its background.
     */
    static int image(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the quiz started Answers and is finishing, then returns that Intent for score
     * and log.
     */
    static Intent answers(Activity quiz) {
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Answers.class.getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        return next;
    }

    /**
     * The log is one string with entries joined by ",,", so eight answered questions give eight
     * parts.
     */
    static String[] log(Intent answers, int key) {
        return answers.getStringExtra(app().getString(key)).split(",,");
    }

    /**
     * -1 when the extra is absent, which fails every score assertion here.
     */
    static int score(Intent answers) {
        return answers.getIntExtra(app().getString(R.string.intent_key_score), -1);
    }

    /** The sound and answer switches store their new state and tell it in a toast that goes after 1 s. */
    static void switchSoundAndAnswers(Activity quiz) {
        // Expects both switches to start on, since the toasts must read "off"; called twice, the
        // texts would differ.
        quiz.findViewById(R.id.iSound).performClick();
        assertEquals("Game sounds off", text(shownDialog(), R.id.toast_text));
        // After 1000 ms the toast dialog has been dismissed, which the next line checks before the
        // second switch is pressed.
        idle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        quiz.findViewById(R.id.iPopup).performClick();
        assertEquals("Answer pop-ups off", text(shownDialog(), R.id.toast_text));
        // Both switches write their state to preferences, so later quizzes and Settings see it.
        assertTrue(prefs().getBoolean(app().getString(R.string.sp_key_sound_off), false));
        assertTrue(prefs().getBoolean(app().getString(R.string.sp_key_answers_off), false));
        idle(1000);
    }

    /** Back asks first: "no" stays in the quiz, "yes" leaves it without results. */
    static void backAsksBeforeLeaving(Activity quiz) {
        // The on-screen back icon and the system back key both open the same yes/no dialog.
        quiz.findViewById(R.id.iGoBack).performClick();
        clickInDialog(R.id.bno);
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        clickInDialog(R.id.byes);
        assertTrue(quiz.isFinishing());
        // No Intent was started on leaving, so answering "yes" ends the quiz without showing
        // Answers.
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void wordToPictureQuizEndsInAnswers() {
        // Quiz type "pq1" with set 0, which shows the instructions dialog first.
        PicQuiz quiz = start(PicQuiz.class, "PicQuiz", "pq1", 0);
        // The instructions dialog is closed before any picture is clicked.
        clickInDialog(R.id.iButton);
        for (int q = 0; q < 8; q++) {
            // Only the first question is answered wrong: position % 4 + 1 gives the next position,
            // wrapping 4 to 1, so correct position 2 picks 3 and 4 picks 1.
            int pick = q == 0 ? quiz.correctPosition % 4 + 1 : quiz.correctPosition;
            quiz.findViewById(PICS[pick - 1]).performClick();
            // The feedback dialog with its Next button appears only after this delay.
            idle(1200);
            clickInDialog(R.id.bNext);
        }
        // After the eighth Next the quiz waits again before it starts Answers.
        idle(1200);
        Intent answers = answers(quiz);
        // Seven right answers at 10 points each, the rate the 10-point check in the next test
        // shows, give 70.
        assertEquals(70, score(answers));
        // One log entry per question, the wrong one included.
        assertEquals(8, log(answers, R.string.intent_key_answers).length);
    }

    @Test
    public void rightAndWrongPicturesAreMarkedHeardAndExplained() {
        PicQuiz quiz = start(PicQuiz.class, "PicQuiz", "pq3", 2);
        assertNull(ShadowDialog.getLatestDialog()); // instructions only in sets 0 and 1
        // Only the feedback sounds are reported, since this test plays no word.
        ShadowSoundPool pool = feedbackLoaded(quiz.soundPool);
        int right = quiz.correctPosition;
        // A wrong position by the same wrap rule, e.g. right 4 gives wrong 1.
        int wrong = right % 4 + 1;
        String answer = quiz.correctAnswer;
        // The right picture shows the drawable named by correctAnswer, so the answer doubles as a
        // drawable name.
        assertEquals(drawable(answer), background(quiz.findViewById(PICS[right - 1])));
        quiz.findViewById(PICS[wrong - 1]).performClick();
        // A wrong pick marks both pictures: the chosen one wrong and the right one correct.
        assertEquals(R.drawable.a_quiz_wrong, background(quiz.findViewById(MARKS[wrong - 1])));
        assertEquals(R.drawable.a_quiz_correct, background(quiz.findViewById(MARKS[right - 1])));
        // The pictures are locked after a choice, so a second click cannot change the answer; Next
        // unlocks them again.
        assertFalse(quiz.findViewById(PICS[right - 1]).isEnabled());
        idle(1200);
        // The wrong-answer sound plays only after the delay, together with the dialog.
        assertTrue(pool.wasResourcePlayed(R.raw.a_wrong));
        Dialog d = shownDialog();
        assertEquals(R.drawable.i_bunnysad, image(d.findViewById(R.id.iBunny)));
        // The feedback dialog shows the right picture even when a wrong one was chosen.
        assertEquals(drawable(answer), background(d.findViewById(R.id.iPic)));
        d.findViewById(R.id.bNext).performClick();
        assertTrue(quiz.findViewById(PICS[0]).isEnabled());
        // correctPosition is read again because Next has moved on to the second question.
        quiz.findViewById(PICS[quiz.correctPosition - 1]).performClick();
        idle(1200);
        assertTrue(pool.wasResourcePlayed(R.raw.a_correct));
        assertEquals(R.drawable.i_bunnysml, image(shownDialog().findViewById(R.id.iBunny)));
        // One wrong and one right answer give 10, so a wrong answer adds nothing.
        assertEquals(10, quiz.score);
    }

    @Test
    public void aTextChoiceLocksTheQuestionAndWithAnswersOffTheQuizGoesOnAlone() {
        answersAndSoundsOff();
        // Set 5 of "pq2", the text-choice variant, with feedback dialogs and sounds already off.
        PicQuiz quiz = start(PicQuiz.class, "PicQuiz", "pq2", 5);
        ShadowSoundPool pool = feedbackLoaded(quiz.soundPool);
        for (int q = 0; q < 8; q++) {
            int right = quiz.correctPosition;
            int pick = q == 0 ? right % 4 + 1 : right;
            // The text buttons take the same 1-based positions as the pictures.
            quiz.findViewById(BUTTONS[pick - 1]).performClick();
            quiz.findViewById(BUTTONS[right - 1]).performClick(); // too late: one choice a question
            // The right button shows its mark even when another was chosen.
            assertEquals(R.drawable.a_multi_o, background(quiz.findViewById(BUTTONS[right - 1])));
            // On the wrong first question the chosen button keeps its own mark next to the right
            // one.
            if (q == 0) assertEquals(R.drawable.a_multi_p, background(quiz.findViewById(BUTTONS[pick - 1])));
            // With answers off no dialog is ever created, so the quiz moves on after the delay
            // with no Next click.
            assertNull(ShadowDialog.getLatestDialog());
            idle(1200);
        }
        // With sounds off neither feedback sound plays, though both were loaded.
        assertFalse(pool.wasResourcePlayed(R.raw.a_wrong) || pool.wasResourcePlayed(R.raw.a_correct));
        idle(1200); // set 5 has ads, but none loads: the results follow as in the free sets
        Intent answers = answers(quiz);
        // Seven right of eight again gives 70, as in the picture variant.
        assertEquals(70, score(answers));
        // The questions log holds each item's "pc" and the answers log its "cs", in question
        // order; index 1 is the second question.
        assertEquals(quiz.quizItems.get(1).get("pc"), log(answers, R.string.intent_key_questions)[1]);
        assertEquals(quiz.quizItems.get(1).get("cs"), log(answers, R.string.intent_key_answers)[1]);
    }

    @Test
    public void listenWaitsForBothFeedbackSoundsThenPlaysTheWord() {
        // Set 2 is used because listen needs a sound for the first word.
        PicQuiz quiz = start(PicQuiz.class, "PicQuiz", "pq4", 2); // every word of set 2 has a sound
        View listen = quiz.findViewById(R.id.bListen);
        shadowOf(quiz.soundPool).notifyResourceLoaded(R.raw.a_correct, true);
        // One feedback sound loaded is not enough; listen waits for both.
        assertFalse(listen.isEnabled());
        shadowOf(quiz.soundPool).notifyResourceLoaded(R.raw.a_wrong, true);
        assertTrue(listen.isEnabled());
        listen.performClick();
        // Listen plays the sound named by the first item's "sf".
        assertTrue(shadowOf(quiz.soundPool).wasResourcePlayed(raw(quiz.quizItems.get(0).get("sf"))));
        // The sound and answer switches are tested here with both still on, as
        // switchSoundAndAnswers requires.
        switchSoundAndAnswers(quiz);
        backAsksBeforeLeaving(quiz);
    }

    @Test
    public void everyFreeSetHasEightWordsWithPictures() {
        // Set names by set number, given with each set's file to the loader.
        String[] sets = app().getResources().getStringArray(R.array.quiz_x);
        // Sets 0 to 19 are checked; set 20 is the first one the grid locks.
        for (int set = 0; set < 20; set++) {
            ArrayList<HashMap<String, String>> words = DataHelper.loadQuestions(app(), DataHelper.xmlFileName(set, DataHelper.languageIndex("en")), sets[set]);
            // The set name is the failure message, so a short set is named in the report.
            assertTrue(sets[set], words.size() >= 8);
            for (HashMap<String, String> word : words) {
                // A "pc" name with no drawable makes drawable return 0 and fails with that name.
                assertNotEquals(word.get("pc"), 0, drawable(word.get("pc")));
            }
        }
    }
}
