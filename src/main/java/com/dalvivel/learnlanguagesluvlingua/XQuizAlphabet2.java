/*
 * Runs a letter-learning screen in two phases: an intro that pages through the set's letters one
 * card at a time, with picture, example word and sound, then a 15-question multiple-choice quiz
 * over the same letters. onCreate loads the set's entries into quizList, sizes the views from the
 * screen dimensions and shows the first card. onResume builds the SoundPool and loads one sound
 * per entry plus four feedback sounds, and onPause releases it. onClick drives both phases, and
 * answerQuestion scores a pick and hands on to the static goToNextQuestion, which walks quizList
 * three times and then stores the scores.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.AlphabetSoundPlayer;
import app.listeners.AlphabetDialogDismisser;
import app.listeners.AlphabetNextClickListener;
import app.listeners.XQuizAlphabet2DismissListener;
import app.listeners.XQuizAlphabet2HideListener;
import app.listeners.XQuizAlphabet2ShowListener;
import app.listeners.QuizAlphabetBarHider;
import app.listeners.QuizAlphabetTitleHider;
import app.listeners.QuizAlphabetHintHider;
import app.listeners.QuizAlphabetPanelHider;
import app.listeners.AlphabetQuizHideListener;
import app.listeners.AlphabetQuizHideAltListener;
import app.listeners.AlphabetQuizSoundLoadListener;
import app.listeners.AlphabetQuizSoundLoadAltListener;
import app.listeners.AlphabetQuizExitListener;
import app.listeners.XQuizAlphabet2LoadRunnable;
import app.listeners.XQuizAlphabet2ShowRunnable;
import app.listeners.DismissQuizAlphabetListener;
import app.listeners.QuizResultRunnable;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class XQuizAlphabet2 extends Activity implements View.OnClickListener {
    /**
     * Public state, also reached through the static helpers at the end of the class. setName
     * selects which set DataHelper loads, and categoryKey is compared with hangul to choose the
     * layout branch everywhere.
     */
    public String setNoKey, setNameKey, setName, languageCode, categoryName, quizKey, is_premium, toastMsg, categoryKey, resultTxt, answerTextA, answerTextB, answerTextC, answerTextD, correctAnswer, alphabet, pictureName, questionTxt, answersOffKey, soundOffKey;
    public ImageView popupButton, soundButton, previousButton, nextButton, listenDemoButton, listenButton, picDemoView, goBackButton, questionPicView, exampleImage, wordImage;
    public TextView alp1Txt, alp2Txt, exampleTxt, wordTxt, scoreTxt, allTxt, tBkgd;
    public Button answerAButton, answerBButton, answerCButton, answerDButton;
    public SoundPool soundPool;
    /**
     * One loaded sound ID per quizList entry, at the same index as that entry's letter in alpList.
     * The five slots match a set of maxQuestion letters, and a slot still at 0 is skipped when
     * playing.
     */
    public int[] soundID = new int[5];
    /**
     * maxQuestion is the number of letters per set and also how many entries feed the wrong-answer
     * lists. questionNo counts answered questions from 0 to 15, while roundCount indexes quizList
     * and goes back to 0 after 5 and 10 answers, so the five entries are asked three times. score
     * grows by 10 per correct pick, and score_sum is the filled score-bar width in pixels.
     */
    public int maxQuestion = 5, score, score_sum, scorePercent, questionNo, roundCount, dialogIconSize, iMedium, iBunny, demoNo, totalHeight, scoreBarStep, scoreBarSum, scoreBarExtra, dialogButtonSize, bigIconSize, picWidth, iconSize, smallIconSize, setNo, correctSoundID, wrongSoundID, winSoundID, defeatSoundID, loadedCount, correctAnswerNo;
    /**
     * Delays in milliseconds. feedbackDelay is the wait after an answer (500 when answers are
     * off), delayMs is the wait before the feedback sound, and fadeDelay and fadeSpeed time the
     * reveal and hide animations.
     */
    public long feedbackDelay = 1200, delayMs = 200, fadeDelay = 500, fadeSpeed = 500;
    /**
     * answered blocks a second pick on the same question until the next question clears it.
     * quizFinished lets back leave without asking, and isUnlocked turns true once four sounds have
     * loaded.
     */
    public boolean answered, soundsOff, answersOff, isLge, isUnlocked, quizFinished;
    public SharedPreferences prefs;
    public ArrayList<HashMap<String, String>> quizList;
    public ArrayList<String> alpList;
    public AlertDialog goBackDialog, answerDialog, resultDialog, toastDialog, oneButtonDialog;
    /**
     * Set in onPause when the answer dialog was open and cleared in onResume, so an answer dialog
     * closed by pausing is shown again when the screen returns.
     */
    private boolean answerDialogPending;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get intent info and get settings
        setNoKey = ResourceHelper.applyWindowFlagsAndGetString(XQuizAlphabet2.this, 1, 1024, 1024, R.string.intent_key_set_no);
        setNameKey = getString(R.string.intent_key_set_name);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        // All settings live in the private prefs_string file; savePrefBoolean and goToNextQuestion
        // write back to the same file.
        prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
        categoryName = prefs.getString(getString(R.string.key_ct), "Alphabet");
        quizKey = prefs.getString(getString(R.string.key_qt), "alpq");
        // Both toggles persist between runs under the keys read above, and the click handlers
        // store them again whenever they change.
        answersOff = prefs.getBoolean(answersOffKey, false);
        soundsOff = prefs.getBoolean(soundOffKey, false);
        languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
        isLge = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        is_premium = getString(R.string.is_premium);
        // A build whose is_premium resource is no falls back to the stored i_premium preference,
        // which also defaults to no.
        if (is_premium.equals("no")) {
            is_premium = prefs.getString(getString(R.string.i_premium), "no");
        }
        // Lowercasing turns Alphabet into alphabet, which names the quiz data quiz_alphabet. The
        // same value is compared with hangul to choose every layout branch.
        categoryKey = categoryName.toLowerCase();
        // With answer dialogs off, the wait before moving on shrinks from 1200 to 500 ms.
        if (answersOff == true) {
            feedbackDelay = 500;
        }
        int resId = getResources().getIdentifier(ResourceHelper.newBuilder("score_").append(languageCode).toString(), "string", getPackageName());
        getString(resId);

        //get set from level selection
        Bundle extras = getIntent().getExtras();
        // Without extras, setNo keeps its default 0 and setName is left unset. A bundle that lacks
        // a key gives 0 or SET1.
        if (extras != null) {
            setNo = extras.getInt(setNoKey, 0);
            setName = extras.getString(setNameKey, "SET1");
        }
        //load the quiz data of the chosen set
        quizList = DataHelper.loadQuiz(this, ResourceHelper.newBuilder("quiz_").append(categoryKey).toString(), setName);

        //list of all letters, used to find the sound of the current letter
        alpList = new ArrayList<String>();
        // alpList gets one entry per quizList entry here, because loadSounds later overwrites it
        // by index with set and needs the list to be at least as long as quizList.
        int sizeQuizList = quizList.size();
        //addValue adds the value of the entry and returns the next index
        for (int i = 0; i < sizeQuizList; i = ResourceHelper.addValue(quizList.get(i), "alp", alpList, i, 1)) {
        }

        //get screen size; apply exact values for iconSize, dialogIconSize and dialogButtonSize
        DisplayMetrics display = getResources().getDisplayMetrics();
        // All sizes are pixels derived from the screen. On a 1080x1920 screen, dialogIconSize is
        // 270, bigIconSize 216, iconSize 135, picWidth 480, iMedium 320 and smallIconSize 240.
        int height = display.heightPixels;
        int width = display.widthPixels;
        dialogIconSize = width / 4;
        bigIconSize = width / 5;
        iconSize = width / 8;
        picWidth = height / 4;
        iMedium = height / 6;
        smallIconSize = height / 8;
        // isLge picks the smaller bigIconSize for dialog buttons; it also selects the larger text
        // sizes further down.
        if (isLge == true) {
            dialogButtonSize = bigIconSize;
        } else {
            dialogButtonSize = dialogIconSize;
        }
        // The score bar is split into 15 steps, one per question. With a width of 1080, each step
        // is 360 / 15 = 24 px and the full bar is 24 * 15 + 80 = 440 px. Integer division drops
        // remainders, so a step can be slightly short.
        scoreBarStep = (width / 3) / 15;
        // The fill is 4 px shorter than the bar, which is iconSize high: 131 px when iconSize is
        // 135.
        totalHeight = iconSize - 4;
        //extra width added to the score bar
        scoreBarExtra = 80;
        // Screens narrower than 800 px get a 40 px extra instead of 80.
        if (width < 800) {
            scoreBarExtra = 40;
        }
        //total width
        scoreBarSum = scoreBarStep * 15;
        scoreBarSum = scoreBarSum + scoreBarExtra;
        // The layout has to be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.z_alp_quiz2);
        //top icons
        goBackButton = (ImageView) findViewById(R.id.iGoBack);
        soundButton = (ImageView) findViewById(R.id.iSound);
        popupButton = (ImageView) findViewById(R.id.iPopup);
        //alphabet/example/picture
        alp1Txt = (TextView) findViewById(R.id.tAlp1);
        alp2Txt = (TextView) findViewById(R.id.tAlp2);
        exampleImage = (ImageView) findViewById(R.id.iExample);
        exampleTxt = (TextView) findViewById(R.id.tExample);
        picDemoView = (ImageView) findViewById(R.id.iPicDemo);
        listenDemoButton = (ImageView) findViewById(R.id.iListenDemo);
        nextButton = (ImageView) findViewById(R.id.iNext);
        previousButton = (ImageView) findViewById(R.id.iPrevious);
        //quiz question area
        listenButton = (ImageView) findViewById(R.id.iListen);
        questionPicView = (ImageView) findViewById(R.id.iPic);
        wordImage = (ImageView) findViewById(R.id.iWord);
        wordTxt = (TextView) findViewById(R.id.tWord);
        //quiz buttons identification
        answerAButton = (Button) findViewById(R.id.bAnswerA);
        answerBButton = (Button) findViewById(R.id.bAnswerB);
        answerCButton = (Button) findViewById(R.id.bAnswerC);
        answerDButton = (Button) findViewById(R.id.bAnswerD);
        //score bar
        RelativeLayout rScoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
        // The score views are looked up inside rScoreBar. Its width is scoreBarSum plus 4 px, and
        // its height matches the top icons.
        scoreTxt = (TextView) rScoreBar.findViewById(R.id.tScoreText);
        allTxt = (TextView) rScoreBar.findViewById(R.id.tTotal);
        tBkgd = (TextView) rScoreBar.findViewById(R.id.tBkgd);
        rScoreBar.getLayoutParams().width = scoreBarSum + 4;
        rScoreBar.getLayoutParams().height = iconSize;
        allTxt.setHeight(totalHeight);
        tBkgd.setHeight(totalHeight);
        scoreTxt.setVisibility(View.INVISIBLE);
        // score_sum is 0 at this point, so this draws an empty bar: background only, fill width 0.
        updateScoreBar();

        //set size for sound on, answer display on/off Icons
        updateAnswersIcon();
        updateSoundIcon();
        // Each view's layout params are overwritten in place with the computed pixel sizes. Top
        // icons use iconSize, intro controls use bigIconSize or picWidth, and the quiz area uses
        // iMedium.
        goBackButton.requestLayout();
        goBackButton.getLayoutParams().height = iconSize;
        goBackButton.getLayoutParams().width = iconSize;
        soundButton.requestLayout();
        soundButton.getLayoutParams().height = iconSize;
        soundButton.getLayoutParams().width = iconSize;
        popupButton.requestLayout();
        popupButton.getLayoutParams().height = iconSize;
        popupButton.getLayoutParams().width = iconSize;
        listenDemoButton.requestLayout();
        listenDemoButton.getLayoutParams().height = bigIconSize;
        listenDemoButton.getLayoutParams().width = bigIconSize;
        picDemoView.requestLayout();
        picDemoView.getLayoutParams().height = picWidth;
        picDemoView.getLayoutParams().width = picWidth;
        nextButton.requestLayout();
        nextButton.getLayoutParams().height = bigIconSize;
        nextButton.getLayoutParams().width = bigIconSize;
        previousButton.requestLayout();
        previousButton.getLayoutParams().height = bigIconSize;
        previousButton.getLayoutParams().width = bigIconSize;
        listenButton.requestLayout();
        listenButton.getLayoutParams().height = iMedium;
        listenButton.getLayoutParams().width = iMedium;
        questionPicView.requestLayout();
        questionPicView.getLayoutParams().height = iMedium;
        questionPicView.getLayoutParams().width = iMedium;
        // Only the hangul layout shows the letter as an image in wordImage, sized three small
        // icons wide; the other categories show wordTxt instead.
        if (categoryKey.equals("hangul")) {
        wordImage.requestLayout();
        wordImage.getLayoutParams().height = smallIconSize;
        wordImage.getLayoutParams().width = smallIconSize * 3; }
        wordTxt.requestLayout();
        wordTxt.getLayoutParams().height = iMedium;
        answerAButton.requestLayout();
        answerAButton.getLayoutParams().height = iMedium;
        answerAButton.getLayoutParams().width = iMedium;
        answerBButton.requestLayout();
        answerBButton.getLayoutParams().height = iMedium;
        answerBButton.getLayoutParams().width = iMedium;
        answerCButton.requestLayout();
        answerCButton.getLayoutParams().height = iMedium;
        answerCButton.getLayoutParams().width = iMedium;
        answerDButton.requestLayout();
        answerDButton.getLayoutParams().height = iMedium;
        answerDButton.getLayoutParams().width = iMedium;
        //resize text
        if (isLge == false) {
            //word and answer buttons
            wordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            answerAButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            answerBButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            answerCButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            answerDButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            //score text
            scoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            //word and answer buttons
            wordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 54);
            answerAButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            answerBButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            answerCButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            answerDButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            //score text
            scoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        }
        //hide quiz area as initial stage
        listenButton.setVisibility(View.INVISIBLE);
        questionPicView.setVisibility(View.INVISIBLE);
        answerAButton.setVisibility(View.INVISIBLE);
        answerBButton.setVisibility(View.INVISIBLE);
        answerCButton.setVisibility(View.INVISIBLE);
        answerDButton.setVisibility(View.INVISIBLE);
        if (categoryKey.equals("hangul")) {
            wordImage.setVisibility(View.INVISIBLE);
        } else {
            wordTxt.setVisibility(View.INVISIBLE);
        }
        //hide example image/text as initial state
        if (categoryKey.equals("hangul")) {
            exampleTxt.setVisibility(View.INVISIBLE);
            wordTxt.setVisibility(View.INVISIBLE);
        } else {
            exampleImage.setVisibility(View.INVISIBLE);
            wordImage.setVisibility(View.INVISIBLE);
        }
        //show first Alphabet #1
        if (categoryKey.equals("hangul")) {
            showHangulCard();
        } else {
            showRomanCard();
        }
        //listeners for buttons
        goBackButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        listenDemoButton.setOnClickListener(this);
        picDemoView.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        questionPicView.setOnClickListener(this);
        listenButton.setOnClickListener(this);
        answerAButton.setOnClickListener(this);
        answerBButton.setOnClickListener(this);
        answerCButton.setOnClickListener(this);
        answerDButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //add new Api SoundPool
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(1);

            soundPool = builder.build();

            // The load listener is attached before loadSounds starts, so no load completion is
            // missed.
            soundPool.setOnLoadCompleteListener(new AlphabetQuizSoundLoadAltListener(this));
            loadSounds();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new AlphabetQuizSoundLoadListener(this));
            loadSounds();
        }
        // Reopens an answer dialog that onPause closed. The pool above is rebuilt first, because
        // onPause released it.
        if (answerDialogPending && answerDialog != null) {
            answerDialogPending = false;
            answerDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bAnswerA:
                // answered stops repeated taps from scoring the same question twice. The number
                // passed is the button slot, which answerQuestion compares with correctAnswerNo.
                if (answered == false) {
                    answerQuestion(answerTextA, 1);
                }
                break;
            case R.id.bAnswerB:
                if (answered == false) {
                    answerQuestion(answerTextB, 2);
                }
                break;
            case R.id.bAnswerC:
                if (answered == false) {
                    answerQuestion(answerTextC, 3);
                }
                break;
            case R.id.bAnswerD:
                if (answered == false) {
                    answerQuestion(answerTextD, 4);
                }
                break;
            case R.id.iSound:
                // Toggling sound flips the flag, stores it under soundOffKey, swaps the icon and
                // shows a localized message. The message resource is named inst_gamesounds_on_ or
                // inst_gamesounds_off_ followed by languageCode.
                if (soundsOff == true) {//Unmute sound
                    soundsOff = false;
                    toastMsg = ResourceHelper.getStringByName(this, this.getResources(), new StringBuilder().append("inst_gamesounds_on_").append(languageCode).toString(), "string");
                } else {//Mute sound
                    soundsOff = true;
                    toastMsg = ResourceHelper.getStringByName(this, this.getResources(), new StringBuilder().append("inst_gamesounds_off_").append(languageCode).toString(), "string");
                }
                savePrefBoolean(soundOffKey, soundsOff);
                //change sound ON/OFF sprite
                updateSoundIcon();
                showToast();
                break;
            case R.id.iPopup:
                // Same toggle pattern for the answer dialog, stored under answersOffKey with
                // inst_showanswers_ messages.
                if (answersOff == true) {
                    answersOff = false;
                    toastMsg = ResourceHelper.getStringByName(this, this.getResources(), new StringBuilder().append("inst_showanswers_on_").append(languageCode).toString(), "string");
                } else {
                    answersOff = true;
                    toastMsg = ResourceHelper.getStringByName(this, this.getResources(), new StringBuilder().append("inst_showanswers_off_").append(languageCode).toString(), "string");
                }
                savePrefBoolean(answersOffKey, answersOff);
                //change Answer ON/OFF sprite
                updateAnswersIcon();
                showToast();
                break;
            case R.id.iListenDemo:
                // soundPool is null between onPause and onResume. A slot of 0 was never given a
                // sound ID and is skipped.
                if (soundPool != null) {
                    if (soundID[demoNo] != 0) {
                        soundPool.play(soundID[demoNo], 1, 1, 0, 0, 1);
                    }
                }
                break;
            case R.id.iPic:
                // Tapping the question picture puts the entry's pn picture back and clears the
                // question-mark image, so from question 6 on the user can still ask to see the
                // picture.
                ResourceHelper.setBackgroundByName(this, this.getResources(), pictureName, "drawable", questionPicView);
                questionPicView.setImageResource(0);
                break;
            case R.id.iNext:
                // With maxQuestion 5, demoNo runs from 0 to 4; pressing Next on the card with
                // demoNo 4 ends the intro.
                if (demoNo < maxQuestion - 1) {
                    demoNo++;
                    if (categoryKey.equals("hangul")) {
                        showHangulCard();
                    } else {
                        showRomanCard();
                    }
                } else { //last letter of the intro, show Quiz
                    // The intro views are made invisible first and then faded out. The listeners
                    // passed to these animations run when each fade ends.
                    alp1Txt.setVisibility(View.INVISIBLE);
                    alp2Txt.setVisibility(View.INVISIBLE);
                    picDemoView.setVisibility(View.INVISIBLE);
                    listenDemoButton.setVisibility(View.INVISIBLE);
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    alp1Txt.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new XQuizAlphabet2HideListener(this));
                    alp2Txt.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new XQuizAlphabet2ShowListener(this));
                    picDemoView.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new QuizAlphabetBarHider(this));
                    listenDemoButton.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new QuizAlphabetTitleHider(this));
                    previousButton.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new QuizAlphabetHintHider(this));
                    nextButton.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new QuizAlphabetPanelHider(this));
                    if (categoryKey.equals("hangul")) {
                        exampleImage.setVisibility(View.INVISIBLE);
                        exampleImage.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new AlphabetQuizHideListener(this));
                    } else {
                        exampleTxt.setVisibility(View.INVISIBLE);
                        exampleTxt.animate().alpha(0.0f).setDuration(fadeSpeed).setListener(new AlphabetQuizHideAltListener(this));
                    }
                    //shuffle the list
                    Collections.shuffle(quizList);
                    //show first question
                    if (categoryKey.equals("hangul")) {
                        showHangulQuestion();
                    } else {
                        showRomanQuestion();
                    }
                    //sets 1-3 show an instructions dialog first
                    if (setNo < 4) {
                        LayoutInflater layoutInflater = getLayoutInflater();
                        View popupView = layoutInflater.inflate(R.layout.d_1button, null);
                        RelativeLayout rLayout = (RelativeLayout) popupView.findViewById(R.id.rLayout);
                        ImageView tPic = (ImageView) popupView.findViewById(R.id.iPic);
                        ImageView bButton = (ImageView) popupView.findViewById(R.id.iButton);
                        rLayout.setBackgroundResource(R.drawable.a_dialog_w);
                        tPic.setBackgroundResource(R.drawable.a_inst_course_m);
                        oneButtonDialog = new AlertDialog.Builder(this).create();
                        oneButtonDialog.setCancelable(false);
                        oneButtonDialog.setView(popupView);
                        oneButtonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        oneButtonDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                        oneButtonDialog.show();
                        bButton.setOnClickListener(new AlphabetQuizExitListener(this));

                    } else { //other sets - just reveal the question
                        revealControls();
                    }
                }
                break;
            case R.id.iPrevious:
                // Previous stops at the first card.
                if (demoNo > 0) {
                    demoNo--;
                    if (categoryKey.equals("hangul")) {
                        showHangulCard();
                    } else {
                        showRomanCard();
                    }
                }
                break;
            case R.id.iGoBack:
                onBackPressed();
                break;
            case R.id.iListen:
                // alphabet is looked up in alpList, which loadSounds keeps in the order it filled
                // soundID in. After a shuffle, roundCount no longer matches it. If the letter is missing, indexOf gives -1 and soundID[-1] throws.
                int alpNo = alpList.indexOf(alphabet);
                // Listening is ignored once the question is answered and while the pool is
                // released.
                if (answered == false && soundPool != null) {
                    if (soundID[alpNo] != 0) {
                        soundPool.play(soundID[alpNo], 1, 1, 0, 0, 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the quiz runs, back asks for confirmation; only after the quiz is finished does it
        // close the screen, with a slide animation.
        if (quizFinished == false) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View popupView = layoutInflater.inflate(R.layout.d_goback, null);
            ImageView yesButton = (ImageView) popupView.findViewById(R.id.byes);
            ImageView noButton = (ImageView) popupView.findViewById(R.id.bno);
            yesButton.requestLayout();
            yesButton.getLayoutParams().height = dialogIconSize;
            yesButton.getLayoutParams().width = dialogIconSize;
            noButton.requestLayout();
            noButton.getLayoutParams().height = dialogIconSize;
            noButton.getLayoutParams().width = dialogIconSize;
            // The dialog is kept in goBackDialog so onPause can dismiss it.
            goBackDialog = ResourceHelper.createDialog(XQuizAlphabet2.this);
            goBackDialog.setCancelable(true);
            goBackDialog.setView(popupView);
            goBackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            goBackDialog.show();
            yesButton.setOnClickListener(new AlphabetNextClickListener(this));
            noButton.setOnClickListener(new XQuizAlphabet2DismissListener(this));
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
        }
    }

    @Override
    public void onPause() {
        // Releasing the pool frees its loaded sounds. onResume builds a new pool and reloads
        // everything, and the click handlers' null checks rely on this field being cleared here.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Every open dialog is dismissed before the screen pauses, but only the answer dialog is
        // flagged to come back.
        if (answerDialog != null && answerDialog.isShowing()) {
            answerDialogPending = true;
            answerDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (oneButtonDialog != null && oneButtonDialog.isShowing()) {
            oneButtonDialog.dismiss();
        }
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        if (goBackDialog != null && goBackDialog.isShowing()) {
            goBackDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * prefs is fetched again before each write; ResourceHelper.putBoolean performs the store.
     */
    public final void savePrefBoolean(String key, boolean preferenceValue) {//Save 1 Setting
        prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        ResourceHelper.putBoolean(prefs, key, preferenceValue);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
     * toInt("abc") and toInt(null) both return 0, and toInt("40") returns 40.
     */
    public final int toInt(String text) {//0 if the text is not a number
        int value = 0;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {}
        return value;
    }

    /**
     * Pairs alpList.get(i) with soundID[i] for every quizList entry, so a letter's index in
     * alpList gives its sound slot in whatever order quizList had when this ran. It needs a live
     * soundPool, an alpList at least as long as quizList, and no more entries than soundID's five
     * slots. The sf value names a raw resource, and the four feedback sounds are loaded last. Each
     * load reports completion later through the pool's listener.
     */
    public final void loadSounds() {
        for (int i = 0; i < quizList.size(); i++) {
            alpList.set(i, quizList.get(i).get("alp"));
            soundID[i] = soundPool.load(this, getResources().getIdentifier(quizList.get(i).get("sf"), "raw", this.getPackageName()), 1);
        }
        winSoundID = soundPool.load(this, R.raw.a_win, 1);
        defeatSoundID = soundPool.load(this, R.raw.a_defeat, 1);
        correctSoundID = soundPool.load(this, R.raw.a_correct, 1);
        wrongSoundID = soundPool.load(this, R.raw.a_wrong, 1);
    }

    /**
     * Fills the intro card for entry demoNo. The letter is shown in red, followed by its ph text
     * in one HTML string, and the example word sits above its wdph text. The pn picture becomes
     * the demo view's background and the pn2 picture goes into exampleImage, both looked up by
     * their lowercased names, the form resource names take.
     */
    public final void showHangulCard() {
        //set Letter- center -red - rightside: set Phonetic
        String alphabet = quizList.get(demoNo).get("alp");
        String htmlHangulLetter = ResourceHelper.newBuilder("<font color='red'>").append(alphabet).append("</font>    ").append(quizList.get(demoNo).get("ph")).toString();
        alp1Txt.setText(Html.fromHtml(htmlHangulLetter), TextView.BufferType.SPANNABLE);
        //set example: leftside
        String htmlExampleRomaji = quizList.get(demoNo).get("wd") + "\n" + quizList.get(demoNo).get("wdph");
        alp2Txt.setText(htmlExampleRomaji);
        //set bottom picture
        String picName = quizList.get(demoNo).get("pn").toLowerCase();
        ResourceHelper.setBackgroundByName(this, this.getResources(), picName, "drawable", picDemoView);
        //set top picture
        String picName2 = quizList.get(demoNo).get("pn2").toLowerCase();
        ResourceHelper.setImageByName(this, this.getResources(), picName2, "drawable", exampleImage);
    }

    /**
     * Same card for the other categories, with three differences: the phonetic is upper-cased,
     * wdph comes before wd, and the example word is shown as text with the letter in red rather
     * than as an image.
     */
    public final void showRomanCard() {
        //set Letter- center -red - rightside: set Phonetic
        String alphabet = quizList.get(demoNo).get("alp");
        String htmlHangulLetter = ResourceHelper.newBuilder("<font color='red'>").append(alphabet).append("</font>    ").append(quizList.get(demoNo).get("ph").toUpperCase()).toString();
        alp1Txt.setText(Html.fromHtml(htmlHangulLetter), TextView.BufferType.SPANNABLE);
        //set example: leftside
        String htmlExampleRomaji = quizList.get(demoNo).get("wdph") + "\n" + quizList.get(demoNo).get("wd");
        alp2Txt.setText(htmlExampleRomaji);
        //set bottom picture
        String picName = quizList.get(demoNo).get("pn").toLowerCase();
        ResourceHelper.setBackgroundByName(this, this.getResources(), picName, "drawable", picDemoView);
        //set top example
        String excFull = quizList.get(demoNo).get("wd");
        String excRed = quizList.get(demoNo).get("alp");
        String excStart = "", excMid = "", excEnd = "", remember = "no";
        // Splits the word at the first character equal to the letter. Characters before it go to
        // excStart, and later characters that are not copies of the letter go to excEnd, so the
        // word cat with letter a gives c, then a in red, then t. Only single characters are
        // compared, so if alp is longer than one character or absent from the word, the whole word
        // lands in excStart and the letter follows it in red.
        for (int i = 0, j = excFull.length(); i < j; i++) {
            String chk = excFull.substring(i, i + 1);
            if (!chk.equals(excRed)) { // do this if not equal to red letter
                if (remember.equals("no")) {
                    excStart = ResourceHelper.concat(excStart, chk);
                } else { excEnd = ResourceHelper.concat(excEnd, chk); }
            } else if (chk.equals(excRed)) { remember = "yes"; }
        }
        //this word is shown completely in red
        String excmid = "\u307f\u307f";
        if (excFull.equals(excmid)) {
            excStart = ""; excMid = "\u307f\u307f"; excEnd = "";
        } else {
            excMid = excRed;
        }
        String htmlRedLetter = new StringBuilder().append(excStart).
                append("<font color='red'>").append(excMid).
                append("</font>").append(excEnd).toString();
        exampleTxt.setText(Html.fromHtml(htmlRedLetter), TextView.BufferType.SPANNABLE);
    }

    /**
     * The answer texts are upper-cased both for display and in the stored answerText fields. Each
     * call also gives every button the neutral a_square_b background and enables it again, undoing
     * the last question's marking.
     */
    public final void setAnswerTexts(String text1, String text2, String text3, String text4) {//Sets all 4 answers
        answerTextA = text1.toUpperCase();
        answerTextB = text2.toUpperCase();
        answerTextC = text3.toUpperCase();
        answerTextD = text4.toUpperCase();
        answerAButton.setText(answerTextA);
        answerBButton.setText(answerTextB);
        answerCButton.setText(answerTextC);
        answerDButton.setText(answerTextD);
        answerAButton.setBackgroundResource(R.drawable.a_square_b);
        answerBButton.setBackgroundResource(R.drawable.a_square_b);
        answerCButton.setBackgroundResource(R.drawable.a_square_b);
        answerDButton.setBackgroundResource(R.drawable.a_square_b);
        answerAButton.setEnabled(true);
        answerBButton.setEnabled(true);
        answerCButton.setEnabled(true);
        answerDButton.setEnabled(true);
    }

    /**
     * Builds the question for the entry at roundCount, which must already be set for this
     * question. It stores alphabet for the listen button and pictureName and questionTxt for the
     * answer dialog, then deals four answer texts with the correct phonetic in a random slot.
     */
    public final void showHangulQuestion() {
        //current letter
        alphabet = quizList.get(roundCount).get("alp");
        //letter image
        String hangulImage = quizList.get(roundCount).get("pn2");
        //question picture and answer text for the answer dialog
        pictureName = quizList.get(roundCount).get("pn");
        String htmlHangulPhonetic = new StringBuilder().
                append(quizList.get(roundCount).get("alp")).
                append("\n").append(quizList.get(roundCount).get("ph")).toString();
        questionTxt = htmlHangulPhonetic;
        //wrong answers come from the other phonetics
        ArrayList<String> allAlphabe = new ArrayList<String>();
        // Collects the ph values of the first maxQuestion entries, then remove drops one copy of
        // the correct value. With five entries four remain, and after shuffling the first three
        // become the wrong answers. A phonetic shared by two entries would therefore still appear
        // once among them.
        for (int i = 0; i < maxQuestion; i = ResourceHelper.addValue(quizList.get(i), "ph", allAlphabe, i, 1)) {
        }
        correctAnswer = quizList.get(roundCount).get("ph");
        allAlphabe.remove(correctAnswer);
        Collections.shuffle(allAlphabe);
        String answerA = correctAnswer;
        String answerB = allAlphabe.get(0);
        String answerC = allAlphabe.get(1);
        String answerD = allAlphabe.get(2);
        //from question 6 on a question mark replaces the picture
        if (questionNo >= 5) {
            questionPicView.setBackgroundResource(R.drawable.a_circle_p);
            questionPicView.setImageResource(R.drawable.mi_questionmark);
        } else {  //set top image
            ResourceHelper.setBackgroundByName(XQuizAlphabet2.this, this.getResources(), pictureName, "drawable", questionPicView);
            questionPicView.setImageResource(0);
        }
        //set bottom picture
        ResourceHelper.setImageByName(XQuizAlphabet2.this, this.getResources(), hangulImage, "drawable", wordImage);
        //listen button is only available for the first 10 questions
        if (questionNo < 10) {
            listenButton.setBackgroundResource(R.drawable.a_circle_o_sel);
        } else {
            listenButton.setEnabled(false);
        }//placement of the 4 answers
        Random rnd = new Random();
        // correctAnswerNo is 1 to 4. The correct text goes into that slot and the wrong ones keep
        // their order, so a value of 3 gives B, C, A, D.
        correctAnswerNo = rnd.nextInt(4) + 1;
        if (correctAnswerNo == 1) {
            setAnswerTexts(answerA, answerB, answerC, answerD);
        } else if (correctAnswerNo == 2) {
            setAnswerTexts(answerB, answerA, answerC, answerD);
        } else if (correctAnswerNo == 3) {
            setAnswerTexts(answerB, answerC, answerA, answerD);
        } else if (correctAnswerNo == 4) {
            setAnswerTexts(answerB, answerC, answerD, answerA);
        }
        // Cleared last, so taps count only once the new answers are in place.
        answered = false;
    }

    /**
     * Same steps as showHangulQuestion, except that the word is drawn as text with the letter in
     * red, as on the intro card, instead of the pn2 image.
     */
    public final void showRomanQuestion() {
        //set word - control letter mid - left - right
        String excFull = quizList.get(roundCount).get("wd");
        String excRed = quizList.get(roundCount).get("alp");
        String excStart = "", excMid = "", excEnd = "", remember = "no";
        for (int i = 0, j = excFull.length(); i < j; i++) {
            String chk = excFull.substring(i, i + 1);
            if (!chk.equals(excRed)) { // do this if not equal to red letter
                if (remember.equals("no")) {
                    excStart = ResourceHelper.concat(excStart, chk);
                } else {
                    excEnd = ResourceHelper.concat(excEnd, chk);
                }
            } else if (chk.equals(excRed)) {
                remember = "yes";
            }
        }
        //this word is shown completely in red
        String excmid = "\u307f\u307f";
        if (excFull.equals(excmid)) {
            excStart = ""; excMid = "\u307f\u307f"; excEnd = "";
        } else {
            excMid = excRed;
        }
        String htmlRedLetter = new StringBuilder().
                append(excStart).append("<font color='red'>").
                append(excMid).
                append("</font>").append(excEnd).toString();
        // The word is split the same way as on the intro card, so both views mark the same letter.
        wordTxt.setText(Html.fromHtml(htmlRedLetter), TextView.BufferType.SPANNABLE);
        //current letter
        alphabet = quizList.get(roundCount).get("alp");
        //question picture and answer text for the answer dialog
        pictureName = quizList.get(roundCount).get("pn");
        String htmlRomajiPhonetic = new StringBuilder().
                append(quizList.get(roundCount).get("alp")).
                append("\n").append(quizList.get(roundCount).get("ph")).toString();
        questionTxt = htmlRomajiPhonetic;
        //wrong answers come from the other phonetics
        ArrayList<String> allAlphabe2 = new ArrayList<String>();
        for (int i = 0; i < maxQuestion; i = ResourceHelper.addValue(quizList.get(i), "ph", allAlphabe2, i, 1)) {
        }
        correctAnswer = quizList.get(roundCount).get("ph");
        allAlphabe2.remove(correctAnswer);
        Collections.shuffle(allAlphabe2);
        String answerA = correctAnswer;
        String answerB = allAlphabe2.get(0);
        String answerC = allAlphabe2.get(1);
        String answerD = allAlphabe2.get(2);
        //from question 6 on a question mark replaces the picture
        if (questionNo >= 5) {
            questionPicView.setBackgroundResource(R.drawable.a_circle_p);
            questionPicView.setImageResource(R.drawable.mi_questionmark);
        } else {  //set top image
            ResourceHelper.setBackgroundByName(XQuizAlphabet2.this, this.getResources(), pictureName, "drawable", questionPicView);
            questionPicView.setImageResource(0);
        }
        //listen button is only available for the first 10 questions
        if (questionNo < 10) {
            listenButton.setBackgroundResource(R.drawable.a_circle_o_sel);
        } else {
            listenButton.setEnabled(false);
        }//placement of the 4 answers - shows the correct answer in random position 1-4
        Random rnd = new Random();
        correctAnswerNo = rnd.nextInt(4) + 1;
        if (correctAnswerNo == 1) {
            setAnswerTexts(answerA, answerB, answerC, answerD);
        } else if (correctAnswerNo == 2) {
            setAnswerTexts(answerB, answerA, answerC, answerD);
        } else if (correctAnswerNo == 3) {
            setAnswerTexts(answerB, answerC, answerA, answerD);
        } else if (correctAnswerNo == 4) {
            setAnswerTexts(answerB, answerC, answerD, answerA);
        }
        answered = false;
    }

    /**
     * a_square_p marks the setting as on and a_square_o as off; updateSoundIcon uses the same
     * pair.
     */
    public final void updateAnswersIcon() {
        if (answersOff == false) {
            popupButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            popupButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    public final void updateSoundIcon() {
        if (soundsOff == false) {
            soundButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            soundButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * Locks the question and advances roundCount and questionNo, so the next question can be built
     * directly from them. A correct pick gets the a_square_o highlight and 10 points. A wrong pick
     * paints the chosen button a_square_p and highlights the correct one. Either way the score bar
     * grows one step, and then the answer dialog opens or the next step is posted after
     * feedbackDelay.
     */
    public final void answerQuestion(String answerText, int answerNumber) {
        answered = true;
        roundCount++;
        questionNo++;
        listenButton.setBackgroundResource(R.drawable.a_circle_g);
        int answerCorrectNo = correctAnswerNo;
        if (answerNumber == answerCorrectNo) {
            highlightAnswerButton(answerCorrectNo);
            score += 10;
            //sound+bunny
            iBunny = R.drawable.i_bunnysml;
            showFeedbackDelayed(true);
        } else { // incorrect; sound+bunny;
            if (1 == answerNumber) {
                answerAButton.setBackgroundResource(R.drawable.a_square_p);
            } else if (2 == answerNumber) {
                answerBButton.setBackgroundResource(R.drawable.a_square_p);
            } else if (3 == answerNumber) {
                answerCButton.setBackgroundResource(R.drawable.a_square_p);
            } else if (4 == answerNumber) {
                answerDButton.setBackgroundResource(R.drawable.a_square_p);
            }
            highlightAnswerButton(correctAnswerNo); //show the correct answer
            iBunny = R.drawable.i_bunnysad;
            showFeedbackDelayed(false);
        }
        // score_sum counts answered questions, not correct ones: after 3 answers with a 24 px step
        // it is 72.
        score_sum += scoreBarStep;
        updateScoreBar();
        // With answers shown, a non-cancelable dialog shows the letter and phonetic from
        // questionTxt and the picture chosen in iBunny above. Its Next button gets
        // DismissQuizAlphabetListener, and a runnable is posted feedbackDelay after the dialog is
        // shown.
        if (answersOff == false) { //show answer dialog
            LayoutInflater layoutInflater = getLayoutInflater();
            View answerPopup = layoutInflater.inflate(R.layout.d_answer, null);
            ImageView imageBunny = (ImageView) answerPopup.findViewById(R.id.iBunny);
            ImageView resultPic = (ImageView) answerPopup.findViewById(R.id.iPic);
            TextView tAnswer = (TextView) answerPopup.findViewById(R.id.tAnswer);
            ImageView nextButton = (ImageView) answerPopup.findViewById(R.id.bNext);
            // The answer text is 30 dip, or 42 dip with isLge. The params returned by the helper
            // get height 0, and resultPic gets width 0.
            ResourceHelper.setTextSizeAndGetParams(tAnswer, TypedValue.COMPLEX_UNIT_DIP, isLge == false ? 30.0F : 42.0F, resultPic).height = 0;
            resultPic.getLayoutParams().width = 0;
            imageBunny.setImageResource(iBunny);
            tAnswer.setText(questionTxt);
            nextButton.requestLayout();
            nextButton.getLayoutParams().height = dialogButtonSize;
            nextButton.getLayoutParams().width = dialogButtonSize;
            answerDialog = ResourceHelper.createDialog(XQuizAlphabet2.this);
            answerDialog.setCancelable(false);
            answerDialog.setView(answerPopup);
            ResourceHelper.showWithBackground(answerDialog, android.R.color.transparent).postDelayed(new XQuizAlphabet2ShowRunnable(this), feedbackDelay);
            nextButton.setOnClickListener(new DismissQuizAlphabetListener(this));
        } else { new Handler().postDelayed(new XQuizAlphabet2LoadRunnable(this), feedbackDelay); }
    }

    /**
     * The background spans scoreBarSum. The fill is 0 with no answers and otherwise score_sum plus
     * scoreBarExtra, so after three answers with a 24 px step it is 72 + 80 = 152 px.
     */
    public final void updateScoreBar() { //updates the small score bar
        tBkgd.setWidth(scoreBarSum);
        if (score_sum == 0) {
            allTxt.setWidth(0);
        } else if (score_sum == scoreBarSum) {
            allTxt.setWidth(scoreBarSum);
        } else {
            allTxt.setWidth(score_sum + scoreBarExtra);
        }
    }

    /**
     * Shows toastMsg in a small non-cancelable dialog and posts AlphabetDialogDismisser 1000 ms
     * later. The dialog is kept in toastDialog so onPause can close it.
     */
    public final void showToast() { //show instructions icon toast
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.d_toast, null);
        toastDialog = ResourceHelper.setTextAndCreateDialog((TextView) popupView.findViewById(R.id.toast_text), toastMsg, this);
        toastDialog.setCancelable(false);
        toastDialog.setView(popupView);
        toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ResourceHelper.showDialog(toastDialog).postDelayed(new AlphabetDialogDismisser(this), 1000);
    }

    /**
     * Numbers outside 1 to 4 change nothing.
     */
    public final void highlightAnswerButton(int answerCorrectNo) { //show where the correct answer is. Called by answerQuestion only
        if (answerCorrectNo == 1) {
            answerAButton.setBackgroundResource(R.drawable.a_square_o);
        } else if (answerCorrectNo == 2) {
            answerBButton.setBackgroundResource(R.drawable.a_square_o);
        } else if (answerCorrectNo == 3) {
            answerCButton.setBackgroundResource(R.drawable.a_square_o);
        } else if (answerCorrectNo == 4) {
            answerDButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }

    /**
     * The sound waits 1200 ms while the answer dialog is in use and 200 ms without it. With sounds
     * off nothing is posted, though delayMs is still updated.
     */
    public final void showFeedbackDelayed(boolean isCorrect) { //after a slight delay, play the feedback sound
        if (answersOff == false) {
            delayMs = 1200;
        } else {
            delayMs = 200;
        }
        if (!soundsOff) {
            new Handler().postDelayed(new AlphabetSoundPlayer(this, isCorrect), delayMs);
        }
    }

    /**
     * Alpha is set to 0 before each view turns visible, so nothing flashes at full opacity before
     * fading in over fadeDelay. setListener(null) clears any listener left on the view's animator
     * from an earlier animation, because the animator keeps it between runs.
     */
    public final void revealControls() {//Show answer buttons, Example text/pic
        //set the alphas to 0 - not visible
        listenButton.setAlpha(0);
        questionPicView.setAlpha(0);
        answerAButton.setAlpha(0);
        answerBButton.setAlpha(0);
        answerCButton.setAlpha(0);
        answerDButton.setAlpha(0);
        //show them to the user
        listenButton.setVisibility(View.VISIBLE);
        questionPicView.setVisibility(View.VISIBLE);
        answerAButton.setVisibility(View.VISIBLE);
        answerBButton.setVisibility(View.VISIBLE);
        answerCButton.setVisibility(View.VISIBLE);
        answerDButton.setVisibility(View.VISIBLE);
        //listen button
        listenButton.animate().alpha(1)
                .setDuration(fadeDelay)
                .setListener(null);
        //question pic
        questionPicView.animate().alpha(1)
                .setDuration(fadeDelay)
                .setListener(null);
        //answer text
        answerAButton.animate().alpha(1)
                .setDuration(fadeDelay)
                .setListener(null);
        answerBButton.animate().alpha(1)
                .setDuration(fadeDelay)
                .setListener(null);
        answerCButton.animate().alpha(1)
                .setDuration(fadeDelay)
                .setListener(null);
        answerDButton.animate().alpha(1)
                .setDuration(fadeDelay)
                .setListener(null);
        // Hangul fades in the letter image; the other categories fade in the word text.
        if (categoryKey.equals("hangul")) {
            //example image
            wordImage.setAlpha(0);
            wordImage.setVisibility(View.VISIBLE);
            wordImage.animate().alpha(1)
                    .setDuration(fadeDelay)
                    .setListener(null);
        } else {
            //example text
            wordTxt.setAlpha(0);
            wordTxt.setVisibility(View.VISIBLE);
            wordTxt.animate().alpha(1)
                    .setDuration(fadeDelay)
                    .setListener(null);
        }
    }

    //counts loaded sounds; after the fourth the listen buttons are enabled
    public static void onSoundLoaded(XQuizAlphabet2 activity) {
        // Counts load completions; the listen buttons are enabled when the count reaches exactly
        // 4. loadedCount is not reset here, so later completions and reloads do not trigger this
        // again.
        activity.loadedCount++;
        if (activity.loadedCount == 4) {
            activity.isUnlocked = true;
            activity.listenDemoButton.setEnabled(true);
            activity.listenButton.setEnabled(true);
        }
    }

    //shows the next question, or saves the scores after the last one
    public static void goToNextQuestion(XQuizAlphabet2 activity) {
        // Runs after an answer, once answerQuestion has advanced questionNo. At 5 and 10,
        // roundCount goes back to 0 for the next pass over the five entries, and while fewer than
        // 15 questions are done the next one is built.
        int questionNo = activity.questionNo;
        if (questionNo == 5 || questionNo == 10) {
            activity.roundCount = 0;
        }
        if (activity.questionNo < 15) {
            if (activity.categoryKey.equals("hangul")) {
                activity.showHangulQuestion();
            } else {
                activity.showRomanQuestion();
            }
        } else {
            // After question 15 the run ends and the listen button stays disabled.
            activity.listenButton.setEnabled(false);
            int score = activity.score;
            if (score > 0) {
                // scorePercent scales the 150-point maximum to 100, so a score of 120 gives 120 *
                // 10 / 15 = 80. With a score of 0 nothing is stored under scores_ plus quizKey,
                // and scorePercent keeps its earlier value.
                activity.scorePercent = score * 10 / 15;
                activity.prefs = activity.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
                SharedPreferences preferences = activity.prefs;
                // DataHelper.updateScores merges this percentage into the stored score string for
                // setNo, and commit writes the result synchronously.
                String scores = DataHelper.updateScores(ResourceHelper.getPrefString(ResourceHelper.newBuilder("scores_"), activity.quizKey, preferences, "0"), activity.scorePercent, activity.setNo);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString(ResourceHelper.newBuilder("scores_").append(activity.quizKey).toString(), scores);
                editor.commit();
            }
            String fiveScoresKey = activity.getString(R.string.sp_fivescores);
            int[] fiveScores = new int[5];
            // The last five raw scores are stored as comma-separated text, defaulting to
            // 0,0,0,0,0.
            String[] savedScores = activity.prefs.getString(fiveScoresKey, "0,0,0,0,0").split(",");
            // When entries 2 to 5 are all zero, the history is seeded with 10, 20, 30 and 40.
            // Otherwise those four shift down one place and the oldest score drops out.
            if (activity.toInt(savedScores[1]) == 0 && activity.toInt(savedScores[2]) == 0 && activity.toInt(savedScores[3]) == 0 && activity.toInt(savedScores[4]) == 0) {
                fiveScores[0] = 10;
                fiveScores[1] = 20;
                fiveScores[2] = 30;
                fiveScores[3] = 40;
            } else {
                //keep the last 4 scores
                for (int i = 0; i < 4; i++) {
                    int value = 0;
                    try {
                        value = Integer.parseInt(savedScores[i + 1]);
                    } catch (NumberFormatException e) {}
                    fiveScores[i] = value;
                }
            }
            // The newest score takes the last place, so 50,60,70,80,90 with a score of 100 becomes
            // 60,70,80,90,100.
            fiveScores[4] = activity.score;
            String fiveScoresText = fiveScores[0] + "," + fiveScores[1] + "," + fiveScores[2] + "," + fiveScores[3] + "," + fiveScores[4];
            ResourceHelper.putString(activity.prefs, fiveScoresKey, fiveScoresText);
            // quizFinished lets back leave without confirmation; the result is shown through
            // QuizResultRunnable 600 ms later.
            activity.quizFinished = true;
            activity.resultTxt = DataHelper.scoreText(activity.scorePercent);
            new Handler().postDelayed(new QuizResultRunnable(activity), 600L);
        }
    }

    //starts the quiz again from the first question
    public static void restartQuiz(XQuizAlphabet2 activity) {
        // Reshuffles and resets every counter and the bar, then loadSounds pairs alpList and
        // soundID with the new order again. The pool must be live here, since loadSounds loads
        // into it.
        activity.quizFinished = false;
        Collections.shuffle(activity.quizList);
        activity.questionNo = 0;
        activity.roundCount = 0;
        activity.score = 0;
        activity.scorePercent = 0;
        activity.score_sum = 0;
        activity.updateScoreBar();
        activity.loadSounds();
        if (activity.categoryKey.equals("hangul")) {
            activity.showHangulQuestion();
        } else {
            activity.showRomanQuestion();
        }
        // Undoes the disabling applied from question 11 on.
        activity.listenButton.setEnabled(true);
    }

    /**
     * The static methods below each read or write one field of the given activity for code that
     * holds the activity.
     */
    public static TextView getExampleTxt(XQuizAlphabet2 activity) {
        return activity.exampleTxt;
    }

    public static AlertDialog getOneButtonDialog(XQuizAlphabet2 activity) {
        return activity.oneButtonDialog;
    }

    public static TextView getAlp1Txt(XQuizAlphabet2 activity) {
        return activity.alp1Txt;
    }

    /**
     * Stores the dialog so onPause can dismiss it, and returns the same dialog so the caller can
     * go on using it.
     */
    public static AlertDialog setResultDialog(XQuizAlphabet2 activity, AlertDialog dialog) {
        activity.resultDialog = dialog;
        return dialog;
    }

    public static TextView getAlp2Txt(XQuizAlphabet2 activity) {
        return activity.alp2Txt;
    }

    public static void startRevealControls(XQuizAlphabet2 activity) {
        activity.revealControls();
    }

    public static AlertDialog getAnswerDialog(XQuizAlphabet2 activity) {
        return activity.answerDialog;
    }

    public static boolean getSoundsOff(XQuizAlphabet2 activity) {
        return activity.soundsOff;
    }

    /**
     * Null between onPause and the next onResume.
     */
    public static SoundPool getSoundPool(XQuizAlphabet2 activity) {
        return activity.soundPool;
    }

    /**
     * 0 until a finished run with a positive score sets it; restartQuiz resets it to 0.
     */
    public static int getScorePercent(XQuizAlphabet2 activity) {
        return activity.scorePercent;
    }

    public static int getDefeatSoundID(XQuizAlphabet2 activity) {
        return activity.defeatSoundID;
    }

    public static int getWinSoundID(XQuizAlphabet2 activity) {
        return activity.winSoundID;
    }

    public static int getDialogButtonSize(XQuizAlphabet2 activity) {
        return activity.dialogButtonSize;
    }

    public static boolean getIsLge(XQuizAlphabet2 activity) {
        return activity.isLge;
    }

    public static ImageView getPicDemoView(XQuizAlphabet2 activity) {
        return activity.picDemoView;
    }

    public static String getResultTxt(XQuizAlphabet2 activity) {
        return activity.resultTxt;
    }

    public static AlertDialog getResultDialog(XQuizAlphabet2 activity) {
        return activity.resultDialog;
    }

    /**
     * Becomes true after the fourth sound load completes.
     */
    public static boolean getIsUnlocked(XQuizAlphabet2 activity) {
        return activity.isUnlocked;
    }

    public static int getCorrectSoundID(XQuizAlphabet2 activity) {
        return activity.correctSoundID;
    }

    public static int getWrongSoundID(XQuizAlphabet2 activity) {
        return activity.wrongSoundID;
    }

    public static AlertDialog getToastDialog(XQuizAlphabet2 activity) {
        return activity.toastDialog;
    }

    public static AlertDialog getGoBackDialog(XQuizAlphabet2 activity) {
        return activity.goBackDialog;
    }

    /**
     * Reaches Activity.onBackPressed, skipping this class's confirmation dialog.
     */
    public static void callSuperBackPressed(XQuizAlphabet2 activity) {
        activity.superOnBackPressed();
    }

    public static ImageView getListenDemoButton(XQuizAlphabet2 activity) {
        return activity.listenDemoButton;
    }

    public static ImageView getPreviousButton(XQuizAlphabet2 activity) {
        return activity.previousButton;
    }

    public static ImageView getNextButton(XQuizAlphabet2 activity) {
        return activity.nextButton;
    }

    public static ImageView getExampleImage(XQuizAlphabet2 activity) {
        return activity.exampleImage;
    }

    /**
     * super can only be named inside the class, so callSuperBackPressed goes through this method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
