/*
 * A picture-spelling quiz screen. For each question it shows a picture, and the player taps
 * shuffled letter tiles to fill answer slots, then presses the skip button to submit. onCreate
 * reads preferences, loads and shuffles the question set, sizes the views from the screen
 * dimensions, and then calls loadQuestion and resetQuestionView. Those two methods run again for
 * each later question. Submitting compares the typed letters with the answer, updates score and
 * logs, and schedules listener objects after dialogDelay; nextQuestion advances the bar and
 * finishes after questionCount questions. The static methods take the activity as a parameter, so
 * listener classes can read and change its state.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.listeners.WriteQuizCallback;
import app.listeners.WriteQuizNextListener;
import app.listeners.WriteQuizDismisser;
import app.listeners.WriteQuizSoundListener;
import app.listeners.WriteQuizSoundLoadListener;
import app.listeners.DismissWriteQuizListener;
import app.listeners.DismissWriteQuizIfShowingRunnable;
import app.listeners.WriteQuizPlaySoundRunnable;
import app.listeners.WriteQuizLoadRunnable;
import app.listeners.WriteQuizShowRunnable;
import app.listeners.WriteQuizCloseListener;
import app.listeners.OpenWriteAnswersTask;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class WriteQuiz extends Activity implements View.OnClickListener {

	public ImageView backButton;
	public ImageView soundButton;
	public ImageView romanButton;
	public ImageView popupButton;

	public ImageView listenButton;
	public ImageView clearButton;
	public ImageView skipButton;

	public ImageView	picView;

	//	Answer buttons: word to be spelled
	public Button[] answerSlots = new Button[18];
	/**
	 * Tappable tiles holding the shuffled letters. Index i is bound to letterIds[i], and a tile is
	 * disabled once used, so each letter can be typed only once.
	 */
	public Button[] letterButtons = new Button[18];

	public TextView totalText;
	public TextView scoreText;
	public TextView scoreBkgd;

	public AlertDialog answerDialog;
	public AlertDialog tutorialDialog;
	public AlertDialog toastDialog;
	public AlertDialog exitDialog;

	/**
	 * Questions per run. It also sizes sfxIds and the score bar, and nextQuestion ends the quiz
	 * when currentIndex reaches it.
	 */
	public int questionCount = 8;
	/**
	 * These ids fill answerSlots, not letterButtons; the tappable tiles come from letterIds below.
	 */
	public int[] letterButtonIds =
		new int[] {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7,
				   R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12, R.id.b13, R.id.b14,
				   R.id.b15, R.id.b16, R.id.b17, R.id.b18};

	public int[] letterIds =
		new int[] {R.id.bletter1, R.id.bletter2, R.id.bletter3, R.id.bletter4, R.id.bletter5, R.id.bletter6, R.id.bletter7,
				   R.id.bletter8, R.id.bletter9, R.id.bletter10, R.id.bletter11, R.id.bletter12, R.id.bletter13, R.id.bletter14,
				   R.id.bletter15, R.id.bletter16, R.id.bletter17, R.id.bletter18};

	/**
	 * SoundPool sample ids indexed like questions; 0 means no raw resource was found for that
	 * question, which the listen button reports with a toast.
	 */
	public int[] sfxIds = new int[8];

	public int correctSoundId;
	public int wrongSoundId;
	public SoundPool soundPool;

	public int iconSize;
	public int topIconSize;
	public int soundIconSize;
	public int picSize;
	public int buttonHeight;
	public int buttonWidth;
	public int scoreBarHeight;
	public int barPadding;
	public int scoreStep;
	public int totalBarWidth;

	public String scoreKey;
    public String setNameKey, setNoKey;
    public String xmlFileKey;
	public String answersOffKey;
	public String soundOffKey;
	public String romanKey;
	public String appLanguage;
	public String picName;
	public String answerText;
	public String premiumFlag;
	/**
	 * Letters tapped so far, in tap order; resetQuestionView sets it back to "".
	 */
	public String typedAnswer;
	public String toastMessage;
	public String langKey, answerLang;
	public boolean soundMuted, lgeLayout;
	public boolean romanisation, usesPhonetics;

	/**
	 * Taken from the intent extra; it picks the XML file and the quiz_x entry, turns ads on above
	 * 2 and the tutorial below 2.
	 */
	public int quizIndex;
    /**
     * Position in the shuffled questions; submit increments it before the result is shown, while
     * picName and answerText still describe the answered question.
     */
    public int currentIndex;
    public int wordLength;
    public int score;
    public int barProgress;
    public int bunnyImageRes;
	/**
	 * Counts SoundPool load completions reported through onSoundLoaded.
	 */
	public int loadCount;
	public int eventCount;

	public ArrayList<HashMap<String, String>> questions;
	public ArrayList<String> shuffledLetters;

	/**
	 * Milliseconds before the answer popup or next question appears; onBackPressed lowers it to
	 * 300 once the ad step runs.
	 */
	public long dialogDelay = 1200;
	public long answerDelay = 200;

	public boolean listenEnabled;
	public boolean finished;
    public boolean adShown;

    public SharedPreferences prefs;

	public boolean showAnswers;

	/**
	 * Per-run logs, each grown through ResourceHelper.appendPair with ",," as the separator
	 * argument.
	 */
	public String answerLog = "";
	public String questionLog = "";
	public String pictureLog = "";

	public InterstitialAd interstitialAd;


	//	Initialize view
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //	No title bar, fullscreen window; returns the score key
        scoreKey = ResourceHelper.setupWindowAndGetString(this, 1, 1024, 1024, R.string.intent_key_score);
        getString(R.string.intent_key_quiz_type);
        setNameKey = getString(R.string.intent_key_set_name);
        setNoKey = getString(R.string.intent_key_set_no);
        xmlFileKey = getString(R.string.intent_key_xml_file);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        romanKey = getString(R.string.sp_keyro);

		// Same preferences file that savePreference reopens to store the toggles.
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);

		// showAnswers holds the answers-off preference: when true, submitting skips the answer
		// popup.
		showAnswers = prefs.getBoolean(answersOffKey, false);
        romanisation = prefs.getBoolean(romanKey, false);
        soundMuted = prefs.getBoolean(soundOffKey, false);

		langKey = prefs.getString(getString(R.string.sp_keylang), "en");
		lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		
		appLanguage = getString(R.string.app_language);

		// Stays false unless the resource string is exactly "yes".
		if (getString(R.string.uses_phonetics).equals("yes"))
			usesPhonetics = true;
        
        // A build flag of "no" falls back to the value stored in preferences, itself defaulting to
        // "no".
        premiumFlag = getString(R.string.is_premium);
		if (premiumFlag.equals("no"))
			premiumFlag = prefs.getString(getString(R.string.i_premium), "no");

		//	Generate questions
		int lang = DataHelper.languageIndex(langKey);

		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			// Remains 0 when there are no extras or the key is absent.
			quizIndex = extras.getInt(setNoKey, 0);
		}

		String xmlFile = DataHelper.xmlFileName(quizIndex, lang);

        questions = DataHelper.loadQuestions(this, xmlFile, getResources().getStringArray(R.array.quiz_x)[quizIndex]);

        // Shuffled before loadSounds runs, so sfxIds[i] is loaded from the same questions.get(i)
        // that loadQuestion uses.
        Collections.shuffle(questions);

        // Only quizzes above index 2 create an ad; otherwise interstitialAd stays null, which
        // onBackPressed checks.
        if (quizIndex > 2) {
			interstitialAd = new InterstitialAd(this);
			// The dev_mode string chooses between the live quiz unit id and the test unit id.
			if (getString(R.string.dev_mode).equals("no"))
				ResourceHelper.setAdUnitId(this, R.string.i_quiz, ResourceHelper.newBuilder("ca-app-pub-"), interstitialAd);
			else
				ResourceHelper.setAdUnitId(this, R.string.i_test, ResourceHelper.newBuilder("ca-app-pub-"), interstitialAd);
			interstitialAd.setAdListener(new WriteQuizCallback(WriteQuiz.this));
			loadAd();
		}

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        
        // Sizes are screen fractions, e.g. 1080x1920 gives iconSize 270, buttonWidth 108,
        // topIconSize 135, picSize 480, soundIconSize 192, buttonHeight 153 and scoreBarHeight
        // 131.
        iconSize = screenWidth / 4;
        int iconSizeLL = screenWidth / 5;
        buttonWidth = screenWidth / 10;
        topIconSize = screenWidth / 8;
        picSize = screenHeight / 4;
        soundIconSize = screenHeight / 10;
        buttonHeight = screenHeight * 8 / 100;
        scoreBarHeight = topIconSize - 4;

        if (lgeLayout)
			iconSize = iconSizeLL;

        // Bar step per question: 1080 / 3 / 8 = 45, and with barPadding 80 (width at least 800)
        // totalBarWidth is 80 + 45 * 8 = 440.
        scoreStep = screenWidth / 3 / questionCount;

        if (screenWidth < 800)
        	barPadding = 40;
        	else
        		barPadding = 80;

        totalBarWidth = barPadding + scoreStep * questionCount;

		setContentView(R.layout.quiz_write2);

        backButton = (ImageView) findViewById(R.id.iGoBack);
        soundButton = (ImageView) findViewById(R.id.iSound);
        romanButton = (ImageView) findViewById(R.id.iRoman);
        popupButton = (ImageView) findViewById(R.id.iPopup);
        picView = (ImageView) findViewById(R.id.iPic);
        listenButton = (ImageView) findViewById(R.id.bListen);
        clearButton = (ImageView) findViewById(R.id.bClear);
        skipButton = (ImageView) findViewById(R.id.bSkip);

    	backButton.requestLayout();
    	backButton.getLayoutParams().height = topIconSize;
    	backButton.getLayoutParams().width = topIconSize;
    	soundButton.requestLayout();
    	soundButton.getLayoutParams().height = topIconSize;
    	soundButton.getLayoutParams().width = topIconSize;
    	romanButton.requestLayout();
    	romanButton.getLayoutParams().height = topIconSize;
    	romanButton.getLayoutParams().width = topIconSize;
		popupButton.requestLayout();
		popupButton.getLayoutParams().height = topIconSize;
		popupButton.getLayoutParams().width = topIconSize;

		// Icons reflect the preferences read above before any listener is attached.
		updatePopupIcon();
		updateSoundIcon();

		if (usesPhonetics) {
			// Looked up by name with the app language suffix; getIdentifier returns 0 when no such
			// drawable exists.
			int romanTextId = getResources().getIdentifier("mi_changelanguage_" + appLanguage, "drawable", getPackageName());
			romanButton.setImageResource(romanTextId);
			updateRomanIcon();
			onPhoneticsReady();
		}
		else
	        romanButton.setVisibility(View.INVISIBLE);

        RelativeLayout rScoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
        scoreText = (TextView) rScoreBar.findViewById(R.id.tScoreText);
        totalText = (TextView) rScoreBar.findViewById(R.id.tTotal);
        scoreBkgd = (TextView) rScoreBar.findViewById(R.id.tBkgd);

        rScoreBar.getLayoutParams().width = totalBarWidth + 4;
        rScoreBar.getLayoutParams().height = topIconSize;
        totalText.setHeight(scoreBarHeight);
        scoreBkgd.setHeight(scoreBarHeight);
        scoreText.setVisibility(View.INVISIBLE);

        // barProgress is still 0 here, so the filled part starts at width 0.
        updateScoreBar();

        //	Answer slots
		for (int i = 0; i < letterButtonIds.length; i++) {
			// Slots get both fixed width and height; the letter tiles below get only height,
			// leaving width to the layout.
			answerSlots[i] = (Button) findViewById(letterButtonIds[i]);
			answerSlots[i].requestLayout();
			answerSlots[i].getLayoutParams().height = buttonHeight;
			answerSlots[i].getLayoutParams().width = buttonWidth;
		}

		//	Letter buttons
		for (int i = 0; i < letterIds.length; i++) {
			letterButtons[i] = (Button) findViewById(letterIds[i]);
			letterButtons[i].requestLayout();
			letterButtons[i].getLayoutParams().height = buttonHeight;
		}

		romanButton.setVisibility(View.INVISIBLE);

		//	Size picture and control buttons
    	picView.requestLayout();
    	picView.getLayoutParams().height = picSize;
    	picView.getLayoutParams().width = picSize;

    	listenButton.requestLayout();
    	listenButton.getLayoutParams().height = soundIconSize;
    	listenButton.getLayoutParams().width = soundIconSize;
    	clearButton.requestLayout();
    	clearButton.getLayoutParams().height = soundIconSize;
    	clearButton.getLayoutParams().width = soundIconSize;
    	skipButton.requestLayout();
    	skipButton.getLayoutParams().height = soundIconSize;
    	skipButton.getLayoutParams().width = soundIconSize;

    	// Stays disabled until onSoundLoaded has seen four load completions.
    	listenButton.setEnabled(false);

		// loadQuestion must come first: resetQuestionView reads wordLength and shuffledLetters
		// that it sets.
		loadQuestion();
		resetQuestionView();

        //	Button listeners
		backButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        popupButton.setOnClickListener(this);
        romanButton.setOnClickListener(this);

		listenButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);

		for (int i = 0; i < letterButtons.length; i++)
			letterButtons[i].setOnClickListener(this);


		//	Show dialog only during the first two quizzes
		if (quizIndex < 2) {
			LayoutInflater dLayout = getLayoutInflater();

			View eDialog = dLayout.inflate(R.layout.d_1button, null);
			RelativeLayout rLayout = (RelativeLayout) eDialog.findViewById(R.id.rLayout);
			ImageView iPic = (ImageView) eDialog.findViewById(R.id.iPic);
			ImageView bOK = (ImageView) eDialog.findViewById(R.id.iButton);

			rLayout.setBackgroundResource(R.drawable.a_dialog_w);
			iPic.setBackgroundResource(R.drawable.a_inst_wq2);

			// Not cancelable, so only the OK button's listener closes it.
			tutorialDialog = new AlertDialog.Builder(this).create();
			tutorialDialog.setCancelable(false);
			tutorialDialog.setView(eDialog);

			tutorialDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			tutorialDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			tutorialDialog.show();

			bOK.setOnClickListener(new DismissWriteQuizListener(this));
		}
	}


	@Override
	public void onClick(View v) {
		// Every button on the screen, including all 18 tiles, is registered with this one handler.
		switch (v.getId()) {
			case R.id.iGoBack:
				onBackPressed();
				break;

			case R.id.iSound:
				// Each toggle flips its flag, picks a message by name with the langKey suffix,
				// saves the new value at once, refreshes the icon and shows the toast.
				if (soundMuted) {
					soundMuted = false;
					toastMessage = ResourceHelper.getStringByName(this, getResources(), "inst_gamesounds_on_" + langKey, "string");
				}
				else {
					soundMuted = true;
					toastMessage = ResourceHelper.getStringByName(this, getResources(), "inst_gamesounds_off_" + langKey, "string");
				}
				savePreference(soundOffKey, soundMuted);

				if (!soundMuted)
					soundButton.setBackgroundResource(R.drawable.a_square_p);
				else
					soundButton.setBackgroundResource(R.drawable.a_square_o);

				showToast();
				break;

			case R.id.iPopup:
				// The "on" message is used when showAnswers becomes false, matching its
				// answers-off meaning.
				if (showAnswers) {
					showAnswers = false;
					toastMessage = ResourceHelper.getStringByName(this, getResources(), "inst_showanswers_on_" + langKey, "string");
				}
				else {
					showAnswers = true;
					toastMessage = ResourceHelper.getStringByName(this, getResources(), "inst_showanswers_off_" + langKey, "string");
				}

				savePreference(answersOffKey, showAnswers);
				if (!showAnswers)
					popupButton.setBackgroundResource(R.drawable.a_square_p);
				else
					popupButton.setBackgroundResource(R.drawable.a_square_o);

				showToast();
				break;

			case R.id.iRoman:
				if (romanisation) {
					romanisation = false;
					toastMessage = ResourceHelper.getStringByName(this, getResources(), "inst_romanisation_on_" + langKey, "string");
				}
				else {
					romanisation = true;
					toastMessage = ResourceHelper.getStringByName(this, getResources(), "inst_romanisation_off_" + langKey, "string");
				}
				savePreference(romanKey, romanisation);
				updateRomanIcon();

				showToast();
				break;
			

			case R.id.bListen:
				// Ignored until sounds have loaded; a 0 id means the question's sf name had no raw
				// resource.
				if (listenEnabled) {
					if (sfxIds[currentIndex] != 0)
						soundPool.play(sfxIds[currentIndex], 1.0f, 1.0f, 0, 0, (float) 1.0);
					else
						Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.bClear:
				resetQuestionView();
				break;

			// This button submits. It advances currentIndex and disables every control;
			// loadQuestion and resetQuestionView re-enable them for the next question.
			case R.id.bSkip:
				currentIndex++;
				listenButton.setEnabled(false);
				clearButton.setEnabled(false);
				skipButton.setEnabled(false);
				for (int i = 0; i < letterButtons.length; i++)
					letterButtons[i].setEnabled(false);

				// Needs an exact match with the uppercased answer: for "CAT", typing "CTA" or only
				// "CA" scores nothing.
				if (typedAnswer.equals(answerText)) {
					// Ten points per correct word, so at most 80 over eight questions.
					score += 10;
					bunnyImageRes = R.drawable.i_bunnysml;
					// A match logs the answer, a newline and answerLang; a miss logs only the
					// typed letters.
					answerLog = ResourceHelper.appendPair(new StringBuilder().append(answerLog).append(answerText).append("\n"),
								   answerLang,
								   ",,");

					//	Play result sound after delay
					showResultAfterDelay(true);
				}
				else {
					bunnyImageRes = R.drawable.i_bunnysad;
					// An empty submission is logged as a single space so its entry is not blank.
					if (typedAnswer.equals(""))
						typedAnswer = " ";
					answerLog = ResourceHelper.appendPair(new StringBuilder().append(answerLog), typedAnswer, ",,");

					showResultAfterDelay(false);
				}

				//	Pop up showing correct answer
				if (!showAnswers) {
					LayoutInflater dLayout = getLayoutInflater();
					View aDialog = dLayout.inflate(R.layout.d_answer, null);
					ImageView iBunny = (ImageView) aDialog.findViewById(R.id.iBunny);
					ImageView iPic = (ImageView) aDialog.findViewById(R.id.iPic);
					TextView tAnswer = (TextView) aDialog.findViewById(R.id.tAnswer);
					ImageView bNext = (ImageView) aDialog.findViewById(R.id.bNext);

					// Answer text is 30 dip, or 42 dip on the large layout.
					float answerTextSize = 30;
					if (lgeLayout)
						answerTextSize = 42;
					ViewGroup.LayoutParams lp = ResourceHelper.setTextSizeAndGetParams(tAnswer, TypedValue.COMPLEX_UNIT_DIP, answerTextSize, iPic);
		        	lp.height = iconSize;

					iPic.getLayoutParams().width = iconSize;
					//	Show bunny / sad bunny image
					iBunny.setImageResource(bunnyImageRes);
					ResourceHelper.setImageByName(this, getResources(), picName, "drawable", iPic);

					//	Show correct answer
					tAnswer.setText(answerText);

					bNext.requestLayout();
					bNext.getLayoutParams().height = iconSize;
					bNext.getLayoutParams().width = iconSize;

					answerDialog = ResourceHelper.createDialog(this);
					answerDialog.setCancelable(false);
					// The custom view is set on the dialog with zero spacing before it is shown.
					answerDialog.setView(aDialog, 0, 0, 0, 0);
					Handler handler = ResourceHelper.showTransparent(answerDialog, android.R.color.transparent);

					// The popup's next step runs dialogDelay (1200 ms by default) after the
					// submit.
					handler.postDelayed(new WriteQuizShowRunnable(this), dialogDelay);

					bNext.setOnClickListener(new WriteQuizCloseListener(this));
				}
				else
				{
					//	Load after delay
					new android.os.Handler().postDelayed(
					    new WriteQuizLoadRunnable(this),
					    dialogDelay); 
				}
				break;

		//	Spell text entry buttons --------------------------------
			case R.id.bletter1:
				typeLetter(letterButtons[0]);
				break;
			case R.id.bletter2:
				typeLetter(letterButtons[1]);
				break;
			case R.id.bletter3:
				typeLetter(letterButtons[2]);
				break;
			case R.id.bletter4:
				typeLetter(letterButtons[3]);
				break;
			case R.id.bletter5:
				typeLetter(letterButtons[4]);
				break;
			case R.id.bletter6:
				typeLetter(letterButtons[5]);
				break;
			case R.id.bletter7:
				typeLetter(letterButtons[6]);
				break;
			case R.id.bletter8:
				typeLetter(letterButtons[7]);
				break;
			case R.id.bletter9:
				typeLetter(letterButtons[8]);
				break;

			case R.id.bletter10:
				typeLetter(letterButtons[9]);
				break;
			case R.id.bletter11:
				typeLetter(letterButtons[10]);
				break;
			case R.id.bletter12:
				typeLetter(letterButtons[11]);
				break;
			case R.id.bletter13:
				typeLetter(letterButtons[12]);
				break;
			case R.id.bletter14:
				typeLetter(letterButtons[13]);
				break;
			case R.id.bletter15:
				typeLetter(letterButtons[14]);
				break;
			case R.id.bletter16:
				typeLetter(letterButtons[15]);
				break;
			case R.id.bletter17:
				typeLetter(letterButtons[16]);
				break;
			case R.id.bletter18:
				typeLetter(letterButtons[17]);
				break;
		//	Spell buttons end ----------------------------------------
		}	
	}


	//  Load ad

	public final void loadAd() {
		// Builds a fresh request each time; requestAd does the same for callers holding only the
		// activity.
		InterstitialAd interstitialAd1 = interstitialAd;
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd1.loadAd(adRequest);
	}


	//	(Re)load question
	public final void loadQuestion() {
		//	Enable controls as soon as new question is displayed
        clearButton.setEnabled(true);
        skipButton.setEnabled(true);
		
		// Listening is restored only once sounds have loaded, since submit disabled it.
		if (listenEnabled)
			listenButton.setEnabled(true);


		// Column "pc" names the drawable for the question picture.
		picName = questions.get(currentIndex).get("pc");
		ResourceHelper.setImageByName(this, getResources(), picName, "drawable", picView);


		// The answer comes from the column named by appLanguage, or from "ph" when phonetics are
		// used.
		if (!usesPhonetics) {
			answerText = questions.get(currentIndex).get(appLanguage);
			//	Drop Italian articles
			if (appLanguage.equals("it")) {
				// For example "(il) gatto" becomes "gatto".
				answerText = answerText.replace("(il) ", "");
				answerText = answerText.replace("(la) ", "");
				answerText = answerText.replace("(i) ", "");
				answerText = answerText.replace("(l') ", "");
				answerText = answerText.replace("(gli) ", "");
				answerText = answerText.replace("(le) ", "");
			}
		}
			else
			answerText = questions.get(currentIndex).get("ph");

		// There are only 18 slots. A longer answer loses its spaces and is cut to 18, so a
		// 20-character answer with one space becomes 19 letters, then its first 18. Shorter
		// answers keep spaces, each as its own tile.
		if (answerText.length() > 18) {

			String longText = "";
			
			for (int i = 0; i < answerText.length(); i++) {
				if (!answerText.substring(i, i + 1).equals(" "))
					longText += answerText.substring(i, i + 1);
			}

			if (longText.length() > 18)
				answerText = longText.substring(0, 18);
			else
				answerText = longText;
		}

		// answerLang is the entry in the user's language column, logged beside the answer.
		answerLang = questions.get(currentIndex).get(langKey);

		// Uppercased after trimming; submit compares against this form.
		answerText = answerText.toUpperCase();

		questionLog = ResourceHelper.appendPair(new StringBuilder().append(questionLog).append(answerText).append("\n"), answerLang, ",,");
		pictureLog = ResourceHelper.appendPair(new StringBuilder().append(pictureLog), picName, ",,");

		//	Split answer into shuffled letters for the letter buttons
		wordLength = answerText.length();

		shuffledLetters = new ArrayList<String>();
		for (int i = 0; i < answerText.length(); i++)
			shuffledLetters.add(answerText.substring(i, i + 1));

		Collections.shuffle(shuffledLetters);

		// Slots 9 to 17 form a second row: a 12-letter word shows it at buttonHeight, a 7-letter
		// word collapses it to height 0.
		if (wordLength > 9)
			for (int i = 9; i < 18; i++) {
				answerSlots[i].requestLayout();
				answerSlots[i].getLayoutParams().height = buttonHeight;
			}
			else
				for (int i = 9; i < 18; i++) {
					answerSlots[i].requestLayout();
					answerSlots[i].getLayoutParams().height = 0;
				}
	}	


	//	Clear answer each time a new question is loaded
	public final void resetQuestionView() {

		// Also run by the clear button. It keeps the same shuffled letters in the same tile
		// positions, since shuffledLetters is not reshuffled here.
		typedAnswer = "";

		for (int i = 0; i < answerSlots.length; i++) {
			// Two spaces act as the empty-slot placeholder.
			answerSlots[i].setText("  ");

			if (i < wordLength)
				answerSlots[i].setVisibility(View.VISIBLE);
			else
				answerSlots[i].setVisibility(View.INVISIBLE);

		}

		//	Show/enable spell buttons too
		for (int i = 0; i < letterButtons.length; i++)

			if (i < wordLength) {
				letterButtons[i].setVisibility(View.VISIBLE);
				letterButtons[i].setEnabled(true);
				letterButtons[i].setBackgroundResource(R.drawable.a_wordguess_b);
			}
			else
				letterButtons[i].setVisibility(View.INVISIBLE);

		// shuffledLetters has exactly wordLength entries, so only visible tiles get text.
		for (int i = 0; i < wordLength; i++)
			letterButtons[i].setText(shuffledLetters.get(i));
	}


	//	Append tapped letter to the typed answer
	public final void typeLetter(Button button) {

		// Only wordLength tiles are enabled and each disables after one tap, so typedAnswer never
		// outgrows the visible slots.
		typedAnswer += button.getText();
		button.setEnabled(false);
		button.setBackgroundResource(R.drawable.a_wordguess_g);

		// All filled slots are redrawn from typedAnswer on each tap.
		for (int i = 0; i < typedAnswer.length(); i++)
			answerSlots[i].setText(typedAnswer.substring(i, i+1));
	}


	public final void savePreference(String firstKey, boolean secondKey) {
		// firstKey is the preference key and secondKey the boolean value stored under it.
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		ResourceHelper.putBoolean(prefs, firstKey, secondKey);
	}

	
	//	Delay, until any audio is finished
	public final void showResultAfterDelay(boolean isCorrect) {
		// The delay is 1200 ms with the popup and 200 ms without; when muted nothing is posted, as
		// isCorrect is used only for the sound.
		if (!showAnswers)
			answerDelay = 1200;
			else
			answerDelay = 200;

		if (!soundMuted)
			new android.os.Handler().postDelayed(
			    new WriteQuizPlaySoundRunnable(this, isCorrect),
			    answerDelay);
	}


	//	Show user selection with popup
	public final void showToast() {
		LayoutInflater dLayout = getLayoutInflater();

		View tDialog = dLayout.inflate(R.layout.d_toast, null);
		TextView tToast = (TextView) tDialog.findViewById(R.id.toast_text);
		toastDialog = ResourceHelper.createToastDialog(tToast, toastMessage, this);
		toastDialog.setCancelable(false);
		toastDialog.setView(tDialog);

		toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Handler handler = ResourceHelper.showWithHandler(toastDialog);
		
		// Not cancelable, so it relies on this runnable firing 1000 ms later.
		handler.postDelayed(new DismissWriteQuizIfShowingRunnable(this), 1000);
	}


	//	Show whether the answer popup is on or off
	public final void updatePopupIcon() {
		if (!showAnswers)
			popupButton.setBackgroundResource(R.drawable.a_square_p);
			else
			popupButton.setBackgroundResource(R.drawable.a_square_o);
	}


	public final void updateRomanIcon() {
		// The off background is used when romanisation is on or the language has no phonetics.
		if (romanisation || !usesPhonetics)
			romanButton.setBackgroundResource(R.drawable.a_square_o);
			else
			romanButton.setBackgroundResource(R.drawable.a_square_p);
	}


	public final void updateSoundIcon() {
		if (!soundMuted)
			soundButton.setBackgroundResource(R.drawable.a_square_p);
			else
			soundButton.setBackgroundResource(R.drawable.a_square_o);
	}


	//	Load audiofiles in play order
	public final void loadSounds() {
		// The two effect sounds load first; each load completion counts toward the four that
		// onSoundLoaded waits for.
		correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);

		// Only the first questionCount questions get sounds, indexed to match currentIndex.
		for (int i = 0; i < questionCount; i++)
			if (questions.size() > 0)
				if (getResources().getIdentifier(questions.get(i).get("sf"), "raw", getPackageName()) != 0)
					sfxIds[i] = soundPool.load(this, getResources().getIdentifier(questions.get(i).get("sf"), "raw", getPackageName()), 1);
	}


	public final void updateScoreBar() {
		// Filled width is 0 at the start, totalBarWidth at exactly full, else barPadding +
		// barProgress: with step 45 and padding 80, one answered question gives 125 and eight give
		// 440.
		scoreBkgd.setWidth(totalBarWidth);

		if (barProgress == 0)
			totalText.setWidth(barProgress);
		else if (barProgress == totalBarWidth)
				totalText.setWidth(totalBarWidth);
			else
				totalText.setWidth(barPadding + barProgress);
	}


	//	Ask before leaving; once finished, show ad (later quizzes), then answers
	@Override
	public void onBackPressed() {
		// Before the end, back asks for confirmation; bYes and bNo get listeners only after the
		// dialog is shown.
		if (!finished) {
			LayoutInflater dLayout = getLayoutInflater();
			View qDialog = dLayout.inflate(R.layout.d_goback, null);
			ImageView bYes = (ImageView) qDialog.findViewById(R.id.byes);
			ImageView bNo = (ImageView) qDialog.findViewById(R.id.bno);

			bYes.requestLayout();
			bYes.getLayoutParams().height = iconSize;
			bYes.getLayoutParams().width = iconSize;

	    	bNo.requestLayout();
	    	bNo.getLayoutParams().height = iconSize;
	    	bNo.getLayoutParams().width = iconSize;

			exitDialog = ResourceHelper.createDialog(this);
			exitDialog.setCancelable(true);
			exitDialog.setView(qDialog);

			exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			exitDialog.show();

	        bYes.setOnClickListener(new WriteQuizNextListener(this));
	        bNo.setOnClickListener(new WriteQuizDismisser(this));
		}
		else if (quizIndex > 2 && !adShown) {
			adShown = true;
			dialogDelay = 300;

			if (interstitialAd != null && interstitialAd.isLoaded())
				interstitialAd.show();
			else
				onBackPressed();
		}
		else
		//	Show answers after delay
		new android.os.Handler().postDelayed(
		    new OpenWriteAnswersTask(this),
		    dialogDelay); 
	}


	public void onResume() {
		super.onResume();

		// A new pool is built on each resume because onPause releases it. Below API 21 the
		// deprecated constructor is used with one stream on STREAM_MUSIC.
		if (Build.VERSION.SDK_INT < 21) {
			@SuppressWarnings("deprecation")
			SoundPool oldPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundPool = oldPool;

			soundPool.setOnLoadCompleteListener(new WriteQuizSoundListener(this));
			loadSounds();
		} else {
			soundPool = ResourceHelper.createSoundPool(ResourceHelper.createAudioAttributes(1, 1), 1);
			soundPool.setOnLoadCompleteListener(new WriteQuizSoundLoadListener(this));
			loadSounds();
		}
	}


	@Override
	public void onDestroy() {
		// Showing dialogs are dismissed before the activity is destroyed so their windows do not
		// outlive it.
		if (answerDialog != null && answerDialog.isShowing())
			answerDialog.dismiss();

		if (tutorialDialog != null && tutorialDialog.isShowing())
			tutorialDialog.dismiss();

		if (toastDialog != null && toastDialog.isShowing())
			toastDialog.dismiss();

		if (exitDialog != null && exitDialog.isShowing())
			exitDialog.dismiss();

		super.onDestroy();
    }


	public void onPause() {
		// Nulled after release so later code sees there is no pool.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onPause();
	}

	public final void onPhoneticsReady() {
	}


	//	Count loaded sounds; enable listening once four are ready
	public static void onSoundLoaded(WriteQuiz quiz) {
		// Static so listener objects can report completions; the fourth one enables listening.
		quiz.loadCount++;
		if (quiz.loadCount == 4) {
			quiz.listenEnabled = true;
			quiz.listenButton.setEnabled(true);
		}
	}

	public static void requestAd(WriteQuiz quiz) {
		InterstitialAd interstitialAd1 = quiz.interstitialAd;
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd1.loadAd(adRequest);
	}

	//	Advance score bar, then show next question or finish
	public static void nextQuestion(WriteQuiz quiz) {
		// The bar grows before the check; after the eighth submit currentIndex is 8, so the quiz
		// is marked finished and onBackPressed takes the end branch.
		quiz.barProgress += quiz.scoreStep;
		quiz.updateScoreBar();
		if (quiz.currentIndex < quiz.questionCount) {
			quiz.loadQuestion();
			quiz.resetQuestionView();
		} else {
			quiz.finished = true;
			quiz.onBackPressed();
		}
	}

	/**
	 * Returns the value it was given.
	 */
	public static boolean setAdShown(WriteQuiz quiz, boolean shown) {
		quiz.adShown = shown;
		return shown;
	}

	public static AlertDialog getTutorialDialog(WriteQuiz quiz) {
		return quiz.tutorialDialog;
	}

	public static String getQuestionLog(WriteQuiz quiz) {
		return quiz.questionLog;
	}

	public static String getAnswerLog(WriteQuiz quiz) {
		return quiz.answerLog;
	}

	public static String getScoreKey(WriteQuiz quiz) {
		return quiz.scoreKey;
	}

	public static int getScore(WriteQuiz quiz) {
		return quiz.score;
	}

	public static String getSetNameKey(WriteQuiz quiz) {
		return quiz.setNameKey;
	}

	public static String getSetNoKey(WriteQuiz quiz) {
		return quiz.setNoKey;
	}

	public static int getQuizIndex(WriteQuiz quiz) {
		return quiz.quizIndex;
	}

	public static String getXmlFileKey(WriteQuiz quiz) {
		return quiz.xmlFileKey;
	}

	public static int getEventCount(WriteQuiz quiz) {
		return quiz.eventCount;
	}

	public static int incrementEventCount(WriteQuiz quiz) {
		// Post-increment returns the old count, 0 on the first call.
		return quiz.eventCount++;
	}

	public static AlertDialog getToastDialog(WriteQuiz quiz) {
		return quiz.toastDialog;
	}

	public static AlertDialog getExitDialog(WriteQuiz quiz) {
		return quiz.exitDialog;
	}

	public static void exitQuiz(WriteQuiz quiz) {
		// Leaves through Activity's own back handling, skipping this class's override and its
		// dialogs.
		quiz.superOnBackPressed();
	}

	public static boolean isListenEnabled(WriteQuiz quiz) {
		return quiz.listenEnabled;
	}

	public static SoundPool getSoundPool(WriteQuiz quiz) {
		return quiz.soundPool;
	}

	public static int getCorrectSoundId(WriteQuiz quiz) {
		return quiz.correctSoundId;
	}

	public static int getWrongSoundId(WriteQuiz quiz) {
		return quiz.wrongSoundId;
	}

	public static AlertDialog getAnswerDialog(WriteQuiz quiz) {
		return quiz.answerDialog;
	}

	public static String getPictureLog(WriteQuiz quiz) {
		return quiz.pictureLog;
	}

	private void superOnBackPressed() {
		// Private bridge, since a static method cannot call super directly.
		super.onBackPressed();
	}
}
