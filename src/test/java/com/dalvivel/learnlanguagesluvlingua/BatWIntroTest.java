/*
 * Plays the bat word game under Robolectric, from its intro screen through the game loop to the
 * results the intro shows afterwards. A SurfaceHolder of the tests' own replaces the game view's
 * holder: each frame draws onto a fresh bitmap and the loop stops after a set number of frames, so
 * the game can be stepped frame by frame. The activity's runner starts the game thread and the
 * tests join it, while frames calls run on the test thread for further steps. fly puts a letter on
 * the bat so the next frame catches it, and the preferences carry score, words, stars and play
 * count from the game back to the intro.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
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

import app.listeners.BitmapEntry;

@RunWith(RobolectricTestRunner.class)
public class BatWIntroTest {
    SharedPreferences prefs;

    @Before
    public void menuChoosesBatWords() {
        // what MainActivity stores before it starts BatWIntro
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        prefs.edit().putString("KEY_LANG", "en").putString("KEY_CT", "BatWords").putString("KEY_QT", "bw1").commit();
    }

    /**
     * The surface that the platform gives the game view: valid, a canvas for every frame. Each
     * posted frame moves the game clock on by one 40 ms tick; after `limit` frames the loop stops,
     * as onPause stops it.
     */
    static class Screen implements SurfaceHolder {
        /**
         * The game whose screen size, start time and running flag this surface reads and changes.
         */
        final BatWordsX game;
        /**
         * frames counts posted frames; limit is the count at which the loop is stopped, raised by
         * frames() for more steps.
         */
        int frames, limit;
        /**
         * A real Surface over a SurfaceTexture, so getSurface never returns null.
         */
        final Surface surface = new Surface(new SurfaceTexture(0));
        Screen(BatWordsX game, int limit) { this.game = game; this.limit = limit; }
        /**
         * Each frame gets a new ARGB bitmap the size of the game screen, so nothing drawn carries
         * over between frames.
         */
        public Canvas lockCanvas() { return new Canvas(Bitmap.createBitmap(game.screenWidth, game.screenHeight, Bitmap.Config.ARGB_8888)); }
        public void unlockCanvasAndPost(Canvas c) { game.startTime -= 40; if (++frames >= limit) game.gameViewInstance.running = false; }
        public Surface getSurface() { return surface; }
        public Canvas lockCanvas(Rect r) { return lockCanvas(); }
        /**
         * The remaining members do nothing; getSurfaceFrame returns no rectangle.
         */
        public Rect getSurfaceFrame() { return null; }
        public void addCallback(Callback c) {}
        public void removeCallback(Callback c) {}
        public boolean isCreating() { return false; }
        public void setType(int t) {}
        public void setFixedSize(int w, int h) {}
        public void setSizeFromLayout() {}
        public void setFormat(int f) {}
        public void setKeepScreenOn(boolean b) {}
    }

    /** Starts the game as BatWIntro's intent does and lets its runner start the loop for `frames` frames. */
    static Screen play(Intent intent, int frames) throws InterruptedException {
        // The holder is replaced before the looper is idled, so the loop, once started, draws on
        // this Screen.
        BatWordsX game = Robolectric.buildActivity(BatWordsX.class, intent).setup().get();
        Screen screen = new Screen(game, frames);
        game.gameViewInstance.surfaceHolder = screen;
        // 600 ms of main-looper time lets the runner start the game thread; join then waits until
        // the Screen has stopped it after limit frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        game.gameViewInstance.gameThread.join();
        return screen;
    }

    /** Runs `n` more frames of the game loop. */
    static void frames(Screen screen, int n) {
        // The limit is counted from the frames already drawn, so frames(screen, 1) draws one more.
        screen.limit = screen.frames + n;
        screen.game.gameViewInstance.running = true;
        // run is called directly on the test thread, so it returns when the loop stops and needs
        // no join.
        screen.game.gameViewInstance.run();
    }

    /** Puts sprite 0 on the bat with this letter; the next frame catches it. */
    static void fly(BatWordsX game, String letter) {
        // The same first sprite is reused for every letter, so selected is reset and its four
        // fields are set from the bat's four edges each time.
        BitmapEntry s = game.sprites.get(0);
        s.label = letter;
        s.selected = false;
        s.count = game.batLeft;
        s.offsetX = game.batRight;
        s.offsetY = game.batTop;
        s.padding = game.batBottom;
    }

    @Test
    public void easyGameFromTheIntroEndsWithItsResults() throws Exception {
        // Three Normal clicks step the instructions from the first text to the fourth, after which
        // Easy appears and starts BatWordsX with GAME_TYPE 1.
        ActivityController<BatWIntro> introScreen = Robolectric.buildActivity(BatWIntro.class).setup();
        BatWIntro intro = introScreen.get();
        TextView text = intro.findViewById(R.id.tInstructions);
        assertEquals(intro.getString(R.string.game_instruction1), text.getText().toString());
        for (int i = 0; i < 3; i++) intro.findViewById(R.id.bNormal).performClick();
        assertEquals(intro.getString(R.string.game_instruction4), text.getText().toString());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.bEasy).getVisibility());
        intro.findViewById(R.id.bEasy).performClick();
        Intent easy = shadowOf(intro).getNextStartedActivity();
        assertEquals(BatWordsX.class.getName(), easy.getComponent().getClassName());
        assertEquals(1, easy.getIntExtra("GAME_TYPE", 0));
        // The intro is paused and stopped as when the game covers it, and restarted further down
        // to show the results.
        introScreen.pause().stop();

        BatWordsX game = Robolectric.buildActivity(BatWordsX.class, easy).setup().get();
        Screen screen = new Screen(game, 1);
        game.gameViewInstance.surfaceHolder = screen;
        long now = SystemClock.uptimeMillis();
        // The touch goes in before the looper is idled, so it is pending when the single first
        // frame runs.
        game.gameViewInstance.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        game.gameViewInstance.gameThread.join();
        // After one frame the target is the first word pair's appword.
        assertEquals(game.wordPairs.get(0).get("appword"), game.targetWord);
        assertTrue(game.batTop < game.batStartY); // the touch lifted the bat
        frames(screen, 150); // then it falls to the ground
        // Losing finishes the game activity and sets FINISHED, which the intro reads when it comes
        // back.
        assertTrue(game.lost);
        assertTrue(game.isFinishing());
        assertTrue(prefs.getBoolean("FINISHED", false));

        // Back on the intro, the results show score and words 0, one play is counted and FINISHED
        // is cleared; Normal then returns to the first instruction.
        introScreen.restart().start().resume();
        assertTrue(text.getText().toString().startsWith("Great Game!\n\nSCORE:          0\nWORDS:         0"));
        assertEquals(1, prefs.getInt("PLAY_COUNT", 0));
        assertFalse(prefs.getBoolean("FINISHED", true));
        intro.findViewById(R.id.bNormal).performClick();
        assertEquals(intro.getString(R.string.game_instruction1), text.getText().toString());
    }

    @Test
    public void caughtLettersFillTheWordAndWrongOnesCostLives() throws Exception {
        Intent easy = new Intent(RuntimeEnvironment.getApplication(), BatWordsX.class).putExtra("GAME_TYPE", 1);
        Screen screen = play(easy, 1);
        BatWordsX game = screen.game;
        String word = game.targetWord;
        fly(game, "q"); // in no word
        frames(screen, 1);
        // A letter in no word costs a life, leaving 4, and scores nothing.
        assertEquals(4, game.lives);
        assertEquals(0, game.score);
        int expected = 0;
        for (int j = 0; j < word.length(); j++) {
            // A letter at position j scores (j + 1) * 8, and the finished word adds 36 per letter:
            // for a three-letter word, 8 + 16 + 24 = 48 plus 3 * 36 = 108 gives 156.
            expected += (j + 1) * 8;
            if (word.indexOf(word.charAt(j)) < j) continue; // a repeated letter came with its first
            fly(game, word.substring(j, j + 1));
            frames(screen, 1);
        }
        expected += word.length() * 36;
        assertEquals(expected, game.score);
        assertEquals(1, game.wordsCompleted);
        // One more frame loads the second word pair, masked as one underscore per character.
        frames(screen, 1);
        assertEquals(game.wordPairs.get(1).get("appword"), game.targetWord);
        assertEquals(game.targetWord.replaceAll(".", "_"), game.maskedWord);
        // With one life left, a wrong letter loses the game within 22 frames, and the score and
        // word count are stored for the intro.
        game.lives = 1;
        fly(game, "q");
        frames(screen, 22);
        assertTrue(game.lost);
        assertEquals(expected, prefs.getInt("GAME_SCORE", 0));
        assertEquals(1, prefs.getInt("GAME_WORDS", 0));
    }

    @Test
    public void leavingAndComingBackGoesOnWithTheGame() throws Exception {
        Intent easy = new Intent(RuntimeEnvironment.getApplication(), BatWordsX.class).putExtra("GAME_TYPE", 1);
        ActivityController<BatWordsX> screen = Robolectric.buildActivity(BatWordsX.class, easy).setup();
        // A pause and resume before the loop has started must leave the later start working.
        screen.pause().resume(); // before the loop has started
        BatWordsX game = screen.get();
        Screen surface = new Screen(game, 1);
        game.gameViewInstance.surfaceHolder = surface;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        game.gameViewInstance.gameThread.join();
        // With the limit raised to 2, the next pause and resume start a new game thread that draws
        // one more frame, two in all.
        surface.limit = 2;
        screen.pause().resume(); // the loop goes on from where it stopped
        game.gameViewInstance.gameThread.join();
        assertEquals(2, surface.frames);
    }

    @Test
    public void returningPlayersChooseAtOnceAndPremiumModesStayLocked() {
        // With three plays counted, the Hard button is visible at once, without stepping through
        // the instructions.
        prefs.edit().putInt("PLAY_COUNT", 3).commit();
        BatWIntro intro = Robolectric.buildActivity(BatWIntro.class).setup().get();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.bHard).getVisibility());
        // Normal is locked here and shows the buy dialog, which exit closes; Hard's dialog OK then
        // opens the store listing by the market scheme.
        intro.findViewById(R.id.bNormal).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("Get the full version on Google Play.", ((TextView) buy.findViewById(R.id.tDialog2)).getText().toString());
        buy.findViewById(R.id.bExit).performClick();
        assertFalse(buy.isShowing());
        intro.findViewById(R.id.bHard).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bOk).performClick();
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id="));
        intro.findViewById(R.id.bEasy).performClick(); // the third play's ad is not loaded: the game starts
        assertEquals(1, shadowOf(intro).getNextStartedActivity().getIntExtra("GAME_TYPE", 0));
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void aBetterScoreIsTheNewHighScore() {
        // A finished game scoring 250 against a best of 100 shows the new high score message with
        // its score, words and stars, and KEY_BQ becomes 250.
        prefs.edit().putBoolean("FINISHED", true).putInt("GAME_SCORE", 250).putInt("GAME_WORDS", 3).putInt("GAME_STARS", 1)
                .putInt("KEY_BQ", 100).commit();
        BatWIntro intro = Robolectric.buildActivity(BatWIntro.class).setup().get();
        assertEquals("Congratulations!\n\nYou got a new HighScore!!!\n\nSCORE:     250\nWORDS:         3\nSTARS:          1",
                ((TextView) intro.findViewById(R.id.tInstructions)).getText().toString());
        assertEquals(250, prefs.getInt("KEY_BQ", 0));
    }
}
