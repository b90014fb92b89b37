/*
 * Runs a two-stage kanji lesson: it shows five study cards chosen by set number from a
 * language-specific XML list, then a multiple-choice quiz that asks for the reading of a kanji
 * shown in red inside a word. onCreate reads preferences and XML, builds a shuffled list of
 * QuizItem questions with three distractors each, and sizes every view from the screen dimensions.
 * Pressing next on the fifth card hides the cards, loads the first question and reveals the answer
 * buttons. checkAnswer, finishSession and restartQuiz share questionIndex, score, barFill and
 * answered. onResume builds a SoundPool that onPause releases, and onPause also closes open
 * dialogs, remembering an answer dialog so it can be shown again.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.silvermoonapps.luvlingualearnczech.R;

import app.data.DataHelper;
import app.listeners.QuizKanjiStartRunnable;
import app.listeners.QuizKanjiShowRunnable;
import app.listeners.KanjiQuizRetryClick;
import app.listeners.KanjiQuizSoundRunnable;
import app.listeners.KanjiResultDialog;
import app.listeners.XQuizAlphabetKanjiDismissDialog;
import app.listeners.XQuizAlphabetKanjiNextClick;
import app.listeners.XQuizAlphabetKanjiDismissClick;
import app.listeners.KanjiFirstViewHideListener;
import app.listeners.KanjiSecondViewHideListener;
import app.listeners.KanjiThirdViewHideListener;
import app.listeners.KanjiFourthViewHideListener;
import app.listeners.XQuizAlphabetKanjiPreviousButtonHider;
import app.listeners.XQuizAlphabetKanjiNextButtonHider;
import app.listeners.XQuizAlphabetKanjiSoundLoadedListener;
import app.listeners.XQuizAlphabetKanjiSoundLoadedAltListener;
import app.listeners.QuizItem;
import app.listeners.KanjiQuizClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XQuizAlphabetKanji extends Activity implements View.OnClickListener {
	public String setNoKey;
	public String setNameKey;
	public int setNumber;
	public ImageView goBackButton;
	public ImageView soundButton;
	public ImageView popupButton;
	public TextView topText;
	public TextView kanjiText;
	public TextView readingText;
	public TextView translationText;
	public TextView altTranslationText;
	public ImageView prevButton;
	public ImageView nextButton;
	public String language;
	/**
	 * Length in ms of the fade-in in animateInViews; fadeDuration below is the matching length for
	 * the card fade-out started from the next button.
	 */
	public long revealDuration = 500L;
	public long fadeDuration = 500L;
	/**
	 * Read from preferences; true selects the larger text sizes and makes answerButtonSize follow
	 * navIconSize instead of quarterWidth.
	 */
	public boolean largeLayout;
	public int iconSize;
	public int topTextSize;
	public int answerHeight;
	public int answerWidth;
	public int hintWidth;
	public int quarterWidth;
	public int navIconSize;
	public int answerButtonSize;
	/**
	 * Pixels the score bar grows per answered question, computed in onCreate as width / 3 /
	 * questionCount with integer division.
	 */
	public int pointsPerQuestion;
	public int barInnerHeight;
	public int barPadding;
	/**
	 * Full width in pixels of the score bar background: pointsPerQuestion * questionCount +
	 * barPadding.
	 */
	public int barWidth;
	/**
	 * Filled pixels of the score bar; checkAnswer adds pointsPerQuestion on every answer, right or
	 * wrong, and restartQuiz sets it back to 0.
	 */
	public int barFill;
	public String setName;
	public String answer1Text;
	public String answer2Text;
	public String answer3Text;
	public String answer4Text;
	public String correctAnswer;
	public String hintText;
	/**
	 * Position 1 to 4 of the correct option on screen, set by loadQuestion and compared with the
	 * clicked button number in checkAnswer.
	 */
	public int correctAnswerIndex;
	/**
	 * Wait in ms before the answer dialog's runnable or the next-question runnable runs after an
	 * answer; scheduleFeedback also uses it as the sound delay when the answer dialog will appear.
	 */
	public long feedbackDelay = 1200L;
	public long shortDelay = 200L;
	/**
	 * Counts finished sound loads through countLoadedSound; it is never reset, so later resumes
	 * push it past 4.
	 */
	public int loadedSounds;
	public int questionCount;
	/**
	 * Grows by 10 per correct answer; finishSession turns it into percentScore.
	 */
	public int score;
	public int bunnyImageRes;
	public ArrayList<QuizItem> questionList;
	public QuizItem currentQuestion;
	/**
	 * Index 0 to 4 of the study card on screen; previous and next keep it inside that range.
	 */
	public int pageIndex;
	/**
	 * Index of the next question to load; checkAnswer advances it as soon as an answer is clicked,
	 * before any feedback.
	 */
	public int questionIndex;
	/**
	 * Switches onBackPressed from the exit confirmation to the result dialog; finishSession sets
	 * it and restartQuiz clears it.
	 */
	public boolean finished;
	public String answersOffKey;
	/**
	 * Stored under answersOffKey; while false checkAnswer builds the answer dialog, while true it
	 * skips the dialog and moves on after feedbackDelay.
	 */
	public boolean showAnswers;
	public String soundOffKey;
	/**
	 * Set on the first answer click and cleared by loadQuestion, so further clicks on answer
	 * buttons do nothing until the next question.
	 */
	public boolean answered;
	public boolean soundsLoaded;
	/**
	 * The five study cards of this set, taken from allItems by setNumber.
	 */
	public ArrayList<HashMap<String, String>> kanjiItems;
	public ArrayList<HashMap<String, String>> allItems;
	public Button answerButton1;
	public Button answerButton2;
	public Button answerButton3;
	public Button answerButton4;
	public Button hintButton;
	public TextView questionText;
	public SharedPreferences prefs;
	public TextView scoreText;
	public TextView scoreBackground;
	public TextView totalText;
	public int percentScore;
	public String quizType;
	public SoundPool soundPool;
	public int winSoundId, loseSoundId, correctSoundId, wrongSoundId;
	public String resultText;
	public AlertDialog answerDialog;
	public AlertDialog infoDialog;
	public AlertDialog instructionDialog;
	public boolean soundOff;
	public AlertDialog toastDialog;
	public String toastMessage;
	public AlertDialog exitDialog;
	public String premiumState;
	public String word;
	public String translation;
	public String kanjiChar;
	/**
	 * Set by onPause when it closes a visible answer dialog so onResume shows that dialog again.
	 */
	private boolean answerDialogPending;

	/**
	 * Order matters here: the window feature must be requested before setContentView, and
	 * setContentView must run before the findViewById calls, which are used only after every
	 * layout size has been computed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)

	{ // 1. Build Screen
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setNoKey = getString(R.string.intent_key_set_no);
		setNameKey = getString(R.string.intent_key_set_name);

		answersOffKey = getString(R.string.sp_key_answers_off);
		soundOffKey = getString(R.string.sp_key_sound_off);

		String resultScoreKey = getString(R.string.sp_keyro);

		// The same preferences file is reopened later by saveBooleanPref and finishSession.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		showAnswers = prefs.getBoolean(answersOffKey, false);
		soundOff = prefs.getBoolean(soundOffKey, false);
		language = prefs.getString(getString(R.string.sp_keylang), "en");
		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		quizType = prefs.getString(getString(R.string.key_qt), "kjq");
		premiumState = getString(R.string.is_premium);
		// The built-in resource value wins unless it is "no"; only then is the stored purchase
		// flag read, with "no" again as the default.
		if (premiumState.equals("no")) {

			premiumState = prefs.getString(getString(R.string.i_premium), "no");
		}

		// The string id is looked up by name, for example "score_es"; if no such resource exists
		// the id is 0 and getString throws Resources.NotFoundException.
		int resultScoreResourceID = getResources().getIdentifier(
				"score_" + language
				, "string", getPackageName());
		String resultScoreString = getString(resultScoreResourceID);

		Bundle bun = getIntent().getExtras();
		// Without extras, setName stays null and setNumber stays 0.
		if (bun != null) {
			setName = bun.getString(setNameKey, "SET1");
			setNumber = bun.getInt(setNoKey, 0);
		}

		// Each language group reads its own card file; languages not named here fall through to
		// kanji1 and are reset to "en", so every later key lookup, toast string name and
		// translation attribute uses the English keys. ko, chs and cht also read kanji1 but keep
		// their own code.
		if (language.equals("es") || language.equals("fr") || language.equals("ru")) {
			allItems = readXmlItems("kanji2", "item");
		} else {
			if (language.equals("pt") || language.equals("it")
					|| language.equals("de")) {
				allItems = readXmlItems("kanji3", "item");
			} else {
				if (language.equals("th") || language.equals("vi")
						|| language.equals("in")) {
					allItems = readXmlItems("kanji4", "item");
				} else {
					if (language.equals("pl")) {
						allItems = readXmlItems("kanji5", "item");
					} else {
						if (language.equals("ko")
								|| language.equals("chs") || language.equals("cht")) {
							allItems = readXmlItems("kanji1", "item");
						} else {
							allItems = readXmlItems("kanji1", "item");
							language = "en";
						}
					}
				}
			}
		}

		kanjiItems = new ArrayList<HashMap<String, String>>();
		// Set N uses items 5N to 5N+4 of the card list, for example setNumber 2 takes indices 10
		// to 14; the list must hold at least 5N+5 items or get throws IndexOutOfBoundsException.
		int lim1 = 5 * setNumber;
		int lim2 = lim1 + 5;
		int i = 0;
		for (i = lim1; i < lim2; i++) {
			kanjiItems.add(allItems.get(i));
		}

		ArrayList<HashMap<String, String>> xml2items = null;
		// Quiz questions are the elements of kanji_quiz whose tag equals the set name passed in
		// the intent.
		xml2items = readXmlItems("kanji_quiz", setName);
		String kanjiLanguageKey = "";
		if (language.equals("ja") || language.equals("sv") || language.equals("cs")
				|| language.equals("nl") || language.equals("da") || language.equals("fi")
				|| language.equals("ro") || language.equals("tr") || language.equals("ms")
				|| language.equals("fa") || language.equals("ar") || language.equals("km")
				|| language.equals("ne") || language.equals("hi")) {
			language = "en";
		}
		// The translation attribute read for each question is the language code as it stands after
		// the reassignments above.
		kanjiLanguageKey = language;

		int k;

		// The quiz order is shuffled once here and again on each restart; the rd2 values of all
		// items are then gathered as the pool of distractors.
		Collections.shuffle(xml2items);

		String[] myRomanItems = new String[xml2items.size()];

		for (k = 0; k < xml2items.size(); k++) {

			HashMap<String, String> myItem = xml2items.get(k);

			String rdmx = myItem.get("rd2");

			myRomanItems[k] = rdmx;

		}
		questionList = new ArrayList<QuizItem>();
		for (k = 0; k < xml2items.size(); k++) {
			String rdx = xml2items.get(k)
					.get("rd2");
			// The HashSet drops duplicate readings so no option repeats; removing the correct
			// reading keeps it out of the distractors. For readings {a, b, c, d, a} and answer a,
			// wrongX holds b, c and d. The pool needs at least four distinct readings or get(2)
			// below throws.
			List<String> wrongListX = new ArrayList<String>(
					Arrays.asList(myRomanItems));
			Set<String> wrsX = new HashSet<String>(wrongListX);

			List<String> wrongX = new ArrayList<String>(wrsX);

			wrongX.remove( rdx );
			Collections.shuffle(wrongX);

			List<String> answersX = new ArrayList<String>();
			answersX.add( wrongX.get(0) );
			answersX.add( wrongX.get(1) );
			answersX.add( wrongX.get(2) );
			answersX.add( rdx);
			// Shuffling puts the correct reading at a random position; loadQuestion later finds
			// that position again by comparing strings.
			Collections.shuffle(answersX);

			QuizItem questionX = new QuizItem();
			questionX.word = xml2items.get(k).get("word");
			questionX.kanji = xml2items.get(k).get("kj");
			questionX.reading = xml2items.get(k).get("rd1");
			// The translation comes from the attribute named by the language code, for example
			// "es".
			questionX.translation = xml2items.get(k).get(kanjiLanguageKey);
			questionX.answer = rdx;
			questionX.option1 = answersX.get(0);
			questionX.option2 = answersX.get(1);
			questionX.option3 = answersX.get(2);
			questionX.option4 = answersX.get(3);

			questionList.add(questionX);

		}
		questionCount = questionList.size();
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		// Sizes scale with the screen. For 1080 x 1920 pixels: quarterWidth 270, navIconSize 216,
		// answerWidth 432, hintWidth 864, iconSize 135, answerHeight 320 and topTextSize 192.
		quarterWidth = width / 4;
		navIconSize = width / 5;
		answerWidth = width * 4 / 10;
		hintWidth = width * 8 / 10;

		iconSize = width / 8;
		answerHeight = height / 6;
		topTextSize = height / 10;

		answerButtonSize = navIconSize;
		if (largeLayout == false) {
			answerButtonSize = quarterWidth;
		}
		// For a 1080-pixel width and 15 questions: 1080 / 3 / 15 = 24 pixels per question, and
		// barWidth = 24 * 15 + 80 = 440. With zero questions this division throws
		// ArithmeticException.
		pointsPerQuestion = width / 3 / questionCount;
		barInnerHeight = iconSize - 4;

		barPadding = 80;
		if (width < 800) {
			barPadding = 40;
		}
		barWidth = pointsPerQuestion * questionCount + barPadding;

		setContentView(R.layout.z_kanji_quiz);
		goBackButton = (ImageView) findViewById(R.id.iGoBack);
		soundButton = (ImageView) findViewById(R.id.iSound);
		popupButton = (ImageView) findViewById(R.id.iPopup);
		topText = (TextView) findViewById(R.id.tTop);
		kanjiText = (TextView) findViewById(R.id.textView1);
		readingText = (TextView) findViewById(R.id.textView2);
		translationText = (TextView) findViewById(R.id.textView3);
		altTranslationText = (TextView) findViewById(R.id.textView4);
		prevButton = (ImageView) findViewById(R.id.bPrevious);
		nextButton = (ImageView) findViewById(R.id.bNext);
		questionText = (TextView) findViewById(R.id.tQuestion);
		answerButton1 = (Button) findViewById(R.id.bAnswer1);
		answerButton2 = (Button) findViewById(R.id.bAnswer2);
		answerButton3 = (Button) findViewById(R.id.bAnswer3);
		answerButton4 = (Button) findViewById(R.id.bAnswer4);
		hintButton = (Button) findViewById(R.id.bHint);
		RelativeLayout scoreLayout = (RelativeLayout) findViewById(R.id.rScoreBar);
		scoreText = (TextView) scoreLayout.findViewById(R.id.tScoreText);
		totalText = (TextView) scoreLayout.findViewById(R.id.tTotal);
		scoreBackground = (TextView) scoreLayout.findViewById(R.id.tBkgd);
		// The container is 4 pixels wider than the bar, and the inner bars are 4 pixels shorter
		// than the container.
		scoreLayout.getLayoutParams().width = barWidth + 4;
		scoreLayout.getLayoutParams().height = iconSize;
		totalText.setHeight(barInnerHeight);
		scoreBackground.setHeight(barInnerHeight);

		scoreText.setVisibility(View.INVISIBLE);

		// barFill is still 0 here, so the filled part starts at width 0.
		updateScoreBar();
		updatePopupIcon();
		updateSoundIcon();

		// requestLayout only schedules a layout pass, which runs after these parameter changes, so
		// the new sizes still take effect.
		goBackButton.requestLayout();
		goBackButton.getLayoutParams().height = iconSize;
		goBackButton.getLayoutParams().width = iconSize;

		soundButton.requestLayout();
		soundButton.getLayoutParams().height = iconSize;
		soundButton.getLayoutParams().width = iconSize;

		popupButton.requestLayout();
		popupButton.getLayoutParams().height = iconSize;
		popupButton.getLayoutParams().width = iconSize;

		topText.requestLayout();
		topText.getLayoutParams().height = topTextSize;
		topText.getLayoutParams().width = topTextSize;

		kanjiText.requestLayout();
		kanjiText.getLayoutParams().height = answerHeight;
		kanjiText.getLayoutParams().width = answerHeight;

		prevButton.requestLayout();
		prevButton.getLayoutParams().height = navIconSize;
		prevButton.getLayoutParams().width = navIconSize;

		nextButton.requestLayout();
		nextButton.getLayoutParams().height = navIconSize;
		nextButton.getLayoutParams().width = navIconSize;

		questionText.requestLayout();
		questionText.getLayoutParams().height = answerHeight;

		answerButton1.requestLayout();
		answerButton1.getLayoutParams().height = answerHeight;
		answerButton1.getLayoutParams().width = answerWidth;
		answerButton2.requestLayout();
		answerButton2.getLayoutParams().height = answerHeight;
		answerButton2.getLayoutParams().width = answerWidth;
		answerButton3.requestLayout();
		answerButton3.getLayoutParams().height = answerHeight;
		answerButton3.getLayoutParams().width = answerWidth;
		answerButton4.requestLayout();
		answerButton4.getLayoutParams().height = answerHeight;
		answerButton4.getLayoutParams().width = answerWidth;

		hintButton.requestLayout();
		hintButton.getLayoutParams().height = quarterWidth;
		hintButton.getLayoutParams().width = quarterWidth;
		// The text sizes are in dip, so they scale with screen density rather than with the pixel
		// sizes computed above.
		if (largeLayout == false) {
			questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			hintButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			answerButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			answerButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			answerButton3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			answerButton4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 54);
			hintButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			answerButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			answerButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			answerButton3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			answerButton4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}

		// The quiz views stay hidden until the study cards are finished; animateInViews makes them
		// visible.
		questionText.setVisibility(View.INVISIBLE);
		hintButton.setVisibility(View.INVISIBLE);
		answerButton1.setVisibility(View.INVISIBLE);
		answerButton2.setVisibility(View.INVISIBLE);
		answerButton3.setVisibility(View.INVISIBLE);
		answerButton4.setVisibility(View.INVISIBLE);

		// pageIndex is 0 here, so the first card of the set is shown.
		showCurrentItem();

		goBackButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		popupButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		answerButton1.setOnClickListener(this);
		answerButton2.setOnClickListener(this);
		answerButton3.setOnClickListener(this);
		answerButton4.setOnClickListener(this);
		hintButton.setOnClickListener(this);
	}

	/**
	 * Resolves the XML resource by name and walks its pull-parser events; each start tag named
	 * itemTag becomes a map from attribute name to value, and all other tags are skipped. A parse
	 * error ends the walk and returns the items read so far, and a null itemTag never matches,
	 * giving an empty list. An unknown file name yields id 0, for which getXml throws
	 * Resources.NotFoundException.
	 */
	public final ArrayList<HashMap<String, String>> readXmlItems(String xmlFileName, String itemTag) {
		ArrayList<HashMap<String, String>> resultList = new ArrayList<HashMap<String, String>>();
		int resId = getResources().getIdentifier(xmlFileName, "xml", getPackageName());
		XmlResourceParser parser = getResources().getXml(resId);
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && parser.getName().equals(itemTag)) {
					HashMap<String, String> itemData = new HashMap<String, String>();
					for (int attributeIndex = 0; attributeIndex < parser.getAttributeCount(); attributeIndex++) {
						itemData.put(parser.getAttributeName(attributeIndex), parser.getAttributeValue(attributeIndex));
					}
					resultList.add(itemData);
				}
				eventType = parser.next();
			}
		} catch (IOException | XmlPullParserException err) {
			// skip
		} finally {
			parser.close();
		}
		return resultList;
	}

	/**
	 * A new pool is built on every resume because onPause releases the old one. With at most one
	 * stream, only one sound plays at a time. The load listener is set before loadSounds so every
	 * load completion reaches it.
	 */
	@Override
	public void onResume()

	{ // 3. Create SounPool and load sounds
		super.onResume();
		if (Build.VERSION.SDK_INT < 21) {

			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundPool
					.setOnLoadCompleteListener(new XQuizAlphabetKanjiSoundLoadedListener(this));
			loadSounds();
		} else {
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
					.build();
			soundPool = new SoundPool.Builder()
					.setMaxStreams(1)
					.setAudioAttributes(audioAttributes).build();
			soundPool
					.setOnLoadCompleteListener(new XQuizAlphabetKanjiSoundLoadedAltListener(this));
			loadSounds();
		}
		// The flag is cleared before showing so the dialog is shown again only once per pause.
		if (answerDialogPending && answerDialog != null) {
			answerDialogPending = false;
			answerDialog.show();
		}
	}


	@Override
	public void onPause()

	{ // 5. Release sounds
		// Releasing frees the pool's native resources; the field is set to null so nothing plays
		// through a released pool until onResume builds a new one.
		if (soundPool != null)

		{
			soundPool.release();
			soundPool = null;
		}

		// Only the answer dialog is remembered for onResume; the info, instruction, toast and exit
		// dialogs are just dismissed.
		if ((answerDialog != null) && answerDialog.isShowing()) {
			answerDialogPending = true;
			answerDialog.dismiss();
		}

		if ((infoDialog != null) && infoDialog.isShowing()) {
			infoDialog.dismiss();
		}

		if ((instructionDialog != null) && instructionDialog.isShowing()) {
			instructionDialog.dismiss();
		}

		if ((toastDialog != null) && toastDialog.isShowing()) {
			toastDialog.dismiss();
		}

		if ((exitDialog != null) && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}

		super.onPause();
	}

	/**
	 * Every button on the screen, including the four answers and the hint, routes through this one
	 * switch on the view id.
	 */
	@Override
	public void onClick(View v) { // 2. Respond to clicks

		{
			switch (v.getId()) {
				case R.id.iGoBack:
					onBackPressed();
					break;

				case R.id.iSound:
					// The flag is flipped, saved, and the icon and a localized message (looked up
					// by name with the language suffix) follow the new value.
					if (soundOff) {
						soundOff = false;
						toastMessage = getString(getResources().getIdentifier("inst_gamesounds_on_" + language, "string", getPackageName()));
					} else {
						soundOff = true;
						toastMessage = getString(getResources().getIdentifier("inst_gamesounds_off_" + language, "string", getPackageName()));
					}

					saveBooleanPref(soundOffKey, soundOff);
					updateSoundIcon();
					showToast();
					break;

				case R.id.iPopup:
					// The message name follows the new flag value, so becoming true selects
					// "inst_showanswers_off_" and becoming false selects "inst_showanswers_on_".
					if (showAnswers) {
						showAnswers = false;
						toastMessage = getString(getResources().getIdentifier("inst_showanswers_on_" + language, "string", getPackageName()));
					} else {
						showAnswers = true;
						toastMessage = getString(getResources().getIdentifier("inst_showanswers_off_" + language, "string", getPackageName()));
					}

					saveBooleanPref(answersOffKey, showAnswers);
					updatePopupIcon();
					showToast();
					break;

				case R.id.bPrevious:
					// Stays at 0 on the first card.
					if (pageIndex > 0) {
						pageIndex = pageIndex - 1;
						showCurrentItem();
					}
					break;

				case R.id.bNext:
					// Cards 0 to 3 step forward; on card 4, the fifth, the click switches to the
					// quiz instead.
					if (pageIndex < 4) {
						pageIndex = pageIndex + 1;
						showCurrentItem();
					} else {

						// Cards and navigation are set invisible and given fade-out animations
						// with their hide listeners, then the first question is loaded while its
						// views are still hidden.
						kanjiText.setVisibility(View.INVISIBLE);
						readingText.setVisibility(View.INVISIBLE);
						translationText.setVisibility(View.INVISIBLE);
						altTranslationText.setVisibility(View.INVISIBLE);
						prevButton.setVisibility(View.INVISIBLE);
						nextButton.setVisibility(View.INVISIBLE);

						kanjiText.animate()
								.alpha(0f)
								.setDuration(fadeDuration)
								.setListener(new KanjiFirstViewHideListener(this));

						readingText.animate()
								.alpha(0f)
								.setDuration(fadeDuration)
								.setListener(new KanjiSecondViewHideListener(this));

						translationText.animate()
								.alpha(0f)
								.setDuration(fadeDuration)
								.setListener(new KanjiThirdViewHideListener(this));

						altTranslationText.animate()
								.alpha(0f)
								.setDuration(fadeDuration)
								.setListener(new KanjiFourthViewHideListener(this));

						prevButton.animate()
								.alpha(0f)
								.setDuration(fadeDuration)
								.setListener(new XQuizAlphabetKanjiPreviousButtonHider(this));

						nextButton.animate()
								.alpha(0f)
								.setDuration(fadeDuration)
								.setListener(new XQuizAlphabetKanjiNextButtonHider(this));

						loadQuestion();

						// Sets 0, 1 and 2 first show a non-cancelable instruction dialog whose
						// button gets its own listener; later sets reveal the quiz at once.
						if (setNumber < 3) {
							View dlgInstr = getLayoutInflater().inflate(R.layout.d_1button, null);
							RelativeLayout rLayout = (RelativeLayout) dlgInstr.findViewById(R.id.rLayout);
							ImageView iPic = (ImageView) dlgInstr.findViewById(R.id.iPic);
							ImageView iButton = (ImageView) dlgInstr.findViewById(R.id.iButton);

							rLayout.setBackgroundResource(R.drawable.a_dialog_w);
							iPic.setBackgroundResource(R.drawable.a_inst_course_m);

							instructionDialog = new AlertDialog.Builder(this).create();
							instructionDialog.setCancelable(false);

							instructionDialog.setView(dlgInstr);
							instructionDialog.getWindow().setBackgroundDrawableResource(
									android.R.color.transparent);
							instructionDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
							instructionDialog.show();

							iButton.setOnClickListener(new KanjiQuizClickListener(this));
						} else {
							animateInViews();
						}

					}
					break;
				case R.id.bHint:
					// The hint button widens to hintWidth and shows the reading; loadQuestion
					// shrinks it back to quarterWidth and "?".
					hintButton.setBackgroundResource(R.drawable.a_multi_o);
					hintButton.requestLayout();
					hintButton.getLayoutParams().width = hintWidth;
					hintButton.setText(hintText);
					break;

				case R.id.bAnswer1:
					// The answered guard keeps a second click from scoring or advancing the same
					// question twice.
					if (!answered) {
						checkAnswer(answer1Text, 1);
					}
					break;

				case R.id.bAnswer2:
					if (!answered) {
						checkAnswer(answer2Text, 2);
					}
					break;

				case R.id.bAnswer3:
					if (!answered) {
						checkAnswer(answer3Text, 3);
					}
					break;

				case R.id.bAnswer4:
					if (!answered) {
						checkAnswer(answer4Text, 4);
					}
					break;
			}
		}
	}

	/**
	 * Reopens the preferences file and commits synchronously, so the value is on disk before the
	 * icon and toast update.
	 */
	public final void saveBooleanPref(String prefKey, boolean prefValue) {
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean(prefKey, prefValue);
		prefEditor.commit();

	}

	/**
	 * Each load runs asynchronously and returns an id at once; playback has to wait until
	 * countLoadedSound has seen all four completions.
	 */
	public final void loadSounds() {
		winSoundId = soundPool.load(this, R.raw.a_win, 1);
		loseSoundId = soundPool.load(this, R.raw.a_defeat, 1);
		correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);

	}

	/**
	 * The background always spans barWidth. The filled part is 0 when nothing is answered,
	 * barWidth when barFill equals it, and otherwise barFill plus barPadding. With 24 per question
	 * and padding 80, one answer gives 104 pixels and fifteen give 360 + 80 = 440.
	 */
	public final void updateScoreBar() {

		scoreBackground.setWidth(barWidth);

		if (barFill == 0) {
			totalText.setWidth(0);
		} else {
			if (barFill == barWidth) {
				totalText.setWidth(barWidth);
			} else {
				totalText.setWidth(barFill + barPadding);
			}
		}
	}

	/**
	 * The "o" drawable marks showAnswers true; updateSoundIcon uses the same drawable to mark
	 * soundOff true.
	 */
	public final void updatePopupIcon() {

		if (showAnswers == true) {
			popupButton.setBackgroundResource(R.drawable.a_square_o);
		} else {
			popupButton.setBackgroundResource(R.drawable.a_square_p);
		}
	}

	public final void updateSoundIcon() {

		if (soundOff == false) {
			soundButton.setBackgroundResource(R.drawable.a_square_p);
		} else {
			soundButton.setBackgroundResource(R.drawable.a_square_o);
		}
	}

	/**
	 * Each card reads the "kj" and "rd" attributes, the translation under the language code and an
	 * alternate translation under "x" plus that code; for "es" these are "es" and "xes".
	 */
	public final void showCurrentItem() {
		kanjiText.setText(kanjiItems.get(pageIndex).get("kj"));
		readingText.setText(kanjiItems.get(pageIndex).get("rd"));
		translationText.setText(kanjiItems.get(pageIndex).get(language));
		String langAlt = "x" + language;
		altTranslationText.setText(kanjiItems.get(pageIndex).get(langAlt));
	}

	/**
	 * Alpha is set to 0 before the views become visible, so they do not flash at full opacity
	 * before the fade starts. setListener(null) removes any listener left on these views'
	 * animators.
	 */
	public final void animateInViews() {

		questionText.setAlpha(0f);
		hintButton.setAlpha(0f);
		answerButton1.setAlpha(0f);
		answerButton2.setAlpha(0f);
		answerButton3.setAlpha(0f);
		answerButton4.setAlpha(0f);

		questionText.setVisibility(View.VISIBLE);
		hintButton.setVisibility(View.VISIBLE);
		answerButton1.setVisibility(View.VISIBLE);
		answerButton2.setVisibility(View.VISIBLE);
		answerButton3.setVisibility(View.VISIBLE);
		answerButton4.setVisibility(View.VISIBLE);

		questionText.animate()
				.alpha(1f)
				.setDuration(revealDuration)
				.setListener(null);

		hintButton.animate()
				.alpha(1f)
				.setDuration(revealDuration)
				.setListener(null);

		answerButton1.animate()
				.alpha(1f)
				.setDuration(revealDuration)
				.setListener(null);

		answerButton2.animate()
				.alpha(1f)
				.setDuration(revealDuration)
				.setListener(null);

		answerButton3.animate()
				.alpha(1f)
				.setDuration(revealDuration)
				.setListener(null);

		answerButton4.animate()
				.alpha(1f)
				.setDuration(revealDuration)
				.setListener(null);
	}

	/**
	 * questionIndex must be below questionList.size(); finishSession checks this before calling
	 * here.
	 */
	public final void loadQuestion() {
		currentQuestion = questionList.get(questionIndex);

		correctAnswer = currentQuestion.answer;
		answer1Text = currentQuestion.option1;
		answer2Text = currentQuestion.option2;
		answer3Text = currentQuestion.option3;
		answer4Text = currentQuestion.option4;

		// The distractors never equal the answer string, so exactly one option matches; 4 is the
		// fallback when options 1 to 3 do not.
		if (correctAnswer.equals(answer1Text) == true) {
			correctAnswerIndex = 1;
		} else {
			if (correctAnswer.equals(answer2Text) == true) {
				correctAnswerIndex = 2;
			} else {
				if (correctAnswer.equals(answer3Text) == true) {
					correctAnswerIndex = 3;
				} else {
					correctAnswerIndex = 4;
				}
			}
		}

		hintText = currentQuestion.reading;
		kanjiChar = currentQuestion.kanji;
		translation = currentQuestion.translation;
		word = currentQuestion.word;
		String word1 = "";
		String word2 = "";
		int pos = 0;
		boolean afterKanji = false;
		String letter;

		// letters before the kanji go to word1, letters after it to word2
		for (pos = 0; pos < word.length(); pos++) {
			letter = word.substring(pos, pos + 1);
			if (letter.equals(kanjiChar) == false) {
				if (!afterKanji) {
					word1 = word1 + letter;
				} else {
					word2 = word2 + letter;
				}
			} else {
				if (letter.equals(kanjiChar) == true) {
					afterKanji = true;
				}
			}
		}

		String kanjiHTML = word1 + "<font color='red'>" + kanjiChar
				+ "</font>" + word2;
		questionText.setText(Html.fromHtml( kanjiHTML ), TextView.BufferType.SPANNABLE);

		answerButton1.setText(answer1Text);
		answerButton2.setText(answer2Text);
		answerButton3.setText(answer3Text);
		answerButton4.setText(answer4Text);

		// Buttons colored by the previous answer go back to the neutral drawable, and the hint
		// returns to its compact "?" state.
		answerButton1.setBackgroundResource(R.drawable.a_multi_b);
		answerButton2.setBackgroundResource(R.drawable.a_multi_b);
		answerButton3.setBackgroundResource(R.drawable.a_multi_b);
		answerButton4.setBackgroundResource(R.drawable.a_multi_b);

		hintButton.requestLayout();
		hintButton.getLayoutParams().width = quarterWidth;
		hintButton.setText("?");

		// Answer clicks are accepted again only from here on.
		answered = false;
	}

	/**
	 * A correct pick turns its button to the "o" drawable and adds 10; a wrong pick turns the
	 * chosen button to "p" and marks the correct one with "o". Either way the sound is scheduled,
	 * the progress bar grows and the next step is posted after feedbackDelay.
	 */
	public final void checkAnswer(String selectedAnswer, int answerNumber) {
		answered = true;
		questionIndex = questionIndex + 1;

		if (answerNumber == correctAnswerIndex) {
			highlightButton(answerNumber);
			score = score + 10;
			bunnyImageRes = R.drawable.i_bunnysml;
			scheduleFeedback(true);
		} else {
			if (answerNumber == 1) {
				answerButton1.setBackgroundResource(R.drawable.a_square_p);
			} else {
				if (answerNumber == 2) {
					answerButton2.setBackgroundResource(R.drawable.a_square_p);
				} else {
					if (answerNumber == 3) {
						answerButton3.setBackgroundResource(R.drawable.a_square_p);
					} else {
						if (answerNumber == 4) {
							answerButton4.setBackgroundResource(R.drawable.a_square_p);
						}
					}
				}
			}
			highlightButton(correctAnswerIndex);
			bunnyImageRes = R.drawable.i_bunnysad;
			scheduleFeedback(false);
		}

		barFill = barFill + pointsPerQuestion;
		updateScoreBar();

		// The answer dialog is built here but not shown; its text reads kanji = reading, then the
		// word, the hint reading and the translation on separate lines. The picture view is sized
		// 0 so only the image and text take space.
		if (showAnswers == false) {
			View dialogLayout = getLayoutInflater().inflate(R.layout.d_answer,
					null);
			ImageView iBunny = (ImageView) dialogLayout
					.findViewById(R.id.iBunny);
			ImageView iPic = (ImageView) dialogLayout.findViewById(R.id.iPic);
			TextView answerText = (TextView) dialogLayout
					.findViewById(R.id.tAnswer);
			ImageView bNext = (ImageView) dialogLayout.findViewById(R.id.bNext);

			float buttonTextSize = 30;
			if (largeLayout == true) {
				buttonTextSize = 42;
			}
			answerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
			iPic.requestLayout();
			iPic.getLayoutParams().height = 0;
			iPic.getLayoutParams().width = 0;

			iBunny.setImageResource(bunnyImageRes);

			answerText.setText(kanjiChar + " = " + correctAnswer
					+ "\n" + word
					+ "\n" + hintText
					+ "\n" + translation);

			bNext.requestLayout();
			bNext.getLayoutParams().height = answerButtonSize;
			bNext.getLayoutParams().width = answerButtonSize;

			answerDialog = new AlertDialog.Builder(this).create();
			answerDialog.setCancelable(false);
			answerDialog.setView(dialogLayout);
			answerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

			// The runnable runs after feedbackDelay (1200 ms), so the button colors stay visible
			// before the dialog appears.
			Handler handler = new Handler();
			Runnable r = new QuizKanjiShowRunnable(this);
			handler.postDelayed(r, feedbackDelay);

			bNext.setOnClickListener(new KanjiQuizRetryClick(this));
		} else {

			// Without the answer dialog, the runnable posted here after the same delay continues
			// the quiz.
			Handler handler = new Handler();
			Runnable r = new QuizKanjiStartRunnable(this);
			handler.postDelayed(r, feedbackDelay);
		}
	}

	/**
	 * Loads the next question while any remain; after the last one it saves the scores, marks the
	 * quiz finished and calls onBackPressed, which then takes the result-dialog path.
	 */
	static public void finishSession(XQuizAlphabetKanji quizActivity) {
		if (quizActivity.questionIndex < quizActivity.questionList.size()) {
			quizActivity.loadQuestion();
		} else {
			// Per-set scores are only written when at least one answer was correct; otherwise
			// percentScore keeps its earlier value, 0 after a start or restart.
			if (quizActivity.score > 0) {
				// Each correct answer adds 10 to score, so with 15 questions, 15 correct answers
				// give 150 * 10 / 15 = 100 percent. For example, 9 correct of 15 give 60.
				quizActivity.percentScore = quizActivity.score * 10 / quizActivity.questionCount;
				quizActivity.prefs = quizActivity.getSharedPreferences("prefs_string",
						0);
				String previousCsv = DataHelper.updateScores(
						quizActivity.prefs.getString("scores_" + quizActivity.quizType, "0"),
						quizActivity.percentScore, quizActivity.setNumber);
				SharedPreferences.Editor pedit = quizActivity.prefs.edit();
				pedit.putString(
						"scores_" + quizActivity.quizType,
						previousCsv);
				pedit.commit();
			}

			// The five recent scores are kept as a comma list that must have at least five
			// entries. The oldest is dropped and the new percent appended: "10,20,30,40,50" plus
			// 70 becomes "20,30,40,50,70". If entries 2 to 5 are all 0, the seed 10, 20, 30, 40
			// comes before the new score.
			String kfi = quizActivity.getString(R.string.sp_fivescores);
			int[] scoreNums = new int[5];
			String[] scoreArray = quizActivity.prefs.getString(kfi, "0,0,0,0,0")
					.split(",");
			int data = 0;
			if (quizActivity.parseIntSafe(scoreArray[1]) != 0
					|| quizActivity.parseIntSafe(scoreArray[2]) != 0
					|| quizActivity.parseIntSafe(scoreArray[3]) != 0
					|| quizActivity.parseIntSafe(scoreArray[4]) != 0) {
				for (data = 0; data < 4; data++) {
					scoreNums[data] = quizActivity.parseIntSafe(scoreArray[data + 1]);
				}
			} else {
				scoreNums[0] = 10;
				scoreNums[1] = 20;
				scoreNums[2] = 30;
				scoreNums[3] = 40;
			}
			scoreNums[4] = quizActivity.percentScore;
			String combinedScores = scoreNums[0] + "," + scoreNums[1]
					+ "," + scoreNums[2] + "," + scoreNums[3]
					+ "," + scoreNums[4];
			SharedPreferences.Editor scoresEditor = quizActivity.prefs.edit();
			scoresEditor.putString(kfi, combinedScores);
			scoresEditor.commit();
			quizActivity.finished = true;
			quizActivity.onBackPressed();
		}
	}

	/**
	 * Reshuffles only the question order, because each question keeps its own option order, then
	 * resets the counters and bar and loads the first question. The study cards are not shown
	 * again.
	 */
	static public void restartQuiz(XQuizAlphabetKanji quizActivity) {
		quizActivity.finished = false;
		Collections.shuffle(quizActivity.questionList);
		quizActivity.pageIndex = 0;
		quizActivity.questionIndex = 0;
		quizActivity.score = 0;
		quizActivity.percentScore = 0;
		quizActivity.barFill = 0;
		quizActivity.updateScoreBar();
		quizActivity.loadQuestion();
	}

	/**
	 * Called on each completed sound load; soundsLoaded becomes true exactly on the fourth and
	 * stays true afterwards, which lets the feedback sounds play.
	 */
	static public void countLoadedSound(XQuizAlphabetKanji quizActivity) {
		quizActivity.loadedSounds++;
		if (quizActivity.loadedSounds == 4) {
			quizActivity.soundsLoaded = true;
		}
	}

	static public void revealQuestion(XQuizAlphabetKanji quizActivity) {
		quizActivity.animateInViews();
	}

	static public TextView getKanjiText(XQuizAlphabetKanji quizActivity) {
		return quizActivity.kanjiText;
	}

	static public AlertDialog setInfoDialog(XQuizAlphabetKanji quizActivity, AlertDialog dialog) {
		quizActivity.infoDialog = dialog;
		return dialog;
	}

	static public TextView getReadingText(XQuizAlphabetKanji quizActivity) {
		return quizActivity.readingText;
	}

	static public AlertDialog getAnswerDialog(XQuizAlphabetKanji quizActivity) {
		return quizActivity.answerDialog;
	}

	static public boolean areSoundsLoaded(XQuizAlphabetKanji quizActivity) {
		return quizActivity.soundsLoaded;
	}

	static public SoundPool getSoundPool(XQuizAlphabetKanji quizActivity) {
		return quizActivity.soundPool;
	}

	static public int getCorrectSoundId(XQuizAlphabetKanji quizActivity) {
		return quizActivity.correctSoundId;
	}

	static public int getWrongSoundId(XQuizAlphabetKanji quizActivity) {
		return quizActivity.wrongSoundId;
	}

	static public boolean isSoundOff(XQuizAlphabetKanji quizActivity) {
		return quizActivity.soundOff;
	}

	static public int getPercentScore(XQuizAlphabetKanji quizActivity) {
		return quizActivity.percentScore;
	}

	static public int getLoseSoundId(XQuizAlphabetKanji quizActivity) {
		return quizActivity.loseSoundId;
	}

	static public int getWinSoundId(XQuizAlphabetKanji quizActivity) {
		return quizActivity.winSoundId;
	}

	static public int getAnswerButtonSize(XQuizAlphabetKanji quizActivity) {
		return quizActivity.answerButtonSize;
	}

	static public TextView getTranslationText(XQuizAlphabetKanji quizActivity) {
		return quizActivity.translationText;
	}

	static public boolean isLargeLayout(XQuizAlphabetKanji quizActivity) {
		return quizActivity.largeLayout;
	}

	static public String getResultText(XQuizAlphabetKanji quizActivity) {
		return quizActivity.resultText;
	}

	static public AlertDialog getInfoDialog(XQuizAlphabetKanji quizActivity) {
		return quizActivity.infoDialog;
	}

	/**
	 * Calls Activity's own back handling, which finishes the activity without the exit
	 * confirmation.
	 */
	static public void exitQuiz(XQuizAlphabetKanji quizActivity) {
		quizActivity.superOnBackPressed();
	}

	static public AlertDialog getToastDialog(XQuizAlphabetKanji quizActivity) {
		return quizActivity.toastDialog;
	}

	static public AlertDialog getExitDialog(XQuizAlphabetKanji quizActivity) {
		return quizActivity.exitDialog;
	}

	static public void exitFromDialog(XQuizAlphabetKanji quizActivity) {
		quizActivity.superOnBackPressed();
	}

	static public TextView getAltTranslationText(XQuizAlphabetKanji quizActivity) {
		return quizActivity.altTranslationText;
	}

	static public ImageView getPrevButton(XQuizAlphabetKanji quizActivity) {
		return quizActivity.prevButton;
	}

	static public ImageView getNextButton(XQuizAlphabetKanji quizActivity) {
		return quizActivity.nextButton;
	}

	static public AlertDialog getInstructionDialog(XQuizAlphabetKanji quizActivity) {
		return quizActivity.instructionDialog;
	}

	/**
	 * A dialog in the toast layout stands in for a system toast; it cannot be cancelled by the
	 * user and a runnable is posted to run 1000 ms later. Each call replaces the toastDialog
	 * reference.
	 */
	public final void showToast() {
		View dialogLayout = getLayoutInflater().inflate(R.layout.d_toast, null);
		TextView toastText = (TextView) dialogLayout
				.findViewById(R.id.toast_text);
		toastText.setText(toastMessage);
		toastDialog = new AlertDialog.Builder(this).create();

		toastDialog.setCancelable(false);
		toastDialog.setView(dialogLayout);
		toastDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		toastDialog.show();
		Handler handler = new Handler();
		handler.postDelayed(new XQuizAlphabetKanjiDismissDialog(this), 1000);
	}

	@Override
	public void onBackPressed() {
		// While the quiz runs, back opens a cancelable yes/no dialog with buttons sized
		// quarterWidth; after finishSession it builds the result text from percentScore and posts
		// the result dialog 600 ms later.
		if (!finished) {
			View dialogLayout = getLayoutInflater().inflate(R.layout.d_goback,
					null);
			ImageView bYes = (ImageView) dialogLayout.findViewById(R.id.byes);
			ImageView bNo = (ImageView) dialogLayout.findViewById(R.id.bno);

			bYes.requestLayout();
			bYes.getLayoutParams().height = quarterWidth;
			bYes.getLayoutParams().width = quarterWidth;

			bNo.requestLayout();
			bNo.getLayoutParams().height = quarterWidth;
			bNo.getLayoutParams().width = quarterWidth;

			exitDialog = new AlertDialog.Builder(this).create();
			exitDialog.setCancelable(true);
			exitDialog.setView(dialogLayout);
			exitDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			exitDialog.show();

			bYes.setOnClickListener(new XQuizAlphabetKanjiNextClick(this));
			bNo.setOnClickListener(new XQuizAlphabetKanjiDismissClick(this));

		} else {
			resultText = DataHelper.getResultMessage(percentScore);
			Handler handler = new Handler();
			handler.postDelayed(new KanjiResultDialog(this), 600);

		}
	}

	/**
	 * Values outside 1 to 4 leave every button unchanged.
	 */
	public final void highlightButton(int buttonRef) {
		Button targetButton = null;
		if (buttonRef == 1) {
			targetButton = answerButton1;
		} else if (buttonRef == 2) {
			targetButton = answerButton2;
		} else if (buttonRef == 3) {
			targetButton = answerButton3;
		} else if (buttonRef == 4) {
			targetButton = answerButton4;
		} else {
			return;
		}
		targetButton.setBackgroundResource(R.drawable.a_square_o);
	}

	public final void scheduleFeedback(boolean isCorrect) {
		// The sound waits 1200 ms when the answer dialog will appear and 200 ms otherwise; nothing
		// is posted while sound is off.
		if (showAnswers == false) {
			shortDelay = feedbackDelay;
		} else {
			shortDelay = 200;
		}
		if (soundOff == false) {
			Handler feedbackHandler = new Handler();
			feedbackHandler.postDelayed(
					new KanjiQuizSoundRunnable(this, isCorrect),
					shortDelay);
		}
	}

	/**
	 * Returns 0 for text Integer.parseInt rejects, such as null, "" or " 5", so the score list
	 * parsing above never throws on a bad entry.
	 */
	public final int parseIntSafe(String numberText) {
		int result = 0;
		try {
			result = Integer.parseInt(numberText);
		} catch (NumberFormatException err) {
		}
		return result;
	}

	/**
	 * Lets the static exit helpers reach Activity's default back handling past the override above.
	 */
	private void superOnBackPressed() {
		super.onBackPressed();
	}
}
