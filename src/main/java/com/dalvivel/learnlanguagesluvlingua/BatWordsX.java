/*
 * Runs a side-scrolling spelling game: a falling bat, lifted by taps, must hit letters that spell
 * a pictured word while avoiding the screen edges and, from word 40, scrolling blocks. onCreate
 * derives layout from the screen size and builds a shuffled picture/word list; onResume creates
 * sounds and restarts the loop thread that onPause stops and joins. GameView.run draws every frame
 * and advances play in fixed 40 ms steps, recycling letter sprites and blocks as they leave the
 * screen. The loop thread and the UI-thread touch handler share the activity's fields as game
 * state. A loss or reached goal ends in saveResult.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import app.listeners.BatWordsXRunner;
import app.listeners.BitmapEntry;

import app.helpers.ResourceHelper;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Activity that runs the Clumsy Bat word-spelling game.
 */
public class BatWordsX extends Activity {
    // Constants
    static final String PREF_NAME = "prefs_string";
    /**
     * Keys under which saveResult writes this game's score, stars and solved-word count, each
     * replacing the previous value; RESULT_TAG is written as true alongside them.
     */
    static final String PREF_TOTAL_SCORE = "GAME_SCORE";
    static final String PREF_TOTAL_STARS = "GAME_STARS";
    static final String PREF_TOTAL_WORDS = "GAME_WORDS";
    static final String RESULT_TAG = "FINISHED";
    /**
     * Length of the batwords_a letter array; pickWord treats random indexes below this value as
     * alphabet letters and the rest as letters of the target word.
     */
    public int alphabetSize;
    // Android UI components
    public SharedPreferences prefs;
    public SoundPool soundPool;
    // Resources, data
    public String[] appWords;
    public String[] letters;
    public String[] pictureNames;
    /**
     * Each map holds a "picname" drawable name and its "appword"; the list is shuffled once per
     * launch and walked by pairIndex.
     */
    public ArrayList<HashMap<String, String>> wordPairs;
    public int wordPairCount;
    // Game state
    public String premiumStatus;
    /**
     * Physics steps since the last tap; flapStep grows when this reaches 15, 30 and 45, so a long
     * glide falls faster.
     */
    public int elapsedTicks;
    /**
     * Pixels the bat jumps up on the first step after a tap (screen height / 6); set to 0 once the
     * game is lost or won so taps no longer lift it.
     */
    public int fallSpeed;
    /**
     * Pixels the bat drops per physics step while in flight; starts at screen height / 120 and is
     * reset to that by every tap.
     */
    public int flapStep;
    public boolean flapping;
    /**
     * Set by a tap and consumed by the next physics step, so each tap gives exactly one upward
     * jump.
     */
    public boolean boostPending;
    /**
     * Frames the wing-down bitmap has been shown since the last tap; when it reaches 5, flapping
     * is cleared and the wing-up bitmap returns.
     */
    public int crashFrames;
    /**
     * Stays 0 until the cry sound has been played once for a crash, so the sound is not repeated
     * every frame.
     */
    public int crashSoundPlayed;
    public boolean lost;
    public boolean goalReached;
    /**
     * Set on the first touch and never cleared here; until it is true no physics step moves the
     * bat, so it waits at batStartY.
     */
    public boolean touching;
    public int difficulty;
    public int wordLength;
    public int pairIndex;
    public String pictureName;
    public String targetWord;
    /**
     * Same length as targetWord, with "_" at each unsolved position and the real letter at solved
     * ones; the word is done when it equals targetWord.
     */
    public String maskedWord;
    public String lastLetterValue = "A";
    /**
     * Count of stars spawned so far, used as the index into starWordIndexes.
     */
    public int letterIndex;
    public int randomIndex;
    public int letterRepeat;
    public int randomSlots;
    public int randomRange;
    public int randomLetterOffset;
    /**
     * Copy of letterIndex taken when a word loads; a star spawns only while letterIndex still
     * equals it, which limits spawns to one per word.
     */
    public int lastLetterIndex;
    /**
     * Copy of lastWordsCompleted taken when a word loads, playing the same once-per-word role for
     * extra lives.
     */
    public int lastWordIndex;
    public int lastWordsCompleted;
    /**
     * Values of wordsCompleted at which an extra life flies in: every fifth word from 4 to 104,
     * indexed by lastWordsCompleted.
     */
    public int[] lifeWordIndexes = {4, 9, 14, 19, 24, 29, 34, 39, 44, 49, 54, 59, 64, 69, 74, 79, 84, 89, 94, 99, 104};
    /**
     * Sprite tier: 1 keeps sprites 0-3 active, 2 adds 4-5, 3 adds 6-7 and any higher value makes
     * all 12 active.
     */
    public int spawnCount;
    /**
     * 0 means no blocks, 1 enables the first pair of blocks and values above 1 enable both pairs.
     */
    public int obstacleCount;
    public int spawnType;
    public int upperSpawnOffset;
    /**
     * Text baseline for the bottom HUD row, 10 pixels above the screen bottom.
     */
    public int baselineY;
    /**
     * Added to the random y of sprites 4-7 at tiers 2 and 3, placing them in the lower half of the
     * play area.
     */
    public int midSpawnOffset;
    public boolean lifeVisible;
    public int batLeft;
    public int batTop;
    public int batRight;
    public int batBottom;
    /**
     * Side length, in pixels, of letter sprites, blocks, the star and the life pickup: screen
     * width / 15.
     */
    public int obstacleWidth;
    /**
     * One third of the screen width; it is the bat's fixed left x and the spacing between the
     * first sprites.
     */
    public int obstacleGap;
    /**
     * Pixels every sprite and block moves left per physics step; run sets it from the screen width
     * and difficulty.
     */
    public int scrollSpeed;
    /**
     * Wall-clock start of the step clock, reset when the game reloads; elapsed time is measured
     * from it.
     */
    public long startTime = 0L;
    public Bitmap questionBitmap;
    public Rect questionRect;
    public int stars;
    public int popupY;
    public boolean showPopup;
    public int popupFrames;
    public String popupText;
    public Bitmap batCrashedBitmap;
    public Rect batRect;
    /**
     * Milliseconds per physics step; nextSpawnTime advances by this much each step.
     */
    public long spawnInterval = 40L;
    /**
     * Number of sprite slots created by loadSprites; spawnCount decides how many of them take
     * part.
     */
    public int spriteCount = 12;
    // Level progression
    public int[] starWordIndexes = {
            0x2, 0x7, 0xc, 0x11, 0x16, 0x1b, 0x20,
            0x25, 42, 47, 52, 57, 62, 67, 72,
            77, 82, 87, 92, 97, 102
    };
    // Difficulty / scoring
    public int lives;
    public int wordsCompleted;
    /**
     * Left x at which a recycled sprite re-enters: screen width plus 4/15 of it, just past the
     * right edge.
     */
    public int spawnLeft;
    /**
     * Right x of a recycled sprite, despite the name. With a width of 1920: spawnLeft = 512 + 1920
     * = 2432 and this = 640 + 1920 = 2560, a 128 = 1920 / 15 wide sprite.
     */
    public int spawnTop;
    /**
     * Left and right x at which a respawned block starts: one and two fifteenths of the width past
     * the right edge.
     */
    public int obstacleStartLeft;
    public int obstacleStartRight;
    public int letterBonus;
    public int wordBonus;
    public Random random;
    /**
     * Frames counted after the game ends; once past 20 the result is saved and the activity
     * finishes.
     */
    public int idleTicks;
    public ArrayList<BitmapEntry> sprites;
    /**
     * Letter bitmaps decoded from batwords_l; index i is taken as the image for letters[i], so
     * both arrays must list letters in the same order.
     */
    public Bitmap[] obstacleBitmaps;
    /**
     * Bitmap last chosen by loadBitmapFor; it is returned again when a letter is not found in
     * letters.
     */
    public Bitmap currentObstacleBitmap;
    public Paint blackPaint;
    public Paint whitePaint;
    public Paint yellowPaint;
    // Bitmap containers
    public Bitmap obstacleBitmap;
    public Bitmap batUpBitmap;
    public Bitmap batDownBitmap;
    public Bitmap bottomObs1Bitmap;
    public Bitmap topObs1Bitmap;
    public Bitmap bottomObs2Bitmap;
    public Bitmap topObs2Bitmap;
    public int backgroundResId;
    // Layout dimensions
    public int screenWidth;
    public int screenHeight;
    public int bottomMargin;
    public int groundY;
    public int batHeight;
    public int batStartY;
    /**
     * Exclusive upper bound for the random top y of letter sprites and blocks.
     */
    public int spawnRange;
    public int iconSize;
    // GameView reference
    public GameView gameViewInstance;
    /**
     * When true, the next frame chooses the background, loads a word, rebuilds blocks and sprites
     * and restarts the step clock; run clears it after loading the picture.
     */
    public boolean needsReload;
    /**
     * Elapsed-time deadline, in ms from startTime, of the next physics step.
     */
    public long nextSpawnTime = 0L;
    public Rect backgroundRect;
    public Rect groundRect;
    public Bitmap backgroundBitmap;
    /**
     * Random 0-2 choice of word set, made only when premiumStatus is not "no".
     */
    public int nightVariant;
    // Obstacles
    public int bottomObs1Left;
    public int bottomObs1Right;
    public int bottomObs1Top;
    public int bottomObs1Bottom;
    public Rect bottomObs1Rect;
    public int topObs1Left;
    public int topObs1Right;
    public int topObs1Top;
    public int topObs1Bottom;
    public Rect topObs1Rect;
    public int bottomObs2Left;
    public int bottomObs2Right;
    public int bottomObs2Top;
    public int bottomObs2Bottom;
    public Rect bottomObs2Rect;
    public int topObs2Left;
    public int topObs2Right;
    public int topObs2Top;
    public int topObs2Bottom;
    public Rect topObs2Rect;
    // Intent, activity lifecycle
    public int gameType;
    // Game metrics
    public boolean wordCompleted;
    public int score;
    /**
     * SoundPool ids from loadSounds; each play call is skipped while its id is 0.
     */
    public int crySound;
    public int ohnoSound;
    public int yippeeSound;
    public int wingSound;
    public int wordDoneSound;
    public int starSound;
    public int lifeSound;
    public String scoreText;
    public String livesText;
    public String wordsText;
    public long currentTime = 0L;
    public Rect wordsIconRect;
    public Rect lifeIconRect;
    public Bitmap lifeIconBitmap;
    public Bitmap wordsIconBitmap;
    // Timing
    public long elapsedTime = 0L;
    public Bitmap starBitmap;
    public Rect starRect;
    /**
     * True while the star pickup is on screen; it is cleared when the star scrolls off or is
     * collected.
     */
    public boolean starVisible;
    public int starLeft;
    public int starTop;
    public int starRight;
    public int starBottom;
    public Bitmap lifeBitmap;
    /**
     * Position of the extra-life pickup, which flies in along the top edge.
     */
    public Rect lifeRect;
    public int lifeLeft;
    public int lifeTop;
    public int lifeRight;
    public int lifeBottom;
    // Picture to spell
    public Rect pictureRect;
    public Bitmap pictureBitmap;
    public int pictureResId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The view's constructor only fetches its SurfaceHolder, so it can be built before the
        // layout fields below are computed.
        this.gameViewInstance = new GameView(this);
        setContentView(this.gameViewInstance);
        // Game type passed by the caller
        Bundle extras = getIntent().getExtras();
        // Without extras gameType stays 0, the mode in which a score above 10000 ends the game as
        // won.
        if (extras != null) {
            this.gameType = extras.getInt("GAME_TYPE");
        }
        // Initialize shared preference for saving results
        this.prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Premium status from resources, else from preferences
        this.premiumStatus = getString(R.string.is_premium);
        // A resource value other than "no" wins; otherwise the stored preference under the
        // i_premium key decides, defaulting to "no".
        if (this.premiumStatus.equals("no")) {
            this.premiumStatus = prefs.getString(getString(R.string.i_premium), "no");
        }
        random = new Random();
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // Layout scales with the screen. For 1920x1080: batHeight 135, bottomMargin 108, iconSize
        // 90, groundY 972, baselineY 1070, popupY 962, midSpawnOffset 486 and batStartY 270.
        int centerY = this.screenHeight / 2;
        this.batHeight = this.screenHeight / 8;
        this.bottomMargin = this.screenHeight / 10;
        this.iconSize = this.screenHeight / 12;
        this.groundY = this.screenHeight - this.bottomMargin;
        this.baselineY = this.screenHeight - 10;
        this.popupY = this.baselineY - this.bottomMargin;
        this.midSpawnOffset = this.groundY / 2;
        this.upperSpawnOffset = this.bottomMargin * 3;
        this.batStartY = this.screenHeight / 4;
        this.spawnRange = this.groundY - this.obstacleWidth;
        this.obstacleGap = this.screenWidth / 3;
        // For a width of 1920 the picture box is 2 x 160 = 320 pixels square and the question mark
        // 160 square.
        int pictureSize = this.screenWidth / 12;
        int halfPicture = pictureSize / 2;
        // With a width of 1920: obstacleWidth 128, spawnLeft 2432, spawnTop 2560,
        // obstacleStartLeft 2048 and obstacleStartRight 2176, so every sprite and block spans 128
        // pixels.
        this.obstacleWidth = this.screenWidth / 0xf;
        int obstacleSpan = this.screenWidth * 2 / 0xf;
        this.spawnLeft = this.screenWidth * 4 / 15 + this.screenWidth;
        this.spawnTop = this.obstacleGap + this.screenWidth;
        this.obstacleStartLeft = this.obstacleWidth + this.screenWidth;
        this.obstacleStartRight = obstacleSpan + this.screenWidth;
        this.groundRect = new Rect(0, this.groundY, this.screenWidth, this.screenHeight);
        this.backgroundRect = new Rect(0, 0, this.screenWidth, this.groundY);
        // Picture box centred vertically at the left edge; for 1920x1080 it is (10, 380, 330,
        // 700).
        this.pictureRect = new Rect(10, centerY - pictureSize, pictureSize * 2 + 10, centerY + pictureSize);
        int questionLeft = halfPicture + 10;
        // Question box of half the picture size centred inside the picture: for a width of 1920
        // both boxes have their centre at x = 170.
        this.questionRect = new Rect(questionLeft, centerY - halfPicture, pictureSize + questionLeft, centerY + halfPicture);
        // Life icon at the bottom-left; the lives count is drawn right of it at x = iconSize + 10.
        this.lifeIconRect = new Rect(10, this.baselineY - this.iconSize, this.iconSize + 10, this.screenHeight - 5);
        // Words icon starts at 13/16 of the width; run draws the solved-word count just right of
        // it.
        int wordsIconLeft = this.screenWidth * 0xd / 16;
        this.wordsIconRect = new Rect(wordsIconLeft, this.baselineY - this.iconSize, this.iconSize + wordsIconLeft, this.screenHeight - 5);
        this.batRect = new Rect(0, 0, 0, 0);
        this.starRect = new Rect(0, 0, 0, 0);
        this.lifeRect = new Rect(0, 0, 0, 0);
        // For a height of 1080 the bat drops 9 pixels per step and jumps 180 on a tap; for 720, 6
        // and 120.
        this.flapStep = this.screenHeight / 0x78;
        this.fallSpeed = this.screenHeight / 6;
        // The bat is a square of batHeight with a fixed left x of one third of the width; only its
        // vertical position changes.
        this.batLeft = this.obstacleGap;
        this.batRight = this.batLeft + this.batHeight;
        this.batTop = this.batStartY;
        this.batBottom = this.batHeight + this.batTop;
        this.batRect = new Rect(this.batLeft, this.batTop, this.batRight, this.batBottom);
        // Each letter of the target word gets this many extra slots in pickWord's random range,
        // raising the chance of useful letters.
        this.letterRepeat = 4;
        this.blackPaint = new Paint();
        this.blackPaint.setStyle(Paint.Style.FILL);
        this.blackPaint.setColor(Color.BLACK);
        this.whitePaint = new Paint();
        this.whitePaint.setColor(Color.WHITE);
        this.whitePaint.setTextSize(iconSize);
        this.yellowPaint = new Paint();
        this.yellowPaint.setColor(Color.YELLOW);
        this.yellowPaint.setTextSize(iconSize);
        this.lives = 5;
        this.spawnCount = 1;
        this.obstacleCount = 0;
        this.difficulty = 1;
        this.scrollSpeed = this.screenWidth / 0x78;
        // Free play always uses the first picture/word set; premium play picks one of three with
        // equal chance.
        if (this.premiumStatus.equals("no")) {
            this.pictureNames = getResources().getStringArray(R.array.batwords);
            this.appWords = getResources().getStringArray(R.array.batwords_f);
        } else {
            this.nightVariant = random.nextInt(3);
            if (this.nightVariant == 0) {
                this.pictureNames = getResources().getStringArray(R.array.batwords);
                this.appWords = getResources().getStringArray(R.array.batwords_f);
            } else if (this.nightVariant == 1) {
                this.pictureNames = getResources().getStringArray(R.array.batwords2);
                this.appWords = getResources().getStringArray(R.array.batwords_f2);
            } else {
                this.pictureNames = getResources().getStringArray(R.array.batwords3);
                this.appWords = getResources().getStringArray(R.array.batwords_f3);
            }
        }
        this.letters = getResources().getStringArray(R.array.batwords_a);
        this.alphabetSize = this.letters.length;
        this.wordPairs = new ArrayList<HashMap<String, String>>();
        // Pairs pictures with words by index before shuffling, so the pair stays together when the
        // order is randomized.
        for (int i = 0; i < this.pictureNames.length; i++) {
            HashMap<String, String> entry = new HashMap<String, String>();
            entry.put("picname", this.pictureNames[i]);
            entry.put("appword", this.appWords[i]);
            this.wordPairs.add(entry);
        }
        this.wordPairCount = this.wordPairs.size();
        Collections.shuffle(this.wordPairs);
        // Needs spawnLeft, spawnTop and obstacleWidth, which are computed above.
        loadSprites();
        // The question bitmap is decoded only for game type 3, the only type in which run draws
        // it.
        if (this.gameType == 3) {
            this.questionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_question);
        }
        this.batUpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_clumsybatup);
        this.batDownBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_clumsybatdown);
        this.batCrashedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_clumsybatcrashed);
        this.obstacleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_obstacleblock);
        this.starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_star);
        this.lifeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_life);
        this.lifeIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_lifeicon);
        this.wordsIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.letterw);
        // Hands this activity to BatWordsXRunner and runs it on the main thread 600 ms later.
        new Handler().postDelayed(new BatWordsXRunner(this), 600L);
    }

    @Override
    public void onPause() {
        // Releasing and nulling the pool first makes the loop's null checks skip sound while the
        // thread is winding down.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // The loop checks running at the top of each pass, so it exits after the frame it is
        // drawing; join waits for that.
        gameViewInstance.running = false;
        boolean retry = gameViewInstance.gameThread != null;
        // On interruption the activity is finished and retry stays true, so the join is attempted
        // again.
        while (retry) {
            try {
                gameViewInstance.gameThread.join();
                retry = false;
            } catch (InterruptedException e) {
                this.finish();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 21 the legacy constructor makes a music-stream pool allowing 3 sounds at once;
        // newer versions go through ResourceHelper. Both reload the sound ids because onPause
        // released the old pool.
        if (Build.VERSION.SDK_INT < 21) {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            loadSounds();
        } else {
            soundPool = ResourceHelper.createSoundPool(ResourceHelper.createAudioAttributes(1, 1), 3);
            loadSounds();
        }
        // Only a thread that existed before and was stopped is re-created here; the first start is
        // not made in this method.
        if (gameViewInstance.gameThread != null && !gameViewInstance.running) {
            gameViewInstance.running = true;
            gameViewInstance.gameThread = new Thread(gameViewInstance);
            gameViewInstance.gameThread.start();
        }
    }

    /**
     * Static entry point used by the game loop to rebuild the sprite pool on a reload.
     */
    public static void reloadSprites(BatWordsX activity) {
        activity.loadSprites();
    }

    /**
     * Loads the per-letter bitmaps and builds the pool of sprites.
     */
    public final void loadSprites() {
        // Each entry of batwords_l is a drawable name, resolved with getIdentifier in this package
        // and decoded into obstacleBitmaps.
        String[] letterArray = getResources().getStringArray(R.array.batwords_l);
        obstacleBitmaps = new Bitmap[letterArray.length];
        for (int i = 0; i < letterArray.length; i++) {
            obstacleBitmaps[i] = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier(letterArray[i], "drawable", this.getPackageName()));
        }
        currentObstacleBitmap = obstacleBitmaps[0];
        sprites = new ArrayList<BitmapEntry>();
        // All 12 slots are created now, whatever the current tier, so later code can index any of
        // them; placeSprites then gives them letters and positions.
        for (int i = 0; i < spriteCount; i++) {
            BitmapEntry entry = new BitmapEntry(obstacleBitmaps[0], spawnLeft, spawnTop, 0, obstacleWidth,
                    new Rect(0, 0, 0, 0), "A");
            sprites.add(entry);
        }
    }

    /**
     * Records the results and finishes.
     */
    public void saveResult() {
        // commit writes synchronously before finish, so the values are stored when the caller
        // resumes.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREF_TOTAL_SCORE, score);
        editor.putInt(PREF_TOTAL_WORDS, wordsCompleted);
        editor.putInt(PREF_TOTAL_STARS, stars);
        editor.putBoolean(RESULT_TAG, true);
        editor.commit();
        finish();
    }

    /**
     * Loads each sound into the current pool; SoundPool loads asynchronously, so a sound played
     * before its load completes is not heard.
     */
    public final void loadSounds() {
        crySound = soundPool.load(this, R.raw.a_cry, 1);
        ohnoSound = soundPool.load(this, R.raw.a_ohno, 1);
        yippeeSound = soundPool.load(this, R.raw.a_yippee, 1);
        wingSound = soundPool.load(this, R.raw.a_wingbeat, 1);
        wordDoneSound = soundPool.load(this, R.raw.a_worddone, 1);
        starSound = soundPool.load(this, R.raw.a_starpickup, 1);
        lifeSound = soundPool.load(this, R.raw.a_lifepickup, 1);
    }

    @Override
    public void onBackPressed() {
        // saveResult already calls finish; the super call then runs the normal back handling.
        this.saveResult();
        super.onBackPressed();
    }

    // =====================================================================
    // The game view + game logic.
    // =====================================================================
    public class GameView extends SurfaceView implements Runnable {
        /**
         * Written by the UI thread in onPause and onResume and read by the loop thread; volatile
         * makes each write visible to the loop.
         */
        public volatile boolean running = false;
        public Canvas canvas;
        public Thread gameThread = null;
        public SurfaceHolder surfaceHolder;

        public GameView(Context context) {
            super(context);
            this.surfaceHolder = this.getHolder();
        }

        /**
         * Gives every active sprite a new letter and its starting position.
         */
        public final void placeSprites() {
            // Active-slot test: sprites 0-3 always, 4-5 from tier 2, 6-7 from tier 3 and 8-11 from
            // tier 4 upward. Inactive slots keep their old letter and position.
            for (int i = 0; i < spriteCount; i++) {
                boolean inRange = i < 4
                        || (spawnCount > 1 && i < 6)
                        || ((spawnCount > 2 && i < 8)
                        || spawnCount > 3);
                if (!inRange) continue;
                // Clears the hit flag so the sprite is drawn and can be collided with again.
                sprites.get(i).selected = false;
                String letter = pickWord();
                sprites.get(i).label = letter;
                sprites.get(i).image = loadBitmapFor(letter);
                int yPos;
                // First four sprites get any height in [0, spawnRange); sprites 4-7 at tiers 2 and
                // 3 start midSpawnOffset lower and higher tiers add upperSpawnOffset instead.
                if (i < 4) {
                    yPos = BatWordsX.this.random.nextInt(BatWordsX.this.spawnRange);
                    sprites.get(i).offsetY = yPos;
                    sprites.get(i).padding = yPos + obstacleWidth;
                } else if ((spawnCount == 2 || spawnCount == 3) && i < 8) {
                    yPos = midSpawnOffset + BatWordsX.this.random.nextInt(BatWordsX.this.spawnRange);
                    sprites.get(i).offsetY = yPos;
                    sprites.get(i).padding = yPos + obstacleWidth;
                } else if (spawnCount > 3) {
                    yPos = upperSpawnOffset + BatWordsX.this.random.nextInt(BatWordsX.this.spawnRange);
                    sprites.get(i).offsetY = yPos;
                    sprites.get(i).padding = yPos + obstacleWidth;
                }

                // Later slots get x positions only for the listed tier/index pairs; any other
                // combination keeps the x it had.
                if (i >= 4) {
                    if (spawnCount == 2 && i < 6) {
                        if (i == 4) {
                            sprites.get(i).count = spawnLeft + screenWidth + obstacleGap;
                            sprites.get(i).offsetX = spawnTop + screenWidth + obstacleGap;
                        } else if (i == 5) {
                            sprites.get(i).count = spawnLeft + screenWidth * 2;
                            sprites.get(i).offsetX = spawnTop + screenWidth * 2;
                        }
                    } else if (spawnCount == 3 && i < 8) {
                        if (i == 6) {
                            sprites.get(i).count = spawnLeft + screenWidth;
                            sprites.get(i).offsetX = spawnTop + screenWidth;
                        } else if (i == 7) {
                            sprites.get(i).count = spawnLeft + screenWidth + obstacleGap * 2;
                            sprites.get(i).offsetX = spawnTop + screenWidth + obstacleGap * 2;
                        }
                    } else if (spawnCount == 4 && i < 10) {
                        if (i == 8) {
                            sprites.get(i).count = spawnLeft + screenWidth + obstacleGap;
                            sprites.get(i).offsetX = spawnTop + screenWidth + obstacleGap;
                        } else if (i == 9) {
                            sprites.get(i).count = spawnLeft + screenWidth + obstacleGap * 2;
                            sprites.get(i).offsetX = spawnTop + screenWidth + obstacleGap * 2;
                        }
                    } else if (spawnCount == 5) {
                        if (i == 10) {
                            sprites.get(i).count = spawnLeft + screenWidth;
                            sprites.get(i).offsetX = spawnTop + screenWidth;
                        } else if (i == 11) {
                            sprites.get(i).count = spawnLeft + screenWidth + obstacleGap * 2;
                            sprites.get(i).offsetX = spawnTop + screenWidth + obstacleGap * 2;
                        }
                    }
                } else if (i == 0) {
                    sprites.get(i).count = screenWidth * 2;
                    sprites.get(i).offsetX = screenWidth * 2 + obstacleWidth;
                } else if (i == 1) {
                    sprites.get(i).count = screenWidth * 2 + obstacleGap;
                    sprites.get(i).offsetX = screenWidth * 2 + obstacleGap + obstacleWidth;
                } else if (i == 2) {
                    sprites.get(i).count = screenWidth * 2 + obstacleGap * 2;
                    sprites.get(i).offsetX = screenWidth * 2 + obstacleGap * 2 + obstacleWidth;
                } else if (i == 3) {
                    sprites.get(i).count = screenWidth * 3;
                    sprites.get(i).offsetX = screenWidth * 3 + obstacleWidth;
                }
                // BitmapEntry fields map to the Rect as left = count, top = offsetY, right =
                // offsetX and bottom = padding, in spite of their names.
                sprites.get(i).area.set(sprites.get(i).count, sprites.get(i).offsetY,
                        sprites.get(i).offsetX, sprites.get(i).padding);
            }
        }

        // ============ Main game loop ============
        @Override
        public void run() {
            // One pass draws one frame; the physics step inside runs at most once per pass, so
            // frames slower than 40 ms slow the game down.
            while (running) {
                // While the surface is not ready the loop spins without drawing until it becomes
                // valid or running turns false.
                if (!surfaceHolder.getSurface().isValid()) {
                    continue;
                }
                canvas = surfaceHolder.lockCanvas();

                // Pick the background when the game (re)starts
                if (BatWordsX.this.needsReload) {
                    BatWordsX.this.backgroundResId = R.drawable.a_sunrise;
                    if (BatWordsX.this.gameType == 2) {
                        BatWordsX.this.backgroundResId = R.drawable.a_nightsky;
                    } else if (BatWordsX.this.gameType == 3) {
                        BatWordsX.this.backgroundResId = getResources().getIdentifier("a_mars", "drawable", BatWordsX.this.getPackageName());
                    }
                    BatWordsX.this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), BatWordsX.this.backgroundResId);
                }

                // The background goes down first and the ground band over its bottom; every later
                // draw paints on top.
                canvas.drawBitmap(BatWordsX.this.backgroundBitmap, null, BatWordsX.this.backgroundRect, null);

                canvas.drawRect(BatWordsX.this.groundRect, BatWordsX.this.blackPaint);

                // New word to spell
                if (BatWordsX.this.needsReload || BatWordsX.this.wordCompleted) {
                    // Wraps to 0 once pairIndex reaches wordPairCount - 1. With 30 pairs, indexes
                    // 0 to 28 are used before the list starts again.
                    if (BatWordsX.this.pairIndex >= BatWordsX.this.wordPairCount - 1) {
                        BatWordsX.this.pairIndex = 0;
                    }
                    BatWordsX.this.pictureName = BatWordsX.this.wordPairs.get(BatWordsX.this.pairIndex).get("picname");
                    BatWordsX.this.targetWord = BatWordsX.this.wordPairs.get(BatWordsX.this.pairIndex).get("appword");
                    BatWordsX.this.wordLength = BatWordsX.this.targetWord.length();
                    // Snapshots the star and life counters for this word; the spawn checks below
                    // compare against them.
                    BatWordsX.this.lastLetterIndex = BatWordsX.this.letterIndex;
                    BatWordsX.this.lastWordIndex = BatWordsX.this.lastWordsCompleted;
                    // Level changes by solved words: 10 brings tier 2 sprites, 20 and 30 raise
                    // speed, 40 switches scene and adds blocks at speed 1, 50 and 60 raise speed
                    // again (60 back to sunrise) and 80 sets the top speed.
                    if (BatWordsX.this.wordsCompleted == 10) {
                        BatWordsX.this.spawnCount = 2;
                        BatWordsX.this.difficulty = 1;
                        placeSprites();
                    } else if (BatWordsX.this.wordsCompleted == 0x14) {
                        BatWordsX.this.difficulty = 2;
                    } else if (BatWordsX.this.wordsCompleted == 0x1e) {
                        BatWordsX.this.difficulty = 3;
                    } else if (BatWordsX.this.wordsCompleted == 0x28) {
                        BatWordsX.this.backgroundResId = R.drawable.a_nightsky;
                        if (BatWordsX.this.gameType == 2) {
                            BatWordsX.this.backgroundResId = getResources().getIdentifier("a_mars", "drawable", BatWordsX.this.getPackageName());
                        } else if (BatWordsX.this.gameType == 3) {
                            BatWordsX.this.backgroundResId = getResources().getIdentifier("a_palmtree", "drawable", BatWordsX.this.getPackageName());
                        }
                        BatWordsX.this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), BatWordsX.this.backgroundResId);
                        BatWordsX.this.obstacleCount = 1;
                        BatWordsX.this.difficulty = 1;
                        initObstacles();
                    } else if (BatWordsX.this.wordsCompleted == 0x32) {
                        BatWordsX.this.difficulty = 2;
                    } else if (BatWordsX.this.wordsCompleted == 0x3c) {
                        BatWordsX.this.backgroundResId = R.drawable.a_sunrise;
                        BatWordsX.this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), BatWordsX.this.backgroundResId);
                        BatWordsX.this.difficulty = 3;
                    } else if (BatWordsX.this.wordsCompleted == 0x50) {
                        BatWordsX.this.difficulty = 4;
                    }

                    // Speeds for a width of 1200: 10, 10, 12 and 13 pixels per step for
                    // difficulties 1 to 4.
                    if (BatWordsX.this.difficulty == 1) {
                        BatWordsX.this.scrollSpeed = BatWordsX.this.screenWidth / 120;
                    } else if (BatWordsX.this.difficulty == 2) {
                        BatWordsX.this.scrollSpeed = BatWordsX.this.screenWidth / 110;
                    } else if (BatWordsX.this.difficulty == 3) {
                        BatWordsX.this.scrollSpeed = BatWordsX.this.screenWidth / 100;
                    } else if (BatWordsX.this.difficulty == 4) {
                        BatWordsX.this.scrollSpeed = BatWordsX.this.screenWidth / 90;
                    }
                    // Builds the mask by passing it and "_" to ResourceHelper.concat once per
                    // letter; the substring and equals checks later rely on its length equalling
                    // wordLength.
                    BatWordsX.this.maskedWord = "";
                    for (int i = 0; i < BatWordsX.this.wordLength; i++) {
                        BatWordsX.this.maskedWord = ResourceHelper.concat(new StringBuilder(), BatWordsX.this.maskedWord, "_");
                    }
                }

                this.drawWordProgress(canvas);

                // Lives
                canvas.drawBitmap(BatWordsX.this.lifeIconBitmap, null, BatWordsX.this.lifeIconRect, null);
                // Lives, score and solved-word counts are redrawn as text every frame from the
                // current fields.
                BatWordsX.this.livesText = String.valueOf(BatWordsX.this.lives);
                canvas.drawText(BatWordsX.this.livesText, BatWordsX.this.iconSize + 10, BatWordsX.this.baselineY, BatWordsX.this.whitePaint);

                // Score
                BatWordsX.this.scoreText = String.valueOf(BatWordsX.this.score);
                canvas.drawText(BatWordsX.this.scoreText, BatWordsX.this.screenWidth * 3 / 5, BatWordsX.this.baselineY, BatWordsX.this.whitePaint);

                // Words solved
                canvas.drawBitmap(BatWordsX.this.wordsIconBitmap, null, BatWordsX.this.wordsIconRect, null);
                BatWordsX.this.wordsText = String.valueOf(BatWordsX.this.wordsCompleted);
                canvas.drawText(BatWordsX.this.wordsText, BatWordsX.this.screenWidth * 13 / 16 + BatWordsX.this.iconSize + 10, BatWordsX.this.baselineY, BatWordsX.this.whitePaint);

                // Score popups (+ letter bonus, + word bonus)
                if (BatWordsX.this.showPopup && BatWordsX.this.popupFrames < 50) {
                    canvas.drawText(BatWordsX.this.popupText, BatWordsX.this.screenWidth * 3 / 5, BatWordsX.this.popupY, BatWordsX.this.yellowPaint);
                    BatWordsX.this.popupFrames++;
                }

                // Runs after a word is loaded: blocks are rebuilt, the 12 sprites recreated and
                // placed with letters of that word, and the step clock restarted.
                if (BatWordsX.this.needsReload) {
                    initObstacles();
                    BatWordsX.reloadSprites(BatWordsX.this);
                    placeSprites();
                    BatWordsX.this.startTime = System.currentTimeMillis();
                }

                if (BatWordsX.this.obstacleCount > 0) {
                    if (BatWordsX.this.obstacleCount > 0) {
                        canvas.drawBitmap(BatWordsX.this.bottomObs1Bitmap, null, BatWordsX.this.bottomObs1Rect, null);
                        canvas.drawBitmap(BatWordsX.this.topObs1Bitmap, null, BatWordsX.this.topObs1Rect, null);
                    }
                    if (BatWordsX.this.obstacleCount > 1) {
                        canvas.drawBitmap(BatWordsX.this.bottomObs2Bitmap, null, BatWordsX.this.bottomObs2Rect, null);
                        canvas.drawBitmap(BatWordsX.this.topObs2Bitmap, null, BatWordsX.this.topObs2Rect, null);
                    }
                }

                // Draw the letter sprites that are still in play
                for (int i = 0; i < BatWordsX.this.spriteCount; i++) {
                    boolean inRange = i < 4
                            || (BatWordsX.this.spawnCount > 1 && i < 6)
                            || ((BatWordsX.this.spawnCount > 2 && i < 8)
                            || BatWordsX.this.spawnCount > 3);
                    if (!inRange) continue;
                    if (BatWordsX.this.sprites.get(i).getImage() != null
                            && !BatWordsX.this.sprites.get(i).isSelected()) {
                        canvas.drawBitmap(BatWordsX.this.sprites.get(i).getImage(), null,
                                BatWordsX.this.sprites.get(i).area, null);
                    }
                }

                // Bonus star near the ground, extra life at the top
                if (BatWordsX.this.lastLetterIndex < BatWordsX.this.starWordIndexes.length
                        && BatWordsX.this.wordsCompleted == BatWordsX.this.starWordIndexes[BatWordsX.this.lastLetterIndex]
                        && BatWordsX.this.letterIndex == BatWordsX.this.lastLetterIndex) {
                    BatWordsX.this.starLeft = BatWordsX.this.screenWidth + 10;
                    BatWordsX.this.starRight = BatWordsX.this.starLeft + BatWordsX.this.obstacleWidth;
                    BatWordsX.this.starTop = BatWordsX.this.screenHeight - BatWordsX.this.bottomMargin * 2;
                    BatWordsX.this.starBottom = BatWordsX.this.starTop + BatWordsX.this.obstacleWidth;
                    BatWordsX.this.starRect.set(BatWordsX.this.starLeft, BatWordsX.this.starTop, BatWordsX.this.starRight, BatWordsX.this.starBottom);
                    BatWordsX.this.letterIndex++;
                    BatWordsX.this.starVisible = true;
                } else if (BatWordsX.this.lastWordIndex < BatWordsX.this.lifeWordIndexes.length
                        && BatWordsX.this.wordsCompleted == BatWordsX.this.lifeWordIndexes[BatWordsX.this.lastWordIndex]
                        && BatWordsX.this.lastWordsCompleted == BatWordsX.this.lastWordIndex) {
                    BatWordsX.this.lifeLeft = BatWordsX.this.screenWidth + 10;
                    BatWordsX.this.lifeRight = BatWordsX.this.lifeLeft + BatWordsX.this.obstacleWidth;
                    BatWordsX.this.lifeTop = 10;
                    BatWordsX.this.lifeBottom = BatWordsX.this.obstacleWidth + 10;
                    BatWordsX.this.lifeRect.set(BatWordsX.this.lifeLeft, BatWordsX.this.lifeTop, BatWordsX.this.lifeRight, BatWordsX.this.lifeBottom);
                    BatWordsX.this.lastWordsCompleted++;
                    BatWordsX.this.lifeVisible = true;
                }
                // When both are on screen only the star is drawn, though both keep moving and can
                // be collected.
                if (BatWordsX.this.starVisible) {
                    BatWordsX.this.starRect.set(BatWordsX.this.starLeft, BatWordsX.this.starTop, BatWordsX.this.starRight, BatWordsX.this.starBottom);
                    canvas.drawBitmap(BatWordsX.this.starBitmap, null, BatWordsX.this.starRect, null);
                } else if (BatWordsX.this.lifeVisible) {
                    BatWordsX.this.lifeRect.set(BatWordsX.this.lifeLeft, BatWordsX.this.lifeTop, BatWordsX.this.lifeRight, BatWordsX.this.lifeBottom);
                    canvas.drawBitmap(BatWordsX.this.lifeBitmap, null, BatWordsX.this.lifeRect, null);
                }

                // Load a new picture to spell
                if (BatWordsX.this.needsReload || BatWordsX.this.wordCompleted) {
                    BatWordsX.this.pictureResId = getResources().getIdentifier(BatWordsX.this.pictureName, "drawable", BatWordsX.this.getPackageName());
                    BatWordsX.this.pictureBitmap = BitmapFactory.decodeResource(getResources(), BatWordsX.this.pictureResId);
                    BatWordsX.this.needsReload = false;
                    BatWordsX.this.wordCompleted = false;
                }
                if (BatWordsX.this.pictureBitmap != null && BatWordsX.this.pictureRect != null) {
                    canvas.drawBitmap(BatWordsX.this.pictureBitmap, null, BatWordsX.this.pictureRect, null);
                }
                if (BatWordsX.this.gameType == 3) {
                    canvas.drawBitmap(BatWordsX.this.questionBitmap, null, BatWordsX.this.questionRect, null);
                }

                // Draw the bat
                BatWordsX.this.batRect.set(BatWordsX.this.batLeft, BatWordsX.this.batTop, BatWordsX.this.batRight, BatWordsX.this.batBottom);
                // After a tap the wing-down pose shows for 5 frames; a lost game shows the crashed
                // bat and plays the cry once.
                if (BatWordsX.this.lost || BatWordsX.this.flapping) {
                    if (!BatWordsX.this.lost && BatWordsX.this.flapping && BatWordsX.this.crashFrames < 5) {
                        canvas.drawBitmap(BatWordsX.this.batDownBitmap, null, BatWordsX.this.batRect, null);
                        BatWordsX.this.crashFrames++;
                        if (BatWordsX.this.crashFrames == 5) {
                            BatWordsX.this.flapping = false;
                        }
                    } else if (BatWordsX.this.lost) {
                        canvas.drawBitmap(BatWordsX.this.batCrashedBitmap, null, BatWordsX.this.batRect, null);
                        if (BatWordsX.this.crashSoundPlayed == 0) {
                            SoundPool pool = BatWordsX.this.soundPool;
                            if (pool != null && BatWordsX.this.crySound != 0) {
                                pool.play(BatWordsX.this.crySound, 1, 1, 0, 0, 1.0f);
                            }
                            BatWordsX.this.crashSoundPlayed++;
                        }
                    }
                } else {
                    canvas.drawBitmap(BatWordsX.this.batUpBitmap, null, BatWordsX.this.batRect, null);
                }

                // Only game type 0 has a score goal; other types end only by losing or by leaving
                // the activity.
                if (BatWordsX.this.gameType == 0 && BatWordsX.this.score > 10000) {
                    BatWordsX.this.goalReached = true;
                }

                // After the game ends physics stops, and 21 further frames pass before the result
                // is saved.
                if (BatWordsX.this.goalReached || BatWordsX.this.lost) {
                    BatWordsX.this.fallSpeed = 0;
                    BatWordsX.this.idleTicks++;
                    if (BatWordsX.this.idleTicks > 20) {
                        BatWordsX.this.saveResult();
                    }
                } else {
                    // Fixed-step timing: each 40 ms of elapsed time allows one step, and the
                    // deadline advances by 40 ms per step.
                    BatWordsX.this.currentTime = System.currentTimeMillis();
                    BatWordsX.this.elapsedTime = BatWordsX.this.currentTime - BatWordsX.this.startTime;
                    if (BatWordsX.this.elapsedTime >= BatWordsX.this.nextSpawnTime) {
                        BatWordsX.this.nextSpawnTime += BatWordsX.this.spawnInterval;
                        BatWordsX.this.elapsedTicks++;
                        if (BatWordsX.this.touching) {
                            // Jump first, then fall: at height 1080 the first step after a tap
                            // moves the bat up 180 and down 9, a net rise of 171 pixels.
                            if (BatWordsX.this.boostPending) {
                                BatWordsX.this.batTop -= BatWordsX.this.fallSpeed;
                                BatWordsX.this.boostPending = false;
                            }
                            // Fall speed grows with time since the tap. At height 1080 it is 9,
                            // then 10 from step 15, 12 from step 30 and 14 from step 45; at height
                            // 720 or less it goes 6, 7, 8, 9.
                            if (BatWordsX.this.screenHeight > 720) {
                                if (BatWordsX.this.elapsedTicks == 15) {
                                    BatWordsX.this.flapStep++;
                                } else if (BatWordsX.this.elapsedTicks == 30 || BatWordsX.this.elapsedTicks == 45) {
                                    BatWordsX.this.flapStep += 2;
                                }
                            } else if (BatWordsX.this.elapsedTicks == 15 || BatWordsX.this.elapsedTicks == 30 || BatWordsX.this.elapsedTicks == 45) {
                                BatWordsX.this.flapStep++;
                            }
                            BatWordsX.this.batTop += BatWordsX.this.flapStep;
                            BatWordsX.this.batBottom = BatWordsX.this.batHeight + BatWordsX.this.batTop;
                            BatWordsX.this.batRect.set(BatWordsX.this.batLeft, BatWordsX.this.batTop, BatWordsX.this.batRight, BatWordsX.this.batBottom);
                        }
                        // A block whose right edge has left the screen respawns past the right
                        // edge at a new random height.
                        if (BatWordsX.this.obstacleCount > 0) {
                            if (BatWordsX.this.bottomObs1Right <= 0) {
                                BatWordsX.this.spawnType = 2;
                                spawnObstacle(BatWordsX.this.spawnType);
                            }
                            if (BatWordsX.this.topObs1Right <= 0) {
                                BatWordsX.this.spawnType = 4;
                                spawnObstacle(BatWordsX.this.spawnType);
                            }
                            // The Rects take the coordinates before this step's move, so
                            // collisions use the position shown on screen.
                            BatWordsX.this.bottomObs1Rect.set(BatWordsX.this.bottomObs1Left, BatWordsX.this.bottomObs1Top, BatWordsX.this.bottomObs1Right, BatWordsX.this.bottomObs1Bottom);
                            BatWordsX.this.topObs1Rect.set(BatWordsX.this.topObs1Left, BatWordsX.this.topObs1Top, BatWordsX.this.topObs1Right, BatWordsX.this.topObs1Bottom);
                            BatWordsX.this.bottomObs1Left -= BatWordsX.this.scrollSpeed;
                            BatWordsX.this.bottomObs1Right -= BatWordsX.this.scrollSpeed;
                            BatWordsX.this.topObs1Left -= BatWordsX.this.scrollSpeed;
                            BatWordsX.this.topObs1Right -= BatWordsX.this.scrollSpeed;
                            if (BatWordsX.this.obstacleCount > 1) {
                                if (BatWordsX.this.bottomObs2Right <= 0) {
                                    BatWordsX.this.spawnType = 1;
                                    spawnObstacle(BatWordsX.this.spawnType);
                                }
                                if (BatWordsX.this.topObs2Right <= 0) {
                                    BatWordsX.this.spawnType = 3;
                                    spawnObstacle(BatWordsX.this.spawnType);
                                }
                                BatWordsX.this.bottomObs2Rect.set(BatWordsX.this.bottomObs2Left, BatWordsX.this.bottomObs2Top, BatWordsX.this.bottomObs2Right, BatWordsX.this.bottomObs2Bottom);
                                BatWordsX.this.topObs2Rect.set(BatWordsX.this.topObs2Left, BatWordsX.this.topObs2Top, BatWordsX.this.topObs2Right, BatWordsX.this.topObs2Bottom);
                                BatWordsX.this.bottomObs2Left -= BatWordsX.this.scrollSpeed;
                                BatWordsX.this.bottomObs2Right -= BatWordsX.this.scrollSpeed;
                                BatWordsX.this.topObs2Left -= BatWordsX.this.scrollSpeed;
                                BatWordsX.this.topObs2Right -= BatWordsX.this.scrollSpeed;
                            }
                        }
                        // Pickups drift at 1.5 times the scroll speed, 18 pixels per step when
                        // scrollSpeed is 12, and vanish once fully off the left edge.
                        if (BatWordsX.this.lifeVisible || BatWordsX.this.starVisible) {
                            if (BatWordsX.this.starVisible) {
                                if (BatWordsX.this.starRight <= 0) {
                                    BatWordsX.this.starVisible = false;
                                }
                                BatWordsX.this.starRect.set(BatWordsX.this.starLeft, BatWordsX.this.starTop, BatWordsX.this.starRight, BatWordsX.this.starBottom);
                                BatWordsX.this.starLeft -= BatWordsX.this.scrollSpeed * 3 / 2;
                                BatWordsX.this.starRight -= BatWordsX.this.scrollSpeed * 3 / 2;
                            }
                            if (BatWordsX.this.lifeVisible) {
                                if (BatWordsX.this.lifeRight <= 0) {
                                    BatWordsX.this.lifeVisible = false;
                                }
                                BatWordsX.this.lifeRect.set(BatWordsX.this.lifeLeft, BatWordsX.this.lifeTop, BatWordsX.this.lifeRight, BatWordsX.this.lifeBottom);
                                BatWordsX.this.lifeLeft -= BatWordsX.this.scrollSpeed * 3 / 2;
                                BatWordsX.this.lifeRight -= BatWordsX.this.scrollSpeed * 3 / 2;
                            }
                        }
                        // Move every letter sprite left; re-randomize when it leaves the screen
                        for (int i = 0; i < BatWordsX.this.spriteCount; i++) {
                            boolean inRange = i < 4
                                    || (BatWordsX.this.spawnCount > 1 && i < 6)
                                    || ((BatWordsX.this.spawnCount > 2 && i < 8)
                                    || BatWordsX.this.spawnCount > 3);
                            if (!inRange) continue;
                            // A sprite that has left the screen gets a new letter and re-enters at
                            // spawnLeft with a height in [0, spawnRange), without the tier offsets
                            // placeSprites uses.
                            if (BatWordsX.this.sprites.get(i).offsetX <= 0) {
                                BatWordsX.this.sprites.get(i).selected = false;
                                String letter = pickWord();
                                BatWordsX.this.sprites.get(i).setLabel(letter);
                                BatWordsX.this.sprites.get(i).setImage(loadBitmapFor(letter));
                                int yPos = BatWordsX.this.random.nextInt(BatWordsX.this.spawnRange);
                                BatWordsX.this.sprites.get(i).count = BatWordsX.this.spawnLeft;
                                BatWordsX.this.sprites.get(i).offsetX = BatWordsX.this.spawnTop;
                                BatWordsX.this.sprites.get(i).offsetY = yPos;
                                BatWordsX.this.sprites.get(i).padding = BatWordsX.this.obstacleWidth + yPos;
                                BatWordsX.this.sprites.get(i).area.set(BatWordsX.this.spawnLeft, yPos, BatWordsX.this.spawnTop, BatWordsX.this.obstacleWidth + yPos);
                            }
                            BatWordsX.this.sprites.get(i).count = BatWordsX.this.sprites.get(i).getCount() - BatWordsX.this.scrollSpeed;
                            BatWordsX.this.sprites.get(i).offsetX = BatWordsX.this.sprites.get(i).offsetX - BatWordsX.this.scrollSpeed;
                            BatWordsX.this.sprites.get(i).area.set(BatWordsX.this.sprites.get(i).count,
                                    BatWordsX.this.sprites.get(i).getOffsetY(),
                                    BatWordsX.this.sprites.get(i).offsetX,
                                    BatWordsX.this.sprites.get(i).getPadding());
                        }
                        // Did the bat hit the ground or fly too high?
                        if (BatWordsX.this.batTop >= BatWordsX.this.groundY || BatWordsX.this.batBottom < 0) {
                            BatWordsX.this.lost = true;
                            BatWordsX.this.fallSpeed = 0;
                        }
                        // Check collision with each letter
                        for (int i = 0; i < BatWordsX.this.spriteCount; i++) {
                            boolean inRange = i < 4
                                    || (BatWordsX.this.spawnCount > 1 && i < 6)
                                    || ((BatWordsX.this.spawnCount > 2 && i < 8)
                                    || BatWordsX.this.spawnCount > 3);
                            if (!inRange) continue;
                            // Rect.intersect also shrinks batRect to the overlap when it returns
                            // true, so later checks in this step test that smaller area until
                            // batRect is set again.
                            if (!BatWordsX.this.batRect.intersect(BatWordsX.this.sprites.get(i).area) || BatWordsX.this.sprites.get(i).isSelected()) {
                                continue;
                            }
                            // Marked as hit so the same letter counts once and disappears until
                            // recycled.
                            BatWordsX.this.sprites.get(i).selected = true;
                            boolean matched = false;
                            String letter = BatWordsX.this.sprites.get(i).label;
                            // Every position holding the letter is revealed and scored, including
                            // positions solved before; for "BOOK", hitting O scores 16 + 24 = 40
                            // and the popup shows the last, "+24".
                            for (int j = 0; j < BatWordsX.this.wordLength; j++) {
                                if (letter.equals(BatWordsX.this.targetWord.substring(j, j + 1))) {
                                    // Later letters are worth more: position j scores (j + 1) * 8,
                                    // so the third letter gives 24.
                                    BatWordsX.this.letterBonus = (j + 1) * 8;
                                    BatWordsX.this.score += BatWordsX.this.letterBonus;
                                    BatWordsX.this.popupText = ResourceHelper.newBuilder("+").append(BatWordsX.this.letterBonus).toString();
                                    BatWordsX.this.showPopup = true;
                                    BatWordsX.this.popupFrames = 0;
                                    // Rebuilds the mask around position j; first and last
                                    // positions need one-sided substrings so neither index goes
                                    // past the string.
                                    if (j == 0) {
                                        BatWordsX.this.maskedWord = BatWordsX.this.targetWord.substring(j, j + 1) + BatWordsX.this.maskedWord.substring(j + 1, BatWordsX.this.wordLength);
                                    } else if (j == BatWordsX.this.wordLength - 1) {
                                        BatWordsX.this.maskedWord = BatWordsX.this.maskedWord.substring(0, j) + BatWordsX.this.targetWord.substring(j, j + 1);
                                    } else {
                                        BatWordsX.this.maskedWord = BatWordsX.this.maskedWord.substring(0, j) + letter + BatWordsX.this.maskedWord.substring(j + 1, BatWordsX.this.wordLength);
                                    }
                                    matched = true;
                                }
                            }
                            // A letter not in the word costs a life; reaching exactly 0 loses the
                            // game.
                            if (!matched) {
                                SoundPool pool = BatWordsX.this.soundPool;
                                if (pool != null && BatWordsX.this.ohnoSound != 0) {
                                    pool.play(BatWordsX.this.ohnoSound, 1, 1, 0, 0, 1.0f);
                                }
                                BatWordsX.this.lives--;
                                if (BatWordsX.this.lives == 0) {
                                    BatWordsX.this.lost = true;
                                }
                            } else {
                                SoundPool pool = BatWordsX.this.soundPool;
                                if (pool != null && BatWordsX.this.yippeeSound != 0) {
                                    pool.play(BatWordsX.this.yippeeSound, 1, 1, 0, 0, 1.0f);
                                }
                            }
                            // Word bonus is 36 per letter: "CAT" earns 8 + 16 + 24 for letters
                            // plus 108 on completion.
                            if (BatWordsX.this.maskedWord.equals(BatWordsX.this.targetWord)) {
                                BatWordsX.this.wordCompleted = true;
                                BatWordsX.this.wordBonus = BatWordsX.this.wordLength * 36;
                                SoundPool pool = BatWordsX.this.soundPool;
                                if (pool != null && BatWordsX.this.wordDoneSound != 0) {
                                    pool.play(BatWordsX.this.wordDoneSound, 1, 1, 0, 0, 1.0f);
                                }
                                BatWordsX.this.score += BatWordsX.this.wordBonus;
                                BatWordsX.this.popupText = ResourceHelper.newBuilder("+").append(BatWordsX.this.wordBonus).toString();
                                BatWordsX.this.showPopup = true;
                                BatWordsX.this.popupFrames = 0;
                                // Advancing pairIndex and wordsCompleted makes the next frame load
                                // the next word and apply any level change.
                                BatWordsX.this.pairIndex++;
                                BatWordsX.this.wordsCompleted++;
                            }
                        }
                        // Hit a wall
                        if (BatWordsX.this.obstacleCount > 0
                                && (BatWordsX.this.batRect.intersect(BatWordsX.this.bottomObs1Rect)
                                || BatWordsX.this.batRect.intersect(BatWordsX.this.topObs1Rect))) {
                            BatWordsX.this.lost = true;
                            BatWordsX.this.fallSpeed = 0;
                        }
                        if (BatWordsX.this.obstacleCount > 1
                                && (BatWordsX.this.batRect.intersect(BatWordsX.this.bottomObs2Rect)
                                || BatWordsX.this.batRect.intersect(BatWordsX.this.topObs2Rect))) {
                            BatWordsX.this.lost = true;
                            BatWordsX.this.fallSpeed = 0;
                        }
                        // A collected star adds to stars, saved as the game's star total.
                        if (BatWordsX.this.starVisible && BatWordsX.this.starRect != null
                                && BatWordsX.this.batRect.intersect(BatWordsX.this.starRect)) {
                            BatWordsX.this.stars++;
                            SoundPool pool = BatWordsX.this.soundPool;
                            if (pool != null && BatWordsX.this.starSound != 0) {
                                pool.play(BatWordsX.this.starSound, 1, 1, 0, 0, 1.0f);
                            }
                            BatWordsX.this.starVisible = false;
                        }
                        // A collected life adds one without any upper limit.
                        if (BatWordsX.this.lifeVisible && BatWordsX.this.lifeRect != null
                                && BatWordsX.this.batRect.intersect(BatWordsX.this.lifeRect)) {
                            SoundPool pool = BatWordsX.this.soundPool;
                            if (pool != null && BatWordsX.this.lifeSound != 0) {
                                pool.play(BatWordsX.this.lifeSound, 1, 1, 0, 0, 1.0f);
                            }
                            BatWordsX.this.lives++;
                            BatWordsX.this.lifeVisible = false;
                        }
                    }
                }
                // Posting the canvas shows the frame and releases the surface for the next
                // lockCanvas.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        /**
         * Linear search of letters; the match's index selects the bitmap from obstacleBitmaps. An
         * unknown letter returns whatever bitmap was chosen last.
         */
        public final Bitmap loadBitmapFor(String letter) {
            for (int i = 0; i < letters.length; i++) {
                if (letter.equals(letters[i])) {
                    currentObstacleBitmap = obstacleBitmaps[i];
                    break;
                }
            }
            return currentObstacleBitmap;
        }

        public final void initObstacles() {
            // Spawns the first pair at random heights, then staggers them: the "bottom" block a
            // third of a width past the edge and the "top" one a full screen further.
            if (obstacleCount > 0) {
                spawnType = 2;
                spawnObstacle(spawnType);
                spawnType = 4;
                spawnObstacle(spawnType);
                bottomObs1Left = screenWidth + obstacleGap + obstacleWidth;
                bottomObs1Right = screenWidth + obstacleGap + obstacleWidth * 2;
                topObs1Left = screenWidth * 2 + obstacleWidth;
                topObs1Right = screenWidth * 2 + obstacleWidth * 2;
                bottomObs1Rect = new Rect(bottomObs1Left, bottomObs1Top, bottomObs1Right, bottomObs1Bottom);
                topObs1Rect = new Rect(topObs1Left, topObs1Top, topObs1Right, topObs1Bottom);
            } else if (obstacleCount > 1) {
                spawnType = 1;
                spawnObstacle(spawnType);
                spawnType = 3;
                spawnObstacle(spawnType);
                bottomObs2Left = screenWidth + obstacleWidth;
                bottomObs2Right = screenWidth + obstacleWidth * 2;
                topObs2Left = screenWidth + obstacleWidth + obstacleGap * 2;
                topObs2Right = screenWidth + obstacleWidth * 2 + obstacleGap * 2;
                bottomObs2Rect = new Rect(bottomObs2Left, bottomObs2Top, bottomObs2Right, bottomObs2Bottom);
                topObs2Rect = new Rect(topObs2Left, topObs2Top, topObs2Right, topObs2Bottom);
            }
        }

        /**
         * Types 2 and 4 reset the first pair's blocks, types 1 and 3 the second pair's, the latter
         * only when obstacleCount exceeds 1. Each block is obstacleWidth square at a random y just
         * past the right edge.
         */
        public final void spawnObstacle(int type) {
            if (type == 2) {
                bottomObs1Bitmap = obstacleBitmap;
                bottomObs1Top = random.nextInt(spawnRange);
                bottomObs1Bottom = bottomObs1Top + obstacleWidth;
                bottomObs1Left = obstacleStartLeft;
                bottomObs1Right = obstacleStartRight;
            } else if (type == 4) {
                topObs1Bitmap = obstacleBitmap;
                topObs1Top = random.nextInt(spawnRange);
                topObs1Bottom = topObs1Top + obstacleWidth;
                topObs1Left = obstacleStartLeft;
                topObs1Right = obstacleStartRight;
            }
            if (obstacleCount > 1) {
                if (type == 1) {
                    bottomObs2Bitmap = obstacleBitmap;
                    bottomObs2Top = random.nextInt(spawnRange);
                    bottomObs2Bottom = bottomObs2Top + obstacleWidth;
                    bottomObs2Left = obstacleStartLeft;
                    bottomObs2Right = obstacleStartRight;
                } else if (type == 3) {
                    topObs2Bitmap = obstacleBitmap;
                    topObs2Top = random.nextInt(spawnRange);
                    topObs2Bottom = topObs2Top + obstacleWidth;
                    topObs2Left = obstacleStartLeft;
                    topObs2Right = obstacleStartRight;
                }
            }
        }

        /**
         * Picks either a random alphabet letter or a letter of the current word.
         */
        public final String pickWord() {
            // Mixes random alphabet letters with target-word letters. With 26 letters and a
            // 5-letter word, 4 x 5 = 20 extra slots give a range of 46, so 20 of 46 draws come
            // from the word, plus any alphabet draw that happens to fit.
            randomSlots = letterRepeat * wordLength;
            randomRange = alphabetSize + randomSlots;
            randomIndex = random.nextInt(randomRange);
            // wordLength must be above 0, since nextInt throws on a bound of 0; calling code loads
            // the target word first.
            randomLetterOffset = random.nextInt(wordLength);
            lastLetterValue = randomIndex > alphabetSize - 1 ? targetWord.substring(randomLetterOffset, randomLetterOffset + 1) : letters[randomIndex];
            return lastLetterValue;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only respond to "finger down".
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                if (!lost || !goalReached) {
                    // Restarts the flap cycle: fall speed back to its base, acceleration schedule
                    // restarted, one jump queued for the next step and the wing-down pose shown
                    // for 5 frames.
                    flapStep = screenHeight / 0x78;
                    elapsedTicks = 0;
                    boostPending = true;
                    flapping = true;
                    crashFrames = 0;
                    SoundPool pool = soundPool;
                    if (pool != null && wingSound != 0) {
                        pool.play(wingSound, 1, 1, 0, 0, 1.0f);
                    }
                }
            }
            // Returning true consumes the event so later events of the same gesture keep coming to
            // this view.
            return true;
        }

        /**
         * Draws the word letter-by-letter, colouring solved positions yellow.
         */
        void drawWordProgress(Canvas canvas) {
            // Types 0 and 1 show the whole word, solved letters in yellow and the rest in white;
            // higher types show only the mask, so unsolved letters stay hidden.
            if (BatWordsX.this.gameType < 2) {
                float startX = 0.0f;
                for (int i = 0; i < BatWordsX.this.wordLength; i++) {
                    if (BatWordsX.this.maskedWord.substring(i, i + 1)
                            .equals(BatWordsX.this.targetWord.substring(i, i + 1))) {
                        canvas.drawText(BatWordsX.this.targetWord.substring(i, i + 1), BatWordsX.this.screenWidth / 5 + startX, BatWordsX.this.baselineY, BatWordsX.this.yellowPaint);
                        // Each letter is measured with the paint that drew it and followed by a 2
                        // pixel gap, keeping spacing right when the two paints' widths differ.
                        startX += BatWordsX.this.yellowPaint.measureText(BatWordsX.this.targetWord, i, i + 1) + 2.0f;
                    } else {
                        canvas.drawText(BatWordsX.this.targetWord.substring(i, i + 1), BatWordsX.this.screenWidth / 5 + startX, BatWordsX.this.baselineY, BatWordsX.this.whitePaint);
                        startX += BatWordsX.this.whitePaint.measureText(BatWordsX.this.targetWord, i, i + 1) + 2.0f;
                    }
                }
            } else {
                // Upper-casing turns solved letters to capitals and leaves the "_" placeholders as
                // they are.
                canvas.drawText(BatWordsX.this.maskedWord.toUpperCase(), BatWordsX.this.screenWidth / 5, BatWordsX.this.baselineY, BatWordsX.this.whitePaint);
            }
        }
    }
}
