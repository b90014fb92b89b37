/*
 * Runs one quiz session over a shuffled list of items loaded for the chosen set, where the quiz
 * type stored in preferences picks both the layout and whether the four answers are pictures or
 * text buttons. onCreate reads preferences and the set number, loads and shuffles the items, sizes
 * every view from the screen metrics, builds the first question and shows a start dialog that
 * cannot be cancelled; onResume then builds a SoundPool and loads sounds. Each tap goes from
 * onClick to handlePicAnswer or handleButtonAnswer, which score it, append to three ",,"-separated
 * logs and post nextQuestion after feedbackDelay. Once questionIndex reaches questionCount,
 * nextQuestion sets finishing and onBackPressed takes the completion path. The static accessors
 * expose this state to the separate listener and runnable classes.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;
import app.listeners.SpeedQuizNextClickListener;
import app.listeners.SpeedQuizNextQuestionRunnable;
import app.listeners.SpeedQuizDismissListener;
import app.listeners.SpeedQuizSoundLoadListener;
import app.listeners.SpeedQuizSoundLoadAltListener;
import app.listeners.SpeedQuizRestartListener;
import app.listeners.SpeedQuizAnswersLauncher;
import app.listeners.SpeedQuizDismissTask;
import app.listeners.SpeedQuizSoundRunnable;
import app.listeners.SpeedQuizListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * Speed quiz activity with four quiz types, chosen in the preferences:
 * (1) word and sound → picture, (2) picture → word,
 * (3) word → picture, (4) sound → picture.
 * Ends after {@code questionCount} questions.
 */
public class SpeedQuiz extends Activity implements View.OnClickListener {

    //Intent keys
    public String scoreKey;
    /**
     * Intent keys, all read from string resources in onCreate; scoreKey alone is resolved through
     * ResourceHelper.resolveKey.
     */
    public String quizTypeKey;
    public String setNameKey;
    public String setNoKey;
    public String xmlFileKey;

    //Preference keys
    public String answersPrefKey;
    public String soundPrefKey;
    public String romanPrefKey;

    //Passed variables
    /** Score earned in this quiz session. */
    public int score;
    /** Quiz type 1 selected (word and sound → picture). */
    public boolean quizTypeOne;

    /**
     * Handle to the "prefs_string" file; savePref reopens the same file before each write.
     */
    public SharedPreferences prefs;
    public String languageCode;
    public boolean lgeLayout;
    public boolean usesPhonetics;
    public String premiumFlag;

    /**
     * Taken from the intent extra under setNoKey, and 0 when there are no extras or no such key.
     * It picks the xml file and the row of the quiz_x array, and a value above 2 turns on the
     * interstitial ad step.
     */
    public int setNo;
    /** Number of questions in this session. */
    public int questionCount = 8;
    /** List of quiz items (from the resolved xml source); shuffled before the session. */
    public ArrayList<HashMap<String, String>> quizItems;
    /** Sound pool sample IDs, indexed by question order. */
    public int[] soundIds = new int[questionCount];

    //Index of the current question within quizItems.
    public int questionIndex;

    //Correct answer of the current question.
    public String correctAnswer;
    //Correct picture for the question (resource name).
    public String correctPic;

    //1-based index of the correct option (1..4) used by the layout.
    public int correctIndex;

    //Displays the current score.
    public TextView scoreText;

    public TextView wordText;
    public TextView topText;
    public TextView timerText;
    /**
     * Text logged for each picture question, built in setupPicQuestion. For type two it is also
     * set, but handleButtonAnswer logs correctPic instead.
     */
    public String questionText;

    public ImageView goBackIcon;
    public ImageView soundIcon;
    public ImageView popupIcon;
    public ImageView romanIcon;
    /**
     * Large question picture, used only by the type two layout.
     */
    public ImageView picture;
    public ImageView listenIcon;

    /**
     * Picture answer options for types one, three and four; choice1..choice4 hold the drawable
     * names shown on them.
     */
    public ImageView picButton1;
    public ImageView picButton2;
    public ImageView picButton3;
    public ImageView picButton4;

    //Answer feedback images (green/red highlight).
    public ImageView answerImage1;
    public ImageView answerImage2;
    public ImageView answerImage3;
    public ImageView answerImage4;

    /**
     * Text answer buttons, used only by the type two layout.
     */
    public Button buttonA;
    public Button buttonB;
    public Button buttonC;
    public Button buttonD;

    /**
     * The filled part of the score bar; updateScoreBar derives its width from scoreProgress and
     * scoreOffset.
     */
    public TextView scoreBarText;    //score progress bar
    /**
     * Grows by scoreStep in nextQuestion after every answered question, whether right or wrong, so
     * it tracks progress rather than score.
     */
    public int scoreProgress;
    public TextView scoreBkgdText;   //background of the score bar
    public int scoreBarHeight;
    public int scoreBarWidth;
    /**
     * Extra width added to the bar so that a small first step is still visible; it is 40 below a
     * screen width of 800 pixels and 80 otherwise.
     */
    public int scoreOffset;
    /** Score bar width added for each answered question. */
    public int scoreStep;

    /**
     * View heights in pixels, each taken as a percentage of the screen height in onCreate.
     */
    public int topHeight;
    public int textHeight;
    public int wordHeight;

    /** Menu button dimension (square). */
    public int iconSize;
    /**
     * Side of each square picture answer and of its feedback overlay.
     */
    public int answerSize;
    public int listenSize;
    public int bigPicSize;
    public int dialogIconSize;

    /**
     * Key into each item map for the word shown as the question, and also the suffix of the
     * romanisation icon drawable name.
     */
    public String appLanguage;
    /** True when romanisation (phonetic text) is switched off. */
    public boolean romanisation;
    /** Set once a text answer has been picked; blocks further taps until the next question. */
    public boolean answerLocked;
    /** True when showing the answers is switched off; the feedback delay is then shortened. */
    public boolean showAnswers;
    /** Set once two sounds have loaded; allows the listen icon to be enabled. */
    public boolean ready;
    /** Number of sounds loaded into the pool so far. */
    public int loadCount;

    //Delay before leaving the quiz (ms).
    public long exitDelay = 1200;
    /**
     * Replaced by scoreNext on every answer: 200 ms when showAnswers is set and 1200 ms otherwise.
     */
    public long feedbackDelay = 200;

    /**
     * Per-session logs, with one ",,"-terminated entry for each answered question, read by other
     * classes through the static getters.
     */
    public String pickedAnswers = "";
    public String correctAnswers = "";
    public String questionLog = "";

    //Answer option currently shown on each button or picture.
    public String choice1 = "";
    public String choice2 = "";
    public String choice3 = "";
    public String choice4 = "";

    //Toast
    public AlertDialog toastDialog;
    /**
     * Message shown by the next showToast call; each toggle in onClick sets it first.
     */
    public String toastMessage;

    //Dialogs
    public AlertDialog spareDialog;
    /**
     * Instruction dialog shown at the end of onCreate; onDestroy dismisses it if it is still
     * showing.
     */
    public AlertDialog startDialog;
    /**
     * Leave-quiz confirmation dialog, rebuilt on each onBackPressed call made before the quiz is
     * finished.
     */
    public AlertDialog exitDialog;

    /** True when the quiz is complete. */
    public boolean finishing;
    /** Set once the end-of-quiz interstitial step has run. */
    public boolean exitRequested;

    //Finishing
    public InterstitialAd interstitialAd;
    /**
     * Created in onResume and released and set to null in onPause, so it is null while the
     * activity is paused; the listen handler checks for this.
     */
    public SoundPool soundPool;
    /**
     * Sample IDs for the right and wrong feedback sounds, assigned by loadSounds.
     */
    public int correctSoundId;
    public int wrongSoundId;
    /**
     * When true, scheduleNext posts no feedback sound.
     */
    public boolean soundMuted;
    public boolean quizTypeTwo;
    public boolean quizTypeThree;
    public boolean quizTypeFour;
    /**
     * Changed only through incrementCounter and read through getCounter.
     */
    public int counter;
    /**
     * Stored only through setTimer; nothing in this class starts it.
     */
    public QuizTimer timer;

//init
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything below runs once per creation, in order: keys and preferences, items, ads,
        // sizes, layout, view lookups, first question, start dialog.
        super.onCreate(savedInstanceState);

        // All keys are looked up once here so that onClick and the accessors can use them without
        // touching resources again.
        scoreKey = ResourceHelper.resolveKey(this, 1, 1024, 1024, R.string.intent_key_score);
        quizTypeKey = getString(R.string.intent_key_quiz_type);
        setNameKey = getString(R.string.intent_key_set_name);
        setNoKey = getString(R.string.intent_key_set_no);
        xmlFileKey = getString(R.string.intent_key_xml_file);
        answersPrefKey = getString(R.string.sp_key_answers_off);
        soundPrefKey = getString(R.string.sp_key_sound_off);
        romanPrefKey = getString(R.string.sp_keyro);

        // The three toggles start from stored preferences and default to false, meaning answers,
        // romanisation and sounds are all on.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        showAnswers = prefs.getBoolean(answersPrefKey, false);
        romanisation = prefs.getBoolean(romanPrefKey, false);
        soundMuted = prefs.getBoolean(soundPrefKey, false);

        // The interface language code defaults to "en"; it selects the second line of the question
        // text and the suffix of every toast resource name.
        languageCode = prefs.getString(getString(R.string.sp_keylang) , "en");
        lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        appLanguage = getString(R.string.app_language);
        // Phonetics are turned on only when the uses_phonetics string is exactly "yes".
        if (getString(R.string.uses_phonetics).equals( "yes"))
            usesPhonetics = true;
        // A build-time value of "no" falls back to the stored premium preference, which itself
        // defaults to "no".
        premiumFlag = getString(R.string.is_premium);
        if (premiumFlag.equals("no"))
            premiumFlag = prefs.getString(getString(R.string.i_premium), "no");

        // The language index combines with setNo to name the xml file that the items are loaded
        // from.
        int langIndex = DataHelper.languageIndex(languageCode);
        //quizType
        String qt = prefs.getString(getString(R.string.key_qt), "pq1");
        // Each stored value "pq1" to "pq4" sets exactly one type flag; a missing value counts as
        // "pq1".
        if (qt.equals("pq1"))
            quizTypeOne = true;
        else if (qt.equals("pq2"))
            quizTypeTwo = true;
        else if (qt.equals("pq3"))
            quizTypeThree = true;
        else if (qt.equals("pq4"))
            quizTypeFour = true;

        // getExtras returns null when the intent carries no extras, and setNo then keeps its
        // default of 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            setNo = extras.getInt(setNoKey, 0);

        // Items are maps keyed by field name, such as appLanguage, languageCode, "ph", "pc" and
        // "sf", loaded from the set's xml file together with row setNo of quiz_x.
        quizItems = DataHelper.loadQuestions(this, DataHelper.xmlFileName(setNo, langIndex), getResources().getStringArray(R.array.quiz_x)[setNo]);

        // The shuffled order becomes the question order: item i is question i, and soundIds[i]
        // holds its sound.
        Collections.shuffle(quizItems);
        // Only sets above 2 create an interstitial ad; the dev_mode string chooses between the
        // real ad unit and the test unit before the first ad request.
        if (setNo > 2) {
            interstitialAd = new InterstitialAd(this);
            if (getString(R.string.dev_mode).equals( "no"))
                ResourceHelper.loadAdUnit(this, R.string.i_quiz, ResourceHelper.newStringBuilder("ca-app-pub-"), interstitialAd);
            else
                ResourceHelper.loadAdUnit(this, R.string.i_test, ResourceHelper.newStringBuilder("ca-app-pub-"), interstitialAd);
            interstitialAd.setAdListener(new SpeedQuizListener(this));
            requestAd();
        }

        // All sizes below are in raw pixels taken from the display metrics.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // For a screen 1920 pixels high, this gives topHeight 134, textHeight 230, wordHeight 288,
        // bigPicSize 576, listenSize 268 and answerSize 384.
        topHeight = screenHeight * 7 / 100;
        textHeight = screenHeight * 12 / 100;
        wordHeight = screenHeight * 15 / 100;
        bigPicSize = screenHeight * 30 / 100;
        listenSize = screenHeight * 14 / 100;
        answerSize = screenHeight / 5;
        // Menu icons are square and one eighth of the screen width, for example 135 pixels on a
        // screen 1080 pixels wide.
        iconSize = screenWidth / 8;
        if (lgeLayout)
            dialogIconSize = screenWidth / 5;
        else
            dialogIconSize = screenWidth / 4;

        // The bar is 4 pixels shorter than the icon row that holds it.
        scoreBarHeight = iconSize - 4;
        // Integer division: for a width of 1080, scoreStep is 360 / 8 = 45, scoreBarWidth is 360,
        // and with an offset of 80 it becomes 440.
        scoreStep = (screenWidth / 3) / questionCount;
        scoreBarWidth = scoreStep * questionCount;
        if (screenWidth < 800)
            scoreOffset = 40;
        else
            scoreOffset = 80;

        scoreBarWidth += scoreOffset;
        int layoutId;
        // Types one, three and four share one layout, and type two has its own; every lookup below
        // depends on this choice.
        if (quizTypeOne || quizTypeThree || quizTypeFour) {
            layoutId = R.layout.quiz_speed_134;
            setContentView(layoutId);
        }
        else if (quizTypeTwo) {
            layoutId = R.layout.quiz_speed_2;
            setContentView(layoutId);
        }

        //Find view refs (common)
        goBackIcon = (ImageView) findViewById(R.id.iGoBack);
        // These views exist in both layouts.
        soundIcon = (ImageView) findViewById(R.id.iSound);
        romanIcon = (ImageView) findViewById(R.id.iRoman);
        popupIcon = (ImageView) findViewById(R.id.iPopup);
        topText = (TextView) findViewById(R.id.tTop);

        //handle type-specific layout differences
        if (quizTypeOne || quizTypeThree || quizTypeFour) {
            // The centre text is looked up only to be hidden.
            TextView centerText = (TextView) findViewById(R.id.tCenter);
            timerText = (TextView) findViewById(R.id.tTimer);
            listenIcon = (ImageView) findViewById(R.id.bListen);
            wordText = (TextView) findViewById(R.id.tWord);

            picButton1 = (ImageView) findViewById(R.id.bPic1);
            picButton2 = (ImageView) findViewById(R.id.bPic2);
            picButton3 = (ImageView) findViewById(R.id.bPic3);
            picButton4 = (ImageView) findViewById(R.id.bPic4);
            picButton4 = (ImageView) findViewById(R.id.bPic4);

            answerImage1 = (ImageView) findViewById(R.id.iAns1);
            answerImage2 = (ImageView) findViewById(R.id.iAns2);
            answerImage3 = (ImageView) findViewById(R.id.iAns3);
            answerImage4 = (ImageView) findViewById(R.id.iAns4);

            centerText.setVisibility(View.INVISIBLE);
        }
        else if (quizTypeTwo) {
            // Type two has no listen icon, word text or picture buttons, so those fields stay null
            // for it.
            timerText = (TextView) findViewById(R.id.tTimer);
            picture = (ImageView) findViewById(R.id.iPic);
            buttonA = (Button) findViewById(R.id.buttonA);
            buttonB = (Button) findViewById(R.id.buttonB);
            buttonC = (Button) findViewById(R.id.buttonC);
            buttonD = (Button) findViewById(R.id.buttonD);
        }

        // Each menu icon is forced to an iconSize square by writing its LayoutParams.
        goBackIcon.requestLayout();
        goBackIcon.getLayoutParams().height = iconSize;
        goBackIcon.getLayoutParams().width = iconSize;
        soundIcon.requestLayout();
        soundIcon.getLayoutParams().height = iconSize;
        soundIcon.getLayoutParams().width = iconSize;
        romanIcon.requestLayout();
        romanIcon.getLayoutParams().height = iconSize;
        romanIcon.getLayoutParams().width = iconSize;
        popupIcon.requestLayout();
        popupIcon.getLayoutParams().height = iconSize;
        popupIcon.getLayoutParams().width = iconSize;

        // The icons take their on/off backgrounds from the toggles that were just read.
        updateAnswersIcon();
        updateSoundIcon();

        // The romanisation icon image is looked up by the name "mi_changelanguage_" plus
        // appLanguage; text sizes are only set up when phonetics are in use.
        if (usesPhonetics)
        {
            romanIcon.setImageResource(getResources().getIdentifier(ResourceHelper.newStringBuilder("mi_changelanguage_").append(appLanguage).toString(), "drawable", getPackageName()));
            updateRomanIcon();
            updateTextLayout();
        }
            else
            romanIcon.setVisibility(View.INVISIBLE);

        // The score views sit inside one container whose width is the bar width plus 4 pixels.
        RelativeLayout scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
        scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
        scoreBarText = (TextView) scoreBar.findViewById(R.id.tTotal);
        scoreBkgdText = (TextView) scoreBar.findViewById(R.id.tBkgd);
        // scoreBarWidth already includes scoreOffset, so the container is 4 pixels wider than the
        // full bar.
        scoreBar.getLayoutParams().width = scoreBarWidth + 4;
        scoreBar.getLayoutParams().height = iconSize;
        scoreBarText.setHeight(scoreBarHeight);
        scoreBkgdText.setHeight(scoreBarHeight);
        // The numeric score text is hidden, and only the bar shows progress.
        scoreText.setVisibility(View.INVISIBLE);

        // With scoreProgress still 0, this draws the background at full width and the filled part
        // at width 0.
        updateScoreBar();

        // Type one shows a word and a playable sound, so the listen icon is full size but stays
        // disabled until onSoundLoaded has counted two loads.
        if (quizTypeOne) {
            topText.requestLayout();
            topText.getLayoutParams().height = topHeight;

            listenIcon.requestLayout();
            listenIcon.getLayoutParams().height = listenSize;
            listenIcon.getLayoutParams().width = listenSize;

            // Disabled here; onSoundLoaded or setupPicQuestion enable it once ready is true.
            listenIcon.setEnabled(false);
        }

        else if (quizTypeTwo) {
            // Type two uses a taller text area and a large central picture.
            topText.requestLayout();
            topText.getLayoutParams().height = textHeight;

            picture.requestLayout();
            picture.getLayoutParams().height = bigPicSize;
            picture.getLayoutParams().width = bigPicSize;
        }

        else if (quizTypeThree) {
            // Type three has no sound, so its listen icon is shrunk to 40 pixels and hidden, and
            // it never gets a click listener below.
            topText.requestLayout();
            topText.getLayoutParams().height = listenSize;

            listenIcon.requestLayout();
            listenIcon.getLayoutParams().height = 40;
            listenIcon.getLayoutParams().width = 40;

            listenIcon.setVisibility(View.INVISIBLE);
        }

        else if (quizTypeFour) {
            // Type four plays the sound without showing the word.
            topText.requestLayout();
            topText.getLayoutParams().height = wordHeight;

            listenIcon.requestLayout();
            listenIcon.getLayoutParams().height = listenSize;
            listenIcon.getLayoutParams().width = listenSize;

            listenIcon.setEnabled(false);
            // The word view is hidden but is still filled in by updateWordText on every question.
            wordText.setVisibility(View.INVISIBLE);
        }

        if (quizTypeOne || quizTypeThree || quizTypeFour) {
            // The timer text starts at "60" and changes only through QuizTimer.onTick.
            timerText.requestLayout();
            timerText.getLayoutParams().height = wordHeight;
            timerText.setText(Integer.toString(60));

            wordText.requestLayout();
            wordText.getLayoutParams().height = wordHeight;

            // All four picture options and their feedback overlays share answerSize, so each
            // overlay covers its picture exactly.
            picButton1.requestLayout();
            picButton1.getLayoutParams().height = answerSize;
            picButton1.getLayoutParams().width = answerSize;
            picButton2.requestLayout();
            picButton2.getLayoutParams().height = answerSize;
            picButton2.getLayoutParams().width = answerSize;
            picButton3.requestLayout();
            picButton3.getLayoutParams().height = answerSize;
            picButton3.getLayoutParams().width = answerSize;
            picButton4.requestLayout();
            picButton4.getLayoutParams().height = answerSize;
            picButton4.getLayoutParams().width = answerSize;

            answerImage1.requestLayout();
            answerImage1.getLayoutParams().height = answerSize;
            answerImage1.getLayoutParams().width = answerSize;
            answerImage2.requestLayout();
            answerImage2.getLayoutParams().height = answerSize;
            answerImage2.getLayoutParams().width = answerSize;
            answerImage3.requestLayout();
            answerImage3.getLayoutParams().height = answerSize;
            answerImage3.getLayoutParams().width = answerSize;
            answerImage4.requestLayout();
            answerImage4.getLayoutParams().height = answerSize;
            answerImage4.getLayoutParams().width = answerSize;
        }

        //hide the romanisation icon where it is not needed
        if (quizTypeTwo || quizTypeFour || !usesPhonetics)
            romanIcon.setVisibility(View.INVISIBLE);
        // questionIndex is still 0 here, so the first shuffled item becomes the first question.
        if (quizTypeOne || quizTypeThree || quizTypeFour)
            setupPicQuestion();
        else
            setupTextQuestion();

        // Menu icons get taps in every type; the answer views below are wired per type.
        goBackIcon.setOnClickListener(this);
        soundIcon.setOnClickListener(this);
        popupIcon.setOnClickListener(this);
        romanIcon.setOnClickListener(this);

        // The listen icon is wired only for the types that play sounds.
        if (quizTypeOne || quizTypeFour)
        {
            listenIcon.setOnClickListener(this);
            picButton1.setOnClickListener(this);
            picButton2.setOnClickListener(this);
            picButton3.setOnClickListener(this);
            picButton4.setOnClickListener(this);
        }
        else if (quizTypeTwo)
        {
            buttonA.setOnClickListener(this);
            buttonB.setOnClickListener(this);
            buttonC.setOnClickListener(this);
            buttonD.setOnClickListener(this);
        }
        else if (quizTypeThree) {
            // Type three wires the pictures but not the listen icon.
            picButton1.setOnClickListener(this);
            picButton2.setOnClickListener(this);
            picButton3.setOnClickListener(this);
            picButton4.setOnClickListener(this);
        }

        // Instruction dialog: its image depends on whether answers are pictures or text, and type
        // two also gets a white dialog background.
        LayoutInflater inflater = this.getLayoutInflater();
        View layout = inflater.inflate(R.layout.d_1button, null);
        RelativeLayout rLayout = (RelativeLayout) layout.findViewById(R.id.rLayout);
        ImageView iPic = (ImageView) layout.findViewById(R.id.iPic);
        ImageView iButton = (ImageView) layout.findViewById(R.id.iButton);
        int icon;
        if (quizTypeOne || quizTypeThree || quizTypeFour) {
            icon = R.drawable.a_inst_course_p;
            iPic.setBackgroundResource(icon); //instruction image
        }
        else if (quizTypeTwo) {
            rLayout.setBackgroundResource(R.drawable.a_dialog_w);
            icon = R.drawable.a_inst_course_m;
            iPic.setBackgroundResource(icon); //instruction image
        }

        // Back and outside touches cannot close this dialog, so iButton's listener is the only way
        // on from it.
        startDialog = ResourceHelper.createDialog(SpeedQuiz.this);
        startDialog.setCancelable(false);
        startDialog.setView(layout);
        startDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        startDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        startDialog.show();
        iButton.setOnClickListener(new SpeedQuizRestartListener(this));
    }

//back to activity
    @Override
    public void onResume() {
        // A fresh pool is built on every resume because onPause releases the previous one.
        super.onResume();

        // Below API 21 the legacy constructor is used with one stream on the music stream;
        // otherwise a helper builds the pool from audio attributes. In both branches the load
        // listener is attached before loadSounds, so no load completion is missed.
        if (android.os.Build.VERSION.SDK_INT < 21)
        {
            soundPool= new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SpeedQuizSoundLoadListener(this));
            loadSounds();
        }
        else
        {
            soundPool = ResourceHelper.createSoundPool(ResourceHelper.createAudioAttributes(1, 1), 1);
            soundPool.setOnLoadCompleteListener(new SpeedQuizSoundLoadAltListener(this));
            loadSounds();
        }
    }

//adMob
    public final void requestAd()
    {
        // Builds a default AdRequest and loads it into the interstitial; it is called only when
        // setNo is above 2, since interstitialAd is otherwise null.
        InterstitialAd ad = interstitialAd;
        AdRequest request= new AdRequest.Builder().build();
        ad.loadAd(request);
    }

//handle button taps
    @Override
    public void onClick(View v) {

            // Menu taps toggle a preference, save it, update its icon and show a toast; answer
            // taps go to the picture or button handlers.
            switch (v.getId()) {
            case R.id.bListen:
                // Plays the current question's sound once at full volume, with priority 0, no loop
                // and normal rate. A soundId of 0 means loadSounds found no raw resource for the
                // item's "sf" name, so a contact-developer toast is shown instead.
                if ((quizTypeOne || quizTypeFour) && ready && soundPool!=null) {
                    if (soundIds[questionIndex]!=0)
                        soundPool.play(soundIds[questionIndex],1, 1, 0, 0, 1);
                    else
                        Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
                }
                break;
            //close
            case R.id.iGoBack:
                // The go-back icon behaves exactly like the system back key, including the
                // completion path once finishing is set.
                onBackPressed();
                break;
            //sounds on/off
            case R.id.iSound:
                // Each toggle flips its flag, then looks up a message resource named by the new
                // state and the interface language code, for example "inst_gamesounds_off_en".
                if ( soundMuted ) {
                    soundMuted = false;
                    toastMessage = ResourceHelper.getResourceString(this, getResources(), "inst_gamesounds_on_" + languageCode, "string");
                }
                else
                {
                    soundMuted = true;
                    toastMessage = ResourceHelper.getResourceString(this, getResources(), "inst_gamesounds_off_" + languageCode, "string");
                }
                // The preference is saved first, then the icon and toast reflect the new value.
                savePref(soundPrefKey, soundMuted);
                updateSoundIcon();
                showToast();
                break;
            case R.id.iRoman:
                // Here true means romanisation is off, so the message names the state being
                // switched to.
                if ( romanisation ) {
                    romanisation = false;
                    toastMessage = ResourceHelper.getResourceString(this, getResources(), "inst_romanisation_on_" + languageCode, "string");
                }
                else
                {
                    romanisation = true;
                    toastMessage = ResourceHelper.getResourceString(this, getResources(), "inst_romanisation_off_" + languageCode, "string");
                }
                savePref(romanPrefKey, romanisation);
                updateRomanIcon();
                showToast();
                // The current word is shown again in the other script, and the text sizing is
                // reapplied.
                updateWordText();
                updateTextLayout();
                break;
            //show/hide correct answers
            case R.id.iPopup:

                // Here true means showing answers is off; the new value also changes the next
                // feedbackDelay.
                if ( showAnswers ) {
                    showAnswers = false;
                    toastMessage = ResourceHelper.getResourceString(this, getResources(), "inst_showanswers_on_" + languageCode, "string");
                }
                else
                {
                    showAnswers = true;
                    toastMessage = ResourceHelper.getResourceString(this, getResources(), "inst_showanswers_off_" + languageCode, "string");
                }
                savePref(answersPrefKey, showAnswers);
                updateAnswersIcon();
                showToast();
                break;
                // The picture buttons are disabled inside handlePicAnswer, so each question takes
                // only one picture tap.
                case R.id.bPic1:
                    // The marks go on the answered question's pictures and stay there until
                    // handlePicAnswer's delayed next question replaces them.
                    if (choice1.equals(correctAnswer))  {//check if this is the correct answer
                        answerImage1.setVisibility(View.VISIBLE);
                        answerImage1.setBackgroundResource(R.drawable.a_quiz_correct);
                    }
                    else
                        revealAnswer(1);
                    // Marking here compares the stored choice with correctAnswer, while
                    // handlePicAnswer scores by index; both agree because setPicChoices puts
                    // correctAnswer at correctIndex.
                    handlePicAnswer(choice1, 1);
                    break;
                case R.id.bPic2:
                    if (choice2.equals(correctAnswer))  {
                        answerImage2.setVisibility(View.VISIBLE);
                        answerImage2.setBackgroundResource(R.drawable.a_quiz_correct);
                    }
                    else
                        revealAnswer(2);
                    handlePicAnswer(choice2, 2);
                    break;
                case R.id.bPic3:
                    if (choice3.equals(correctAnswer))  {
                        answerImage3.setVisibility(View.VISIBLE);
                        answerImage3.setBackgroundResource(R.drawable.a_quiz_correct);
                    }
                    else
                        revealAnswer(3);
                    handlePicAnswer(choice3, 3);
                    break;
                case R.id.bPic4:
                    if (choice4.equals(correctAnswer))  {
                        answerImage4.setVisibility(View.VISIBLE);
                        answerImage4.setBackgroundResource(R.drawable.a_quiz_correct);
                    }
                    else
                        revealAnswer(4);
                    handlePicAnswer(choice4, 4);
                    break;
                // answerLocked stays set from the first tap until setupTextQuestion clears it, so
                // later taps on the same question are ignored.
                case R.id.buttonA:
                    if (!answerLocked) {
                        // markAnswered colours the correct and picked buttons, and
                        // handleButtonAnswer then applies the same colours again while scoring.
                        markAnswered(1);
                        handleButtonAnswer(choice1, buttonA);
                    }
                    break;
                case R.id.buttonB:
                    if (!answerLocked) {
                        markAnswered(2);
                        handleButtonAnswer(choice2, buttonB);
                    }
                    break;
                case R.id.buttonC:
                    if (!answerLocked) {
                        markAnswered(3);
                        handleButtonAnswer(choice3, buttonC);
                    }
                    break;
                case R.id.buttonD:
                    if (!answerLocked) {
                        markAnswered(4);
                        handleButtonAnswer(choice4, buttonD);
                    }
                    break;
            }
    }

    /**
     * Disabling all four pictures, and the listen icon, stops further taps until setupPicQuestion
     * enables them again.
     */
    public final void handlePicAnswer(String choice, int index) {
        picButton1.setEnabled(false);
        picButton2.setEnabled(false);
        picButton3.setEnabled(false);
        picButton4.setEnabled(false);

        if (quizTypeOne || quizTypeFour)
            listenIcon.setEnabled(false);

        // Incremented before logging, but questionText and correctAnswer still belong to the
        // answered question because the next setup has not run yet.
        questionIndex++;

        // Each correct answer adds 10, so a session of 8 questions scores at most 80. scheduleNext
        // also sets feedbackDelay, so it must run before the postDelayed below.
        if (index == correctIndex) {
            score += 10;
            scheduleNext(true);
        } else {
            scheduleNext(false);
        }

        // Each log gains one ",,"-terminated entry for this question, in question order.
        questionLog = ResourceHelper.appendSeparated(new StringBuilder(questionLog), questionText, ",,");
        correctAnswers = ResourceHelper.appendSeparated(new StringBuilder(correctAnswers), correctAnswer, ",,");
        pickedAnswers += choice + ",,";

        // After feedbackDelay, so the marks stay in view. Once questionIndex reaches
        // questionCount, nextQuestion sets finishing and ends the quiz instead of building another
        // question.
        new Handler().postDelayed(new SpeedQuizNextQuestionRunnable(this), feedbackDelay);
    }

    /**
     * The choice is matched against correctAnswer as a string, whereas the picture path scores by
     * index.
     */
    public final void handleButtonAnswer(String choice, Button button) {
        questionIndex++;

        if (choice.equals(correctAnswer)) {
            score += 10;
            scheduleNext(true);
            // When the answer is correct, the logged pick is correctAnswer, which equals choice
            // here.
            pickedAnswers = ResourceHelper.appendSeparated(new StringBuilder(pickedAnswers), correctAnswer, ",,");
            button.setBackgroundResource(R.drawable.a_multi_o);
        } else {
            scheduleNext(false);
            pickedAnswers += choice + ",,";
            button.setBackgroundResource(R.drawable.a_multi_p);

            // Any correctIndex other than 1 to 3 maps to buttonD; setupTextQuestion only produces
            // values from 1 to 4.
            Button correctButton = correctIndex==1 ? buttonA : correctIndex==2 ? buttonB : correctIndex==3 ? buttonC : buttonD;
            correctButton.setBackgroundResource(R.drawable.a_multi_o);
        }
        correctAnswers = ResourceHelper.appendSeparated(new StringBuilder(correctAnswers), correctAnswer, ",,");
        // Type two logs the question's picture name rather than questionText.
        questionLog = ResourceHelper.appendSeparated(new StringBuilder(questionLog), correctPic, ",,");
        new Handler().postDelayed(new SpeedQuizNextQuestionRunnable(this), feedbackDelay);
    }

    /**
     * Images are looked up by drawable name, and the same space-free names are kept in
     * choice1..choice4 so that onClick can compare them with correctAnswer.
     */
    public final void setPicChoices(String choice1_, String choice2_, String choice3_, String choice4_) {
        ResourceHelper.setImageFromResource(this, getResources(), choice1_, "drawable", picButton1);
        ResourceHelper.setImageFromResource(this, getResources(), choice2_, "drawable", picButton2);
        ResourceHelper.setImageFromResource(this, getResources(), choice3_, "drawable", picButton3);
        ResourceHelper.setImageFromResource(this, getResources(), choice4_, "drawable", picButton4);

        choice1 = choice1_;
        choice2 = choice2_;
        choice3 = choice3_;
        choice4 = choice4_;
    }

    public final void savePref(String key, boolean prefValue)
    {
        // The shared-preferences handle is fetched again before each write, and the helper stores
        // the boolean under the given key.
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        ResourceHelper.putBoolean(prefs, key, prefValue);
    }

//post answer feedback after a delay
    public final void scheduleNext(boolean correct) {
        // Example: with showAnswers true the delay is 200 ms, and with it false the delay is 1200
        // ms. The feedback sound is posted with the same delay that the caller then uses for
        // nextQuestion, so the two fire together.
        feedbackDelay = showAnswers ? 200 : 1200;
        if (!soundMuted)
            new Handler().postDelayed(new SpeedQuizSoundRunnable(this, correct), feedbackDelay);
    }

    /**
     * Shows all four overlays, but only the correct one and the picked one get a new background;
     * the other two keep the a_temp background from setupPicQuestion.
     */
    public final void revealAnswer(int pickedIndex) {
        answerImage1.setVisibility(View.VISIBLE);
        answerImage2.setVisibility(View.VISIBLE);
        answerImage3.setVisibility(View.VISIBLE);
        answerImage4.setVisibility(View.VISIBLE);

        ImageView correctView;
        if (correctIndex == 1)
            correctView = answerImage1;
        else if (correctIndex == 2)
            correctView = answerImage2;
        else if (correctIndex == 3)
            correctView = answerImage3;
        else
            correctView = answerImage4;
        // The correct mark is drawn first, so it is set even when pickedIndex is outside 1 to 4
        // and the method returns early.
        correctView.setBackgroundResource(R.drawable.a_quiz_correct);

        ImageView pickedView;
        if (pickedIndex == 1)
            pickedView = answerImage1;
        else if (pickedIndex == 2)
            pickedView = answerImage2;
        else if (pickedIndex == 3)
            pickedView = answerImage3;
        else if (pickedIndex == 4)
            pickedView = answerImage4;
        else
            return;
        pickedView.setBackgroundResource(R.drawable.a_quiz_wrong);
    }

    public final void nextQuestion() {
        // Progress grows on every answer. With scoreStep 45 and scoreOffset 80, after the first
        // answer the filled part is 45 + 80 = 125 wide, and after the eighth it is 360 + 80 = 440,
        // the full bar.
        scoreProgress += scoreStep;
        updateScoreBar();

        if (quizTypeOne || quizTypeThree || quizTypeFour) {
            // After the eighth answer questionIndex is 8, which is not below questionCount, so
            // finishing is set and onBackPressed runs its completion branch instead of building a
            // ninth question.
            if (questionIndex < questionCount)
                setupPicQuestion();
            else {
                finishing = true;
                onBackPressed();
            }
        } else {
            if (questionIndex < questionCount)
                setupTextQuestion();
            else {
                finishing = true;
                onBackPressed();
            }
        }
    }

    /**
     * Locks the buttons for this question, paints the correct button in the correct style, and
     * paints the picked button in the wrong style only when it differs.
     */
    public final void markAnswered(int pickedIndex) {
        answerLocked = true;
        Button correctButton = correctIndex==1 ? buttonA : correctIndex==2 ? buttonB : correctIndex==3 ? buttonC : buttonD;
        correctButton.setBackgroundResource(R.drawable.a_multi_o);

        if (pickedIndex != correctIndex) {
            Button pickedButton = pickedIndex==1 ? buttonA : pickedIndex==2 ? buttonB : pickedIndex==3 ? buttonC : buttonD;
            pickedButton.setBackgroundResource(R.drawable.a_multi_p);
        }
    }

    public final String stripSpaces(String s)
    {
        // Copies the string one character at a time and drops every ' ' character; other
        // whitespace is kept. "red car" gives "redcar", and an empty string gives "".
        int i=0;
        String str="";

        while(i<s.length())
        {
            if(!s.substring(i,i+1).equals(" "))
            {
                str= ResourceHelper.newStringBuilder(str).append(s.substring(i, i + 1)).toString();
            }
            i++;
        }
        return str;
    }

//show/hide correct answers
    public final void updateAnswersIcon()
    {
        // The a_square_p background means answers are shown, because showAnswers true means
        // switched off.
        if (!showAnswers)
            popupIcon.setBackgroundResource(R.drawable.a_square_p);
        else
            popupIcon.setBackgroundResource(R.drawable.a_square_o);
    }

    public final void updateWordText()
    {
        // The phonetic "ph" field is shown only when phonetics are used and romanisation is on
        // (the flag is false); otherwise the word in appLanguage is shown. The item is chosen by
        // the current questionIndex.
        if (usesPhonetics && !romanisation)
            wordText.setText(quizItems.get(questionIndex).get("ph"));
        else
            wordText.setText(quizItems.get(questionIndex).get(appLanguage));
    }

//romanisation
    public final void updateRomanIcon()
    {
        // The same inverted pattern as the other icons: a_square_p when romanisation is on for a
        // language that uses phonetics.
        if (!romanisation && usesPhonetics)
            romanIcon.setBackgroundResource(R.drawable.a_square_p);
        else
            romanIcon.setBackgroundResource(R.drawable.a_square_o);
    }

//sounds on/off
    public final void updateSoundIcon()
    {
        // a_square_p while sounds are on.
        if ( !soundMuted  )
            soundIcon.setBackgroundResource(R.drawable.a_square_p);
        else
            soundIcon.setBackgroundResource(R.drawable.a_square_o);
    }

    public final void loadSounds() {
        // The two feedback sounds are queued first, followed by one sound per question for types
        // one and four.
        correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
        wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);
        if (quizTypeFour || quizTypeOne)
            for (int i= 0; i<questionCount ; i++)
        {
            // getIdentifier returns 0 when there is no raw resource with the item's "sf" name, and
            // that question's slot then stays 0, which onClick reports with a toast. Only the
            // first questionCount items are loaded, matching the questions asked.
            if (quizItems.size()>0 && getResources().getIdentifier(quizItems.get(i).get("sf"), "raw", getPackageName())!=0)
                soundIds[i] = soundPool.load(this,getResources().getIdentifier(quizItems.get(i).get("sf"), "raw", getPackageName()),1);
        }
    }

    public final void updateTextLayout()
    {
        // Sizes are in dip. The single word view in the picture types gets 48 in the large layout
        // and 32 otherwise, and the four text buttons get 36 or 32.
        if (quizTypeOne || quizTypeThree || quizTypeFour)
        {
            int textSize;
            if (lgeLayout)
                textSize = 48;
            else
                textSize = 32;
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        else
        {
            int textSize;
            if (lgeLayout)
                textSize = 36;
            else
                textSize = 32;
            buttonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            buttonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            buttonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            buttonD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

            int ghravity;
            // Button text is right-aligned only for appLanguage "fa" with romanisation switched
            // off, and left-aligned in every other case.
            if (appLanguage.equals("fa") && romanisation)
            {
                ghravity = Gravity.RIGHT;
                buttonA.setGravity(ghravity);
                buttonB.setGravity(ghravity);
                buttonC.setGravity(ghravity);
                buttonD.setGravity(ghravity);
            }
            else
            {
                ghravity = Gravity.LEFT;
                buttonA.setGravity(ghravity);
                buttonB.setGravity(ghravity);
                buttonC.setGravity(ghravity);
                buttonD.setGravity(ghravity);
            }
        }
    }

//finishing
    @Override
    public void onBackPressed() {
        //user went back
        if (!finishing) {
            // Before completion, back opens a yes/no dialog sized from dialogIconSize, and its
            // listeners decide whether the quiz is left.
            LayoutInflater inflater = this.getLayoutInflater();
            View layout = inflater.inflate(R.layout.d_goback, null);

            ImageView imageBYes = (ImageView) layout.findViewById(R.id.byes);
            ImageView imageBNo = (ImageView) layout.findViewById(R.id.bno);

            imageBYes.requestLayout();
            imageBYes.getLayoutParams().height = dialogIconSize;
            imageBYes.getLayoutParams().width = dialogIconSize;

            imageBNo.requestLayout();
            imageBNo.getLayoutParams().height = dialogIconSize;
            imageBNo.getLayoutParams().width = dialogIconSize;

            // This dialog can be cancelled, unlike the start dialog.
            exitDialog = ResourceHelper.createDialog(SpeedQuiz.this);
            exitDialog.setCancelable(true);
            exitDialog.setView(layout);
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            exitDialog.show();

            imageBYes.setOnClickListener(new SpeedQuizNextClickListener(this));
            imageBNo.setOnClickListener(new SpeedQuizDismissListener(this));
        }
        //quiz completed
        else
        {   //show interstitialAd at the end of game
        // At completion for sets above 2, the first call sets exitRequested and shortens exitDelay
        // to 300 ms, then shows the ad if it has loaded, or otherwise calls itself once so that
        // the else branch runs. The else branch posts SpeedQuizAnswersLauncher after exitDelay,
        // which is 1200 ms for sets up to 2.
        if (setNo>2 && !exitRequested) {
            exitRequested = true;
            exitDelay = 300;
            if (interstitialAd!= null && interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
            else
                onBackPressed();
        }
        else
            new Handler().postDelayed(new SpeedQuizAnswersLauncher(this), exitDelay);
        }
    }

    @Override
    public void onPause() {
        // Releasing the pool frees its native resources, and setting the field to null stops the
        // listen handler from playing through a released pool.
        if (soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before destruction so that no dialog window outlives the
        // activity.
        if (spareDialog!= null && spareDialog.isShowing())
            spareDialog.dismiss();
        if (startDialog!= null && startDialog.isShowing())
            startDialog.dismiss();
        if (toastDialog != null && toastDialog.isShowing())
            toastDialog.dismiss();
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
        super.onDestroy();
    }

    public final void showToast() {

        // The toast is a custom dialog built from the d_toast layout with toastMessage as its
        // text; a SpeedQuizDismissTask is posted to the helper's handler after 1000 ms.
        LayoutInflater inflater = this.getLayoutInflater();
        View layout = inflater.inflate(R.layout.d_toast, null);

        TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
        toastDialog = ResourceHelper.createToastDialog(toastText, toastMessage, SpeedQuiz.this);

        toastDialog.setCancelable(false);
        toastDialog.setView(layout);
        toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Handler myHandler = ResourceHelper.getDialogHandler(toastDialog);
        myHandler.postDelayed(new SpeedQuizDismissTask(this), 1000);
    }

    public final void setupTextQuestion() {
        // The question shows the word in appLanguage and, on a second line, in the interface
        // language. The spaces are removed from the "pc" picture name before it is looked up as a
        // drawable.
        questionText = quizItems.get(questionIndex).get(appLanguage) + "\n" + quizItems.get(questionIndex).get(languageCode);
        correctPic = quizItems.get(questionIndex).get("pc").replace(" ", "");
        picture.setBackgroundResource(getResources().getIdentifier(correctPic, "drawable", getPackageName()));
        ArrayList<String> options = new ArrayList<>();
        //collect the answer options of all items
        for (int counter = 0; counter < questionCount; counter = ResourceHelper.collectChoices(quizItems.get(counter), appLanguage, options, counter, 1));
        // The correct answer is removed from the pooled options, which removes only its first
        // occurrence, and the rest are shuffled so that the first four can act as distractors.
        correctAnswer = quizItems.get(questionIndex).get(appLanguage);
        options.remove(correctAnswer);
        Collections.shuffle(options);

        // Four shuffled options fill all four buttons, and then the one at the random correctIndex
        // is overwritten with the correct answer.
        choice1 = options.get(0);
        choice2 = options.get(1);
        choice3 = options.get(2);
        choice4 = options.get(3);

        ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), choice1, buttonA);
        ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), choice2, buttonB);
        ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), choice3, buttonC);
        buttonD.setText(ResourceHelper.newStringBuilder(" \u2022   ").append(choice4).toString());

        //put the correct answer on a random button
        correctIndex = new Random().nextInt(4) + 1;
        // The correct answer is written over the randomly chosen button's label and its choice, so
        // exactly that slot matches correctAnswer.
        if (correctIndex==1)  {
            ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), correctAnswer, buttonA);
            choice1 = correctAnswer;
        }
        else if (correctIndex==2) {
            ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), correctAnswer, buttonB);
            choice2 = correctAnswer;
        }
        else if (correctIndex==3) {
            ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), correctAnswer, buttonC);
            choice3 = correctAnswer;
        }
        else if (correctIndex==4) {
            ResourceHelper.setButtonLabel(ResourceHelper.newStringBuilder(" \u2022   "), correctAnswer, buttonD);
            choice4 = correctAnswer;
        }

        // All four buttons return to the neutral background, clearing the colours from the
        // previous answer.
        buttonA.setBackgroundResource(R.drawable.a_multi_b);
        buttonB.setBackgroundResource(R.drawable.a_multi_b);
        buttonC.setBackgroundResource(R.drawable.a_multi_b);
        buttonD.setBackgroundResource(R.drawable.a_multi_b);

        // Unlocking happens last, once the labels and choices are consistent again.
        answerLocked = false;
    }

    public final void setupPicQuestion() {
        // The previous question's marks are cleared and the overlays hidden before the new
        // pictures appear.
        answerImage1.setBackgroundResource(R.drawable.a_temp);
        answerImage2.setBackgroundResource(R.drawable.a_temp);
        answerImage3.setBackgroundResource(R.drawable.a_temp);
        answerImage4.setBackgroundResource(R.drawable.a_temp);

        answerImage1.setVisibility(View.INVISIBLE);
        answerImage2.setVisibility(View.INVISIBLE);
        answerImage3.setVisibility(View.INVISIBLE);
        answerImage4.setVisibility(View.INVISIBLE);

        // The logged question text has two or three lines: the word, the phonetic form when used,
        // and the word in the interface language.
        if (usesPhonetics)
            questionText = quizItems.get(questionIndex).get(appLanguage) + "\n" + quizItems.get(questionIndex).get("ph") + "\n" + quizItems.get(questionIndex).get(languageCode);
        else
            questionText = quizItems.get(questionIndex).get(appLanguage) + "\n" + quizItems.get(questionIndex).get(languageCode);

        ArrayList<String> options = new ArrayList<>();
        //collect the answer options of all items
        for (int counter = 0; counter < questionCount; counter = ResourceHelper.collectChoices(quizItems.get(counter), "pc", options, counter, 1));
        // The correct picture name is removed from the options while it still has its spaces, so
        // that it matches the raw pooled names; only then are the spaces stripped.
        correctAnswer = quizItems.get(questionIndex).get("pc");
        options.remove(correctAnswer);
        Collections.shuffle(options);

        correctAnswer = stripSpaces(correctAnswer);

        // The first three shuffled options become the distractors, with spaces removed so that
        // they match drawable names.
        String option1 = stripSpaces(options.get(0));
        String option2 = stripSpaces(options.get(1));
        String option3 = stripSpaces(options.get(2));

        //set correct answer randomly in one of the buttons
        correctIndex = new Random().nextInt(4) + 1;
        // The correct answer takes slot correctIndex and the distractors rotate around it; for
        // example, correctIndex 2 gives option3, correct, option1, option2.
        if (correctIndex==1)
            setPicChoices(correctAnswer, option1, option2, option3);
        else if (correctIndex==2)
            setPicChoices(option3, correctAnswer, option1, option2);
        else if (correctIndex==3)
            setPicChoices(option2, option3, correctAnswer, option1);
        else
            setPicChoices(option1, option2, option3, correctAnswer);

        // Fills the word view for the new question, even for type four where it is hidden.
        updateWordText();

        // The listen icon comes back only for the sound types, and only after onSoundLoaded has
        // set ready.
        if ((quizTypeOne || quizTypeFour) && ready)
            listenIcon.setEnabled(true);

        picButton1.setEnabled(true);
        picButton2.setEnabled(true);
        picButton3.setEnabled(true);
        picButton4.setEnabled(true);
    }

    //enables the listen icon once two sounds are loaded
    public static void onSoundLoaded(SpeedQuiz quiz) {
        // Counts load completions; exactly at the second one, ready is set and the listen icon
        // enabled. Later loads never trigger this again because the count goes past 2.
        quiz.loadCount++;
        if (quiz.loadCount == 2) {
            quiz.ready = true;
            if (quiz.quizTypeOne || quiz.quizTypeFour)
                quiz.listenIcon.setEnabled(true);
        }
    }

    public static void requestNewAd(SpeedQuiz quiz) {
        // Loads a fresh default ad request into the same interstitial object.
        InterstitialAd ad = quiz.interstitialAd;
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);
    }

    //accessors
    public static String getPickedAnswers(SpeedQuiz quiz) {
        return quiz.pickedAnswers;
    }

    public static boolean isQuizTypeOne(SpeedQuiz quiz) {
        return quiz.quizTypeOne;
    }

    public static TextView getTimerText(SpeedQuiz quiz) {
        return quiz.timerText;
    }

    public static QuizTimer setTimer(SpeedQuiz quiz, QuizTimer timer) {
        quiz.timer = timer;
        // Stores the timer and hands the same object back.
        return timer;
    }

    public static boolean setExitRequested(SpeedQuiz quiz, boolean exitRequested) {
        // Returns the value it was given.
        quiz.exitRequested = exitRequested;
        return exitRequested;
    }

    public static String getQuizTypeKey(SpeedQuiz quiz) {
        return quiz.quizTypeKey;
    }

    public static boolean isQuizTypeTwo(SpeedQuiz quiz) {
        return quiz.quizTypeTwo;
    }

    public static boolean isQuizTypeThree(SpeedQuiz quiz) {
        return quiz.quizTypeThree;
    }

    public static boolean isQuizTypeFour(SpeedQuiz quiz) {
        return quiz.quizTypeFour;
    }

    public static String getScoreKey(SpeedQuiz quiz) {
        return quiz.scoreKey;
    }

    public static int getScore(SpeedQuiz quiz) {
        return quiz.score;
    }

    public static String getSetNameKey(SpeedQuiz quiz) {
        return quiz.setNameKey;
    }

    public static String getSetNoKey(SpeedQuiz quiz) {
        return quiz.setNoKey;
    }

    public static int getSetNo(SpeedQuiz quiz) {
        return quiz.setNo;
    }

    public static String getXmlFileKey(SpeedQuiz quiz) {
        return quiz.xmlFileKey;
    }

    public static AlertDialog getStartDialog(SpeedQuiz quiz) {
        return quiz.startDialog;
    }

    public static AlertDialog getToastDialog(SpeedQuiz quiz) {
        return quiz.toastDialog;
    }

    public static boolean isReady(SpeedQuiz quiz) {
        return quiz.ready;
    }

    public static SoundPool getSoundPool(SpeedQuiz quiz) {
        return quiz.soundPool;
    }

    public static int getCorrectSoundId(SpeedQuiz quiz) {
        return quiz.correctSoundId;
    }

    public static int getWrongSoundId(SpeedQuiz quiz) {
        return quiz.wrongSoundId;
    }

    public static int getCounter(SpeedQuiz quiz) {
        return quiz.counter;
    }

    public static int incrementCounter(SpeedQuiz quiz) {
        // Post-increment: returns the count from before this call, so the first call returns 0 and
        // leaves counter at 1.
        return quiz.counter++;
    }

    public static AlertDialog getExitDialog(SpeedQuiz quiz) {
        return quiz.exitDialog;
    }

    public static void callSuperOnBackPressed(SpeedQuiz quiz) {
        // Lets outside classes reach Activity's own back handling, skipping this class's
        // confirmation and completion logic.
        quiz.superOnBackPressed();
    }

    public static QuizTimer getTimer(SpeedQuiz quiz) {
        return quiz.timer;
    }

    public static String getQuestionLog(SpeedQuiz quiz) {
        return quiz.questionLog;
    }

    public static String getCorrectAnswers(SpeedQuiz quiz) {
        return quiz.correctAnswers;
    }

//Classes
    public class QuizTimer extends CountDownTimer
    {

        /**
         * Inner class, so its callbacks act on the enclosing activity's timerText and finish.
         */
        public QuizTimer(long startTime, long interval)
        {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Ends the activity directly, bypassing onBackPressed and the answers launcher.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds remaining, rounded down; for example, 59999 ms shows "59".
            int timeLeft = (int) (millisUntilFinished / 1000);
            String timer = String.valueOf(timeLeft);
            timerText.setText(timer);
        }
    }

    public final void updateScoreBar()
    {
        // The background always spans the full bar width. The filled part is 0 before any answer
        // and otherwise scoreProgress plus scoreOffset; the equality branch sets the full width,
        // which matches that sum only when scoreOffset is 0.
        scoreBkgdText.setWidth(scoreBarWidth);

        if (scoreProgress==0)
            scoreBarText.setWidth(0);
        else if (scoreProgress==scoreBarWidth)
            scoreBarText.setWidth(scoreBarWidth);
        else
            scoreBarText.setWidth(scoreProgress +scoreOffset);

    }

    private void superOnBackPressed() {
        // Private bridge so that callSuperOnBackPressed can reach Activity.onBackPressed from a
        // static context.
        super.onBackPressed();
    }
}
