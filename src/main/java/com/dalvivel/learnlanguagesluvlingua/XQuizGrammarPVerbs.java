/*
 * Runs a four-option multiple-choice quiz over one set of phrasal verbs, chosen by the set number
 * in the starting intent. onCreate loads the set and builds an intro screen from its first four
 * entries, then shuffles the questions and keeps every quiz view hidden until the next icon is
 * tapped. Each option tap goes to checkAnswer. It scores the answer, records it in three
 * histories, grows the progress bar and, after answerDelay, shows an answer dialog or posts a
 * runnable. advanceOrFinish loads the next question, reshuffles once at the end of the first pass,
 * and after the second pass saves scores and calls onBackPressed with finished set. The static
 * accessors near the end expose this activity's state to the listener classes it creates.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.PVerbsRunnable;
import app.listeners.PVerbsShowRunnable;
import app.listeners.PVerbsSoundLoadCompleteListener;
import app.listeners.PVerbsSoundLoadCompleteRetryListener;
import app.listeners.XQuizGrammarPVerbsBackListener;
import app.listeners.XQuizGrammarPVerbsDismissClick;
import app.listeners.XQuizGrammarPVerbsDismissRunnable;
import app.listeners.XQuizGrammarPVerbsFinishClickListener;
import app.listeners.XQuizGrammarPVerbsNextClick;
import app.listeners.XQuizGrammarPVerbsOpenAnswersRunnable;
import app.listeners.XQuizGrammarPVerbsPlaySoundRunnable;
import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class XQuizGrammarPVerbs extends Activity implements View.OnClickListener{

	public SoundPool soundPool;
	public ArrayList<HashMap<String, String>> questions;
	public AlertDialog answerDialog;
	public AlertDialog hintDialog;
	public AlertDialog infoDialog;
	public AlertDialog toastDialog;
	public AlertDialog exitDialog;
	public InterstitialAd interstitialAd;
	/**
	 * Wait before the answer dialog or the next step after an answer, and before the end tip in
	 * onBackPressed; the ad branch of onBackPressed lowers it to 300 ms.
	 */
	public long answerDelay = 1200L;
	/**
	 * Overwritten on every call to playFeedback, so this starting value is never read.
	 */
	public long feedbackDelay = 200L;
	public long animDuration = 500L;
	public String question = "";
	public String correctAnswer = "";
	public String explanation;
	public String answersKey, soundKey;

	/**
	 * Only cellCount gets an initializer here; every other int in this declaration starts at 0.
	 */
	public int level, dialogButtonSize, iconSize, heightUnit, quarterWidth, cellWidth, textBarHeight, gridWidth, progressWidth, barPadding, cellCount = 8;
	/**
	 * counter counts the delayed steps of the end tip that have run, and the tip's cross only
	 * closes the quiz once it is above zero. loadedSounds counts sound loads reported through
	 * onSoundLoaded.
	 */
	public int questionIndex, correctPosition, score, percentScore, counter, bunnyImage, soundCorrect, soundWrong, loadedSounds, shuffleRound = 0;
	/**
	 * Only hintLetter is initialized here, so scoreKey, setNoKey and setName start as null until
	 * onCreate assigns them.
	 */
	public String scoreKey, setNoKey, setName, hintLetter = "";
	public String correctHistory = "";
	public String chosenAnswers = "";
	public String questionHistory = "";
	public String toastText;
	public String titleText;
	public String infoText;
	public String grammarType;
	public String language;
	public String premiumState;
	public boolean largeLayout, 
	answerLocked, readyToExit,
	showAnswers, soundMuted, hintShown,
	finished, adShown;

	public SharedPreferences prefs;
	public Button optionA, optionB, optionC, optionD;
	public ImageView backIcon, nextIcon, soundIcon, answersIcon;
	public RelativeLayout scoreBar, grammarLayout;
	public TextView topText, titleView, infoView, exampleView, questionText, hintText, scoreText, totalText, scoreBackground;
	/**
	 * Set by onPause when it hides a showing answer dialog, so that onResume shows the same dialog
	 * again.
	 */
	private boolean answerDialogPending;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The returned string is used below as the extras key for the set number.
		setNoKey = ResourceHelper.prepareWindow(this, 1, 1024, 1024, R.string.intent_key_set_no);
		answersKey = getString(R.string.sp_key_answers_off);
		soundKey = getString(R.string.sp_key_sound_off);
		String roKey = getString(R.string.sp_keyro);
		scoreKey = getString(R.string.sp_keypvq);
		String languageKey = getString(R.string.app_language);
		prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		// When showAnswers is true, checkAnswer skips the answer dialog and playFeedback uses the
		// short 200 ms delay.
		showAnswers = prefs.getBoolean(answersKey, false);
		soundMuted = prefs.getBoolean(soundKey, false);
		language = prefs.getString(getString(R.string.sp_keylang), "en");
		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		premiumState = getString(R.string.is_premium);
		// A build that is not marked premium falls back to the premium flag stored in preferences.
		if(premiumState.equals("no")){premiumState = prefs.getString(getString(R.string.i_premium), "no");}

		Bundle extras = getIntent().getExtras();
		// Without extras, level stays 0 (the first set) and grammarType stays null.
		if(extras != null){
			level = extras.getInt(setNoKey, 0);
			grammarType = extras.getString("GRAMMAR_TYPE", "phrasal_verbs");
		}

		//set the appropriate grammar set
		Resources res = getResources();
		String[] setNames = ResourceHelper.stringArrayByName(this, getResources(), "phrasal_verb_setnames", "array", res);
		// level indexes the set-name array directly, so a level at or past its length throws.
		setName = setNames[level];

		//load questions into array list
		questions = DataHelper.loadQuestions(this, "verbs_phrasal", setName);
		// The title and info text are built before the shuffle, so they show the first four stored
		// entries in order; the set must hold at least four questions.
		titleText = questions.get(0).get("a") + "\n" + questions.get(1).get("a") + "\n"
				+ questions.get(2).get("a") + "\n" + questions.get(3).get("a");
		infoText = ResourceHelper.builderOf("\n").append(questions.get(0).get("s")).append("\n\n")
				.append(questions.get(1).get("s")).append("\n\n")
				.append(questions.get(2).get("s")).append("\n\n")
				.append(questions.get(3).get("s")).toString();
		Collections.shuffle(questions);

		//interstitial ad from the fourth set on
		if(level > 2){
			interstitialAd = new InterstitialAd(this);
			// Any dev_mode value other than "no" uses the test ad unit.
			if(getString(R.string.dev_mode).equals("no")){
				interstitialAd.setAdUnitId(ResourceHelper.builderOf("ca-app-pub-").append(getString(getResources().getIdentifier("i_grammar_pverbs", "string", getPackageName()))).toString());
			}else{
				interstitialAd.setAdUnitId(ResourceHelper.builderOf("ca-app-pub-").append(getString(R.string.i_test)).toString());
			}
			//when ad is dismissed, load the next one and go back to the finished quiz's answers tip
			interstitialAd.setAdListener(new XQuizGrammarPVerbsBackListener(this));
			requestAd();
		}
		
		//check screen size to set layouts
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int horizontalSize = dm.heightPixels;
		int verticalSize = dm.widthPixels;
		// Example on a 1080 by 1920 screen: quarterWidth 270, iconSize 135, heightUnit 192.
		quarterWidth = verticalSize/4;
		iconSize = verticalSize/8;
		heightUnit = horizontalSize/10;

		//layouts from this point
		//dialog buttons
		if(largeLayout){dialogButtonSize = verticalSize/5;}
		else{dialogButtonSize = quarterWidth;}
		//score bar dimensions
		cellWidth = verticalSize/3/cellCount;
		textBarHeight = iconSize-4;
		barPadding = verticalSize<800?40:80;
		gridWidth = (cellWidth*cellCount) + barPadding;

		setContentView(R.layout.x_grammar_pverb_en);
		backIcon = (ImageView)findViewById(R.id.iGoBack);
		soundIcon = (ImageView)findViewById(R.id.iSound);
		answersIcon = (ImageView)findViewById(R.id.iPopup);
		topText = (TextView)findViewById(R.id.tTop);
		titleView = (TextView)findViewById(R.id.tTitle);
		nextIcon = (ImageView)findViewById(R.id.bNext);
		grammarLayout = (RelativeLayout)findViewById(R.id.rGrammar);
		infoView = (TextView)grammarLayout.findViewById(R.id.tInfo);
		exampleView = (TextView)grammarLayout.findViewById(R.id.tExample);
		questionText = (TextView)findViewById(R.id.tQuestion);
		hintText = (TextView)findViewById(R.id.bHint);
		optionA = (Button)findViewById(R.id.buttonA);
		optionB = (Button)findViewById(R.id.buttonB);
		optionC = (Button)findViewById(R.id.buttonC);
		optionD = (Button)findViewById(R.id.buttonD);
		scoreBar = (RelativeLayout)findViewById(R.id.rScoreBar);
		scoreText = (TextView)scoreBar.findViewById(R.id.tScoreText);
		totalText = (TextView)scoreBar.findViewById(R.id.tTotal);
		scoreBackground = (TextView)scoreBar.findViewById(R.id.tBkgd);

		//graphical elements from this point

		//progress bar
		scoreBar.getLayoutParams().width = gridWidth+4;
		scoreBar.getLayoutParams().height = iconSize;
		totalText.setHeight(textBarHeight);
		scoreBackground.setHeight(textBarHeight);
		// The numeric score text is never shown; progress is drawn only through the width of
		// totalText.
		scoreText.setVisibility(View.INVISIBLE);
		updateScoreBar();

		//update icons
		updateAnswersIcon();
		updateSoundIcon();

		//buttons sizes
		backIcon.requestLayout();
		backIcon.getLayoutParams().height = iconSize;
		backIcon.getLayoutParams().width = iconSize;
		soundIcon.requestLayout();
		soundIcon.getLayoutParams().height = iconSize;
		soundIcon.getLayoutParams().width = iconSize;
		answersIcon.requestLayout();
		answersIcon.getLayoutParams().height = iconSize;
		answersIcon.getLayoutParams().width = iconSize;

		topText.requestLayout();
		topText.getLayoutParams().height = heightUnit;
		topText.getLayoutParams().width = heightUnit;
		topText.setVisibility(View.INVISIBLE);
		nextIcon.requestLayout();
		nextIcon.getLayoutParams().height = iconSize;
		nextIcon.getLayoutParams().width = iconSize;

		hintText.requestLayout();
		hintText.getLayoutParams().height = heightUnit;
		hintText.getLayoutParams().width = heightUnit;
		// Small layouts use 28 dip for question and hint and 26 dip for options; large layouts use
		// 36 dip throughout.
		if(!largeLayout){
			questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			optionA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
			optionB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
			optionC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
			optionD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
		}else{
			questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			optionA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			optionB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			optionC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
			optionD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		}

		//hide any objects not animated yet
		scoreBar.setVisibility(View.INVISIBLE);
		totalText.setVisibility(View.INVISIBLE);
		scoreBackground.setVisibility(View.INVISIBLE);
		soundIcon.setVisibility(View.INVISIBLE);
		answersIcon.setVisibility(View.INVISIBLE);
		questionText.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		optionA.setVisibility(View.INVISIBLE);
		optionB.setVisibility(View.INVISIBLE);
		optionC.setVisibility(View.INVISIBLE);
		optionD.setVisibility(View.INVISIBLE);

		//set content
		titleView.setText(titleText);
		infoView.setText(infoText);

		//set click listeners
		backIcon.setOnClickListener(this);
		soundIcon.setOnClickListener(this);
		answersIcon.setOnClickListener(this);
		nextIcon.setOnClickListener(this);
		hintText.setOnClickListener(this);
		optionA.setOnClickListener(this);
		optionB.setOnClickListener(this);
		optionC.setOnClickListener(this);
		optionD.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		//sound pool
		if (Build.VERSION.SDK_INT<21) {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

			//load sounds
			soundPool.setOnLoadCompleteListener(new PVerbsSoundLoadCompleteListener(this));
			loadSounds();
		}else{
			AudioAttributes attributes = ResourceHelper.audioAttributes(1, 1);
			//sounds
			soundPool = ResourceHelper.createSoundPool( 
					attributes, 1);

			//load sounds
			soundPool.setOnLoadCompleteListener(new PVerbsSoundLoadCompleteRetryListener(this));
			loadSounds();
		}
		// Re-shows the answer dialog that onPause dismissed, so an answer in progress is not lost
		// when the app returns.
		if (answerDialogPending && answerDialog != null) {
			answerDialogPending = false;
			answerDialog.show();
		}
	}

	// button clicks
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.bNext:
			// Disabling the icon keeps a second tap from running the fade and loadQuestion again.
			nextIcon.setEnabled(false);
			//hide title views
			titleView.setVisibility(View.INVISIBLE);
			nextIcon.setVisibility(View.INVISIBLE);
			grammarLayout.setVisibility(View.INVISIBLE);
			infoView.setVisibility(View.INVISIBLE);
			exampleView.setVisibility(View.INVISIBLE);
			//fade score bar icons
			scoreBar.setAlpha(0);
			totalText.setAlpha(0);
			scoreBackground.setAlpha(0);
			soundIcon.setAlpha(0);
			answersIcon.setAlpha(0);
			scoreBar.setVisibility(View.VISIBLE);
			totalText.setVisibility(View.VISIBLE);
			scoreBackground.setVisibility(View.VISIBLE);
			soundIcon.setVisibility(View.VISIBLE);
			answersIcon.setVisibility(View.VISIBLE);
			scoreBar.animate().alpha(1).setDuration(animDuration).setListener(null);
			totalText.animate().alpha(1).setDuration(animDuration).setListener(null);
			scoreBackground.animate().alpha(1).setDuration(animDuration).setListener(null);
			soundIcon.animate().alpha(1).setDuration(animDuration).setListener(null);
			answersIcon.animate().alpha(1).setDuration(animDuration).setListener(null);
			//fade quiz layout
			questionText.setAlpha(0);
			hintText.setAlpha(0);
			optionA.setAlpha(0);
			optionB.setAlpha(0);
			optionC.setAlpha(0);
			optionD.setAlpha(0);
			questionText.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			optionA.setVisibility(View.VISIBLE);
			optionB.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.VISIBLE);
			optionD.setVisibility(View.VISIBLE);
			questionText.animate().alpha(1).setDuration(animDuration).setListener(null);
			hintText.animate().alpha(1).setDuration(animDuration).setListener(null);
			optionA.animate().alpha(1).setDuration(animDuration).setListener(null);
			optionB.animate().alpha(1).setDuration(animDuration).setListener(null);
			optionC.animate().alpha(1).setDuration(animDuration).setListener(null);
			optionD.animate().alpha(1).setDuration(animDuration).setListener(null);

			// questionIndex is still 0 here, so the first shuffled question is shown.
			loadQuestion();
			break;
		case R.id.iGoBack:
			onBackPressed();
			break;
		case R.id.iSound:
			// The toggle is saved at once, and the icon and toast message are picked from the new
			// state; the message string name carries the language suffix.
			if(soundMuted){
				soundMuted = false;
				toastText = ResourceHelper.stringByName(this, getResources(), "inst_gamesounds_on_" + language, "string");
			}else{
				soundMuted = true;
				toastText = ResourceHelper.stringByName(this, getResources(), "inst_gamesounds_off_" + language, "string");
			}
			saveBoolean(soundKey, soundMuted);
			updateSoundIcon();
			showToast();
			break;
		case R.id.iPopup:
			// Turning showAnswers off shows the "inst_showanswers_on_" message, and turning it on
			// shows the "off" one.
			if(showAnswers){
				showAnswers = false;
				toastText = ResourceHelper.stringByName(this, getResources(), "inst_showanswers_on_" + language, "string");
			}else{
				showAnswers = true;
				toastText = ResourceHelper.stringByName(this, getResources(), "inst_showanswers_off_" + language, "string");
			}
			saveBoolean(answersKey, showAnswers);
			updateAnswersIcon();
			showToast();
			break;
		case R.id.bHint:
			// The first letter is revealed only once per question; loadQuestion resets hintShown
			// and the "?" label.
			if(!hintShown){
				hintShown = true;
				hintText.setText(hintLetter);
			}
			break;
		case R.id.buttonA:
			// answerLocked ignores further option taps from the first pick until loadQuestion
			// unlocks the next question.
			if(!answerLocked) checkAnswer(optionA.getText().toString(),optionA);
			break;
		case R.id.buttonB:
			if(!answerLocked) checkAnswer(optionB.getText().toString(),optionB);
			break;
		case R.id.buttonC:
			if(!answerLocked) checkAnswer(optionC.getText().toString(),optionC);
			break;
		case R.id.buttonD:
			if(!answerLocked) checkAnswer(optionD.getText().toString(),optionD);
			break;
		}
	}

	public final void showToast(){
		// The toast dialog cannot be cancelled by the user; a runnable posted on the helper's
		// handler after 1000 ms is what removes it.
		View view = getLayoutInflater().inflate(R.layout.d_toast, null);
		TextView tv = (TextView)view.findViewById(R.id.toast_text);
		toastDialog = ResourceHelper.createToastDialog(tv, toastText, this);
		toastDialog.setCancelable(false);
		toastDialog.setView(view);
		//remove dialog border
		toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final Handler dismissHandler = ResourceHelper.dialogHandler(toastDialog);
		dismissHandler.postDelayed(new XQuizGrammarPVerbsDismissRunnable(this), 1000);
	}

	public final void requestAd(){
		AdRequest.Builder builder = new AdRequest.Builder();
		interstitialAd.loadAd(builder.build());
	}

	@Override
	public void onBackPressed() {
		// Three cases: during the quiz a confirm dialog asks whether to leave; after finishing on
		// the fourth set or later an interstitial is shown once; otherwise, a delayed tip offers
		// the answers review.
		if(!finished){
			View view = getLayoutInflater().inflate(R.layout.d_goback, null);
			ImageView yes = (ImageView)view.findViewById(R.id.byes);
			ImageView no = (ImageView)view.findViewById(R.id.bno);

			yes.requestLayout();
			// Both dialog buttons take the size picked in onCreate: a fifth of the width on large
			// layouts, a quarter otherwise.
			yes.getLayoutParams().height = dialogButtonSize;
			yes.getLayoutParams().width = dialogButtonSize;
			no.requestLayout();
			no.getLayoutParams().height = dialogButtonSize;
			no.getLayoutParams().width = dialogButtonSize;
			exitDialog = ResourceHelper.createDialog(XQuizGrammarPVerbs.this);
			exitDialog.setCancelable(true);
			exitDialog.setView(view);
			//remove border
			exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			//dialog animation
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;  
			exitDialog.show();

			yes.setOnClickListener(new XQuizGrammarPVerbsNextClick(this));

			no.setOnClickListener(new XQuizGrammarPVerbsDismissClick(this));
		}else if(level > 2 && !adShown){
			// adShown is set before the recursive call, so a missing or unloaded ad falls straight
			// through to the tip branch. The shorter answerDelay makes that tip appear after 300
			// ms instead of 1200 ms.
			adShown = true;
			answerDelay = 300L;
			if(interstitialAd != null&&interstitialAd.isLoaded()) interstitialAd.show();
			else onBackPressed();
		}else{
			// Runs after answerDelay, so the tip follows the last answer's feedback.
			final Runnable r = new Runnable() {
				public void run(){
					exitDialog = ResourceHelper.createDialog(XQuizGrammarPVerbs.this);
					exitDialog.setCancelable(false);
					View view = getLayoutInflater().inflate(R.layout.d_toast, null);
					TextView showAnswers = (TextView)view.findViewById(R.id.toast_text);
					String strShow = ResourceHelper.stringByName(XQuizGrammarPVerbs.this, getResources(), "phrase_showanswers_" + getString(R.string.app_language), "string");
					showAnswers.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					showAnswers.setText(strShow);
					exitDialog.setView(view);
					//transparent background
					exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					// Shown before the tip views are added: showing installs the dialog content, which
					// clears views added to it earlier.
					exitDialog.show();

					//tip views
					final ImageView X = new ImageView(XQuizGrammarPVerbs.this);
					X.setImageResource(R.drawable.a_cross);
					X.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Within the first second counter is still 0, so the cross only plays
							// the wrong sound. After the first delayed step it dismisses the tip
							// and runs the default back handling, which closes the activity.
							if(counter==0){
								if(!isFinishing()){
									soundPool.play(soundWrong, 1, 1, 0, 0, 1);
								}
							}else{
								exitDialog.dismiss();
								XQuizGrammarPVerbs.super.onBackPressed();
							}
						}
					});
					X.setPadding(10,10,10,10);
					RelativeLayout.LayoutParams xpar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					xpar.addRule(RelativeLayout.CENTER_VERTICAL);
					xpar.addRule(RelativeLayout.CENTER_HORIZONTAL);
					exitDialog.addContentView(X, xpar);


					final ImageView V = new ImageView(XQuizGrammarPVerbs.this);
					V.setImageResource(R.drawable.a_check);
					V.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tick opens the answers review 200 ms after the tip is dismissed.
							exitDialog.dismiss();
							new Handler().postDelayed(new XQuizGrammarPVerbsOpenAnswersRunnable(XQuizGrammarPVerbs.this), 200);
						}
					});
					V.setPadding(10,10,10,10);
					RelativeLayout.LayoutParams vpar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					vpar.addRule(RelativeLayout.CENTER_VERTICAL);
					vpar.addRule(RelativeLayout.CENTER_HORIZONTAL);
					exitDialog.addContentView(V, vpar);
					// Two timed steps on the tip's handler: at 1 s the cross is set visible and
					// counter rises; at 2 s the cross is hidden, the tick is shown and counter
					// rises again.
					final Handler x = ResourceHelper.dialogHandler(exitDialog);
					x.postDelayed(new Runnable(){
						@Override
						public void run() {
							// On API 17 to 20 the step checks isDestroyed; on other versions it
							// checks isFinishing. A closed activity skips the view changes and the
							// count.
							if(Build.VERSION.SDK_INT>=17 && Build.VERSION.SDK_INT<21){
								if(!(XQuizGrammarPVerbs.this).isDestroyed()){
									X.setVisibility(View.VISIBLE);
									counter++;
								}
							}else{
								if(!isFinishing()){
									X.setVisibility(View.VISIBLE);
									counter++;
								}
							}
						}
					},1000);
					x.postDelayed(new Runnable(){
						@Override
						public void run() {
							if(Build.VERSION.SDK_INT>=17 && Build.VERSION.SDK_INT<21){
								if(!(XQuizGrammarPVerbs.this).isDestroyed()){
									X.setVisibility(View.INVISIBLE);
									V.setVisibility(View.VISIBLE);
									counter++;
								}
							}else{
								if(!isFinishing()){
									X.setVisibility(View.INVISIBLE);
									V.setVisibility(View.VISIBLE);
									counter++;
								}
							}
						}
					},2000);
				}
			};
			new Handler().postDelayed(r, answerDelay);
		}
	}

	/******************************************************************************************/
	/*												METHODS											  */
	/******************************************************************************************/
	//after the first round the set is asked once more in a new order, after the second the score is saved
	public static void advanceOrFinish(XQuizGrammarPVerbs activity){
		// questionIndex was already increased by checkAnswer, so this is true right after the last
		// question of a pass.
		if(activity.questionIndex >= activity.questions.size()){
			if(activity.shuffleRound != 0){
				if(activity.score > 0){
					// Each right answer adds 10, and the score is then scaled by 100/80 with
					// integer division. Example: score 60 gives 75 and score 50 gives 62. A zero
					// score skips the per-set merge, but the last-five list below still records 0.
					activity.percentScore = activity.score * 100 / 80;
					activity.prefs = activity.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
					String newScores = DataHelper.mergeScore(activity.prefs.getString(activity.scoreKey, "0"), activity.percentScore, activity.level);
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putString(activity.scoreKey, newScores);
					editor.commit();
				}
				String fiveScoresKey = activity.getString(R.string.sp_fivescores);
				int[] lastScores = new int[5];
				// The last-five list is stored comma-separated and must hold at least five
				// entries. If entries two to five are all zero, as in the default, it is seeded
				// with 10,20,30,40 before the new score, so 75 gives "10,20,30,40,75". Otherwise
				// the oldest is dropped: "10,20,30,40,75" plus 50 gives "20,30,40,75,50".
				// Unreadable entries count as 0 through toInt.
				String[] storedScores = activity.prefs.getString(fiveScoresKey, "0,0,0,0,0").split(",");
				if(activity.toInt(storedScores[1]) == 0 && activity.toInt(storedScores[2]) == 0
						&& activity.toInt(storedScores[3]) == 0 && activity.toInt(storedScores[4]) == 0){
					lastScores[0] = 10;
					lastScores[1] = 20;
					lastScores[2] = 30;
					lastScores[3] = 40;
				}else{
					//drop the oldest score and move the others one place down
					for(int i = 0; i < 4; i++){
						lastScores[i] = activity.toInt(storedScores[i + 1]);
					}
				}
				lastScores[4] = activity.percentScore;
				String joinedScores = lastScores[0] + "," + lastScores[1] + "," + lastScores[2] + "," + lastScores[3] + "," + lastScores[4];
				ResourceHelper.saveString(activity.prefs, fiveScoresKey, joinedScores);
				// finished must be set before onBackPressed so the call takes the ad or tip branch
				// instead of the leave-quiz dialog.
				activity.finished = true;
				activity.onBackPressed();
				return;
			}
			activity.shuffleRound = 1;
			activity.questionIndex = 0;
			Collections.shuffle(activity.questions);
		}
		// Reads questions at questionIndex, so the index must be below the list size here.
		activity.loadQuestion();
	}

	public final void saveBoolean(String key, boolean value){
		// Preferences are fetched again so the value is written even if prefs was not yet
		// assigned.
		prefs = this.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		ResourceHelper.saveBoolean(prefs, key, value);
	}

	public final void playFeedback(final boolean correct) {
		// When the answer dialog will appear (showAnswers false), the sound waits 1200 ms;
		// otherwise it waits 200 ms. Nothing is posted while sound is muted.
		if(!showAnswers){
			feedbackDelay = 1200L;
		}else{
			feedbackDelay = 200L;
		}
		if(!soundMuted){
			new Handler().postDelayed(new XQuizGrammarPVerbsPlaySoundRunnable(this, correct), feedbackDelay);
		}
	}

	/**
	 * Returns 0 for a null or non-numeric string, because Integer.parseInt throws
	 * NumberFormatException for both.
	 */
	public final int toInt(String s){
		int i = 0;
		try{
			i = Integer.parseInt(s);
		}catch(NumberFormatException e){}
		return i;
	}

	public final void loadQuestion() {
		question = questions.get(questionIndex).get("q");
		correctAnswer = questions.get(questionIndex).get("a");
		explanation = questions.get(questionIndex).get("s");

		// The correct answer must be non-empty, or taking its first character throws.
		hintLetter = correctAnswer.substring(0, 1);
		// Distractors come from the answers of every question in the set. List.remove drops only
		// the first entry equal to the correct answer, so a duplicate of it could remain. The set
		// needs at least four questions to fill three wrong options.
		ArrayList<String> wrongAnswers = new ArrayList<String>();
		for (int i = 0; i<questions.size(); i++) {
			HashMap<String, String> entry = questions.get(i);
			wrongAnswers.add(entry.get("a"));
		}
		//remove correct answer
		wrongAnswers.remove(correctAnswer);
		Collections.shuffle(wrongAnswers);

		//random option for correct answer
		correctPosition =  new Random().nextInt(4)+1;
		//assign answers
		if(correctPosition == 1){
			optionA.setText(correctAnswer);
			optionB.setText(wrongAnswers.get(0));
			optionC.setText(wrongAnswers.get(1));
			optionD.setText(wrongAnswers.get(2));
		}else if(correctPosition == 2){
			optionA.setText(wrongAnswers.get(0));
			optionB.setText(correctAnswer);
			optionC.setText(wrongAnswers.get(1));
			optionD.setText(wrongAnswers.get(2));
		}else if(correctPosition == 3){
			optionA.setText(wrongAnswers.get(0));
			optionB.setText(wrongAnswers.get(1));
			optionC.setText(correctAnswer);
			optionD.setText(wrongAnswers.get(2));
		}else if(correctPosition == 4){
			optionA.setText(wrongAnswers.get(0));
			optionB.setText(wrongAnswers.get(1));
			optionC.setText(wrongAnswers.get(2));
			optionD.setText(correctAnswer);
		}

		questionText.setText(question);
		hintShown = false;
		hintText.setText("?");

		//set original backgrounds
		optionA.setBackgroundResource(R.drawable.a_multi_b);
		optionB.setBackgroundResource(R.drawable.a_multi_b);
		optionC.setBackgroundResource(R.drawable.a_multi_b);
		optionD.setBackgroundResource(R.drawable.a_multi_b);

		// Unlocking last means taps are ignored until every option holds its new text.
		answerLocked = false;
	}

	public final void updateSoundIcon(){
		// The "p" background marks sound as on and the "o" background marks it as muted;
		// updateAnswersIcon uses the same pair for showAnswers false and true.
		if(!soundMuted){
			soundIcon.setBackgroundResource(R.drawable.a_square_p);
		}else{
			soundIcon.setBackgroundResource(R.drawable.a_square_o);
		}
	}

	public final void updateAnswersIcon(){
		if(!showAnswers){
			answersIcon.setBackgroundResource(R.drawable.a_square_p);
		}else{
			answersIcon.setBackgroundResource(R.drawable.a_square_o);
		}
	}

	public final void checkAnswer(String selectedAnswer, Button b) {
		// The index moves on before scoring, so a later advanceOrFinish sees the next position.
		questionIndex++;
		answerLocked = true;
		if(selectedAnswer.equals(correctAnswer)){
			score += 10;
			bunnyImage = R.drawable.i_bunnysml;
			playFeedback(true);
			// chosenAnswers, correctHistory and questionHistory each grow by one ",,"-separated
			// entry per answer, so the nth entries of all three belong to the same question.
			chosenAnswers = ResourceHelper.appendJoin(new StringBuilder().append(chosenAnswers), correctAnswer, ",,");
			b.setBackgroundResource(R.drawable.a_multi_o);
		}else{
			bunnyImage = R.drawable.i_bunnysad;
			playFeedback(false);
			chosenAnswers = chosenAnswers + selectedAnswer + ",,";
			b.setBackgroundResource(R.drawable.a_multi_p);
			// After a wrong pick, the chosen button turns to the wrong background and the right
			// button gets the same background as a correct pick.
			if(correctPosition == 1){
				optionA.setBackgroundResource(R.drawable.a_multi_o);
			}else if(correctPosition == 2){
				optionB.setBackgroundResource(R.drawable.a_multi_o);
			}else if(correctPosition == 3){
				optionC.setBackgroundResource(R.drawable.a_multi_o);
			}else{
				optionD.setBackgroundResource(R.drawable.a_multi_o);
			}
		}

		correctHistory = ResourceHelper.appendJoin(new StringBuilder().append(correctHistory), correctAnswer, ",,");
		questionHistory = ResourceHelper.appendJoin(new StringBuilder().append(questionHistory), question, ",,");
		// Each answer widens the bar by one cell, for example 45 px on a 1080 px screen.
		progressWidth += cellWidth;
		updateScoreBar();
		//dialogbox to show answer
		if(!showAnswers){
			View aview = getLayoutInflater().inflate(R.layout.d_answer, null);
			ImageView bunny = (ImageView)aview.findViewById(R.id.iBunny);
			ImageView pic = (ImageView)aview.findViewById(R.id.iPic);
			TextView answer = (TextView)aview.findViewById(R.id.tAnswer);
			ImageView acceptButton = (ImageView)aview.findViewById(R.id.bNext);
			ViewGroup.LayoutParams p = ResourceHelper.textSizeAndParams(answer, 1, largeLayout?42:30, pic);
			p.height = 0;
			pic.getLayoutParams().width = 0;
			bunny.setImageResource(bunnyImage);
			answer.setText("\n" + correctAnswer + "\n\n" + explanation);
			acceptButton.requestLayout();
			// The accept button uses the same size as the exit dialog buttons.
			acceptButton.getLayoutParams().height = dialogButtonSize;
			acceptButton.getLayoutParams().width = dialogButtonSize;
			answerDialog = ResourceHelper.createDialog(XQuizGrammarPVerbs.this);
			answerDialog.setCancelable(false);
			answerDialog.setView(aview);
			//transparent background, the dialog is shown after a delay
			final Handler showHandler = ResourceHelper.transparentHandler(answerDialog, android.R.color.transparent);
			showHandler.postDelayed(new PVerbsShowRunnable(this), answerDelay);
			acceptButton.setOnClickListener(new XQuizGrammarPVerbsFinishClickListener(this));
		}else{
			new Handler().postDelayed(new PVerbsRunnable(this), answerDelay);
		}
	}

	/**
	 * An empty bar and a full grid use progressWidth as it is; any width between gets barPadding
	 * added. Example: after one answer at cellWidth 45 and barPadding 80, totalText is 125 px
	 * wide.
	 */
	public final void updateScoreBar() {
		scoreBackground.setWidth(gridWidth);
		if(progressWidth==0){totalText.setWidth(progressWidth);}
		else if(progressWidth==gridWidth){totalText.setWidth(progressWidth);}
		else{totalText.setWidth(progressWidth + barPadding);}
	}

	public final void loadSounds(){
		// All four sounds are loaded, but only the ids for the correct and wrong sounds are kept
		// for playback.
		soundPool.load(this, R.raw.a_win, 1);
		soundPool.load(this, R.raw.a_defeat, 1);
		soundCorrect = soundPool.load(this, R.raw.a_correct, 1);
		soundWrong = soundPool.load(this, R.raw.a_wrong, 1);
	}

	@Override
	public void onPause(){
		// Releasing here and rebuilding in onResume means sounds are unavailable while paused.
		if(soundPool!=null){
			soundPool.release();
			soundPool = null;
		}
		// Only the answer dialog is flagged to come back; the hint, info, toast and exit dialogs
		// are simply dismissed.
		if (answerDialog != null&&answerDialog.isShowing()) {
			answerDialogPending = true;
			answerDialog.dismiss();
		}
		if(hintDialog != null&&hintDialog.isShowing()){
			hintDialog.dismiss();
		}
		if (infoDialog != null&&infoDialog.isShowing()) {
			infoDialog.dismiss();
		}
		if(toastDialog != null&&toastDialog.isShowing()){
			toastDialog.dismiss();
		}
		if(exitDialog != null&&exitDialog.isShowing()){
			exitDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * readyToExit turns true only when the count reaches exactly 4, matching the four loads in
	 * loadSounds.
	 */
	public static void onSoundLoaded(XQuizGrammarPVerbs activity){
		activity.loadedSounds++;
		if(activity.loadedSounds==4){
			activity.readyToExit = true;
		}
	}

	public static void requestAdFor(XQuizGrammarPVerbs activity){
		activity.requestAd();
	}

	public static int getCounter(XQuizGrammarPVerbs activity){
		return activity.counter;
	}

	/**
	 * Lets a listener advance the same counter that gates the cross button in the end tip.
	 */
	public static void incrementCounter(XQuizGrammarPVerbs activity){
		activity.counter++;
	}

	public static void setAdShown(XQuizGrammarPVerbs activity, boolean shown){
		activity.adShown = shown;
	}

	public static AlertDialog getAnswerDialog(XQuizGrammarPVerbs activity){
		return activity.answerDialog;
	}

	public static AlertDialog getExitDialog(XQuizGrammarPVerbs activity){
		return activity.exitDialog;
	}

	public static AlertDialog getToastDialog(XQuizGrammarPVerbs activity){
		return activity.toastDialog;
	}

	/**
	 * Goes around this class's onBackPressed, so neither the confirm dialog nor the tip is shown.
	 */
	public static void callSuperBackPressed(XQuizGrammarPVerbs activity){
		activity.superOnBackPressed();
	}

	public static int getPercentScore(XQuizGrammarPVerbs activity){
		return activity.percentScore;
	}

	public static String getQuestionHistory(XQuizGrammarPVerbs activity){
		return activity.questionHistory;
	}

	public static String getCorrectHistory(XQuizGrammarPVerbs activity){
		return activity.correctHistory;
	}

	public static String getChosenAnswers(XQuizGrammarPVerbs activity){
		return activity.chosenAnswers;
	}

	public static String getSetNoKey(XQuizGrammarPVerbs activity){
		return activity.setNoKey;
	}

	public static int getLevel(XQuizGrammarPVerbs activity){
		return activity.level;
	}

	public static String getGrammarType(XQuizGrammarPVerbs activity){
		return activity.grammarType;
	}

	public static boolean isReadyToExit(XQuizGrammarPVerbs activity){
		return activity.readyToExit;
	}

	/**
	 * Can return null while the activity is paused, because onPause clears the pool.
	 */
	public static SoundPool getSoundPool(XQuizGrammarPVerbs activity){
		return activity.soundPool;
	}

	public static int getSoundCorrect(XQuizGrammarPVerbs activity){
		return activity.soundCorrect;
	}

	public static int getSoundWrong(XQuizGrammarPVerbs activity){
		return activity.soundWrong;
	}

	/**
	 * Activity's own back handling, for listeners that must skip the exit dialog in onBackPressed.
	 */
	private void superOnBackPressed(){
		super.onBackPressed();
	}
}
