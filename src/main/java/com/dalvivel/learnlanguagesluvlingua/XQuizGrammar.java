/*
 * Runs a two-question grammar exercise for one lesson set, picked by an index passed in the intent
 * extras. onCreate loads that set's explanation, title, example and two comma-separated word
 * sequences, and shows the explanation first. Tapping Next fades in the quiz widgets and calls
 * nextQuestion, which shuffles the words onto up to ten buttons. selectOption builds the sentence,
 * Cancel clears it, OK hands it to checkAnswer, and the static finishQuiz either loads the second
 * question or saves the percentage and a rolling five-score list to SharedPreferences before
 * leaving through onBackPressed. The SoundPool lives from onResume to onPause, and static
 * accessors expose state to objects holding a reference to the activity.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.GrammarQuizDismissClickListener;
import app.listeners.GrammarQuizSoundLoadListener;
import app.listeners.GrammarQuizSoundLoadListenerAlt;
import app.listeners.XQuizGrammarTask;
import app.listeners.XQuizGrammarShowDialogTask;
import app.listeners.XQuizGrammarRestartClick;
import app.listeners.GrammarAnswersLauncher;
import app.listeners.GrammarSoundPlayer;
import app.listeners.XQuizGrammarToastDismisser;
import app.listeners.GrammarNextListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Holds all quiz state in instance fields so that listener and task objects built with a reference
 * to this activity can read and change it through the public fields and static helpers below.
 */
public class XQuizGrammar extends Activity implements View.OnClickListener{
	
	//Dialogs: answer popup, toast and exit confirmation
	public AlertDialog answerDialog;
	/**
	 * The five dialogs are tracked so onPause can dismiss whichever is showing; only answerDialog
	 * is re-shown afterwards.
	 */
	public AlertDialog spareDialog;	
	public AlertDialog loadingDialog;
	public AlertDialog toastDialog;	
	public AlertDialog exitDialog;
	
	//Create SoundPool to handle sound effects 
	public SoundPool soundPool;
    /**
     * SoundPool sample IDs returned by loadSounds; they are valid only for the pool created in the
     * same onResume.
     */
    public int correctSoundId;
    public int wrongSoundId; 
    
    //Create animation durations
    public long delayLong = 1200; //delay before the next step after an answer or on exit
    public long feedbackDelay = 200;
    public long animDuration = 500;
    
    //Other UI 
    public ImageView goBackIcon, soundIcon, popupIcon, nextButton;
    public ImageView okButton, cancelButton;
    public TextView topView, titleView, sentenceView;
    public RelativeLayout grammarLayout;
    public TextView infoView, exampleView;
    public TextView wordView;
    public Button optionButtons[] = new Button[10];
    public RelativeLayout scoreBar;
    public TextView scoreText, totalBar, barBackground;
    public int dialogIconSize; 
    public int iconSize, smallIconSize; //icon sizes in pixels
    public int barTextHeight;
    public int quarterWidth;
    /**
     * One bar segment per question; two questions are loaded in onCreate and finishQuiz stops
     * after two answers, so these must agree for the bar to fill exactly.
     */
    public int segmentCount = 2; 
    public int segmentWidth;
    public int scoreBarWidth;
    public int scoreBarPadding;
    /**
     * Filled width of the score bar, raised by one segmentWidth per answered question in
     * checkAnswer.
     */
    public int progressPixels;
    public int bunnyImageRes;
    /**
     * Counted up by incrementBonusCounter; bonusReady turns true once this reaches exactly 4.
     */
    public int  bonusCounter;
    public boolean bonusReady; 
    public boolean largeLayout;
    public String typedAnswer;
    /**
     * optionCount is the number of word chunks in the current question; selectedCount is how many
     * of them the user has tapped so far.
     */
    public int optionCount, selectedCount;
    public String correctAnswer;
    public String toastMessage;
    
    //SP keys
	public SharedPreferences prefs;
	public String progressKey;
	
	//Variables for quiz and score
    public int questionIndex;
    /**
     * Exactly two entries: this set's sentence from g_question1 and from g_question2, each a
     * comma-separated list of words.
     */
    public ArrayList<String> questions; //store questions for later splitting	
    public int answeredCount;
    public int score;
    public int percentScore;
    public boolean quizFinished;
    public boolean	finishOnExit;
    /**
     * Each history string grows by one entry per question, with ",," as the separator:
     * answerHistory gets the raw comma-separated question, questionHistory the joined correct
     * sentence, resultHistory what checkAnswer records.
     */
    public String answerHistory = "";
    public String resultHistory = "";
    public String questionHistory = "";
    
    //Grammar info arrays
    public boolean useLocalizedTitles;
    public String[] titles;
    public String[] infoTexts;
    public String[] examples;
    public String[] words;
    public boolean usesPhonetics;
    public String languageCode;
    
    //Settings
	public boolean showAnswers;
	public boolean soundsOff;
	public String lastButtonText = "";
	
	//Keys for storing information
	public String extraIndexKey;
	public String answersOffKey;
	public String soundOffKey;
	public String premiumFlag;
	public String appLanguage;
	
	//Button IDs in grammar quiz layout
	public int[] optionIds = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,			
			R.id.button5,			
			R.id.button6, R.id.button7, R.id.button8, R.id.button9,
			R.id.button10};
	/**
	 * Set in onPause when the answer dialog was on screen, so onResume can show the same dialog
	 * again instead of losing it.
	 */
	private boolean answerDialogPending;
	


	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        // The display size is read and the views are looked up before any size is applied.
        // Everything is resized and mostly hidden before the explanation text is set.
        super.onCreate(savedInstanceState);  
        
        //Set keys
        extraIndexKey = ResourceHelper.prepareWindowAndGetString(this, 1, 1024, 1024, R.string.intent_key_set_no);
        answersOffKey =  getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        getString(R.string.sp_keyro);
        progressKey =  getString(R.string.sp_keygqx);
        
        appLanguage = getString(R.string.app_language);
        
        //Get settings and learning language
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);        
        // The value stored under answersOffKey becomes showAnswers; when it is true, checkAnswer
        // skips the answer dialog and moves on after a delay.
        showAnswers = prefs.getBoolean(answersOffKey, false);        
        soundsOff = prefs.getBoolean(soundOffKey, false);
        // The learning-language code selects the toast strings and, for the languages listed
        // below, the localized title and word arrays; it defaults to "en".
        languageCode = (String) prefs.getString(getString(R.string.sp_keylang), "en");
		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		
        //Get premium status
        premiumFlag = getString(R.string.is_premium);
		// The resource value wins unless it is "no"; only then is the premium state read from the
		// saved preferences, also defaulting to "no".
		if (premiumFlag.equals("no")) {
		premiumFlag = prefs.getString(
		getString(R.string.i_premium), "no");
		}
		
		String choice = getString(R.string.uses_phonetics);
        if (choice.equals("yes"))
        	usesPhonetics = true;
        
        // Without extras the index stays 0, so the first set is shown; the same index selects the
        // entry from every grammar array below.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        	questionIndex = extras.getInt(extraIndexKey, 0);
        
        //Grammar arrays        
        infoTexts = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_infos_en"), "array", getResources());
      	String[] q1 = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_question1"), "array", getResources());
      	String[] q2 = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_question2"), "array", getResources());
      	questions = new ArrayList<String>();
		questions.add(q1[questionIndex]);
		questions.add(q2[questionIndex]);
		
      	// For these language codes the titles and words come from arrays suffixed with the code,
      	// and examples from g_examples; any other code falls back to the _en arrays.
      	if (languageCode.equals("ko") || languageCode.equals("ja") || languageCode.equals("chs") || languageCode.equals("cht") || languageCode.equals("es")
      			|| languageCode.equals("fr") || languageCode.equals("ru") || languageCode.equals("pt") || languageCode.equals("it")
      			|| languageCode.equals("de") || languageCode.equals("th") || languageCode.equals("vi") || languageCode.equals("in") || languageCode.equals("tr")
      			|| languageCode.equals("pl")) {
      		useLocalizedTitles = true;
      	}
      	else {
      		useLocalizedTitles = false;
      	}
      	
      	//Get the titles and examples array for the apps that offer multiple languages
      	if (useLocalizedTitles == true) {
			  titles = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_titles_" + languageCode), "array", getResources());
			  examples = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_examples"), "array", getResources());
			  words = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_words_" + languageCode), "array", getResources());
      	}
      	else {
			  titles = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_titles_en"), "array", getResources());
			  examples = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_examples_en"), "array", getResources());
			  words = ResourceHelper.getStringArrayByName(XQuizGrammar.this, getResources(), ("g_words_en"), "array", getResources());		  
      	}      
		        
        //Get device's screen dimensions
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Example on a 1080x1920 screen: quarterWidth 270, iconSize 135, smallIconSize 192, and
        // dialogIconSize 270, or 216 with the large layout.
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;  
        
        quarterWidth = width / 4; 
        iconSize = width / 8;
        smallIconSize = height / 10;
        
        if (largeLayout == true)
            dialogIconSize = width / 5;
        else
        	dialogIconSize = quarterWidth;
        
        // Example at width 1080: barWidth 360, segmentWidth 180, padding 80, so scoreBarWidth is
        // 440; at width 720 it is 120 per segment, padding 40, width 280.
        int barWidth = width / 3;
        segmentWidth = barWidth / segmentCount;
        barTextHeight = iconSize - 4; 
        if (width < 800)
            scoreBarPadding = 40;
    	else
    		scoreBarPadding = 80;
        scoreBarWidth = (segmentCount *segmentWidth) + scoreBarPadding;
	
		setContentView(R.layout.z_grammar_quiz);
	
		goBackIcon = (ImageView) findViewById(R.id.iGoBack);  
	  	soundIcon = (ImageView) findViewById(R.id.iSound);  
	  	popupIcon = (ImageView) findViewById(R.id.iPopup);  
	  	topView = (TextView) findViewById(R.id.tTop);
	  	titleView = (TextView) findViewById(R.id.tTitle);
	  	nextButton = (ImageView) findViewById(R.id.bNext);
	  	grammarLayout = (RelativeLayout) findViewById(R.id.rGrammar);
	  	infoView = (TextView) grammarLayout.findViewById(R.id.tInfo);
	  	exampleView = (TextView) grammarLayout.findViewById(R.id.tExample);
	  	wordView = (TextView) findViewById(R.id.tWord);
	  	okButton = (ImageView) findViewById(R.id.bOk);  
	  	cancelButton = (ImageView) findViewById(R.id.bCancel);  
	  	sentenceView = (TextView) findViewById(R.id.tSentence);
	  	  
	  	for (int i = 0; i < optionIds.length; i++) {
			  optionButtons[i] = (Button) findViewById(optionIds[i]);
		}
	  	scoreBar = (RelativeLayout) findViewById(R.id.rScoreBar);
	  	scoreText = (TextView) scoreBar.findViewById(R.id.tScoreText);
	  	totalBar = (TextView) scoreBar.findViewById(R.id.tTotal);
	  	barBackground = (TextView) scoreBar.findViewById(R.id.tBkgd);  	
	  	
	  	// Four extra pixels are added on top of the computed bar width when sizing the container.
	  	scoreBar.getLayoutParams().width = scoreBarWidth + 4;
	  	scoreBar.getLayoutParams().height = iconSize;
	  	totalBar.setHeight(barTextHeight);
	  	barBackground.setHeight(barTextHeight);
	  	scoreText.setVisibility(View.INVISIBLE);
	  	
	  	// Called while progressPixels is still 0, so the filled part starts at zero width over the
	  	// full-width background.
	  	updateProgressBar();
		updatePopupIcon();
	    updateSoundIcon();
	  	
	  	// Each icon's layout params are changed after requestLayout; the new sizes apply on the
	  	// next layout pass.
	  	goBackIcon.requestLayout();
		goBackIcon.getLayoutParams().height = iconSize;
		goBackIcon.getLayoutParams().width = iconSize;
		soundIcon.requestLayout();
		soundIcon.getLayoutParams().height = iconSize;
		soundIcon.getLayoutParams().width = iconSize;
		popupIcon.requestLayout();
		popupIcon.getLayoutParams().height = iconSize;
		popupIcon.getLayoutParams().width = iconSize;
		topView.requestLayout();
		topView.getLayoutParams().height = smallIconSize;
		topView.getLayoutParams().width = smallIconSize;
		//Disable top view
		topView.setVisibility(View.INVISIBLE);
		nextButton.requestLayout();
		nextButton.getLayoutParams().height = iconSize;
		nextButton.getLayoutParams().width = iconSize;
		okButton.requestLayout();
		okButton.getLayoutParams().height = smallIconSize;
		okButton.getLayoutParams().width = smallIconSize;
		cancelButton.requestLayout();
		cancelButton.getLayoutParams().height = smallIconSize;
		cancelButton.getLayoutParams().width = smallIconSize;
		
		if (largeLayout == false) {			
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
			sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);			
		}
		else {			
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
			sentenceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34.0f);
		}
		for (int i = 0; i < optionIds.length; i++) {
			//Adjust size of buttons text
			if (largeLayout == false) {			
				optionButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);				
			}
			else {
				optionButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34.0f);				
			}
		}
	  	
	    //Set invisible to create better fade in animation effects
		
		scoreBar.setVisibility(View.INVISIBLE);
	    totalBar.setVisibility(View.INVISIBLE);
	    barBackground.setVisibility(View.INVISIBLE);
	    soundIcon.setVisibility(View.INVISIBLE);
	    popupIcon.setVisibility(View.INVISIBLE);
	    okButton.setVisibility(View.INVISIBLE);
	    cancelButton.setVisibility(View.INVISIBLE);
	    // These widgets stay invisible during the explanation phase and are faded in from alpha 0
	    // when Next is tapped.
	    sentenceView.setVisibility(View.INVISIBLE);								
		for (int i = 0; i < optionIds.length; i++) {
			optionButtons[i].setVisibility(View.INVISIBLE);		
		}
		
		titleView.setText(titles[questionIndex]);
		
		// The trailing newline spaces the info text from the example shown below it.
		String infoText = infoTexts[questionIndex] + "\n";
		String exampleText = examples[questionIndex];
		String wordText = words[questionIndex];
		// The word line is shown only when the learning language differs from the app language and
		// is either one of the localized languages or "en". Example: languageCode "fr" with a
		// different appLanguage shows the word under the example; a matching code hides it with
		// GONE.
		if (((useLocalizedTitles == true && languageCode.equals(appLanguage) == false))  
				|| (languageCode.equals("en") && languageCode.equals(appLanguage) == false)) {
			exampleText += "\n";
			infoView.setText(infoText);
			exampleView.setText(exampleText);
			wordView.setText(wordText);
		}
		else {
			infoView.setText(infoText);
			exampleView.setText(exampleText);
			wordView.setVisibility(View.GONE);			
		}
		
		
		//Set OnClick listeners
		goBackIcon.setOnClickListener(this);
		soundIcon.setOnClickListener(this);
		popupIcon.setOnClickListener(this);		
		nextButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	
		for (int i = 0; i < optionIds.length; i++) {
			  optionButtons[i].setOnClickListener(this);
		}
		
	}


	
	@Override
    public void onResume() {
        // A new SoundPool is built on every resume because onPause releases and nulls the previous
        // one. Before API 21 the legacy constructor is used; newer versions go through
        // ResourceHelper.
        super.onResume();
        // Load sounds
        if (Build.VERSION.SDK_INT < 21) {
        	soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        	soundPool.setOnLoadCompleteListener(new GrammarQuizSoundLoadListener(this));
        	loadSounds(); 
        }
        else {
        	soundPool = ResourceHelper.buildSoundPool(ResourceHelper.buildAudioAttributes(1, 1), 
        	1);
        	soundPool.setOnLoadCompleteListener(new GrammarQuizSoundLoadListenerAlt(this));
        	loadSounds();
        }       
		// Re-shows the answer dialog that onPause dismissed; the flag is cleared first so it is
		// shown only once per pause.
		if (answerDialogPending && answerDialog != null) {
			answerDialogPending = false;
			answerDialog.show();
		}
	 }
	
	@Override
	public void onClick(View theClick) {
		// All option buttons and icons share this handler, told apart by view ID.
		switch(theClick.getId()) {
		case R.id.iGoBack:
			onBackPressed();
			break;
		
		case R.id.iSound:
			// Toggles the flag, stores it under soundOffKey and shows a toast in the learning
			// language. The toast string name is built from the code, for example
			// inst_gamesounds_on_fr.
			if (soundsOff == true) {
				soundsOff = false;
				toastMessage = ResourceHelper.getStringByName(XQuizGrammar.this,
						getResources(),
						"inst_gamesounds_on_" + languageCode, "string");
			}
			else {
				soundsOff = true;
				toastMessage = ResourceHelper.getStringByName(XQuizGrammar.this,
						getResources(),
						"inst_gamesounds_off_" + languageCode, "string");
			}
			
			saveSetting(soundOffKey, soundsOff);
			updateSoundIcon();
			showToast();
		break;
		
		case R.id.bNext:
			// Disabled at once so a second tap cannot run the setup or the save twice.
			nextButton.setEnabled(false);  
			
			//No question for this set: mark it as complete
			if (questions.get(0).equals("")) {
				percentScore = 100;
				prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		      	
		  		String existingPercentString = prefs.getString(progressKey, "0");
		  		//Record full percentage for this set
		  		String newPercentString = DataHelper.updateScores(
		  		existingPercentString, 100, questionIndex);
		      	
		  		//Save new quiz status to shared preferences
		  		SharedPreferences.Editor spEditor = prefs.edit();
				spEditor.putString(progressKey, newPercentString);
				// commit() writes synchronously, so the new progress is stored before
				// onBackPressed runs.
				spEditor.commit(); 
				
				saveFiveScores();
				
				quizFinished = true;
				finishOnExit = true;
				onBackPressed();
			}
			else {	        
				//Animate the widgets			
				titleView.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				grammarLayout.setVisibility(View.INVISIBLE);
				infoView.setVisibility(View.INVISIBLE);
				exampleView.setVisibility(View.INVISIBLE);
				wordView.setVisibility(View.INVISIBLE);	
				
				scoreBar.setAlpha(0f);
				totalBar.setAlpha(0f);
				barBackground.setAlpha(0f);
				soundIcon.setAlpha(0f);
				popupIcon.setAlpha(0f);
				
				scoreBar.setVisibility(View.VISIBLE);
				totalBar.setVisibility(View.VISIBLE);
				barBackground.setVisibility(View.VISIBLE);
				soundIcon.setVisibility(View.VISIBLE);
				popupIcon.setVisibility(View.VISIBLE);
				
									
				scoreBar.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);            
				totalBar.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);            
				barBackground.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);            
				soundIcon.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);
				popupIcon.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);
				
				
				okButton.setAlpha(0f);
				cancelButton.setAlpha(0f);
				sentenceView.setAlpha(0f);
				
				okButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				sentenceView.setVisibility(View.VISIBLE);
											
				okButton.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);            
				cancelButton.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);            
				sentenceView.animate()
				.alpha(1f)
				.setDuration(animDuration)    
				.setListener(null);
				
				
				// All ten buttons are faded in here; nextQuestion then hides those beyond the
				// current word count.
				for (int i = 0; i < optionIds.length; i++) {
				  optionButtons[i].setAlpha(0f);				
				  optionButtons[i].setVisibility(View.VISIBLE);
				  optionButtons[i].animate()
					.alpha(1f)
					.setDuration(animDuration)    
					.setListener(null);            
				}
				
				nextQuestion();
			}
			
			
			break;
	    
		case R.id.bOk:
			// Every input is disabled before scoring so the answer cannot be sent again or changed
			// while feedback runs.
			okButton.setEnabled(false);
			cancelButton.setEnabled(false);
			
			for (int i = 0; i < optionIds.length; i++) {
				optionButtons[i].setEnabled(false);
			}	
			
			// checkAnswer repeats this comparison itself to choose the outcome.
			if (typedAnswer.equals(correctAnswer)) {
				checkAnswer(typedAnswer, true);
			}
			else {
				checkAnswer(typedAnswer, false);
			}
			break;
			
		case R.id.bCancel:
			// Starts the sentence over: the count and text are reset and the buttons in use for
			// this question get back their unpressed background and become tappable.
			selectedCount = 0;
			typedAnswer = "";
			sentenceView.setText(typedAnswer);
			for (int i = 0; i < Math.min(optionCount, optionIds.length); i++) {					
				optionButtons[i].setBackgroundResource(R.drawable.a_multi_b);		
				optionButtons[i].setEnabled(true);
			}
			
			break;
			
		case R.id.button1:
			selectOption(optionButtons[0]);
			break;
			
		case R.id.button2:
			selectOption(optionButtons[1]);
			break;
			
		case R.id.button3:
			selectOption(optionButtons[2]);
			break;
			
		case R.id.button4:
			selectOption(optionButtons[3]);
			break;
			
		case R.id.button5:
			selectOption(optionButtons[4]);
			break;
			
		case R.id.button6:
			selectOption(optionButtons[5]);
			break;
			
		case R.id.button7:
			selectOption(optionButtons[6]);
			break;
			
		case R.id.button8:
			selectOption(optionButtons[7]);
			break;
			
		case R.id.button9:
			selectOption(optionButtons[8]);
			break;
			
		case R.id.button10:
			selectOption(optionButtons[9]);
			break;	
			
		
		case R.id.iPopup:			
			// Flips the answer-popup setting, saves it under answersOffKey, refreshes the icon and
			// shows a toast named for the new state and language.
			if (showAnswers == true) {
				showAnswers = false;
				toastMessage = ResourceHelper.getStringByName(XQuizGrammar.this,
						getResources(),
						"inst_showanswers_on_" + languageCode, "string");
			}
			else {
				showAnswers = true;
				toastMessage = ResourceHelper.getStringByName(XQuizGrammar.this,
						getResources(),
						"inst_showanswers_off_" + languageCode, "string");
			}
			
			saveSetting(answersOffKey, showAnswers);
			updatePopupIcon();
			showToast();
			break;
	    
		}
			
	}
	
	/**
	 * Marks the tapped word used and appends its text to typedAnswer. Non-phonetic languages get a
	 * space after each word except the last, matching correctAnswer. Example: chunks A,B,C tapped
	 * in order give "A ", "A B ", then "A B C".
	 */
	public final void selectOption(Button theButton) {
		
    	selectedCount++; 
    	theButton.setBackgroundResource(R.drawable.a_multi_p);	    	
    	// Disabling the button stops one chunk from being added twice; repeated words still appear
    	// as separate buttons.
    	theButton.setEnabled(false);
    	lastButtonText = theButton.getText().toString();	 
    	typedAnswer += lastButtonText;   	
    	if (usesPhonetics == false && selectedCount < optionCount)
    		typedAnswer += " ";
    	sentenceView.setText(typedAnswer);	     
  }
	
	/**
	 * Uses answeredCount as the index into questions, so it has to run before checkAnswer
	 * increments that count for the question shown.
	 */
	public final void nextQuestion() {
		
		//Get the next question and build its shuffled word buttons
		String theQuestion = questions.get(answeredCount); 	
		// Phonetic scripts join the chunks with no separator and others with single spaces.
		// Example: "A,B,C" gives "ABC" or "A B C", the same form selectOption builds.
		if (usesPhonetics == true)
			correctAnswer = theQuestion.replace(",", "");
		else
			correctAnswer = theQuestion.replace(",", " ");
    	String innerTest = questions.get(answeredCount);
    	typedAnswer = "";
    	selectedCount = 0;
    	answerHistory += theQuestion + ",,";   
    	questionHistory += correctAnswer + ",,";
    	
    	// split(",") gives one button per chunk; optionCount has to equal this length because
    	// selectOption uses it to decide where the spaces go.
    	String innerChunks[] = innerTest.split(",");
	    
	    //Shuffle the words
	    ArrayList<String> answerList = new ArrayList<String>(Arrays.asList(innerChunks));	               
        // The order is shuffled but the text is kept unchanged, so the answer is right only when
        // the chunks are tapped in their original order.
        Collections.shuffle(answerList); 
        optionCount = innerChunks.length;    
        
        //Assign the shuffled words to the buttons in order
		for (int i = 0; i < optionIds.length; i++) {
			if (i < optionCount) {
				optionButtons[i].setVisibility(View.VISIBLE);
				optionButtons[i].setEnabled(true);
				optionButtons[i].setText(answerList.get(i));
				optionButtons[i].setBackgroundResource(R.drawable.a_multi_b);
			}			
			// Otherwise, make the button invisible
			else {									
				optionButtons[i].setVisibility(View.INVISIBLE);										
			}
		}
		
		sentenceView.setText(typedAnswer);	
		okButton.setEnabled(true);		
		cancelButton.setEnabled(true);
		
	}	
	
				
	
	/**
	 * Decides correctness by comparing the typedAnswer parameter with correctAnswer. A correct
	 * answer adds 10 points and records the correct sentence; a wrong one records the typed text
	 * with a trailing space. Then it grows the progress bar, advances answeredCount and either
	 * posts XQuizGrammarTask after delayLong or builds the answer dialog.
	 */
	public final void checkAnswer (String typedAnswer, boolean isCorrect) {
		
		okButton.setEnabled(false);		
		cancelButton.setEnabled(false);
		String bubbleText;
		
		//Check if the input is correct or incorrect
		if (typedAnswer.equals(this.correctAnswer)) {
			bubbleText = this.correctAnswer;	
			// Two questions at 10 points each give a maximum score of 20, which finishQuiz turns
			// into a percentage.
			score += 10;
			bunnyImageRes = R.drawable.i_bunnysml;	    
			scheduleFeedback(true);			
		}
		else {
			bubbleText = this.typedAnswer + " ";
			bunnyImageRes = R.drawable.i_bunnysad;
			scheduleFeedback(false);							
		} 
		
		resultHistory += bubbleText + ",,";
				
    	//Update total/count system - totalBar visible
    	progressPixels += segmentWidth;
    	updateProgressBar();		
    	answeredCount++;    	
    	
    	//Answer popups turned off: continue after a delay
    	if (showAnswers == true) {		
    		new Handler().postDelayed(new XQuizGrammarTask(this), delayLong);
	  	}
	  	else {
	  		
	  		View alertView = getLayoutInflater().inflate(R.layout.d_answer, null);
			ImageView bunny = (ImageView) alertView.
			findViewById(R.id.iBunny);			
			ImageView bonus = (ImageView) alertView.
			findViewById(R.id.iPic);
			TextView answerView = (TextView) alertView.
			findViewById(R.id.tAnswer);
			ImageView next = (ImageView) alertView.
			findViewById(R.id.bNext);				
			
	  		if (largeLayout == false) {
	  			// The returned layout params have their height set to 0 and the bonus image's
	  			// width is zeroed below, so the picture takes no space in this dialog.
	  			ResourceHelper.setTextSizeAndGetLayoutParams(answerView, TypedValue.COMPLEX_UNIT_DIP, 30.0f, bonus).height = 0;
	  		}
	  		else {
	  			ResourceHelper.setTextSizeAndGetLayoutParams(answerView, TypedValue.COMPLEX_UNIT_DIP, 42.0f, bonus).height = 0;
	  		}						
			bonus.getLayoutParams().width = 0;
			bunny.setImageResource(bunnyImageRes);
			// The dialog shows the correct sentence whether the answer was right or wrong; only
			// the bunny image differs.
			answerView.setText(this.correctAnswer);		
										
			next.requestLayout();
			next.getLayoutParams().height = dialogIconSize;
			next.getLayoutParams().width = dialogIconSize;
			
							
	    	answerDialog = ResourceHelper.createDialog(XQuizGrammar.this);
	    	// Not cancelable, so the dialog has to be left through its own next icon, whose
	    	// listener is set below.
	    	answerDialog.setCancelable(false);
	    	answerDialog.setView(alertView);
			ResourceHelper.setBackgroundAndShow(answerDialog , android.R.color.transparent).postDelayed(new XQuizGrammarShowDialogTask(this), delayLong);
	    	
	    	next.setOnClickListener(new XQuizGrammarRestartClick(this));	 	 
	    }	    
	  	
	}
	
	/**
	 * Zero progress empties the bar. Any other amount below scoreBarWidth adds scoreBarPadding, so
	 * after both segments the fill matches the background. Example at width 1080: 180 gives 260,
	 * and 360 gives 440, which is the full bar.
	 */
	public final void updateProgressBar(){
	    
	    barBackground.setWidth(scoreBarWidth);
	    if (progressPixels == 0 )
            totalBar.setWidth(0);
	    else if (progressPixels == scoreBarWidth)
	    		totalBar.setWidth(scoreBarWidth);
	    else {
	    	totalBar.setWidth(progressPixels
    		+ scoreBarPadding);	    	
	    }
	}
	
	public final void scheduleFeedback(boolean isCorrect) {
		// With the answer popup shown the sound waits 1200 ms; without it, 200 ms. Nothing is
		// posted when sounds are off.
		if (showAnswers == false)
			feedbackDelay = 1200;
		else
			feedbackDelay = 200;
		
		if (soundsOff == false) {
			new Handler().postDelayed(new GrammarSoundPlayer(XQuizGrammar.this, isCorrect), feedbackDelay);
		}
	}
	
	/**
	 * Returns 0 for any text that is not a valid int, so an empty or corrupted saved score counts
	 * as zero.
	 */
	public final int parseIntSafe(String str) {
		int result = 0;
		try {
			result = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			
		}
		return result;
	}
	
	public final void saveSetting(String key, boolean value) {
		String prefFileName = "prefs_string";
		// Mode 0 is MODE_PRIVATE; this is the same "prefs_string" file that onCreate reads.
		prefs = getSharedPreferences(prefFileName, 0);
		ResourceHelper.saveBoolean(prefs, key, value);    	
    }
    
    public final void showToast() {
    	View alertView = getLayoutInflater().inflate(R.layout.d_toast, null);		
		TextView toastText = (TextView) alertView.
		findViewById(R.id.toast_text);		
		
		// The message must be set in toastMessage before this call; the dialog is dismissed by
		// XQuizGrammarToastDismisser, posted 1000 ms after it is shown.
		toastDialog = ResourceHelper.createToastDialog(toastText, toastMessage, XQuizGrammar.this);						
		toastDialog.setCancelable(false);  	  	
		toastDialog.setView(alertView);
    	toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);		
        ResourceHelper.showWithHandler(toastDialog).postDelayed(new XQuizGrammarToastDismisser(this), 1000);    	
    }
    
	/**
	 * Keeps the last five percentages as a comma-separated string and appends percentScore. If
	 * entries 1 to 4 are all zero, the earlier values become 10, 20, 30, 40; otherwise entries 1
	 * to 4 move down one place. Example: "50,60,70,80,90" with 100 becomes "60,70,80,90,100", and
	 * the default "0,0,0,0,0" becomes "10,20,30,40,100".
	 */
	public final void saveFiveScores() {
	String key = getString(R.string.sp_fivescores);
	int[] savedScoresNums = new int[5];
	String savedFiveScores = prefs.getString(key, "0,0,0,0,0");
	
	String[] theScores = savedFiveScores.split(",");
	//No earlier scores saved: start from a default series
	if (parseIntSafe(theScores[1]) == 0 && parseIntSafe(theScores[2]) == 0
	&& parseIntSafe(theScores[3]) == 0 && parseIntSafe(theScores[4]) == 0)		
	{
		
	  savedScoresNums[0] = 10;
	  savedScoresNums[1] = 20;
	  savedScoresNums[2] = 30;
	  savedScoresNums[3] = 40;
	  
	}
	else {
	  	//Drop the oldest score and shift the others forward
	  	for (int i = 0; i < 4; i++) {
	  	// Each stored entry is parsed on its own, so one bad value becomes 0 without losing the
	  	// others.
	  	int scoreValue = 0;
	  	try {
	  		scoreValue = Integer.parseInt(theScores[i + 1]);
	  	} catch (NumberFormatException e) {
	  	}
	    savedScoresNums[i] = scoreValue;
	  	}
	}
	
	savedScoresNums[4] = percentScore;
	String saveString = savedScoresNums[0] + "," + savedScoresNums[1] + "," + savedScoresNums[2] + ","
			+ savedScoresNums[3] + "," + savedScoresNums[4];
	
	//Save the scores with shared preferences
	ResourceHelper.saveString(prefs, key, saveString);
	
	}
	
	/**
	 * Uses the equality test, so bonusReady is set once, when the count passes 4, and this class
	 * never clears it again.
	 */
	public static void incrementBonusCounter(XQuizGrammar grammar) {
		grammar.bonusCounter++;
		if (grammar.bonusCounter == 4) {
			grammar.bonusReady = true;
		}
	}
	
	/**
	 * Fewer than two answers loads the next question. After the second, all inputs are disabled,
	 * the score and history are saved and the activity leaves through onBackPressed, which sees
	 * quizFinished.
	 */
	public static void finishQuiz(XQuizGrammar grammar) {
		
		if (grammar.answeredCount < 2) {
			grammar.nextQuestion();
		}
		else {
			
			// Disable buttons
						grammar.okButton.setEnabled(false);
						grammar.cancelButton.setEnabled(false);
						for (int i = 0; i < grammar.optionIds.length; i++) {
							grammar.optionButtons[i].setEnabled(false);
						}
						// Set total score
						if (grammar.score > 0) {
							// Example: one correct answer gives 10 * 100 / 20 = 50 and two give
							// 100. A score of 0 skips this block, so the set's progress is left
							// unchanged and 0 goes into the five-score list.
							grammar.percentScore = (grammar.score * 100) / 20;
							grammar.prefs = grammar.getSharedPreferences("prefs_string", MODE_PRIVATE);
							String existingPercentString = grammar.prefs.getString(grammar.progressKey, "0");
							// Record percentage for this set
							String newPercentString = DataHelper.updateScores(existingPercentString, grammar.percentScore, grammar.questionIndex);
							// Save new quiz status to shared preferences
							SharedPreferences.Editor spEditor = grammar.prefs.edit();
							spEditor.putString(grammar.progressKey, newPercentString);
							spEditor.commit();
						}
						grammar.saveFiveScores();
						grammar.quizFinished = true;
						grammar.onBackPressed();
		}
	}
	
@Override
	public void onBackPressed() {
		// Three exits: an unfinished quiz asks for confirmation. A finished quiz posts
		// GrammarAnswersLauncher after delayLong. Only when finishOnExit is set, as on the
		// empty-set path, does it close at once with a slide transition.
		if (quizFinished == false) {
			
			//Ask before leaving the quiz
			View alertView = getLayoutInflater().inflate(R.layout.d_goback, null);
			ImageView yesIcon = (ImageView) alertView.
			findViewById(R.id.byes);
			ImageView noIcon = (ImageView) alertView.
			findViewById(R.id.bno);
			
			yesIcon.requestLayout();
			yesIcon.getLayoutParams().height = dialogIconSize;
			yesIcon.getLayoutParams().width = dialogIconSize;
			noIcon.requestLayout();
			noIcon.getLayoutParams().height = dialogIconSize;
			noIcon.getLayoutParams().width = dialogIconSize;
			
			exitDialog = ResourceHelper.createDialog(XQuizGrammar.this);
			// Unlike the answer dialog, this one can be dismissed with the system back key.
			exitDialog.setCancelable(true);
			exitDialog.setView(alertView);
			exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			exitDialog.show();
			
			yesIcon.setOnClickListener(new GrammarNextListener(this));
			noIcon.setOnClickListener(new GrammarQuizDismissClickListener(this));
		} else {
			if (finishOnExit == false) {
				new Handler().postDelayed(new GrammarAnswersLauncher(this), delayLong);
			} else {
				super.onBackPressed();
				overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
			}
		}
	}
	
	/**
	 * showAnswers false (popup shown) and soundsOff false (sound on) both use a_square_p; the
	 * opposite states use a_square_o.
	 */
	public final void updatePopupIcon() {
		if (showAnswers == false)
			popupIcon.setBackgroundResource(R.drawable.a_square_p);
		else
			popupIcon.setBackgroundResource(R.drawable.a_square_o);
	}
	
	public final void updateSoundIcon() {
		if (soundsOff == false)
			soundIcon.setBackgroundResource(R.drawable.a_square_p);
		else
			soundIcon.setBackgroundResource(R.drawable.a_square_o);
	}
	
	public final void loadSounds() {
		
		// Only the correct and wrong sample IDs are stored; they are what getCorrectSoundId and
		// getWrongSoundId return.
		soundPool.load(this, R.raw.a_win, 1);
		soundPool.load(this, R.raw.a_defeat, 1);
		correctSoundId = soundPool.load(this, R.raw.a_correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.a_wrong, 1);
		
	}
	
	@Override
	public void onPause() {
		//Release sounds and close any open dialog
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		// Only the answer dialog is flagged for re-showing; the toast, exit and other dialogs are
		// simply dismissed.
		if (answerDialog != null && answerDialog.isShowing()) {
			answerDialogPending = true;
			answerDialog.dismiss();
		}
		if (spareDialog != null && spareDialog.isShowing()) {
			spareDialog.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (toastDialog != null && toastDialog.isShowing()) {
			toastDialog.dismiss();
		}
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
		super.onPause();
	}
	
	/**
	 * The static accessors below read fields or call members of the given activity for code
	 * holding a reference to it.
	 */
	public static SoundPool getSoundPool(XQuizGrammar grammar) {
		return grammar.soundPool;
	}
	
	public static int getCorrectSoundId(XQuizGrammar grammar) {
		return grammar.correctSoundId;
	}
	
	public static int getWrongSoundId(XQuizGrammar grammar) {
		return grammar.wrongSoundId;
	}
	
	public static AlertDialog getToastDialog(XQuizGrammar grammar) {
		return grammar.toastDialog;
	}
	
	public static AlertDialog getExitDialog(XQuizGrammar grammar) {
		return grammar.exitDialog;
	}
	
	/**
	 * Goes through the private helper to reach Activity.onBackPressed directly, skipping this
	 * class's confirmation dialog and delayed-launch logic.
	 */
	public static void superOnBackPressed(XQuizGrammar grammar) {
		grammar.callSuperOnBackPressed();
	}
	
	public static AlertDialog getAnswerDialog(XQuizGrammar grammar) {
		return grammar.answerDialog;
	}
	
	public static int getPercentScore(XQuizGrammar grammar) {
		return grammar.percentScore;
	}
	
	public static String getAnswerHistory(XQuizGrammar grammar) {
		return grammar.answerHistory;
	}
	
	public static String getQuestionHistory(XQuizGrammar grammar) {
		return grammar.questionHistory;
	}
	
	public static String getResultHistory(XQuizGrammar grammar) {
		return grammar.resultHistory;
	}
	
	public static String getExtraIndexKey(XQuizGrammar grammar) {
		return grammar.extraIndexKey;
	}
	
	public static int getQuestionIndex(XQuizGrammar grammar) {
		return grammar.questionIndex;
	}
	
	public static boolean isBonusReady(XQuizGrammar grammar) {
		return grammar.bonusReady;
	}
	
	private void callSuperOnBackPressed() {
		super.onBackPressed();
	}
	
}
