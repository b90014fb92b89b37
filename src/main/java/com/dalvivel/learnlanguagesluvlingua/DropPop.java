/*
 * Runs a tap quiz in which five picture drops fall down the screen and the player taps the one
 * showing the picture for the displayed word. onCreate reads preferences and the shuffled question
 * list, sizes every view from the screen size, then loadDrops fills the drops for question
 * soundIndex and animateDrop starts the first fall. Each tap hides the drop and hands it to
 * popDrop, which scores it, appends to the three answer strings, widens the score bar and loads
 * the next question until cellCount questions are done. The sound pool exists only between
 * onResume and onPause, and the static accessors take an instance and return its fields.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.DropPopSoundLoadListener;
import app.listeners.DropPopReadyListener;
import app.listeners.DropPopDismissTask;
import app.listeners.DropPopAnswersLauncher;
import app.listeners.DropPopDismissListener;
import app.listeners.DropPopCloseListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class DropPop extends Activity implements OnClickListener 
	{
	/**
	 * Question rows keyed by "pc" (picture name), "ph" (romanisation), "sf" (sound name), t8
	 * (word) and wn2 (translation); loadDrops and loadSounds read the first eight rows, so the
	 * list needs at least cellCount and soundCount entries.
	 */
	public ArrayList<HashMap<String, String>> words;
	public AlertDialog dialogA;
	/**
	 * tx4 shows the score text, tx5 is the growing fill of the score bar and tx7 its full-width
	 * background.
	 */
	public TextView tx4;
	public AlertDialog dialogB;
	public TextView tx5;
	public AlertDialog toastDialog;
	public TextView tx7;
	public AlertDialog exitDialog;
	public TextView tCenter;
	public ImageView soundButton;
	public ImageView romanButton;
	public ImageView popupButton;
	public ImageView goBackButton;
	public SoundPool sp;
	public SharedPreferences prefsm;
		
	public TextView tWord;
	/**
	 * dropViews, dropViewIds and dropAnimators are parallel by index: slot i holds the view, its
	 * layout id and its latest fall.
	 */
	public ImageView[] dropViews = new ImageView[5];
	public int[] dropViewIds = {
			R.id.iDropView1, R.id.iDropView2, R.id.iDropView3,
			R.id.iDropView4, R.id.iDropView5};
	public boolean largeLayout;
	public boolean hasPhonetics;
	public int screenHeight;
	public int screenWidth;
	public int buttonSize;
	public int textHeight;
	public int quarterWidth;
	public int wordImageWidth;
	public int fiveWidth;
	public int wordWidth;
	public int wordViewHeight;
	public int dropSize;
	public int scoreBarWidth;
	public int scoreWidth;
	public int barPadding;
	public int quizDimension;
	public int loadedSounds;
	
	/**
	 * Index of the next drop animateDrop will start; loadDrops resets it to 0 for each question.
	 */
	public int drop_Count = 0;
	
	public long exitDelay = 1200;
	
	public boolean quizFinished;
	/**
	 * valueR, valueS and valueT gain one ",,"-terminated entry per answered question in popDrop,
	 * so entry n of each belongs to the same question.
	 */
	public String valueR = "";
	public String valueS = "";
	public String valueT = "";
	
	public String wordText;
	public String romanText;
	
	public String t3;
	public String t4;
	public String t5;
	public String t6;
	public String t7;
	public String t8;
	public String KEY_T;
	public String KEY_S;
	public String KEY_R;
	public String KEY_A;
	public String KEY_SCORE;
	public String wn2;
	public String scoreLabel;
	public String premium;
	public int answercount;
	public boolean answersOff;
	public boolean soundOff;
	public boolean romanOff;
	public int setno;
	public int cellCount = 8;
	public boolean listenEnabled;
	public int soundIndex;
	public int score;
	
	public int soundCount = 8;
	/**
	 * soundIds[i] is the pool id for row i's sound, or 0 when its raw resource was not found;
	 * onClick skips zero ids.
	 */
	public int[] soundIds = new int[8];
	public ObjectAnimator[] dropAnimators = new ObjectAnimator[5];
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
		{
		super.onCreate(savedInstanceState);
		// Called before setContentView; the returned string is the score intent key handed out by
		// getScoreKey.
		KEY_SCORE = ResourceHelper.prepareWindowAndGetString(this, 1, 1024, 1024, R.string.intent_key_score);
		t4 = getString(R.string.intent_key_quiz_type);
		t5 = getString(R.string.intent_key_set_no);
		t6 = getString(R.string.intent_key_xml_file);
		t7 = getString(R.string.intent_key_set_name);
		KEY_T = getString (R.string.sp_key_answers_off);
		KEY_S = getString (R.string.sp_key_sound_off);
		KEY_R = getString (R.string.sp_keyro);
		// Must follow the t4 and t5 lookups, which it uses as preference and extra keys, and
		// precede the sizing below, which depends on largeLayout and on words being loaded.
		preferences_read ();
		
		
		DisplayMetrics dm = getResources()
				.getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// Example for a 1080 px wide screen: buttonSize 135, quarterWidth 270, wordImageWidth 216,
		// dropSize 162, fiveWidth 360, wordWidth 45 and textHeight 131.
		buttonSize = screenWidth / 8;
		int eighthHeight = screenHeight / 8;
		quarterWidth = screenWidth / 4;
		wordImageWidth = screenWidth / 5;
		dropSize = screenWidth * 15 / 100;
		wordViewHeight = screenHeight / 5;
		int height23 = screenHeight * 23 / 100;
		int height30 = screenHeight * 30 / 100;
		int height15 = screenHeight * 15 / 100;
		textHeight = buttonSize - 4;
		fiveWidth = screenWidth / 3;
		wordWidth = fiveWidth / cellCount;
		// Screens narrower than 800 px get a 40 px pad at the start of the score bar; wider ones
		// get 80 px.
		if (screenWidth < 800)
			{
			barPadding = 40;
			}
		else
			{
			barPadding = 80;
			}
		// Full bar width once every question is answered: with wordWidth 45 and barPadding 80 it
		// is 45 * 8 + 80 = 440 px, the width tx5 reaches after the eighth answer.
		scoreBarWidth = wordWidth * cellCount + barPadding;
		// Side length of the yes/no buttons in the exit dialog.
		quizDimension = largeLayout ? wordImageWidth : quarterWidth;
		
		// Setting the correct layout.
		setContentView(R.layout.quiz_droppop);

		// Initializing top buttons.
		goBackButton = (ImageView) findViewById(R.id.iGoBack);
		soundButton = (ImageView) findViewById(R.id.iSound);
		romanButton = (ImageView) findViewById(R.id.iRoman);
		popupButton = (ImageView) findViewById(R.id.iPopup);
		
		tCenter = (TextView) findViewById(R.id.tCenter);
		
		// Initializing the word+phonetic text view.
		tWord = (TextView) findViewById(R.id.tWord);
		
		// Initializing the 5 ImageViews (one row) for the dropped images:
		for (int i = 0; i < dropViews.length; ++i)
			{
			dropViews[i] = (ImageView) findViewById(dropViewIds[i]);
			}
		
		// The params are edited after requestLayout; the requested pass runs later, so it still
		// picks up the new size.
		goBackButton.requestLayout();
		goBackButton.getLayoutParams().height = buttonSize;
		goBackButton.getLayoutParams().width = buttonSize;
		
		soundButton.requestLayout();
		soundButton.getLayoutParams().height = buttonSize;
		soundButton.getLayoutParams().width = buttonSize;
		
		romanButton.requestLayout();
		romanButton.getLayoutParams().height = buttonSize;
		romanButton.getLayoutParams().width = buttonSize;
		
		popupButton.requestLayout();
		popupButton.getLayoutParams().height = buttonSize;
		popupButton.getLayoutParams().width = buttonSize;
		
		setPopupBackground ();
		setWifiSoundBackground ();
		
		if (hasPhonetics)
			{
			// getIdentifier returns 0 when no drawable of that name exists.
			romanButton.setImageResource(getResources().getIdentifier(("mi_changelanguage_" + t8), "drawable", getPackageName()));
			setRomanButtonBackground();
			// wordText and romanText are still null here; loadDrops below sets them and calls
			// setWordText again.
			setWordText ();
			}

		else
			{
			// Turn off romanButton.
			romanButton.setVisibility(View.INVISIBLE);
			}
		
		RelativeLayout rScoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
		tx4 = (TextView) rScoreBar.findViewById(R.id.tScoreText);
		tx5 = (TextView) rScoreBar.findViewById(R.id.tTotal);
		tx7 = (TextView) rScoreBar.findViewById(R.id.tBkgd);
		
		// Score bar dimensions.
		rScoreBar.getLayoutParams().width = scoreBarWidth + 4;
		rScoreBar.getLayoutParams().height = buttonSize;
		tx4.setHeight(textHeight);
		tx5.setHeight(textHeight);
		tx7.setHeight(textHeight);
		
		if (!largeLayout) tx4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		else tx4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				
		tx7.setWidth(scoreBarWidth);
		
		// On a fresh activity scoreWidth is still 0, so the fill starts at zero width and popDrop
		// widens it one cell per answer.
		if (scoreWidth != 0) 
			{
			if (scoreWidth != scoreBarWidth)
				tx5.setWidth(barPadding + scoreWidth);
			else tx5.setWidth(scoreBarWidth);
			} 
		else
			{
			tx5.setWidth(0);
			}
	
		tx4.setText(scoreLabel + String.valueOf(score));
		
		if (!largeLayout) 
			{
			tCenter.requestLayout();
			// These sizes are raw pixels, not dp.
			tCenter.getLayoutParams().height = 32;
			tCenter.getLayoutParams().width = 32;
			}
		else 
			{
			tCenter.requestLayout();
			tCenter.getLayoutParams().height = 48;
			tCenter.getLayoutParams().width = 48;
			}
			
		tWord.requestLayout();
		tWord.getLayoutParams().height = wordViewHeight;
		
		for (int i = 0; i < dropViews.length; ++i)
			{
			dropViews[i].requestLayout();
			dropViews[i].getLayoutParams().height = dropSize;
			dropViews[i].getLayoutParams().width = dropSize;
			}
		
		// Fills the drops for question 0, then starts the first drop falling.
		loadDrops ();
		animateDrop ();
		
		// Listeners are attached only after the drops are loaded, so a tap always finds a tag on
		// the drop.
		goBackButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		popupButton.setOnClickListener(this);
		romanButton.setOnClickListener(this);
		for (int i = 0; i < dropViews.length; ++i)
			{
			dropViews[i].setOnClickListener(this);
			}

		}

	@Override
	public void onPause()
	{	
	// Setting sp to null makes the listen case in onClick skip playback until onResume builds a
	// new pool.
	if (sp != null)
	{
	sp.release();
	sp = null;
	}
	
	super.onPause();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onResume()
		{
		super.onResume();
		
		// Below API 21 the deprecated SoundPool constructor is used, hence the suppression; both
		// paths allow one stream and reload every sound.
		if (Build.VERSION.SDK_INT < 21)
			{
			sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			sp.setOnLoadCompleteListener(new DropPopSoundLoadListener(this));
			// Load sounds.
			loadSounds();
			} 
		else
			{
			sp = ResourceHelper.buildSoundPool(ResourceHelper.audioAttributes(1, 1), 1);
			sp.setOnLoadCompleteListener(new DropPopReadyListener(this));
			// Load sounds.
			loadSounds();
			}
			
		}

	@Override
	public void onDestroy()
		{
		// Each showing dialog is dismissed so none outlives the activity's window.
		if (dialogA != null && dialogA.isShowing())
			{
			dialogA.dismiss();
			}
		if (dialogB != null && dialogB.isShowing())
			{
			dialogB.dismiss();
			}
		if (toastDialog != null && toastDialog.isShowing())
			{
			toastDialog.dismiss();
			}
		if (exitDialog != null && exitDialog.isShowing())
			{
			exitDialog.dismiss();
			}
		super.onDestroy();
		}

	@Override
	public void onBackPressed()
		{
		// Before the last answer a back press opens a yes/no dialog instead of leaving; once
		// popDrop sets quizFinished, it posts DropPopAnswersLauncher to run after exitDelay (1200
		// ms).
		if (!quizFinished)
			{
			LayoutInflater inflater_exit = getLayoutInflater();
			View root_exit = 
					inflater_exit.inflate(R.layout.d_goback, null);
			
			ImageView b2 = (ImageView) root_exit.findViewById(R.id.byes);
			ImageView b3 = (ImageView) root_exit.findViewById(R.id.bno);
			
			b2.requestLayout();
			b2.getLayoutParams().height = quizDimension;
			b2.getLayoutParams().width = quizDimension;
			
			b3.requestLayout();
			b3.getLayoutParams().height = quizDimension;
			b3.getLayoutParams().width = quizDimension;
	
			exitDialog = ResourceHelper.createDialog(this);
			exitDialog.setCancelable(true);
		
			exitDialog.setView(root_exit);
			exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; // allows custom animation
			exitDialog.show();
			// b2 is the yes image and b3 the no image of d_goback.
			b2.setOnClickListener(new DropPopDismissListener(this));
			b3.setOnClickListener(new DropPopCloseListener(this));
			}
		else
			{
		Handler handler = new Handler();
		handler.postDelayed(new DropPopAnswersLauncher(this), exitDelay);
			}
		}
	
	@Override
	public void onClick(View v)
		{
		Resources ro;
		
		switch (v.getId())
			{
			// LISTEN BUTTON
			case R.id.iListen:
				// Plays the current question's sound only when listening is enabled, the pool
				// exists and the sound resource was found.
				if (listenEnabled)
					{
					if (sp != null)
						{
						int index = soundIndex;
						if (soundIds[index] != 0)
							{
							sp.play(soundIds[index], 1, 1, 0, 0, 1);
							}
						}
					}
				break;
			
			case R.id.iGoBack:
				onBackPressed();
				break;
			// ROMANISATION BUTTON
			case R.id.iRoman: 
				// Each toggle case flips its flag, puts the matching localized message in t3,
				// saves the flag and updates the button before toast_create, which shows t3.
				if (romanOff)
					{
					romanOff = false;
					ro = getResources();
					t3 = ResourceHelper.getStringByName(this, ro, ("inst_romanisation_on_" 
							+ wn2), "string");
					} 
				else 
					{
					romanOff = true;
					ro = getResources();
					t3 = ResourceHelper.getStringByName(this, ro, ("inst_romanisation_off_" 
							+ wn2), "string");
					}
				
				
				preferences_write (KEY_R, romanOff);
				setRomanButtonBackground();
				toast_create();
				// The romanisation toggle also changes what tWord shows.
				setWordText ();
				break;
				
				// TRANSLATION BUTTON/POPUP BUTTON
			case R.id.iPopup: 
				if (answersOff)
					{
					answersOff = false;
					ro = getResources();
					t3 = ResourceHelper.getStringByName(this, ro, ("inst_showanswers_on_" 
							+ wn2), "string");
					} 
				else 
					{
					answersOff = true;
					ro = getResources();
					t3 = ResourceHelper.getStringByName(this, ro, ("inst_showanswers_off_" 
							+ wn2), "string");
					}
				
				preferences_write (KEY_T, answersOff);
				setPopupBackground ();
				toast_create();
				break;
			// SOUND BUTTON
			case R.id.iSound: 
				if (soundOff)
					{
					soundOff = false;
					ro = getResources();
					t3 = ResourceHelper.getStringByName(this, ro, ("inst_gamesounds_on_" 
							+ wn2), "string");
					} 
				else 
					{
					soundOff = true;
					ro = getResources();
					t3 = ResourceHelper.getStringByName(this, ro, ("inst_gamesounds_off_" 
							+ wn2), "string");
					}
				
				preferences_write (KEY_S, soundOff);
				setWifiSoundBackground ();
				toast_create();
				break;
				
			// DROP VIEWS
			default:
				ImageView iv = null;
			
			// Maps the tapped id to its drop view; any other id returns without effect.
			switch (v.getId())
				{
				case R.id.iDropView1:
					iv = dropViews[0];
					break;
				case R.id.iDropView2: 
					iv = dropViews[1];
					break;
				case R.id.iDropView3: 
					iv = dropViews[2];
					break;
				case R.id.iDropView4: 
					iv = dropViews[3];
					break;
				case R.id.iDropView5: 
					iv = dropViews[4];
					break;
				default: // does nothing
					return;
				}
			
			// Invisible keeps the view's space in the layout, so the remaining drops don't
			// shift.
			iv.setVisibility(View.INVISIBLE);
			// The fall started here is cancelled by the loadDrops call inside popDrop unless this
			// tap answered the last question.
			animateDrop ();
			popDrop (iv);
			break;
			}
			
		}

	public final void setWordText ()
	{
	// Picks the text and size: without phonetics the word at 32 (42 on large layouts); with
	// phonetics and romanOff the word at 36 (48); otherwise the romanisation at 32 (42).
	if (!largeLayout)
		{
		if (!hasPhonetics)
			{
			tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			tWord.setText(wordText);
			}
		else
			{
			if (romanOff)
				{
				tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
				tWord.setText(wordText);
				}
			else
				{
				tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
				tWord.setText(romanText);
				}
			}
		
		}
	
	else
		{
		if (!hasPhonetics)
			{
			tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			tWord.setText(wordText);
			}
		else
			{
			if (romanOff)
				{
				tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
				tWord.setText(wordText);
				}
			else
				{
				tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
				tWord.setText(romanText);
				}
			}
		}
	
	}
	
	private void preferences_read()
		{
		// Mode 0 is MODE_PRIVATE, the same file preferences_write opens.
		prefsm = getSharedPreferences(
				"prefs_string", 0);
		wn2 = prefsm.getString(getString(R.string.sp_keylang), 
				"en");
		largeLayout = prefsm.getBoolean(getString(R.string.sp_lgelayout)
				, false);
		int langCode = DataHelper.languageIndex(wn2);
		// KEY_A holds the stored quiz type, "0" if none was saved.
		KEY_A = prefsm.getString(t4, "0");
		if (KEY_A.equals("A") || KEY_A.equals("C") || KEY_A.equals("D") || KEY_A.equals("B") || KEY_A.equals("E")
				|| KEY_A.equals("F") )
			{
			// No quiz type needs special handling here.
			}
		prefsm.getString(getString(R.string.key_qs), "0");
		soundOff = prefsm.getBoolean(KEY_S, false);
		answersOff = prefsm.getBoolean(KEY_T, false);
		romanOff = prefsm.getBoolean(KEY_R, false);
		
		t8 = getString(R.string.app_language);
		
		getString(R.string.uses_phonetics);
		// hasPhonetics is only ever set to true here; it stays false unless the resource reads
		// exactly "yes".
		if (getString(R.string.uses_phonetics).equals("yes"))
			hasPhonetics = true;
		
		premium = getString(R.string.is_premium);
		// A build not marked premium falls back to the premium flag stored in preferences.
		if (premium.equals("no")) premium = prefsm.getString(getString(R.string.i_premium), "no");
		
		scoreLabel = ResourceHelper.getStringByName(this, getResources(), "score_"
				+ wn2, "string");
		
		Bundle extras = getIntent().getExtras();
		setno = 0;
		if (extras != null) 
			{
			// setno defaults to 0 and indexes R.array.quiz_x, so it must be within that array's
			// bounds.
			setno = extras.getInt(t5);
			}
		
		words = DataHelper.loadQuestions(this, DataHelper.xmlFileName(setno, langCode)
				, getResources().getStringArray(R.array.quiz_x)[setno]);
		// After the shuffle, the first cellCount rows are this run's questions and the pool of
		// drop pictures.
		Collections.shuffle(words);
		}

	public final void toast_create() 
		{
		LayoutInflater inflater = getLayoutInflater();
		View toast = inflater.inflate(
				R.layout.d_toast, null);
		TextView toastText = (TextView) 
				toast.findViewById(R.id.toast_text);
		if (!largeLayout)
			toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		else
			toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		
		// toastDialog keeps only the latest message dialog, which onDestroy dismisses and
		// getToastDialog returns.
		toastDialog = ResourceHelper.createToastDialog(toastText, t3,
				this);
		
		toastDialog.setCancelable(false);
		toastDialog.setView(toast);
		toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		// The dialog is shown, and DropPopDismissTask is posted to the returned handler to run
		// 1000 ms later.
		ResourceHelper.showWithHandler(toastDialog).postDelayed(
				new DropPopDismissTask(this), 1000);
		}
	
	public final void animateDrop ()
		{
		// All views have already dropped.
		if (drop_Count >= dropViews.length)
			return;
		// Each call starts exactly one drop and advances drop_Count, so the five views fall one at
		// a time: the first when a question is loaded, then one more per tapped drop (loadDrops
		// puts them back for the next question). After the fifth, further calls return early.
		ObjectAnimator moveDown = ObjectAnimator.ofFloat(dropViews[drop_Count], "translationY", screenHeight);
		moveDown.setDuration(6000);
		moveDown.start();
		// Kept so loadDrops can cancel this fall when the next question loads.
		dropAnimators[drop_Count] = moveDown;
		++drop_Count;
		}
	
	public final void loadSounds ()
		{
		for (int i = 0; i < soundCount; ++i)
			{
			// The words.size() check does not guard words.get(i); the list needs at least
			// soundCount rows.
			if (words.size() > 0 && getResources().getIdentifier(words.get(i).get("sf"), "raw", getPackageName()) != 0)
				{
				soundIds[i] = sp.load(DropPop.this, getResources()
						.getIdentifier(words.get(i).get("sf"), "raw", getPackageName()), 1);
				}
			}
			// Loaded after the word sounds; its pool id is not stored.
			sp.load(DropPop.this, R.raw.a_word_found, 1);
		}
	
	public final void setPopupBackground() {
		// a_circle_p marks the on state and a_circle_o the off state, as in the two setters below.
		if (!answersOff)
			popupButton.setBackgroundResource(!largeLayout ? R.drawable.a_circle_p
					: R.drawable.a_circle_p);
		else
			popupButton.setBackgroundResource(!largeLayout ? R.drawable.a_circle_o
					: R.drawable.a_circle_o);
	}
	
	public final void preferences_write(String key, boolean toggle)
		{
		// Same file as preferences_read, so a toggle survives into the next activity start.
		prefsm = getSharedPreferences("prefs_string", MODE_PRIVATE);
		ResourceHelper.putBoolean(prefsm, key, toggle);
		}
	
	public final void setRomanButtonBackground() {
		// Shows as on only when phonetics exist and romanisation is not turned off.
		if (!romanOff && hasPhonetics)
			// ON
			romanButton.setBackgroundResource(!largeLayout ? R.drawable.a_circle_p
					: R.drawable.a_circle_p);
		else
			// OFF
			romanButton.setBackgroundResource(!largeLayout ? R.drawable.a_circle_o
					: R.drawable.a_circle_o);
	}
	
	public final void setWifiSoundBackground() {
		if (!soundOff)
			// ON
			soundButton.setBackgroundResource(!largeLayout ? R.drawable.a_circle_p
					: R.drawable.a_circle_p);
		else
			// OFF
			soundButton.setBackgroundResource(!largeLayout ? R.drawable.a_circle_o
					: R.drawable.a_circle_o);
	}

	/**
	 * Shows the word of question soundIndex and puts its picture and four others of the first
	 * cellCount words on the drops, in random order. The drops go back to the top, so the next
	 * animateDrop starts from the first one.
	 */
	public final void loadDrops ()
		{
		// soundIndex must be below cellCount so that the correct picture is among the eight
		// gathered below.
		wordText = words.get(soundIndex).get(t8);
		romanText = words.get(soundIndex).get("ph");
		String correct = words.get(soundIndex).get("pc");
		ArrayList<String> pictures = new ArrayList<String>();
		for (int i = 0; i < cellCount; ++i)
			{
			pictures.add(words.get(i).get("pc"));
			}
		// remove drops one matching entry, leaving seven pictures for the shuffle.
		pictures.remove(correct);
		Collections.shuffle(pictures);
		// The correct picture is inserted at a random index 0 to 4, so it always lands on a shown
		// drop; a draw of 3 puts it on dropViews[3].
		pictures.add(new Random().nextInt(dropViews.length), correct);
		for (int i = 0; i < dropViews.length; ++i)
			{
			// Stops any running fall and moves every drop back to the top and into view before the
			// new pictures are set.
			if (dropAnimators[i] != null) dropAnimators[i].cancel();
			dropViews[i].setTranslationY(0);
			dropViews[i].setVisibility(View.VISIBLE);
			// The tag holds the picture name that popDrop compares against the correct one.
			dropViews[i].setTag(pictures.get(i));
			ResourceHelper.setImageByName(this, getResources(), pictures.get(i), "drawable", dropViews[i]);
			}
		// The next animateDrop restarts with the first drop.
		drop_Count = 0;
		setWordText ();
		}

	/**
	 * The popped drop is the answer to question soundIndex: 10 points when it carries the word's
	 * picture. The score bar grows a cell, then the next question drops, or after cellCount
	 * questions the quiz ends and goes on to the answers.
	 */
	public final void popDrop (ImageView iv)
		{
		// Guards against taps arriving after the last question.
		if (quizFinished) return;
		String correct = words.get(soundIndex).get("pc");
		if (iv.getTag().equals(correct))
			{
			score += 10;
			// answercount equals the score in points: three correct answers give 30.
			answercount = score;
			}
		// valueT stores the word, a newline and its translation; valueS the correct picture;
		// valueR the picture tapped, which may be the same.
		valueT = valueT + wordText + "\n" + words.get(soundIndex).get(wn2) + ",,";
		valueS = valueS + correct + ",,";
		valueR = valueR + iv.getTag() + ",,";
		tx4.setText(scoreLabel + String.valueOf(score));
		// The bar grows on every answer, right or wrong: with wordWidth 45 and barPadding 80,
		// three answers give scoreWidth 135 and tx5 width 215.
		scoreWidth += wordWidth;
		tx5.setWidth(barPadding + scoreWidth);
		++soundIndex;
		// soundIndex runs 0 to 7; the eighth answer makes it 8, ends the quiz and takes the
		// finished branch of onBackPressed.
		if (soundIndex < cellCount)
			{
			loadDrops ();
			animateDrop ();
			}
		else
			{
			quizFinished = true;
			onBackPressed ();
			}
		}

	// Listening is enabled once two sounds have finished loading.
	public static void onSoundLoaded(DropPop instance) {
		instance.loadedSounds++;
		// Uses == so the flag is set once; loadedSounds is never reset, so reloads in later
		// onResume calls only raise the count.
		if (instance.loadedSounds == 2) {
			instance.listenEnabled = true;
		}
	}

	public static int getSetNo(DropPop instance) {
		return instance.setno;
	}

	/**
	 * t6 is the intent key for the XML file name and t7 the key for the set name.
	 */
	public static String getT6(DropPop instance) {
		return instance.t6;
	}

	public static String getT7(DropPop instance) {
		return instance.t7;
	}

	public static AlertDialog getExitDialog(DropPop instance) {
		return instance.exitDialog;
	}

	/**
	 * Leaves through the inherited back handling, skipping this class's confirmation dialog.
	 */
	public static void superOnBackPressed(DropPop instance) {
		instance.exitActivity();
	}

	public static AlertDialog getToastDialog(DropPop instance) {
		return instance.toastDialog;
	}

	public static String getScoreKey(DropPop instance) {
		return instance.KEY_SCORE;
	}

	public static int getAnswercount(DropPop instance) {
		return instance.answercount;
	}

	public static String getValueT(DropPop instance) {
		return instance.valueT;
	}

	public static String getValueS(DropPop instance) {
		return instance.valueS;
	}

	public static String getValueR(DropPop instance) {
		return instance.valueR;
	}

	public static String getT4(DropPop instance) {
		return instance.t4;
	}

	public static String getT5(DropPop instance) {
		return instance.t5;
	}

	private void exitActivity() {
		super.onBackPressed();
	}
	
	}
