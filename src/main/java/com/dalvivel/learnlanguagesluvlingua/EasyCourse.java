/*
 * Runs one vocabulary set as an activity in three phases tracked by the phase field. Phase 1 pages
 * through four words with a picture, text, sound and a favorites toggle. Phase 2 drags one of two
 * pictures onto a target to match a shown word. Phase 3 taps one of two pictures in two rounds,
 * the second with the word hidden until tapped. onCreate reads shared preferences, sizes views
 * from the screen and calls loadSetData and loadCurrentWord; taps, drags and drops meet in
 * handleAnswer, which posts EasyCourseAnswerRunnable. Nearly all state sits in public fields, and
 * the static methods taking an EasyCourse, which the class itself does not call (nextQuestion,
 * showFeedback, the accessors), read and change it from outside.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;

import app.listeners.EasyCourseRefreshRunnable;
import app.listeners.EasyCourseShuffler;
import app.listeners.EasyCourseDismissClickListener;
import app.listeners.EasyCourseShowRunnable;
import app.listeners.EasyCourseHideVolumeSeekBar;
import app.listeners.EasyCourseHideAltListener;
import app.listeners.EasyCourseHideThirdListener;
import app.listeners.EasyCourseHideFourthListener;
import app.listeners.EasyCourseHideFifthListener;
import app.listeners.EasyCourseFadeOutListener;
import app.listeners.EasyCourseDismissClick;
import app.listeners.EasyCourseSlideOutListener;
import app.listeners.EasyCourseCollapseListener;
import app.listeners.EasyCourseHideNextButton;
import app.listeners.EasyCourseHideBackButton;
import app.listeners.EasyCourseHideTargetView;
import app.listeners.EasyCourseHideAnswerView;
import app.listeners.EasyCourseFirstHideListener;
import app.listeners.EasyCourseSecondHideListener;
import app.listeners.EasyCourseThirdHideListener;
import app.listeners.LevelProgress;
import app.listeners.EasyCourseHideWordText;
import app.listeners.EasyCourseSoundLoadedListener;
import app.listeners.EasyCourseHidePictureA;
import app.listeners.EasyCourseHidePictureB;
import app.listeners.EasyCourseHideListenButton3;
import app.listeners.LangTableDao;
import app.listeners.EasyCourseHideSecondaryText;
import app.listeners.LangRow;
import app.listeners.EasyCourseShowDialogTask;
import app.listeners.BuyOkClickListener;
import app.listeners.EasyCourseCloseClick;
import app.listeners.EasyCourseCallback;
import app.listeners.EasyCourseNextListener;
import app.listeners.EasyCourseDismissListener;
import app.listeners.EasyCourseSoundListener;
import app.listeners.VolumeSeekBarListener;
import app.listeners.EasyCoursePostRunnable;
import app.listeners.EasyCourseStartRunnable;
import app.listeners.DismissEasyCourseDialogRunnable;
import app.listeners.EasyCoursePlaySoundRunnable;
import app.listeners.EasyCourseAnswerRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * One instance is the click, touch and drag listener for its own views, so onClick, onTouch and
 * onDrag dispatch on the view id or drag action instead of using separate listener objects.
 */
public class EasyCourse extends Activity implements android.view.View.OnClickListener,
        android.view.View.OnTouchListener, android.view.View.OnDragListener {

	/**
	 * Index that DataHelper.languageIndex gives for languageCode; loadSetData appends it to
	 * setKey, so each interface language gets its own question data key.
	 */
	public int languageId = 1;
	/**
	 * Current stage: 1 browses words, 2 is the drag quiz, any other value is treated as the
	 * picture-pair test by handleAnswer and showFeedback. Most click cases, toggleRomMode and
	 * updateRomIcons branch on it.
	 */
	public int phase = 1;
	/**
	 * Position in wordList of the word shown in phase 1; the back and next handlers keep it
	 * between 0 and 3.
	 */
	public int currentIndex;
	public int setCount;
	/**
	 * Set to 4 by loadSetData; it sizes englishWords and wordSoundIds, so only the first four
	 * words of wordList get sounds.
	 */
	public int optionCount;
	/**
	 * Count of countCorrectAnswer calls; once it passes 5 the listen buttons unlock. restartQuiz
	 * and showLearnMode do not reset it.
	 */
	public int streakCount;
	public int tickCount;
	public int percent;
	public int score;
	/**
	 * Size of the picture pool taken from the head of shuffledWords, and the number of drag
	 * questions nextQuestion asks before ending phase 2.
	 */
	public int optionTotal = 4;
	/**
	 * Position in shuffledWords of the current phase 3 question; handleAnswer increments it and
	 * nextQuestion resets it to 0 after four.
	 */
	public int pairIndex;
	public int winSoundId;
	public int defeatSoundId;
	public int correctSoundId;
	public int wrongSoundId;
	/**
	 * Phase 3 rounds completed: 1 starts the hidden-word round, 2 triggers scoring in
	 * nextQuestion.
	 */
	public int stepCount;
	/**
	 * Position in shuffledWords of the current phase 2 question; handleAnswer increments it before
	 * the next question is set up.
	 */
	public int questionIndex;
	/**
	 * Side holding the correct picture, 1 or 2, chosen at random by setupQuestion and
	 * setupTestQuestion and compared with the player's pick in handleAnswer.
	 */
	public int correctOption;
	public int smallSize;
	public int mediumSize;
	public int bigSize;
	public int largeIconSize;
	public int smallTextHeight;
	public int bigTextHeight;
	public int wordHeight;
	public int targetSize;
	public int quarterHeight;
	public int mediumPictureSize;
	public int largePictureSize;
	public int panelHeight;
	public int spacing;
	public int iconSize;
	public int mainTextSize;
	public int subTextSize;
	public int modeCount;
	/**
	 * Last phase 1 mode other than 2 that toggleRomMode recorded; outside phase 1 it is restored
	 * when romanized text is switched off.
	 */
	public int savedMode;
	public int setIndex;
	/**
	 * Phase 1 text mode, cycled from 0 to modeCount - 1 by toggleRomMode; updateWordLayout and
	 * updateRomIcons read it, and 2 means romanized text.
	 */
	public int modeIndex;
	/**
	 * 0 while romanized text is shown in phases 2 and 3, 1 otherwise; it picks the romButton2 icon
	 * and the secondaryText content.
	 */
	public int subMode;
	public int dialogSize;
	public int bunnyResId;
	/**
	 * Extra points for beating the stored percentage of this set: ten per percentage point gained,
	 * computed in nextQuestion.
	 */
	public int bonusScore;
	/**
	 * Delay before the answer dialog and the results task are posted; nextQuestion lowers it from
	 * 1200 to 600 ms when the set is finished.
	 */
	public long answerDelay = 1200L;
	public long animDuration = 500L;
	public long fadeDuration = 500L;
	public long shortDelay = 200L;
	/**
	 * Time of the last accepted next tap on the elapsedRealtime clock; 0 means no tap has been
	 * accepted yet.
	 */
	public long lastClickTime;
	public long midDelay = 500L;
	public long soundDelay = 200L;
	public String starsName;
	public String setTitle;
	public String setKey;
	public String toastMessage;
	public String correctImageName;
	public String wrongImage;
	public String premiumFlag;
	public String englishWord;
	public String translationKey;
	public String scoresKey;
	public String soundKey;
	public String answersKey;
	public String languageCode;
	public String subModeKey;
	public String savedModeKey;
	public String modeKey;
	public String targetWord;
	public String targetTranslation;
	public String targetPhonetic;
	public String romanizationKey;
	/**
	 * Scores string read once in onCreate; loadSetData exits the activity when it is still "0".
	 */
	public String savedScores;
	public String favoritesTable = "favorites";
	public boolean soundsMuted;
	public boolean isFavorite;
	/**
	 * When true, setupTestQuestion and updateSecondaryText show "?" instead of the word until the
	 * text is tapped.
	 */
	public boolean questionHidden;
	/**
	 * Set once the set is scored; onBackPressed then leaves without asking.
	 */
	public boolean quizFinished;
	public boolean showAnswers;
	public boolean showRomanization;
	public boolean answeredCorrectly;
	public boolean adShown;
	public boolean largeLayout;
	public boolean listenUnlocked;
	public boolean usesPhonetics;
	public boolean adsInitialized;
	/**
	 * When true, onBackPressed finishes at once without the confirmation dialog; set on every path
	 * that abandons the activity.
	 */
	public boolean exitRequested;
	/**
	 * True between the drag entering and leaving the target, so a drop counts only when it lands
	 * over the target.
	 */
	public boolean dragOver;
	public AudioManager audioManager = null;
	public AlertDialog answerDialog;
	public AlertDialog extraDialog;
	public AlertDialog oneButtonDialog;
	public AlertDialog buyDialog;
	public AlertDialog toastDialog;
	public AlertDialog exitDialog;
	public SeekBar volumeSeekBar = null;
	public ImageView goBackButton;
	public ImageView listenButton1;
	public ImageView favoriteButton;
	public ImageView backButton;
	public ImageView nextButton;
	public ImageView pictureView;
	public ImageView popupButton;
	public ImageView soundButton;
	public ImageView targetView;
	public ImageView answerView;
	public ImageView optionOne;
	public ImageView optionTwo;
	public ImageView romButton1;
	public ImageView romButton2;
	public ImageView listenButton2;
	public ImageView pictureA;
	public ImageView pictureB;
	public ImageView answerA;
	public ImageView answerB;
	public ImageView listenButton3;
	public SharedPreferences prefs;
	/**
	 * The "en" values of the first optionCount words of wordList, in order; the position of
	 * englishWord in it selects the entry of wordSoundIds.
	 */
	public ArrayList<String> englishWords;
	public ArrayList<LangRow> favorites;
	public LevelProgress achievement;
	public ArrayList<HashMap<String, String>> wordList;
	/**
	 * Copy of wordList that phases 2 and 3 reshuffle between rounds; its first four entries give
	 * the question pool.
	 */
	public ArrayList<HashMap<String, String>> shuffledWords;
	public TextView topText;
	public TextView bottomText;
	public TextView topText2;
	public TextView centerText2;
	public TextView wordText;
	public TextView secondaryText;
	public RelativeLayout textLayout;
	public SoundPool soundPool;
	public InterstitialAd interstitialAd;
	/**
	 * SoundPool ids of the first optionCount words, parallel to englishWords; 0 where no raw
	 * resource was found.
	 */
	public int[] wordSoundIds;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// translationKey is the word-map key read for the word itself, while languageCode keys the
		// translation shown with it.
		translationKey = ResourceHelper.setupWindowAndGetString(this, 1, 1024, 1024, com.silvermoonapps.luvlingualearnczech.R.string.app_language);
		scoresKey = "scores_easy";
		answersKey = getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_key_answers_off);
		soundKey = getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_key_sound_off);
		romanizationKey = getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_keyro);

		// All settings of this screen live in one preferences file; saveBooleanPref and
		// toggleRomMode reopen the same file.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		languageCode = prefs.getString(getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_keylang), "en");
		largeLayout = prefs.getBoolean(getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_lgelayout), false);
		languageId = DataHelper.languageIndex(languageCode);
		savedScores = prefs.getString(scoresKey, "0");
		soundsMuted = prefs.getBoolean(soundKey, false);
		showAnswers = prefs.getBoolean(answersKey, false);
		showRomanization = prefs.getBoolean(romanizationKey, false);

		if (getString(com.silvermoonapps.luvlingualearnczech.R.string.uses_phonetics).equals("yes")) {
			usesPhonetics = true;
			showRomanization = prefs.getBoolean(romanizationKey, false);
		}

		// The build's string resource decides first; only when it says "no" is the stored flag
		// consulted, which also defaults to "no".
		premiumFlag = getString(com.silvermoonapps.luvlingualearnczech.R.string.is_premium);

		if (premiumFlag.equals("no")) {
			premiumFlag = prefs.getString(getString(com.silvermoonapps.luvlingualearnczech.R.string.i_premium), "no");
		}

		modeKey = getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_keyrs);
		subModeKey = getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_keyrs2);
		savedModeKey = getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_keyrsp);
		modeIndex = prefs.getInt(modeKey, 0);
		subMode = prefs.getInt(subModeKey, 1);
		savedMode = prefs.getInt(savedModeKey, 0);

		// Phonetic builds cycle through four phase 1 text modes, others through two.
		if (usesPhonetics) {
			modeCount = 4;
		} 
		else {
			modeCount = 2;
		}

		// The range check runs before the romanization override, so a stored romanization flag
		// always forces mode 2, even when modeCount is 2.
		if (modeIndex >= modeCount) {
			modeIndex = 0;
		}

		if (showRomanization) {
			modeIndex = 2;
		}

		// The set number comes from the launching intent; with no extras, or no such key, setIndex
		// stays 0.
		Bundle bundle_ = getIntent().getExtras();
		if (bundle_ != null) {
			setIndex = bundle_.getInt(getString(com.silvermoonapps.luvlingualearnczech.R.string.intent_key_set_no), 0);
		}

		// loadSetData fills wordList and shuffledWords and may set exitRequested and call
		// onBackPressed; onCreate still runs on, and loadCurrentWord and onResume check wordList
		// for null and exit again.
		loadSetData();
		initAds();

		// Every size below is in pixels, scaled from the screen with integer division. On a 1080
		// by 1920 screen the width-based sizes come out as 216, 270, 486 and 135.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		largeIconSize = width / 5;
		mediumSize = width / 4;
		bigSize = width * 45 / 100;
		iconSize = width / 8;

		// For a 1920 pixel height: smallTextHeight 115, smallSize 192, bigTextHeight 268,
		// wordHeight 288, targetSize 384, quarterHeight 480, mediumPictureSize 576,
		// largePictureSize 672, panelHeight 768, spacing 96.
		smallTextHeight = height * 6 / 100;
		smallSize = height / 10;
		bigTextHeight = height * 14 / 100;
		wordHeight = height * 15 / 100;

		targetSize = height / 5;
		quarterHeight = height / 4;
		mediumPictureSize = height * 3 / 10;
		largePictureSize = height * 35 / 100;

		panelHeight = height * 4 / 10;
		spacing = height * 5 / 100;

		// Button side used in the answer and exit dialogs: a fifth of the width on the large
		// layout, a quarter otherwise.
		if (largeLayout) {
			dialogSize = largeIconSize;
		} 
		else {
			dialogSize = mediumSize;
		}

		setContentView(com.silvermoonapps.luvlingualearnczech.R.layout.quiz_easy);

		volumeSeekBar = (SeekBar) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.seekBar);
		goBackButton = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iGoBack);
		romButton1 = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iRom1);
		pictureView = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iPic1);
		textLayout = (RelativeLayout) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.rText1);
		topText = (TextView) textLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tTop);
		bottomText = (TextView) textLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tBottom);
		listenButton1 = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iListen1);
		favoriteButton = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iFavorites);
		nextButton = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iNext);
		backButton = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iBack);
		popupButton = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iPopup);
		romButton2 = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iRom2);
		soundButton = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iSound);
		topText2 = (TextView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tTop2);
		targetView = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iTarget);
		answerView = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iAnswer);
		centerText2 = (TextView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tCenter2);
		optionOne = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iOption1);
		optionTwo = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iOption2);
		wordText = (TextView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tWord);
		listenButton2 = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iListen2);
		pictureA = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iPicA);
		pictureB = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iPicB);
		answerA = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iAnsA);
		answerB = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iAnsB);
		listenButton3 = (ImageView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iListen3);
		secondaryText = (TextView) findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tText2);

		// Each block changes the existing layout params in place; the new sizes apply in the
		// layout pass that requestLayout schedules.
		goBackButton.requestLayout();
		goBackButton.getLayoutParams().height = iconSize;
		goBackButton.getLayoutParams().width = iconSize;

		romButton1.requestLayout();
		romButton1.getLayoutParams().height = iconSize;
		romButton1.getLayoutParams().width = iconSize;

		popupButton.requestLayout();
		popupButton.getLayoutParams().height = iconSize;
		popupButton.getLayoutParams().width = iconSize;

		romButton2.requestLayout();
		romButton2.getLayoutParams().height = iconSize;
		romButton2.getLayoutParams().width = iconSize;

		soundButton.requestLayout();
		soundButton.getLayoutParams().height = iconSize;
		soundButton.getLayoutParams().width = iconSize;

		// Only the height is set, so the seek bar keeps its layout width.
		volumeSeekBar.getLayoutParams().height = iconSize;

		// The large layout gives the picture and the text panel the same side; the other layout
		// uses a smaller picture and a taller panel.
		if (largeLayout) {
			pictureView.requestLayout();
			pictureView.getLayoutParams().height = largePictureSize;
			pictureView.getLayoutParams().width = largePictureSize;
			textLayout.getLayoutParams().height = largePictureSize;
		} 
		else {
			pictureView.requestLayout();
			pictureView.getLayoutParams().height = mediumPictureSize;
			pictureView.getLayoutParams().width = mediumPictureSize;
			textLayout.getLayoutParams().height = panelHeight;
		}

		listenButton1.requestLayout();
		listenButton1.getLayoutParams().height = largeIconSize;
		listenButton1.getLayoutParams().width = largeIconSize;

		favoriteButton.requestLayout();
		favoriteButton.getLayoutParams().height = largeIconSize;
		favoriteButton.getLayoutParams().width = largeIconSize;

		nextButton.requestLayout();
		nextButton.getLayoutParams().height = largeIconSize;
		nextButton.getLayoutParams().width = largeIconSize;

		backButton.requestLayout();
		backButton.getLayoutParams().height = largeIconSize;
		backButton.getLayoutParams().width = largeIconSize;

		topText2.requestLayout();
		topText2.getLayoutParams().height = smallTextHeight;
		topText2.getLayoutParams().width = smallTextHeight;

		// These are raw pixel sizes, not scaled by density or by the screen metrics above.
		if (!largeLayout) {
			centerText2.requestLayout();
			centerText2.getLayoutParams().height = 32;
			centerText2.getLayoutParams().width = 32;
		} 
		else {
			centerText2.requestLayout();
			centerText2.getLayoutParams().height = 48;
			centerText2.getLayoutParams().width = 48;
		}

		topText2.setVisibility(android.view.View.INVISIBLE);
		centerText2.setVisibility(android.view.View.INVISIBLE);

		wordText.requestLayout();
		wordText.getLayoutParams().height = wordHeight;

		targetView.requestLayout();
		targetView.getLayoutParams().height = targetSize;
		targetView.getLayoutParams().width = targetSize;

		answerView.requestLayout();
		answerView.getLayoutParams().height = targetSize;
		answerView.getLayoutParams().width = targetSize;

		listenButton2.requestLayout();
		listenButton2.getLayoutParams().height = bigTextHeight;
		listenButton2.getLayoutParams().width = bigTextHeight;

		optionOne.requestLayout();
		optionOne.getLayoutParams().height = targetSize;
		optionOne.getLayoutParams().width = targetSize;

		optionTwo.requestLayout();
		optionTwo.getLayoutParams().height = targetSize;
		optionTwo.getLayoutParams().width = targetSize;

		pictureA.requestLayout();
		pictureA.getLayoutParams().height = bigSize;
		pictureA.getLayoutParams().width = bigSize;

		pictureB.requestLayout();
		pictureB.getLayoutParams().height = bigSize;
		pictureB.getLayoutParams().width = bigSize;

		answerA.requestLayout();
		answerA.getLayoutParams().height = bigSize;
		answerA.getLayoutParams().width = bigSize;

		answerB.requestLayout();
		answerB.getLayoutParams().height = bigSize;
		answerB.getLayoutParams().width = bigSize;

		listenButton3.requestLayout();
		listenButton3.getLayoutParams().height = mediumSize;
		listenButton3.getLayoutParams().width = mediumSize;

		if (largeLayout) {
			secondaryText.requestLayout();
			secondaryText.getLayoutParams().height = targetSize;
		} 
		else {
			secondaryText.requestLayout();
			secondaryText.getLayoutParams().height = quarterHeight;
		}

		// Spans both answer pictures plus 8 pixels, for example 486 * 2 + 8 = 980 on a 1080 pixel
		// width.
		secondaryText.getLayoutParams().width = (bigSize * 2) + 8;

		// Both switch buttons show the drawable named mi_changelanguage_ plus translationKey in
		// phonetic builds and a fixed name otherwise; romButton2 uses getIdentifier directly,
		// which gives 0 when no such drawable exists.
		if (usesPhonetics) {
			ResourceHelper.applyImageByName(this, getResources(), ResourceHelper.newBuilder("mi_changelanguage_").append(translationKey).toString(), "drawable", romButton1);
			romButton2.setImageResource(getResources().getIdentifier(ResourceHelper.newBuilder("mi_changelanguage_").append(translationKey).toString(), "drawable", getPackageName()));
		} 
		else {
			ResourceHelper.applyImageByName(this, getResources(), "mi_changelanguage_chs", "drawable", romButton1);
			romButton2.setImageResource(getResources().getIdentifier("mi_changelanguage_chs", "drawable", getPackageName()));
		}

		// The three icons reflect the mode, answer and sound settings read from preferences above.
		updateRomIcons();
		updatePopupIcon();
		updateSoundIcon();

		// Phase 2 and 3 views start hidden; showLearnViews and showTestMode fade them in later.
		popupButton.setVisibility(android.view.View.GONE);
		romButton2.setVisibility(android.view.View.GONE);
		soundButton.setVisibility(android.view.View.GONE);
		targetView.setVisibility(android.view.View.GONE);
		answerView.setVisibility(android.view.View.GONE);
		optionOne.setVisibility(android.view.View.GONE);
		optionTwo.setVisibility(android.view.View.GONE);
		wordText.setVisibility(android.view.View.GONE);
		listenButton2.setVisibility(android.view.View.GONE);
		pictureA.setVisibility(android.view.View.GONE);
		pictureB.setVisibility(android.view.View.GONE);
		answerA.setVisibility(android.view.View.GONE);
		answerB.setVisibility(android.view.View.GONE);
		listenButton3.setVisibility(android.view.View.GONE);
		secondaryText.setVisibility(android.view.View.GONE);

		// Fills the phase 1 screen with word 0 before any listener is attached.
		loadCurrentWord();

		goBackButton.setOnClickListener(this);
		romButton1.setOnClickListener(this);
		listenButton1.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		popupButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);

		// Without phonetics romButton2 gets no listener, so its taps are ignored.
		if (usesPhonetics) {
			romButton2.setOnClickListener(this);
		}

		listenButton2.setOnClickListener(this);

		// The two option pictures start drags when touched, and only targetView accepts drops.
		optionOne.setOnTouchListener(this);
		optionTwo.setOnTouchListener(this);

		targetView.setOnDragListener(this);

		pictureA.setOnClickListener(this);
		pictureB.setOnClickListener(this);
		listenButton3.setOnClickListener(this);
		secondaryText.setOnClickListener(this);
	}

	/**
	 * Builds and loads the interstitial at most once per activity; adsInitialized stops
	 * showLearnMode from building another. For sets 0 and 1 nothing happens and interstitialAd
	 * stays null, which nextQuestion checks before showing it.
	 */
	public final void initAds() {
		if (!adsInitialized && setIndex > 1) {

			interstitialAd = new InterstitialAd(this);

			// The dev_mode string picks between two ad unit string resources; the helper gets a
			// builder that starts with the publisher prefix.
			if (getString(com.silvermoonapps.luvlingualearnczech.R.string.dev_mode).equals("no")) {
				ResourceHelper.setAdUnitId(this, com.silvermoonapps.luvlingualearnczech.R.string.i_easy, ResourceHelper.newBuilder("ca-app-pub-"), interstitialAd);
			} 
			else {
				ResourceHelper.setAdUnitId(this, com.silvermoonapps.luvlingualearnczech.R.string.i_test, ResourceHelper.newBuilder("ca-app-pub-"), interstitialAd);
			}

			interstitialAd.setAdListener(new EasyCourseCallback(this));

			// The first request is made here; loadInterstitialAd can request another on the same
			// object.
			requestInterstitialAd();
			adsInitialized = true;
		} 
	}

	// Fades in the drag-and-drop quiz views and sets up the first question
	public final void showLearnViews() {

		// Alpha is set to 0 before the views become visible so they do not flash at full opacity,
		// and setListener(null) drops any hide listener a previous fade left on each view's
		// animator, which would otherwise run again at the end of this fade.
		popupButton.setAlpha(0);
		soundButton.setAlpha(0);
		targetView.setAlpha(0);
		answerView.setAlpha(0);
		optionOne.setAlpha(0);
		optionTwo.setAlpha(0);
		listenButton2.setAlpha(0);
		wordText.setAlpha(0);

		popupButton.setVisibility(android.view.View.VISIBLE);
		soundButton.setVisibility(android.view.View.VISIBLE);
		targetView.setVisibility(android.view.View.VISIBLE);
		answerView.setVisibility(android.view.View.VISIBLE);
		optionOne.setVisibility(android.view.View.VISIBLE);
		optionTwo.setVisibility(android.view.View.VISIBLE);
		listenButton2.setVisibility(android.view.View.VISIBLE);
		wordText.setVisibility(android.view.View.VISIBLE);

		popupButton.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		soundButton.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		targetView.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		answerView.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		optionOne.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		optionTwo.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		listenButton2.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		wordText.animate().alpha(1).setDuration(fadeDuration).setListener(null);

		if (usesPhonetics) {
			romButton2.setAlpha(0);
			romButton2.setVisibility(android.view.View.VISIBLE);
			romButton2.animate().alpha(1).setDuration(fadeDuration).setListener(null);
		}

		// The instruction dialog appears only for sets 0 to 2.
		if (setIndex < 3) {
			showInstructionDialog();
		}

		setupQuestion();
	}

	/**
	 * Builds and shows the purchase dialog over the given activity, with strings and icon chosen
	 * by name at run time.
	 */
	public static void showBuyDialog(EasyCourse course) {

		int layout = 0;

		// Arabic and Persian use a separate layout.
		if (course.languageCode.equals("ar") || course.languageCode.equals("fa")) {
			layout = com.silvermoonapps.luvlingualearnczech.R.layout.d_buypro2;
		}
		else {
			layout = com.silvermoonapps.luvlingualearnczech.R.layout.d_buypro1;
		}

		// The strings are looked up by names built from the interface language, for example
		// d_pro_de, d_pro2_de and d_pro3_de for "de".
		String proMainText = ResourceHelper.getStringByName(course, course.getResources(), (ResourceHelper.newBuilder("d_pro_").append(course.languageCode).toString()), "string");
		String proLangText2_1 = ResourceHelper.getStringByName(course, course.getResources(), (ResourceHelper.newBuilder("d_pro2_").append(course.languageCode).toString()), "string");
		String proLangText2_2 = ResourceHelper.getStringByName(course, course.getResources(), (ResourceHelper.newBuilder("d_pro3_").append(course.languageCode).toString()), "string");
		// The icon drawable name comes from the string resource icon_ plus translationKey, passed
		// with "p" to ResourceHelper.concat.
		String iconStringId = ResourceHelper.concat(ResourceHelper.getStringByName(course, course.getResources(), ResourceHelper.newBuilder("icon_").append(course.translationKey).toString(), "string"), "p");

		android.view.View dialogLayout = course.getLayoutInflater().inflate(layout, null);

		ImageView exitButton = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.bExit);
		ImageView languageIcon = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iIcon);
		TextView mainText = (TextView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tDialog);
		TextView subText = (TextView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tDialog2);
		ImageView okButton = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.bOk);

		ResourceHelper.setImageByName(course, course.getResources(), "mi_google_play_badge", "drawable", okButton);

		int mainFont = 24;
		int subFont = 24;

		// French and Russian shrink the main text to 22; Korean, both Chinese codes, Thai, Persian
		// and Arabic enlarge both texts to 26; all others keep 24.
		if (course.languageCode.equals("fr") || course.languageCode.equals("ru")) {
			mainFont = 22;
			subFont = 24;
		}
		else if (course.languageCode.equals("ko") || course.languageCode.equals("chs") || course.languageCode.equals("cht") || course.languageCode.equals("th") || course.languageCode.equals("fa") || course.languageCode.equals("ar")) {
			mainFont = 26;
			subFont = 26;
		}

		mainText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, mainFont);
		subText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, subFont);

		// On the large layout the main text is split onto two lines, otherwise joined by a space.
		String br = " ";

		if (course.largeLayout) {
			br = "\n";
		}

		ResourceHelper.setJoinedText(proMainText, br, proLangText2_2, mainText);
		subText.setText(proLangText2_1);
		languageIcon.setBackgroundResource(course.getResources().getIdentifier(iconStringId, "drawable", course.getPackageName()));

		// The dialog is cancelable, so the back key or an outside tap also closes it; the button
		// listeners are attached after show.
		course.buyDialog = ResourceHelper.createDialog(course);
		course.buyDialog.setCancelable(true);
		course.buyDialog.setView(dialogLayout);
		course.buyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		course.buyDialog.getWindow().getAttributes().windowAnimations = com.silvermoonapps.luvlingualearnczech.R.style.dialog_animation;
		course.buyDialog.show();

		okButton.setOnClickListener(new BuyOkClickListener(course));
		exitButton.setOnClickListener(new EasyCourseCloseClick(course));
	}

	/**
	 * Sends a fresh ad request on the existing interstitial; interstitialAd must already exist, so
	 * initAds has to have run for this set.
	 */
	public final void requestInterstitialAd() {
		InterstitialAd ad = this.interstitialAd;
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
	}

	/**
	 * Same request as requestInterstitialAd, reachable through a reference to the activity.
	 */
	public static void loadInterstitialAd(EasyCourse course) {
		InterstitialAd ad = course.interstitialAd;
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
	}

	/**
	 * Shows toastMessage in a custom non-cancelable dialog; callers set toastMessage first, as the
	 * sound and popup click cases do.
	 */
	public final void showToast() {

		android.view.View dialogLayout = getLayoutInflater().inflate(com.silvermoonapps.luvlingualearnczech.R.layout.d_toast, null);
		TextView tmpText = (TextView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.toast_text);
		toastDialog = ResourceHelper.createToastDialog(tmpText, toastMessage, this);

		toastDialog.setCancelable(false);
		toastDialog.setView(dialogLayout);
		toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// DismissEasyCourseDialogRunnable is posted one second later on the handler that
		// ResourceHelper.showWithHandler returns.
		ResourceHelper.showWithHandler(toastDialog).postDelayed(new DismissEasyCourseDialogRunnable(this), 1000L);
	}

	/**
	 * Builds the dialog that reveals the correct word with its picture, but shows nothing itself;
	 * EasyCourseShowRunnable is posted after answerDelay.
	 */
	public static void showAnswerDialog(EasyCourse course) {

		android.view.View dialogLayout = course.getLayoutInflater().inflate(com.silvermoonapps.luvlingualearnczech.R.layout.d_answer, null);
		ImageView starsView = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iBunny);
		TextView wordAnswerText = (TextView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.tAnswer);
		ImageView exitButton = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.bNext);
		ImageView lessonPicture = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iPic);

		lessonPicture.requestLayout();
		// The picture is a square a quarter of the screen height, and correctImageName gives the
		// drawable.
		lessonPicture.getLayoutParams().height = course.quarterHeight;
		lessonPicture.getLayoutParams().width = course.quarterHeight;
		ResourceHelper.setImageByName(course, course.getResources(), course.correctImageName, "drawable", lessonPicture);

		// bunnyResId must already be set through setBunnyResId; it is 0 otherwise.
		starsView.setImageResource(course.bunnyResId);

		if (course.largeLayout) {
			wordAnswerText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 36);
		} 
		else {
			wordAnswerText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 30);
		}

		String displayText;

		// The text has one line per part: word, then phonetic spelling in phonetic builds, then
		// translation.
		if (course.usesPhonetics) {
			displayText = course.targetWord + "\n" + course.targetPhonetic + "\n" + course.targetTranslation;
		} 
		else {
			displayText = course.targetWord + "\n" + course.targetTranslation;
		}

		wordAnswerText.setText(displayText);

		exitButton.requestLayout();
		exitButton.getLayoutParams().height = course.dialogSize;
		exitButton.getLayoutParams().width = course.dialogSize;

		// Not cancelable, so the next button is the only way out of this dialog.
		course.answerDialog = ResourceHelper.createDialog(course);
		course.answerDialog.setCancelable(false);
		course.answerDialog.setView(dialogLayout);
		course.answerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		exitButton.setOnClickListener(new EasyCourseDismissClickListener(course));

		// With the default answerDelay the runnable is posted 1200 ms later, and 600 ms once the
		// set is finished.
		new Handler().postDelayed(new EasyCourseShowRunnable(course), course.answerDelay);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Without question data there is nothing to play, so the activity leaves at once.
		if (wordList != null) {

			// Before API 21 SoundPool is built with the deprecated constructor, otherwise through
			// the helper; both allow a single stream, so a new sound can cut off the one playing.
			if (Build.VERSION.SDK_INT < 21) {
				soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				soundPool.setOnLoadCompleteListener(new EasyCourseSoundLoadedListener(this));
				loadSounds();
			} 
			else {
				soundPool = ResourceHelper.buildSoundPool(ResourceHelper.buildAudioAttributes(1, 1), 1);
				soundPool.setOnLoadCompleteListener(new EasyCourseSoundListener(this));
				loadSounds();
			}

			// Hardware volume keys then adjust the music stream while this screen is in front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// The seek bar range and position mirror the music stream; any failure is ignored and
			// leaves the seek bar unconfigured.
			try {
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
			} 
			catch (Exception e) {
			}
		}else {
	        exitRequested = true;
	        onBackPressed();
	    }
	}

	@Override
	public void onPause() {
		// The pool is freed on every pause and rebuilt in onResume, so the ids from loadSounds are
		// valid only between the two; playWordSound checks for null.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Each dialog that is still showing is dismissed before destruction, since a dialog left
		// open past onDestroy leaks its window.
		if (answerDialog != null) {
			if (answerDialog.isShowing()) {
				answerDialog.dismiss();
			}
		}
		if (extraDialog != null) {
			if (extraDialog.isShowing()) {
				extraDialog.dismiss();
			}
		}
		if (oneButtonDialog != null) {
			if (oneButtonDialog.isShowing()) {
				oneButtonDialog.dismiss();
			}
		}
		if (buyDialog != null) {
			if (buyDialog.isShowing()) {
				buyDialog.dismiss();
			}
		}
		if (toastDialog != null) {
			if (toastDialog.isShowing()) {
				toastDialog.dismiss();
			}
		}
		if (exitDialog != null) {
			if (exitDialog.isShowing()) {
				exitDialog.dismiss();
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(android.view.View optionImage, MotionEvent motionEvent) 
	{
		// The view's tag becomes both the clip label and its text; onDrag parses the label as an
		// integer, so each option tag must be the number of its side.
		android.view.View.DragShadowBuilder shadowBuilder = new android.view.View.DragShadowBuilder(optionImage);
		ClipData.Item item = new ClipData.Item(optionImage.getTag().toString());
		String[] clipData = { android.content.ClipDescription.MIMETYPE_TEXT_PLAIN };
		ClipData data = new ClipData(optionImage.getTag().toString(), clipData, item);

		switch (optionImage.getId()) 
		{
		case com.silvermoonapps.luvlingualearnczech.R.id.iOption1:
			// API 24 and later use startDragAndDrop, earlier versions the older startDrag; both
			// take the same arguments.
			if (Build.VERSION.SDK_INT >= 24) 
			{
				optionImage.startDragAndDrop(data, shadowBuilder, null, 0);
			} 
			else 
			{
				optionImage.startDrag(data, shadowBuilder, null, 0);
			}
			// Returning false leaves the event unconsumed in every case.
			return false;
		case com.silvermoonapps.luvlingualearnczech.R.id.iOption2:
			if (Build.VERSION.SDK_INT >= 24) 
			{
				optionImage.startDragAndDrop(data, shadowBuilder, null, 0);
			} 
			else 
			{
				optionImage.startDrag(data, shadowBuilder, null, 0);
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public void onBackPressed() 
	{
		// Set on paths that abandon the screen, so the activity finishes without the dialog.
		if (exitRequested) 
		{
			super.onBackPressed();
			return;
		}

		// While the set is unfinished, back asks for confirmation in a dialog whose buttons are
		// sized like the other dialog buttons.
		if (quizFinished == false) 
		{
			android.view.View dialogLayout = getLayoutInflater().inflate(com.silvermoonapps.luvlingualearnczech.R.layout.d_goback, null);
			ImageView exitButton = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.byes);
			ImageView nextButton = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.bno);

			exitButton.requestLayout();
			exitButton.getLayoutParams().height = dialogSize;
			exitButton.getLayoutParams().width = dialogSize;

			nextButton.requestLayout();
			nextButton.getLayoutParams().height = dialogSize;
			nextButton.getLayoutParams().width = dialogSize;

			exitDialog = ResourceHelper.createDialog(this);
			exitDialog.setCancelable(true);
			exitDialog.setView(dialogLayout);
			exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			exitDialog.getWindow().getAttributes().windowAnimations = com.silvermoonapps.luvlingualearnczech.R.style.dialog_animation;
			exitDialog.show();

			// The yes button gets EasyCourseNextListener and the no button
			// EasyCourseDismissListener.
			exitButton.setOnClickListener(new EasyCourseNextListener(this));
			nextButton.setOnClickListener(new EasyCourseDismissListener(this));
		} 
		else if(quizFinished) 
		{
			// A finished set leaves at once with a slide transition.
			super.onBackPressed();
			overridePendingTransition(com.silvermoonapps.luvlingualearnczech.R.anim.slidein_left, com.silvermoonapps.luvlingualearnczech.R.anim.slideout_right);
		}
	}

	/**
	 * Loads the word list of set setIndex, works out the next set and its title, and builds the
	 * shuffled copy the quizzes read. When there is no data or no saved scores it sets
	 * exitRequested and calls onBackPressed, so callers must not assume wordList is filled.
	 */
	public final void loadSetData() {

		String langCode = languageCode;

		String[] languageCodes = new String[28];
		languageCodes[0] = "en";
		languageCodes[1] = "chs";
		languageCodes[2] = "cht";
		languageCodes[3] = "ja";
		languageCodes[4] = "ko";
		languageCodes[5] = "es";
		languageCodes[6] = "fr";
		languageCodes[7] = "ru";
		languageCodes[8] = "pt";
		languageCodes[9] = "ar";
		languageCodes[10] = "th";
		languageCodes[11] = "vi";
		languageCodes[12] = "in";
		languageCodes[13] = "tr";
		languageCodes[14] = "de";
		languageCodes[15] = "it";
		languageCodes[16] = "fa";
		languageCodes[17] = "sv";
		languageCodes[18] = "cs";
		languageCodes[19] = "nl";
		languageCodes[20] = "pl";
		languageCodes[21] = "hi";
		languageCodes[22] = "da";
		languageCodes[23] = "fi";
		languageCodes[24] = "km";
		languageCodes[25] = "ms";
		languageCodes[26] = "ne";
		languageCodes[27] = "ro";

		for (int i = 0; i < languageCodes.length; i++) {
			langCode.equals(languageCodes[i]);
		}

		// Menu entries for all sets; the size decides whether a next set exists.
		ArrayList<HashMap<String, String>> displaySets = DataHelper.loadMenuSets(this, "menu_easy_sets");

		// setCount is the next set, or this one when setIndex is the last entry: with 10 entries,
		// set 3 gives 4 and set 9 stays 9.
		if (setIndex < displaySets.size() - 1) {
			setCount = setIndex + 1;
		} 
		else {
			setCount = setIndex;
		}

		// The title shown is that of setCount, followed by a space and a triangle bullet.
		setTitle = ResourceHelper.appendAll(new StringBuilder(), displaySets.get(setCount).get(languageCode), " \u2023");
		setKey = "easy";
		// setKey groups sets in blocks of 45 and adds the language index: setIndex 50 with
		// languageId 7 gives "easy2_7".
		if (setIndex < 45) {
			setKey = new StringBuilder().append(setKey).append("1").toString();
		} 
		else if (setIndex < 90) {
			setKey = new StringBuilder().append(setKey).append("2").toString();
		} 
		else {
			setKey = new StringBuilder().append(setKey).append("3").toString();
		}
		setKey = setKey + "_" + String.valueOf(languageId);

		// The easy_sets array needs an entry for every setIndex; its value names the file
		// DataHelper.loadQuestions reads.
		String[] easyFiles = ResourceHelper.getStringArrayByName(this, getResources(), "easy_sets", "array", getResources());
		String fileName = easyFiles[setIndex];
		wordList = DataHelper.loadQuestions(this, setKey, fileName);

		// A non-null word list and a saved scores string other than "0" are both needed to go on.
		if (wordList != null && !savedScores.equals("0")) 
		{
			englishWords = new ArrayList<String>();
			optionCount = 4;

			// The loop body is empty: the update expression calls
			// ResourceHelper.addValueAndAdvance and its return value becomes the next i, so the
			// loop ends once that value reaches optionCount.
			for (int i = 0; i < optionCount; i = ResourceHelper.addValueAndAdvance(wordList.get(i), "en", englishWords, i, 1)) 
			{
			}

			// Shuffling a copy keeps wordList in its original order for phase 1 and for the sound
			// ids built from it.
			shuffledWords = new ArrayList<HashMap<String, String>>(wordList);
			Collections.shuffle(shuffledWords);
		} 
		else 
		{
			exitRequested = true;
			onBackPressed();
		}
	}

	/**
	 * Marks the answer that was just given: in phase 2 one tick or cross on answerView, otherwise
	 * a mark under each of the two pictures.
	 */
	public static void showFeedback(EasyCourse course, boolean isCorrect, int selectedOption) {
		if (course.phase == 2) {

			if (isCorrect) {
				course.answerView.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_correct);
			} 
			else {
				course.answerView.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_wrong);
			}

			course.answerView.setVisibility(android.view.View.VISIBLE);
		} 
		else {
			// Correct picks mark only the chosen side. For a wrong pick of side 2 the correct
			// picture must be side 1, so A gets the tick and B the cross; a wrong pick of side 1
			// gives the reverse.
			if (isCorrect && selectedOption == 1) {
				course.answerA.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_correct);
			} 
			else if (isCorrect && selectedOption == 2) {
				course.answerB.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_correct);
			} 
			else if (isCorrect || selectedOption != 1) {
				course.answerA.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_correct);
				course.answerB.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_wrong);
			} 
			else {
				course.answerA.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_wrong);
				course.answerB.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_quiz_correct);
			}

			course.answerA.setVisibility(android.view.View.VISIBLE);
			course.answerB.setVisibility(android.view.View.VISIBLE);
		}
	}

	/**
	 * Prepares phase 2 question questionIndex: target word, two pictures on random sides and the
	 * re-enabled controls. Needs questionIndex below optionTotal and at least four entries in
	 * shuffledWords.
	 */
	public final void setupQuestion() {

		// Clears the answer mark and the picture dropped into the target by the previous question.
		answerView.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_temp);
		answerView.setVisibility(android.view.View.INVISIBLE);
		targetView.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_lg);
		targetView.setImageResource(com.silvermoonapps.luvlingualearnczech.R.drawable.mi_target);

		// The word comes from the translationKey entry and its translation from the languageCode
		// entry of the same map.
		targetWord = shuffledWords.get(questionIndex).get(translationKey);
		targetTranslation = shuffledWords.get(questionIndex).get(languageCode);

		if (usesPhonetics) 
		{
			targetPhonetic = shuffledWords.get(questionIndex).get("ph");
		}

		ArrayList<String> imageNames = new ArrayList<String>();

		// Same empty-body loop as in loadSetData: the helper's return value advances i until it
		// reaches optionTotal, collecting the "pc" picture names of the first four shuffled words.
		for (int i = 0; i < optionTotal; i = ResourceHelper.addValueAndAdvance(shuffledWords.get(i), "pc", imageNames, i, 1)) 
		{
		}

		String correctImage = shuffledWords.get(questionIndex).get("pc");
		englishWord = shuffledWords.get(questionIndex).get("en");

		// remove deletes only the first equal name; because questionIndex is below 4 the correct
		// picture is in the pool, leaving three. If another of the four words has the same picture
		// name, that copy stays and may be drawn as the wrong picture.
		imageNames.remove(correctImage);
		Collections.shuffle(imageNames);

		// Spaces are stripped before the names are used as drawable names, so "ice cream" looks up
		// "icecream".
		correctImageName = removeSpaces(correctImage);
		wrongImage = removeSpaces(imageNames.get(0));

		Random random = new Random();
		// nextInt(2) gives 0 or 1, so the correct picture lands on side 1 or 2 with equal chance.
		int correctPosition = random.nextInt(2) + 1;

		if (correctPosition == 1) 
		{
			setOptionImages(correctImageName, wrongImage);
		} 
		else if (correctPosition == 2) 
		{
			setOptionImages(wrongImage, correctImageName);
		}

		correctOption = correctPosition;

		// Phonetic builds show the phonetic spelling unless romanized text is selected.
		if (usesPhonetics && !showRomanization) 
		{
			wordText.setText(targetPhonetic);
		} 
		else 
		{
			wordText.setText(targetWord);
		}

		// These are the controls handleAnswer disabled while the previous answer was shown.
		goBackButton.setEnabled(true);
		soundButton.setEnabled(true);

		if (usesPhonetics) 
		{
			romButton2.setEnabled(true);
		}

		popupButton.setEnabled(true);
		optionOne.setEnabled(true);
		optionTwo.setEnabled(true);

		// The listen button comes back only after the streak has unlocked listening.
		if (listenUnlocked) 
		{
			listenButton2.setEnabled(true);
		}
	}

	public final void setOptionImages(String first, String second) 
	{
		ResourceHelper.setImageByName(this, getResources(), first, "drawable", optionOne);
		ResourceHelper.setImageByName(this, getResources(), second, "drawable", optionTwo);
	}

	@Override
	public void onClick(android.view.View clickedView) 
	{
		switch (clickedView.getId()) 
		{
		case com.silvermoonapps.luvlingualearnczech.R.id.iGoBack:
			onBackPressed();
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iRom2:
			// Only phonetic builds respond; in phase 2 the mode is flipped and the word above the
			// target is rewritten.
			if (usesPhonetics && phase == 2) 
			{
				toggleRomMode();
				// Large layouts use 48 for the word and 42 for the phonetic spelling; other
				// layouts use 32 for both.
				if (largeLayout) 
				{
					if (usesPhonetics) 
					{
						if (showRomanization) 
						{
							wordText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 48);
							wordText.setText(targetWord);
						} 
						else 
						{
							wordText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 42);
							wordText.setText(targetPhonetic);
						}
					} 
					else 
					{
						wordText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 42);
						wordText.setText(targetWord);
					}
				} 
				else 
				{
					if (usesPhonetics && !showRomanization) 
					{
						wordText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 32);
						wordText.setText(targetPhonetic);
					} 
					else 
					{
						wordText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 32);
						wordText.setText(targetWord);
					}
				}
			} 
			else if (usesPhonetics && phase == 3) 
			{
				toggleRomMode();
				updateSecondaryText();
			}
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iRom1:
			// The phase 1 switch cycles modeIndex through toggleRomMode and redraws the word
			// panel.
			if (phase == 1) 
			{
				toggleRomMode();
				updateWordLayout();
			}
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iSound:
			// Flips muting, picks the matching message string by language, saves the flag, updates
			// the icon and shows the message.
			if (soundsMuted) 
			{
				soundsMuted = false;
				toastMessage = ResourceHelper.getStringByName(this, getResources(), new StringBuilder().append("inst_gamesounds_on_").append(languageCode).toString(), "string");
			} 
			else 
			{
				soundsMuted = true;
				toastMessage = ResourceHelper.getStringByName(this, getResources(), new StringBuilder().append("inst_gamesounds_off_").append(languageCode).toString(), "string");
			}
			saveBooleanPref(soundKey, soundsMuted);
			updateSoundIcon();
			showToast();
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iPopup:
			// Flips showAnswers, saves it and shows a message named by language; updatePopupIcon
			// shows the state.
			if (showAnswers) 
			{
				showAnswers = false;
				toastMessage = ResourceHelper.getStringByName(this, getResources(), new StringBuilder().append("inst_showanswers_on_").append(languageCode).toString(), "string");
			} 
			else 
			{
				showAnswers = true;
				toastMessage = ResourceHelper.getStringByName(this, getResources(), new StringBuilder().append("inst_showanswers_off_").append(languageCode).toString(), "string");
			}
			saveBooleanPref(answersKey, showAnswers);
			updatePopupIcon();
			showToast();
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iFavorites:
			// Favorites can only be changed in phase 1, and they are keyed by the current word's
			// translationKey text.
			if (phase == 1) 
			{
				if (isFavorite) 
				{
					try 
					{
						// Removes the row of the current word from the favorites table; database
						// errors are ignored.
						LangTableDao dataSource = new LangTableDao(this);
						dataSource.open();
						dataSource.delete(favoritesTable, wordList.get(currentIndex).get(translationKey));
						dataSource.database.close();
					} catch (SQLiteException e) {
					}
					// The flag and icon change even when the database call threw, so the icon can
					// disagree with the table until loadCurrentWord checks it again.
					isFavorite = false;
					favoriteButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_o);

				} 
				else 
				{
					// Japanese stores the word again plus its phonetic spelling, Simplified
					// Chinese stores the phonetic spelling, and other builds store it only when
					// they use phonetics; every row also keeps the sound file name from "sf".
					String englishWord = wordList.get(currentIndex).get("en");
					String translatedWord = wordList.get(currentIndex).get(translationKey);
					String foreignWord = wordList.get(currentIndex).get(languageCode);

					try 
					{
						LangTableDao dataSource = new LangTableDao(this);
						dataSource.open();

						if (translationKey.equals("ja")) 
						{
							dataSource.insert(favoritesTable, "no_id", "no", "no_extra", englishWord, translatedWord, wordList.get(currentIndex).get(translationKey), "applang3", wordList.get(currentIndex).get("ph"), foreignWord, "no_image", wordList.get(currentIndex).get("sf"));
						}
						else if (translationKey.equals("chs")) 
						{
							dataSource.insert(favoritesTable, "no_id", "no", "no_extra", englishWord, translatedWord, "no_applang2", "no_applang3", wordList.get(currentIndex).get("ph"), foreignWord, "no_image", wordList.get(currentIndex).get("sf"));
						} 
						else if (!usesPhonetics) 
						{
							dataSource.insert(favoritesTable, "no_id", "no", "no_extra", englishWord, translatedWord, "no_appLang2", "no_applang3", "no_romlang", foreignWord, "no_image", wordList.get(currentIndex).get("sf"));
						} 
						else if (usesPhonetics) 
						{
							dataSource.insert(favoritesTable, "no_id", "no", "no_extra", englishWord, translatedWord, "no_appLang2", "no_applang3", wordList.get(currentIndex).get("ph"), foreignWord, "no_image", wordList.get(currentIndex).get("sf"));
						}

						dataSource.database.close();
					} 
					catch (SQLiteException e) 
					{
					}

					isFavorite = true;
					favoriteButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_p);
				}
			}
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iListen1:
			if (phase == 1) 
			{
				playWordSound();
			}
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iListen2:
			playWordSound();
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iListen3:
			playWordSound();
			break;

		// Back steps to the previous word; on the first word it asks to leave instead.
		case com.silvermoonapps.luvlingualearnczech.R.id.iBack:
			if (phase == 1) 
			{
				if (currentIndex > 0) 
				{
					currentIndex--;
					loadCurrentWord();
				}
				else 
				{
					onBackPressed();
				}
			}
			break;
			
		case com.silvermoonapps.luvlingualearnczech.R.id.iNext:
			long clickCurrent = SystemClock.elapsedRealtime();

			// ignore taps that follow the previous one within 200 ms
			if (lastClickTime == 0 || clickCurrent - lastClickTime > 200) 
			{
				lastClickTime = clickCurrent;

				// In phase 1 words 0 to 2 move forward; on word 3 the learning part ends.
				if (phase == 1) 
				{
					if (currentIndex < 4) 
					{
						if (currentIndex < 3) 
						{
							currentIndex++;
							loadCurrentWord();
						} 
						else if (currentIndex == 3) 
						{
							// Phase 1 controls are locked so no tap lands while the screen
							// switches to the quiz.
							goBackButton.setEnabled(false);

							if (usesPhonetics) 
							{
								romButton1.setEnabled(false);
							}

							backButton.setEnabled(false);
							favoriteButton.setEnabled(false);
							listenButton1.setEnabled(false);
							nextButton.setEnabled(false);

							// With the default delays the two runnables are posted 500 and 700 ms
							// later, one after the other.
							new Handler().postDelayed(new EasyCoursePostRunnable(this), midDelay);
							new Handler().postDelayed(new EasyCourseStartRunnable(this), midDelay + shortDelay);
						}
					}
				}
			}
			break;
		// The two phase 3 pictures report side 1 and side 2 to handleAnswer.
		case com.silvermoonapps.luvlingualearnczech.R.id.iPicA:
			handleAnswer(1);
			break;

		case com.silvermoonapps.luvlingualearnczech.R.id.iPicB:
			handleAnswer(2);
			break;

		// Tapping the hidden word reveals it for this question only; setupTestQuestion hides it
		// again in the second round.
		case com.silvermoonapps.luvlingualearnczech.R.id.tText2:
			questionHidden = false;
			updateSecondaryText();
			break;
		}
	}

	// Moves on after an answer: next question, next quiz round or the final scoring
	public static void nextQuestion(EasyCourse course) {
		int currentPhase = course.phase;

		// Phase 2 asks optionTotal questions; after the fourth, EasyCourseRefreshRunnable and
		// EasyCourseShuffler are posted 500 and 700 ms later with the default delays.
		if (currentPhase == 2) 
		{
			if (course.questionIndex < course.optionTotal) 
			{
				course.setupQuestion();
			} 
			else 
			{
				new Handler().postDelayed(new EasyCourseRefreshRunnable(course), course.midDelay);
				new Handler().postDelayed(new EasyCourseShuffler(course), course.midDelay + course.shortDelay);
			}
		} 
		else if (currentPhase == 3) 
		{
			// After four pairs one round is over; the first round reshuffles and starts the
			// hidden-word round, the second scores the set.
			if (course.pairIndex >= 4) 
			{
				course.stepCount++;

				if (course.stepCount == 2) 
				{
					course.bonusScore = 0;
					String currentScores = course.prefs.getString(course.scoresKey, "0");
					// Integer percentage of a score out of 120: a score of 90 gives 75, and a
					// score of 119 gives 99.
					course.percent = course.score * 100 / 120;

					// A zero result leaves the stored scores and the bonus untouched.
					if (course.percent > 0) 
					{
						if (currentScores.length() > 0) 
						{
							String[] splitScores = currentScores.split(",");

							// The stored list holds one percentage per set, indexed by setIndex; a
							// missing or unreadable entry gives no bonus.
							if (splitScores.length > course.setIndex) 
							{
								int percentValue = course.parseIntOrZero(splitScores[course.setIndex]);

								int difference = course.percent - percentValue;

								// Only an improvement earns a bonus: from 50 to 75 gives 25 * 10 =
								// 250.
								if (difference > 0) 
								{
									course.bonusScore = difference * 10;
								}
							}
						}

						// DataHelper.updateScores returns the new list, which is saved with
						// commit, a synchronous write.
						String newScores = DataHelper.updateScores(currentScores, course.percent, course.setIndex);
						SharedPreferences.Editor editor = course.prefs.edit();
						editor.putString(course.scoresKey, newScores);
						editor.commit();
					}

					String fiveStarAchievement = course.getString(com.silvermoonapps.luvlingualearnczech.R.string.sp_fivescores);
					int[] currentLevel = new int[5];
					// The five-score history needs at least five comma-separated parts; the
					// default string gives exactly five zeros.
					String[] scoreParts = course.prefs.getString(fiveStarAchievement, "0,0,0,0,0").split(",");

					// While entries 1 to 4 are all zero the history is seeded with 10, 20, 30 and
					// 40.
					if (course.parseIntOrZero(scoreParts[1]) == 0 && course.parseIntOrZero(scoreParts[2]) == 0 && course.parseIntOrZero(scoreParts[3]) == 0 && course.parseIntOrZero(scoreParts[4]) == 0) 
					{
						currentLevel[0] = 10;
						currentLevel[1] = 20;
						currentLevel[2] = 30;
						currentLevel[3] = 40;
					} 
					else 
					{
						// Otherwise entries 1 to 4 move down one place and the oldest is dropped:
						// "10,20,30,40,55" with a new 75 becomes "20,30,40,55,75".
						for (int i = 0; i < 4; i++) 
						{
							currentLevel[i] = course.parseIntOrZero(scoreParts[i + 1]);
						}
					}
					currentLevel[4] = course.percent;

					String updatedScoreString = currentLevel[0] + "," + currentLevel[1] + "," + currentLevel[2] + "," + currentLevel[3] + "," + currentLevel[4];

					ResourceHelper.putString(course.prefs, fiveStarAchievement, updatedScoreString);

					// The shorter delay speeds up the results task that showResults posts.
					course.answerDelay = 600L;
					course.quizFinished = true;

					// Total over every set's stored percentage: "75,50,0" sums to 125 and gives a
					// target of 1250.
					String currentEasyScores = course.prefs.getString("scores_easy", "0");
					int achievementTotal = 0;
					if (currentEasyScores.contains(",")) 
					{
						String[] splitScores = currentEasyScores.split(",");
						for (int i = 0; i < splitScores.length; i++) 
						{
							achievementTotal += course.parseIntOrZero(splitScores[i]);
						}
					} 
					else 
					{
						achievementTotal += course.parseIntOrZero(currentEasyScores);
					}

					int targetatchievement = achievementTotal * 10;

					course.achievement = new LevelProgress(targetatchievement, targetatchievement, course.bonusScore, course.getResources().getStringArray(com.silvermoonapps.luvlingualearnczech.R.array.achievement_easy), course.getResources().getStringArray(com.silvermoonapps.luvlingualearnczech.R.array.achievement_images_easy), course.getResources().getIntArray(com.silvermoonapps.luvlingualearnczech.R.array.achievement_pt_req_easy), false, 0);

					// an interstitial is shown once before the results from the third set on
					if (course.setIndex > 1 && !course.adShown) {

						course.adShown = true;

						// When the ad is shown, showResults is not called here; when it is not
						// loaded yet, the results come at once.
						if (course.interstitialAd != null && course.interstitialAd.isLoaded()) {
							course.interstitialAd.show();
						} 
						else {
							course.showResults();
						}
					} 
					else {
						course.showResults();
					}
					// Scoring ends this call, so no further test question is set up.
					return;
				}

				// stepCount values above 2 leave the method without setting up a question.
				if (course.stepCount != 1) 
				{
					return;
				}

				// The second round starts from the first pair with the word hidden and in a new
				// order.
				course.pairIndex = 0;
				course.questionHidden = true;
				Collections.shuffle(course.shuffledWords);
			}
			course.setupTestQuestion();
		}
	}

	/**
	 * Picks the star image from percent: below 40 gives b_stars0, 40 to 59 b_stars1, 60 to 99
	 * b_stars2 and exactly 100 b_stars3; then posts EasyCourseShowDialogTask after answerDelay.
	 */
	public final void showResults() {

		if (percent < 40) {
			starsName = "b_stars0";
		} 
		else if (percent < 60) {
			starsName = "b_stars1";
		} 
		else if (percent < 100) {
			starsName = "b_stars2";
		} 
		else if (percent == 100) {
			starsName = "b_stars3";
		}

		new Handler().postDelayed(new EasyCourseShowDialogTask(this), answerDelay);
	}

	/**
	 * Records one answer for the current phase: locks the controls, advances the question counter
	 * and posts EasyCourseAnswerRunnable 500 ms later with the result and the side picked.
	 */
	public final void handleAnswer(int selectedOption) {

		boolean isCorrect = false;

		// In phase 2 the chosen picture is drawn inside the target, correct or not.
		if (phase == 2) {

			// disable controls

			goBackButton.setEnabled(false);
			soundButton.setEnabled(false);

			if (usesPhonetics) {
				romButton2.setEnabled(false);
			}

			popupButton.setEnabled(false);
			optionOne.setEnabled(false);
			optionTwo.setEnabled(false);
			listenButton2.setEnabled(false);

			// The counter moves on before the runnable is posted, so the next question is already
			// selected when the result is handled.
			questionIndex++;

			if (selectedOption == 1) {
				if (correctOption == 1) {
					ResourceHelper.setImageByName(this, getResources(), correctImageName, "drawable", targetView);
					isCorrect = true;
				} 
				else if (correctOption == 2) {
					ResourceHelper.setImageByName(this, getResources(), wrongImage, "drawable", targetView);
				}
			} 
			else if (selectedOption == 2) {
				if (correctOption == 1) {
					ResourceHelper.setImageByName(this, getResources(), wrongImage, "drawable", targetView);
				} 
				else if (correctOption == 2) {
					ResourceHelper.setImageByName(this, getResources(), correctImageName, "drawable", targetView);
					isCorrect = true;
				}
			}

		} 
		else {
			// disable controls

			goBackButton.setEnabled(false);
			soundButton.setEnabled(false);

			if (usesPhonetics) {
				romButton2.setEnabled(false);
			}

			popupButton.setEnabled(false);
			pictureA.setEnabled(false);
			pictureB.setEnabled(false);
			listenButton3.setEnabled(false);

			// In phase 3 the pair counter moves on and only the side is compared.
			pairIndex++;

			if (selectedOption == correctOption) {
				isCorrect = true;
			}
		}

		answeredCorrectly = isCorrect;

		// answeredCorrectly keeps the result in a field after the local goes out of scope.
		new Handler().postDelayed(new EasyCourseAnswerRunnable(this, answeredCorrectly, selectedOption), 500L);
	}

	/**
	 * Counts one correct answer; the sixth and later calls unlock listening and mark the phase 1
	 * listen button.
	 */
	public static void countCorrectAnswer(EasyCourse course) {
		course.streakCount++;

		if (course.streakCount > 5) {
			course.listenUnlocked = true;
			course.listenButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_o_sel);
		}
	}

	/**
	 * Plays the right or wrong sound later unless sounds are muted: 1200 ms after the answer when
	 * the answer popup is off, 200 ms when it is on.
	 */
	public static void scheduleAnswerSound(EasyCourse course, boolean isCorrect) {

		if (!course.showAnswers) {
			course.soundDelay = 1200L;
		} 
		else {
			course.soundDelay = 200L;
		}

		if (!course.soundsMuted) {
			new Handler().postDelayed(new EasyCoursePlaySoundRunnable(course, isCorrect), course.soundDelay);
		}
	}

	@Override
	public boolean onDrag(android.view.View view, DragEvent event) {
		switch (event.getAction()) {
		// Returning true on start keeps this view receiving the rest of the drag's events.
		case DragEvent.ACTION_DRAG_STARTED:
			view.invalidate();
			return true;
		case DragEvent.ACTION_DRAG_LOCATION:
			return true;
		case DragEvent.ACTION_DROP:
			if (dragOver) {
				// The clip label carries the dragged option's tag, so parsing it gives the side, 1
				// or 2.
				int selectedOption = Integer.parseInt(event.getClipDescription().getLabel().toString());

				// The target image is cleared before handleAnswer draws the chosen picture there.
				targetView.setImageResource(0);
				handleAnswer(selectedOption);
			}
			// a drop also ends the hover state
		case DragEvent.ACTION_DRAG_EXITED:
			dragOver = false;
			break;
		// The end event returns at once, without the invalidate below.
		case DragEvent.ACTION_DRAG_ENDED:
			return true;
		case DragEvent.ACTION_DRAG_ENTERED:
			dragOver = true;
			break;
		default:
			// Unlisted actions report that the event was not handled.
			return false;
		}
		view.invalidate();
		return true;
	}

	/**
	 * Goes back from the picture test to a fresh drag quiz: resets counters and flags, reshuffles,
	 * fades out the phase 3 views and fades in the phase 2 views.
	 */
	public static void restartQuiz(EasyCourse course) {
		course.score = 0;
		course.phase = 2;
		course.questionIndex = 0;
		course.pairIndex = 0;
		course.stepCount = 0;
		course.questionHidden = false;
		course.quizFinished = false;
		course.adShown = false;

		// The reshuffle comes before setupQuestion reads the first four words, so the new round
		// draws a new pool.
		Collections.shuffle(course.shuffledWords);

		// Each fade gets a listener of its own, named after the view it hides.
		course.pictureA.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHidePictureA(course));
		course.pictureB.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHidePictureB(course));
		course.listenButton3.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideListenButton3(course));
		course.secondaryText.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideSecondaryText(course));

		// The answer marks are hidden at once rather than faded.
		course.answerA.setVisibility(android.view.View.INVISIBLE);
		course.answerB.setVisibility(android.view.View.INVISIBLE);

		course.showLearnViews();
		course.setupQuestion();
	}

	// Fades in the picture-pair quiz views and sets up its first question
	public static void showTestMode(EasyCourse course) {

		course.popupButton.setAlpha(0);
		course.soundButton.setAlpha(0);
		course.pictureA.setAlpha(0);
		course.pictureB.setAlpha(0);
		course.listenButton3.setAlpha(0);
		course.secondaryText.setAlpha(0);

		course.popupButton.setVisibility(android.view.View.VISIBLE);
		course.soundButton.setVisibility(android.view.View.VISIBLE);
		course.pictureA.setVisibility(android.view.View.VISIBLE);
		course.pictureB.setVisibility(android.view.View.VISIBLE);
		course.listenButton3.setVisibility(android.view.View.VISIBLE);
		course.secondaryText.setVisibility(android.view.View.VISIBLE);

		course.popupButton.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);
		course.soundButton.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);
		course.pictureA.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);
		course.pictureB.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);
		course.listenButton3.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);
		course.secondaryText.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);

		if (course.usesPhonetics) {
			course.romButton2.setAlpha(0);
			course.romButton2.setVisibility(android.view.View.VISIBLE);
			course.romButton2.animate().alpha(1).setDuration(course.fadeDuration).setListener(null);
		}

		// As in showLearnViews, the instruction dialog appears only for sets 0 to 2; phase decides
		// which instruction image it shows.
		if (course.setIndex < 3) {
			course.showInstructionDialog();
		}

		course.setupTestQuestion();
	}

	/**
	 * Fades out the phase 2 views over animDuration, with a hide listener for each view.
	 */
	public static void fadeOutQuizViews(EasyCourse course) {
		course.targetView.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideTargetView(course));
		course.answerView.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideAnswerView(course));
		course.optionOne.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseFirstHideListener(course));
		course.optionTwo.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseSecondHideListener(course));
		course.listenButton2.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseThirdHideListener(course));
		course.wordText.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideWordText(course));
	}

	/**
	 * Fades out the phase 1 views over animDuration, with a listener for each view.
	 */
	public static void fadeOutWordViews(EasyCourse course) {
		course.volumeSeekBar.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideVolumeSeekBar(course));
		course.romButton1.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideAltListener(course));
		course.pictureView.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideThirdListener(course));
		course.textLayout.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideFourthListener(course));
		course.topText.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideFifthListener(course));
		course.bottomText.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseFadeOutListener(course));
		course.listenButton1.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseSlideOutListener(course));
		course.favoriteButton.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseCollapseListener(course));
		course.nextButton.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideNextButton(course));
		course.backButton.animate().alpha(0).setDuration(course.animDuration).setListener(new EasyCourseHideBackButton(course));
	}

	/**
	 * Prepares phase 3 question pairIndex with two pictures on random sides and the word text;
	 * needs pairIndex below 4 and at least four entries in shuffledWords.
	 */
	public final void setupTestQuestion() {

		// Clears the marks showFeedback left under both pictures.
		answerA.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_temp);
		answerB.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_temp);
		answerA.setVisibility(android.view.View.INVISIBLE);
		answerB.setVisibility(android.view.View.INVISIBLE);

		targetWord = shuffledWords.get(pairIndex).get(translationKey);
		targetTranslation = shuffledWords.get(pairIndex).get(languageCode);

		if (usesPhonetics) {
			targetPhonetic = shuffledWords.get(pairIndex).get("ph");
		}

		ArrayList<String> imageNames = new ArrayList<String>();

		// Same empty-body loop as in setupQuestion, collecting the picture names of the first four
		// shuffled words.
		for (int i = 0; i < 4; i = ResourceHelper.addValueAndAdvance(shuffledWords.get(i), "pc", imageNames, i, 1)) {
		}

		String correctImage = shuffledWords.get(pairIndex).get("pc");
		englishWord = shuffledWords.get(pairIndex).get("en");

		imageNames.remove(correctImage);
		Collections.shuffle(imageNames);

		// Unlike setupQuestion, the names are used without removing spaces, and the wrong name
		// stays in a local, leaving the wrongImage field unchanged.
		correctImageName = correctImage;
		String wrongImage = imageNames.get(0);

		Random random = new Random();
		int correctPosition = random.nextInt(2) + 1;

		if (correctPosition == 1) {
			setPairImages(correctImageName, wrongImage);
		} 
		else if (correctPosition == 2) {
			setPairImages(wrongImage, correctImageName);
		}

		correctOption = correctPosition;

		// In the second round every question starts hidden, even after the player revealed the
		// previous one.
		if (stepCount == 1) {
			questionHidden = true;
		}

		updateSecondaryText();

		goBackButton.setEnabled(true);
		soundButton.setEnabled(true);

		if (usesPhonetics) {
			romButton2.setEnabled(true);
		}

		popupButton.setEnabled(true);
		pictureA.setEnabled(true);
		pictureB.setEnabled(true);

		if (listenUnlocked) {
			listenButton3.setEnabled(true);
		}
	}

	/**
	 * Puts the two drawables, looked up by name, on the phase 3 pictures in order: first on side
	 * 1, second on side 2.
	 */
	public final void setPairImages(String first, String second) {
		ResourceHelper.setImageByName(this, getResources(), first, "drawable", pictureA);
		ResourceHelper.setImageByName(this, getResources(), second, "drawable", pictureB);
	}

	/**
	 * Starts the next set in place: setIndex becomes setCount, all progress counters and flags
	 * reset, and the phase 1 views return at full opacity.
	 */
	public static void showLearnMode(EasyCourse course) {
		course.setIndex = course.setCount;
		course.score = 0;
		course.phase = 1;
		course.currentIndex = 0;
		course.questionIndex = 0;
		course.pairIndex = 0;
		course.stepCount = 0;

		course.adShown = false;
		course.questionHidden = false;
		course.quizFinished = false;

		// The ad is built only if this activity had none yet and the new set number is above 1.
		course.initAds();

		course.popupButton.setVisibility(android.view.View.GONE);
		course.romButton2.setVisibility(android.view.View.GONE);
		course.soundButton.setVisibility(android.view.View.GONE);
		course.pictureA.setVisibility(android.view.View.GONE);
		course.pictureB.setVisibility(android.view.View.GONE);
		course.answerA.setVisibility(android.view.View.GONE);
		course.answerB.setVisibility(android.view.View.GONE);
		course.listenButton3.setVisibility(android.view.View.GONE);
		course.secondaryText.setVisibility(android.view.View.GONE);

		course.volumeSeekBar.setVisibility(android.view.View.VISIBLE);
		course.romButton1.setVisibility(android.view.View.VISIBLE);
		course.pictureView.setVisibility(android.view.View.VISIBLE);
		course.textLayout.setVisibility(android.view.View.VISIBLE);
		course.topText.setVisibility(android.view.View.VISIBLE);
		course.bottomText.setVisibility(android.view.View.VISIBLE);
		course.listenButton1.setVisibility(android.view.View.VISIBLE);
		course.favoriteButton.setVisibility(android.view.View.VISIBLE);
		course.nextButton.setVisibility(android.view.View.VISIBLE);
		course.backButton.setVisibility(android.view.View.VISIBLE);

		// Alpha is reset because fadeOutWordViews left these views transparent.
		course.volumeSeekBar.setAlpha(1);
		course.romButton1.setAlpha(1);
		course.pictureView.setAlpha(1);
		course.textLayout.setAlpha(1);
		course.topText.setAlpha(1);
		course.bottomText.setAlpha(1);
		course.listenButton1.setAlpha(1);
		course.favoriteButton.setAlpha(1);
		course.nextButton.setAlpha(1);
		course.backButton.setAlpha(1);

		// loadSetData replaces the word lists for the new set; loadSounds then reuses the current
		// soundPool, so this must run between onResume and onPause.
		course.loadSetData();
		course.loadSounds();
		course.loadCurrentWord();
	}

	/**
	 * Loads the answer, win and defeat sounds and one sound per word into soundPool; the pool must
	 * exist and wordList must hold at least optionCount words.
	 */
	public final void loadSounds() 
	{
		correctSoundId = soundPool.load(this, com.silvermoonapps.luvlingualearnczech.R.raw.a_correct, 1);
		wrongSoundId = soundPool.load(this, com.silvermoonapps.luvlingualearnczech.R.raw.a_wrong, 1);
		
		// Ids follow the order of wordList, the same order englishWords uses.
		wordSoundIds = new int[optionCount];
		
		for (int i = 0; i < optionCount; i++) 
		{
			// Words without an "sf" name or without a matching raw resource keep id 0, which
			// playWordSound reports with a toast.
			if (wordList.get(i).get("sf") != null) 
			{
				if (getResources().getIdentifier(wordList.get(i).get("sf"), "raw", getPackageName()) != 0) 
				{
					wordSoundIds[i] = soundPool.load(this, getResources().getIdentifier(wordList.get(i).get("sf"), "raw", getPackageName()), 1);
				}
			}
		}
		winSoundId = soundPool.load(this, com.silvermoonapps.luvlingualearnczech.R.raw.a_win, 1);
		defeatSoundId = soundPool.load(this, com.silvermoonapps.luvlingualearnczech.R.raw.a_defeat, 1);
	}

	/**
	 * Plays the current word's sound once listening is unlocked and the pool exists.
	 */
	public final void playWordSound() 
	{
		if (listenUnlocked && soundPool != null) 
		{
			// englishWord is looked up among the first four words of wordList to find its sound
			// id.
			int englishWordIndex = englishWords.indexOf(englishWord);
			
			if (wordSoundIds[englishWordIndex] != 0) 
			{
				soundPool.play(wordSoundIds[englishWordIndex], 1, 1, 0, 0, 1);
			} 
			else 
			{
				Toast.makeText(getApplicationContext(), getString(com.silvermoonapps.luvlingualearnczech.R.string.contact_dev), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Shows word currentIndex of wordList in the phase 1 panel, checks whether it is a favorite
	 * and re-enables the phase 1 controls; a null wordList makes the activity leave instead.
	 */
	public final void loadCurrentWord() 
	{
		// The back button looks different on the first word, where it leads to the exit dialog.
		if (currentIndex == 0) 
		{
			backButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_g);
		} 
		else 
		{
			backButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_b);
		}

		if (wordList != null) 
		{
			// Picture names are lowercased before the drawable lookup.
			String imageName = wordList.get(currentIndex).get("pc");
			ResourceHelper.setImageByName(this, getResources(), imageName.toLowerCase(), "drawable", pictureView);
			englishWord = wordList.get(currentIndex).get("en");

			String translatedWord = wordList.get(currentIndex).get(translationKey);

			updateWordLayout();

			if (listenUnlocked) 
			{
				listenButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_o_sel);
			} 
			else 
			{
				listenButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_g);
			}

			// check if word in table

			favorites = new ArrayList<LangRow>();
			// The favorite state is reset first, so a failed database read leaves the word shown
			// as not a favorite.
			favoriteButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_o);
			isFavorite = false;

			try 
			{
				LangTableDao dataSource = new LangTableDao(EasyCourse.this);
				dataSource.open();
				favorites = dataSource.loadAll();
				dataSource.database.close();

				if (favorites != null) 
				{
					if (favorites.size() > 0) 
					{
						for (int i = 0; i < favorites.size(); i++) 
						{
							// A word counts as a favorite when its translationKey text equals a
							// stored row's appLang; the first match ends the search.
							if (translatedWord.equals(favorites.get(i).appLang)) 
							{
								favoriteButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_circle_p);
								isFavorite = true;
								break;
							}
						}
					}
				}
			} 
			catch (SQLiteException e) 
			{
			}

			goBackButton.setEnabled(true);

			if (usesPhonetics) 
			{
				romButton1.setEnabled(true);
			}

			backButton.setEnabled(true);
			favoriteButton.setEnabled(true);

			if (listenUnlocked) 
			{
				listenButton1.setEnabled(true);
			}

			nextButton.setEnabled(true);
		} 
		else 
		{
			// Without data the activity leaves without the confirmation dialog.
			exitRequested = true;
			onBackPressed();
		}
	}

	/**
	 * Shows a one-button instruction dialog; phase 2 uses the white dialog and the drag
	 * instruction image, any other phase the blue dialog and the other image.
	 */
	public final void showInstructionDialog() 
	{
		int layoutId = com.silvermoonapps.luvlingualearnczech.R.layout.d_1button;
		
		android.view.View dialogLayout = getLayoutInflater().inflate(layoutId, null);
		android.widget.RelativeLayout mainLayout = (android.widget.RelativeLayout) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.rLayout);
		ImageView instructionImage = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iPic);
		ImageView okButton = (ImageView) dialogLayout.findViewById(com.silvermoonapps.luvlingualearnczech.R.id.iButton);

		if (phase == 2) 
		{
			mainLayout.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_dialog_w);
			instructionImage.setBackgroundResource(getResources().getIdentifier("a_inst_tq", "drawable", getPackageName()));
		} 
		else 
		{
			mainLayout.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_dialog_b);
			instructionImage.setBackgroundResource(getResources().getIdentifier("a_inst_easy_q", "drawable", getPackageName()));
		}

		// Not cancelable, so the dialog's own button is the only way to close it.
		oneButtonDialog = ResourceHelper.createDialog(this);
		oneButtonDialog.setCancelable(false);
		oneButtonDialog.setView(dialogLayout);
		oneButtonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		oneButtonDialog.getWindow().getAttributes().windowAnimations = com.silvermoonapps.luvlingualearnczech.R.style.dialog_animation;
		oneButtonDialog.show();

		okButton.setOnClickListener(new EasyCourseDismissClick(this));
	}

	/**
	 * Muting switches the sound button to the other square background.
	 */
	public final void updateSoundIcon() 
	{
		if (!soundsMuted) 
		{
			soundButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_p);
		} 
		else 
		{
			soundButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_o);
		}
	}

	/**
	 * Showing answers switches the popup button to the other square background.
	 */
	public final void updatePopupIcon() 
	{
		if (!showAnswers) 
		{
			popupButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_p);
		} 
		else 
		{
			popupButton.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_o);
		}
	}

	/**
	 * Writes one boolean to the shared preferences file and refreshes the prefs field.
	 */
	public final void saveBooleanPref(String languageKey, boolean languageValue) 
	{
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		ResourceHelper.putBoolean(prefs, languageKey, languageValue);
	}

	/**
	 * Changes the text mode: phase 1 cycles modeIndex, other phases flip between romanized and
	 * plain text. The four values are then saved and the icons updated.
	 */
	public final void toggleRomMode() 
	{
		// With phonetics, going from 1 to 2 sets subMode 0 and romanization on while savedMode
		// stays 1; going on to 3 records savedMode 3 and sets subMode 1.
		if (phase == 1) 
		{
			modeIndex++;

			if (modeIndex >= modeCount) 
			{
				modeIndex = 0;
			}

			if (usesPhonetics) 
			{
				if (modeIndex == 2) 
				{
					subMode = 0;
					showRomanization = true;
				} 
				else 
				{
					savedMode = modeIndex;
					subMode = 1;
					showRomanization = false;
				}
			}
		} 
		else 
		{
			// Outside phase 1 the flip restores savedMode when romanization is turned off, so
			// phase 1 comes back to the mode it had.
			if (subMode != 0) 
			{
				subMode = 0;
				modeIndex = 2;
				showRomanization = true;
			} 
			else 
			{
				subMode = 1;
				modeIndex = savedMode;
				showRomanization = false;
			}
		}

		// commit writes all four values synchronously.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(romanizationKey, showRomanization);
		editor.putInt(modeKey, modeIndex);
		editor.putInt(subModeKey, subMode);
		editor.putInt(savedModeKey, savedMode);
		editor.commit();

		updateRomIcons();
	}

	/**
	 * Phase 1 colours romButton1 by modeIndex, using four colours with phonetics and two without;
	 * other phases colour romButton2 by subMode.
	 */
	public final void updateRomIcons() 
	{
		if (phase == 1) 
		{
			if (usesPhonetics) 
			{
				if (modeIndex == 0) 
				{
					romButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_p);
				} 
				else if (modeIndex == 1) 
				{
					romButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_b);
				} 
				else if (modeIndex == 2) 
				{
					romButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_o);
				} 
				else if (modeIndex == 3) 
				{
					romButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_g);
				}
			} 
			else 
			{
				if (modeIndex == 0) 
				{
					romButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_p);
				} 
				else if (modeIndex == 1) 
				{
					romButton1.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_o);
				}
			}
		} 
		else 
		{
			if (subMode == 0) 
			{
				romButton2.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_o);
			} 
			else if (subMode == 1) 
			{
				romButton2.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_p);
			}
		}
	}

	/**
	 * Sizes and fills the phase 1 texts for word currentIndex. The text size depends on layout,
	 * phonetics, mode and word length; the mode decides which texts show.
	 */
	public final void updateWordLayout() 
	{
		bottomText.setVisibility(android.view.View.VISIBLE);

		String translatedWord = wordList.get(currentIndex).get(translationKey);
		String foreignWord = wordList.get(currentIndex).get(languageCode);
		String romanization = "";
		// Both lengths are measured on the raw strings, so the word needs both a translationKey
		// and a languageCode entry.
		int translatedWordLength = translatedWord.length();
		int foreignWordLength = foreignWord.length();

		if (usesPhonetics) 
		{
			romanization = wordList.get(currentIndex).get("ph");
			int romanizationLength = romanization.length();

			if (largeLayout) 
			{
				// Example on the large layout in mode 0: a 5-character word gets 50, a
				// 12-character one 44; a phonetic spelling over 30 characters drops the lower text
				// to 32.
				if (modeIndex == 0 || modeIndex == 1) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 50;
					} 
					else if (translatedWordLength < 25) 
					{
						mainTextSize = 44;
					} 
					else 
					{
						mainTextSize = 38;
					}

					if (romanizationLength > 30) 
					{
						subTextSize = 32;
					} 
					else 
					{
						subTextSize = 38;
					}
				} 
				else if (modeIndex == 2) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 50;
					} 
					else if (translatedWordLength < 25) 
					{
						mainTextSize = 44;
					} 
					else 
					{
						mainTextSize = 38;
					}
				} 
				else if (modeIndex == 3) 
				{
					// Mode 3 shows only the phonetic spelling, so its length sets the size.
					if (romanizationLength < 12) 
					{
						mainTextSize = 56;
					} 
					else if (romanizationLength < 18) 
					{
						mainTextSize = 50;
					} 
					else 
					{
						mainTextSize = 44;
					}
				}
			} 
			else 
			{
				if (modeIndex == 0 || modeIndex == 1) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 42;
					} 
					else if (translatedWordLength < 25) 
					{
						mainTextSize = 36;
					} 
					else 
					{
						mainTextSize = 30;
					}

					if (romanizationLength > 30) 
					{
						subTextSize = 24;
					} 
					else 
					{
						subTextSize = 30;
					}
				} 
				else if (modeIndex == 2) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 42;
					} 
					else if (translatedWordLength < 25) 
					{
						mainTextSize = 36;
					} 
					else 
					{
						mainTextSize = 30;
					}
				} 
				else if (modeIndex == 3) 
				{
					if (romanizationLength < 12) 
					{
						mainTextSize = 48;
					} 
					else if (romanizationLength < 18) 
					{
						mainTextSize = 42;
					} 
					else 
					{
						mainTextSize = 36;
					}
				}
			}
		} 
		else 
		{
			// Without phonetics on the small layout, mode 0 with a 3-character word and a
			// 12-character translation gives 46 and 30.
			if (!largeLayout) 
			{
				if (modeIndex == 0) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 46;
					} 
					else if (translatedWordLength < 16) 
					{
						mainTextSize = 40;
					} 
					else 
					{
						mainTextSize = 34;
					}

					if (foreignWordLength > 30) 
					{
						subTextSize = 22;
					} 
					else 
					{
						subTextSize = 30;
					}
				} 
				else if (modeIndex == 1) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 48;
					} 
					else if (translatedWordLength < 16) 
					{
						mainTextSize = 42;
					} 
					else 
					{
						mainTextSize = 36;
					}
				} 
				else if (modeIndex == 2) 
				{
					if (foreignWordLength < 8) 
					{
						mainTextSize = 48;
					} 
					else if (foreignWordLength < 16) 
					{
						mainTextSize = 42;
					} 
					else 
					{
						mainTextSize = 36;
					}
				}
			} 
			else 
			{
				if (modeIndex == 0) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 58;
					} 
					else if (translatedWordLength < 16) 
					{
						mainTextSize = 50;
					} 
					else 
					{
						mainTextSize = 46;
					}

					if (foreignWordLength > 30) 
					{
						subTextSize = 26;
					} 
					else 
					{
						subTextSize = 36;
					}
				} 
				else if (modeIndex == 1) 
				{
					if (translatedWordLength < 8) 
					{
						mainTextSize = 60;
					} 
					else if (translatedWordLength < 16) 
					{
						mainTextSize = 52;
					} 
					else 
					{
						mainTextSize = 48;
					}
				} 
				else if (modeIndex == 2) 
				{
					if (foreignWordLength < 8) 
					{
						mainTextSize = 60;
					} 
					else if (foreignWordLength < 16) 
					{
						mainTextSize = 52;
					} 
					else 
					{
						mainTextSize = 48;
					}
				}
			}
		}

		// Thai, Persian and Arabic get a lower text 2 points larger; modes that skip subTextSize
		// keep its previous value, plus the 2.
		if (languageCode.equals("th") || languageCode.equals("fa") || languageCode.equals("ar")) 
		{
			subTextSize = subTextSize + 2;
		}

		topText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, mainTextSize);
		bottomText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, subTextSize);

		// With phonetics, mode 0 shows word, phonetic spelling and translation; mode 1 word and
		// phonetic spelling; mode 2 the word only; mode 3 the phonetic spelling only.
		if (usesPhonetics) 
		{
			if (modeIndex == 0) 
			{
				topText.setText(translatedWord);
				bottomText.setText(romanization + "\n\n" + foreignWord);
			} 
			else if (modeIndex == 1) 
			{
				topText.setText(translatedWord);
				bottomText.setText(romanization);
			} 
			else if (modeIndex == 2) 
			{
				hideBottomText();
				topText.setText(translatedWord);
			} 
			else 
			{
				hideBottomText();
				topText.setText(romanization);
			}
		} 
		else 
		{
			// Without phonetics, mode 0 shows word and translation, mode 1 the word only and any
			// other mode the translation only.
			if (modeIndex == 0) 
			{
				topText.setText(translatedWord);
				bottomText.setText(foreignWord);
			} 
			else if (modeIndex == 1) 
			{
				hideBottomText();
				topText.setText(translatedWord);
			} 
			else 
			{
				hideBottomText();
				topText.setText(foreignWord);
			}
		}
	}

	/**
	 * Empties and removes the lower text, so the upper text gets its space back.
	 */
	public final void hideBottomText() 
	{
		bottomText.setText("");
		bottomText.setVisibility(android.view.View.GONE);
	}

	/**
	 * Sizes and fills the phase 3 word box: the word or its phonetic spelling, or "?" while
	 * questionHidden is true.
	 */
	public final void updateSecondaryText() 
	{
		int wordLength = targetWord.length();

		// Phonetic builds showing the phonetic spelling switch size at 8 characters, measured on
		// targetWord: length 10 gives 36 on the small layout.
		if (usesPhonetics && subMode == 1) 
		{
			wordLength = targetWord.length();

			if (largeLayout) 
			{
				if (wordLength < 8) 
				{
					mainTextSize = 54;
				} 
				else 
				{
					mainTextSize = 48;
				}
			} 
			else 
			{
				if (wordLength < 8) 
				{
					mainTextSize = 42;
				} 
				else 
				{
					mainTextSize = 36;
				}
			}

		} 
		else 
		{
			// Other cases switch at 14 characters: length 10 gives 42 on the small layout and 54
			// on the large one.
			if (largeLayout) 
			{
				if (wordLength < 14) 
				{
					mainTextSize = 54;
				} 
				else 
				{
					mainTextSize = 48;
				}
			} 
			else 
			{
				if (wordLength < 14) 
				{
					mainTextSize = 42;
				} 
				else 
				{
					mainTextSize = 36;
				}
			}
		}

		secondaryText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, mainTextSize);

		if (!questionHidden) 
		{
			secondaryText.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_text_wb);
			secondaryText.setTextColor(Color.rgb(68, 68, 68));

			if (usesPhonetics) 
			{
				if (subMode == 0) 
				{
					secondaryText.setText(targetWord);
				} 
				else if (subMode == 1) 
				{
					secondaryText.setText(targetPhonetic);
				}
			} 
			else 
			{
				secondaryText.setText(targetWord);
			}
		} 
		else 
		{
			// The hidden state uses a blue box with white text, telling it apart from a revealed
			// word.
			secondaryText.setBackgroundResource(com.silvermoonapps.luvlingualearnczech.R.drawable.a_square_b);
			secondaryText.setTextColor(Color.WHITE);
			secondaryText.setText("?");
		}
	}

	/**
	 * Returns the text with every space removed, keeping other characters in order: "ice cream"
	 * becomes "icecream", and an empty string stays empty.
	 */
	public final String removeSpaces(String foreignWord) 
	{
		String cleanedForeignWord = "";

		for (int i = 0; i < foreignWord.length(); i++) 
		{
			if (!foreignWord.substring(i, i + 1).equals(" ")) 
			{
				cleanedForeignWord = cleanedForeignWord + foreignWord.substring(i, i + 1);
			}
		}

		return cleanedForeignWord;
	}

	/**
	 * Parses a decimal integer, giving 0 for anything Integer.parseInt rejects, such as "abc", ""
	 * or null.
	 */
	public final int parseIntOrZero(String pointString) 
	{
		int number = 0;
		try 
		{
			number = Integer.parseInt(pointString);
		} 
		catch (NumberFormatException nfe) 
		{
		}
		return number;
	}

	/**
	 * These static accessors return the current field values; none of them copies or checks
	 * anything.
	 */
	public static ImageView getOptionOne(EasyCourse course) {
		return course.optionOne;
	}

	public static ImageView getOptionTwo(EasyCourse course) {
		return course.optionTwo;
	}

	public static ImageView getListenButton2(EasyCourse course) {
		return course.listenButton2;
	}

	public static TextView getWordText(EasyCourse course) {
		return course.wordText;
	}

	public static ImageView getPictureA(EasyCourse course) {
		return course.pictureA;
	}

	public static ImageView getPictureB(EasyCourse course) {
		return course.pictureB;
	}

	public static ImageView getListenButton3(EasyCourse course) {
		return course.listenButton3;
	}

	public static TextView getSecondaryText(EasyCourse course) {
		return course.secondaryText;
	}

	public static boolean isSoundsMuted(EasyCourse course) {
		return course.soundsMuted;
	}

	public static int getPercent(EasyCourse course) {
		return course.percent;
	}

	public static int getDefeatSoundId(EasyCourse course) {
		return course.defeatSoundId;
	}

	public static int getWinSoundId(EasyCourse course) {
		return course.winSoundId;
	}

	public static int getTargetSize(EasyCourse course) 
	{
		return course.targetSize;
	}

	public static int getSpacing(EasyCourse course) 
	{
		return course.spacing;
	}

	public static int getSmallSize(EasyCourse course) 
	{
		return course.smallSize;
	}

	public static void revealQuestionViews(EasyCourse course) {
		course.showLearnViews();
	}

	public static LevelProgress getAchievement(EasyCourse course) {
		return course.achievement;
	}

	public static String getLanguageCode(EasyCourse course) {
		return course.languageCode;
	}

	public static String getStarsName(EasyCourse course) {
		return course.starsName;
	}

	public static String getSetTitle(EasyCourse course) {
		return course.setTitle;
	}

	public static AlertDialog getExtraDialog(EasyCourse course) {
		return course.extraDialog;
	}

	public static String getPremiumFlag(EasyCourse course) {
		return course.premiumFlag;
	}

	public static int getSetCount(EasyCourse course) {
		return course.setCount;
	}

	public static String getTranslationKey(EasyCourse course) {
		return course.translationKey;
	}

	/**
	 * The static setters store the value and return it unchanged.
	 */
	public static int setBunnyResId(EasyCourse course, int bunnyResId) {
		course.bunnyResId = bunnyResId;
		return bunnyResId;
	}

	public static AlertDialog getOneButtonDialog(EasyCourse course) {
		return course.oneButtonDialog;
	}

	public static AlertDialog setExtraDialog(EasyCourse course, AlertDialog dialog) {
		course.extraDialog = dialog;
		return dialog;
	}

	public static AlertDialog getToastDialog(EasyCourse course) {
		return course.toastDialog;
	}

	public static int setScore(EasyCourse course, int score) {
		course.score = score;
		return score;
	}

	public static boolean setAdShown(EasyCourse course, boolean adShown) {
		course.adShown = adShown;
		return adShown;
	}

	public static int getWrongSoundId(EasyCourse course) {
		return course.wrongSoundId;
	}

	/**
	 * Changing phase here redirects the click cases, handleAnswer and showFeedback without
	 * touching any view.
	 */
	public static int setPhase(EasyCourse course, int phase) {
		course.phase = phase;
		return phase;
	}

	public static ImageView getGoBackButton(EasyCourse course) {
		return course.goBackButton;
	}

	public static int getScore(EasyCourse course) {
		return course.score;
	}

	public static AlertDialog getBuyDialog(EasyCourse course) {
		return course.buyDialog;
	}

	public static boolean isShowAnswers(EasyCourse course) {
		return course.showAnswers;
	}

	public static void startResults(EasyCourse course) {
		course.showResults();
	}

	public static int getTickCount(EasyCourse course) {
		return course.tickCount;
	}

	public static long getAnswerDelay(EasyCourse course) {
		return course.answerDelay;
	}

	/**
	 * Returns the value from before the increment.
	 */
	public static int incrementTickCount(EasyCourse course) {
		return course.tickCount++;
	}

	public static AlertDialog getExitDialog(EasyCourse course) {
		return course.exitDialog;
	}

	public static AudioManager getAudioManager(EasyCourse course) {
		return course.audioManager;
	}

	/**
	 * Leaves through the base onBackPressed, skipping the confirmation dialog and the finished-set
	 * transition.
	 */
	public static void goBackDirectly(EasyCourse course) {
		course.superOnBackPressed();
	}

	/**
	 * Returns the live shuffled list, so changes through the result change the questions.
	 */
	public static ArrayList getShuffledWords(EasyCourse course) {
		return course.shuffledWords;
	}

	public static boolean isListenUnlocked(EasyCourse course) {
		return course.listenUnlocked;
	}

	public static SoundPool getSoundPool(EasyCourse course) {
		return course.soundPool;
	}

	public static AlertDialog getAnswerDialog(EasyCourse course) {
		return course.answerDialog;
	}

	public static int getCorrectSoundId(EasyCourse course) {
		return course.correctSoundId;
	}

	public static SeekBar getVolumeSeekBar(EasyCourse course) {
		return course.volumeSeekBar;
	}

	public static ImageView getRomButton1(EasyCourse course) {
		return course.romButton1;
	}

	public static ImageView getPictureView(EasyCourse course) {
		return course.pictureView;
	}

	public static RelativeLayout getTextLayout(EasyCourse course) {
		return course.textLayout;
	}

	public static TextView getTopText(EasyCourse course) {
		return course.topText;
	}

	public static TextView getBottomText(EasyCourse course) {
		return course.bottomText;
	}

	public static ImageView getListenButton1(EasyCourse course) {
		return course.listenButton1;
	}

	public static ImageView getFavoriteButton(EasyCourse course) {
		return course.favoriteButton;
	}

	public static ImageView getNextButton(EasyCourse course) {
		return course.nextButton;
	}

	public static ImageView getBackButton(EasyCourse course) {
		return course.backButton;
	}

	public static ImageView getTargetView(EasyCourse course) {
		return course.targetView;
	}

	public static ImageView getAnswerView(EasyCourse course) {
		return course.answerView;
	}

	/**
	 * Gives the static goBackDirectly access to the base implementation that this class overrides.
	 */
	private void superOnBackPressed() {
		super.onBackPressed();
	}
}
