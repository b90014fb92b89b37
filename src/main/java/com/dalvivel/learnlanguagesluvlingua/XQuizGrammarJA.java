/*
 * Runs one grammar lesson screen for a level, then an optional quiz on it, and records the result
 * in shared preferences. onCreate reads the lesson's title entry and two copies of the quiz
 * entries from XML resources picked by the saved language code. The next button switches mode from
 * 1 to 2: four passes of three-button multiple choice over QuizQuestion lists that advanceState
 * rebuilds with different attribute keys. After those, mode 3 has the player rebuild shuffled
 * sentences from word buttons, and saveScore then stores the score. Listener and runnable objects
 * from app.listeners receive this activity and reach its state through the public static helpers
 * at the end of the class.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.silvermoonapps.luvlingualearnczech.R;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.GrammarJaRefreshRunnable;
import app.listeners.GrammarJaDelayedRefresh;
import app.listeners.GrammarJaDialogShowRunnable;
import app.listeners.XQuizGrammarJADismissListener;
import app.listeners.XQuizGrammarJAResetTask;
import app.listeners.XQuizGrammarJAResetTaskAlt;
import app.listeners.GrammarSoundRunnable;
import app.listeners.GrammarResultsRunnable;
import app.listeners.GrammarDialogDismisser;
import app.listeners.GrammarFadeOutListener;
import app.listeners.GrammarQuizCloseListener;
import app.listeners.GrammarQuizDismissListener;
import app.listeners.GrammarQuizHideListener;
import app.listeners.GrammarQuizHideAltListener;
import app.listeners.GrammarQuizHideThirdListener;
import app.listeners.GrammarJaFadeOutListener;
import app.listeners.GrammarJaSlideOutListener;
import app.listeners.GrammarJaCollapseListener;
import app.listeners.GrammarJaSoundLoadedListener;
import app.listeners.GrammarSoundLoadListener;
import app.listeners.QuizQuestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XQuizGrammarJA extends Activity implements View.OnClickListener {
	/**
	 * Dialogs are kept in fields so onPause can dismiss whichever is showing, and the static
	 * getters can hand them to listener objects.
	 */
	public AlertDialog answerDialog,infoDialog,hintDialog,toastDialog,goBackDialog;
	public Button answerButtonA,answerButtonB,answerButtonC;
	/**
	 * Ten word-tile buttons for the sentence stage, filled in onCreate in the same order as
	 * buttonIds.
	 */
	public Button[]optionButtons=new Button[10];
	public ImageView nextIcon,soundIcon,answersIcon,goBackIcon;
	public ImageView okIcon,cancelIcon;
	public TextView barBkgdView,wordsView,wordsView2,sentenceView,scoreText,titleView,infoView,totalView,topView;
	public RelativeLayout scoreBar;

	public int correctSoundId,wrongSoundId;
	public SharedPreferences prefs;

	public String selectedTokens;
	/**
	 * correctIndex is the 1-based number (1 to 3) of the answer button that holds the correct
	 * option, set by loadQuestion and compared in checkAnswer.
	 */
	public int secondsLeft=120,correctIndex;
	public int dialogIconSize,iconSize,bigIconSize;
	public int barPadding,unitWidth;
	public int dialogButtonSize;
	public int answerButtonWidth,smallButtonWidth;
	/**
	 * scorePercent is derived only in saveScore, as score*10/18.
	 */
	public int bunnyImage,scorePercent;
	/**
	 * mode is 1 on the lesson screen, 2 during multiple choice and 3 during sentence building.
	 * phase counts passes inside a mode. itemIndex points into shuffledItems for mode 3.
	 * optionCount is the word count of the current sentence. roundCounter only feeds sectionDone.
	 */
	public int mode=1,phase,score,itemIndex,optionCount,roundCounter;
	/**
	 * Pixel width of earned progress on the score bar; every answered item adds unitWidth to it.
	 */
	public int scoreBarProgress=0;
	public int textHeight,barWidth;
	
	/**
	 * Running records of each item, with every entry followed by ",," as a separator; they are
	 * exposed through the static getters.
	 */
	public String kanaLog="",romajiLog="",answerLog="";
	public String answerSentence="",pressedText="";
	/**
	 * Attribute names read from each shuffledItems entry by showQuestion: promptKey for the shown
	 * prompt and answerKey for the sentence to rebuild.
	 */
	public String promptKey,answerKey;
	/**
	 * typedSoFar shows the tapped words with a trailing space after each; selectedTokens joins the
	 * same words with no spaces so it can be compared with expectedAnswer.
	 */
	public String typedSoFar;

	public ArrayList<HashMap<String, String>>titleItems,questionItems,shuffledItems;
	public ArrayList<QuizQuestion>questionList;

	/**
	 * showAnswers is loaded from answersOffKey, and when true the answer dialog is skipped.
	 * soundOn is loaded from soundOffKey, and feedback sounds play only while it is false.
	 */
	public boolean showAnswers,soundOn,quitting,answered,largeLayout,sectionDone,noQuizMode;
	public SoundPool soundPool;

	/**
	 * Resource ids in tile order; onClick maps button1 to button10 onto optionButtons indexes 0 to
	 * 9.
	 */
	public int[]buttonIds={
			R.id.button1,R.id.button2,R.id.button3,R.id.button4,R.id.button5,
			R.id.button6,R.id.button7,R.id.button8,R.id.button9,R.id.button10};

	/**
	 * delayLong (ms) spaces out the answer dialog, the automatic refresh, the sentence reset tasks
	 * and the exit runnable.
	 */
	public long delayLong=1200;
	public long soundDelay=200;//delay before playing feedback sounds (set in playFeedbackSound())
	public long fadeOutMs=500,fadeInMs=500;
	public String premiumFlag,languageCode;
	public String intentKey,grammarXmlName,grammarQuizXmlName,grammarType,targetLang;
	public String secondPrompt,promptWords,optionA,optionB,optionC,correctAnswer,expectedAnswer;
	public String answersOffKey,soundOffKey,scoreKey;
	public String toastMessage;
	public int level;
	public int questionIndex;
	/**
	 * Set by onPause when the answer dialog had to be dismissed mid-show, so that onResume shows
	 * it again.
	 */
	private boolean answerDialogPending;

	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		//Intent and preference keys
		intentKey=ResourceHelper.prepareWindow(this,1,1024,1024,R.string.intent_key_set_no);
		getString(R.string.intent_key_set_name);
        answersOffKey=getString(R.string.sp_key_answers_off);
        soundOffKey=getString(R.string.sp_key_sound_off);
        getString(R.string.sp_keyro);
		scoreKey=getString(R.string.sp_keygq);
		// All settings and scores in this class share the private "prefs_string" file.
		prefs=getSharedPreferences("prefs_string",MODE_PRIVATE);
	    showAnswers=prefs.getBoolean(answersOffKey, false);
	    soundOn=prefs.getBoolean(soundOffKey, false);
	    languageCode=prefs.getString(getString(R.string.sp_keylang),"en");
	    largeLayout=prefs.getBoolean(getString(R.string.sp_lgelayout),false);
	    premiumFlag=getString(R.string.is_premium);
	    // A resource value of "no" defers to the stored premium preference; the next button only
	    // starts the quiz when the result is "yes" or the level is below 5.
	    if(premiumFlag.equals("no"))premiumFlag=prefs.getString(getString(R.string.i_premium),"no");
	    int name_number=getResources().getIdentifier("score_"+languageCode,"string",getPackageName());
	    getString(name_number);
	    
	    Bundle bundle=getIntent().getExtras();
	    // Without extras, level stays 0 (so "item1" is used) and grammarType stays null.
	    if(bundle!=null){
	        level=bundle.getInt(intentKey,0);
		    grammarType=bundle.getString("GRAMMAR_TYPE","ja_grammar");
		}
	    
        //Localized grammar notes where the language has them, English otherwise
        grammarXmlName="grammar_en";
        // Only these language codes have their own lesson file; every other code falls back to
        // grammar_en.
        if(languageCode.equals("de")||languageCode.equals("es")||languageCode.equals("fr")||languageCode.equals("in")||languageCode.equals("ko")||languageCode.equals("pl")||languageCode.equals("pt")||
        		languageCode.equals("ru")||languageCode.equals("vi")){grammarXmlName="grammar_"+languageCode;}
	    // Tag names in both XML files are 1-based, so level 0 matches "item1" and level 4 matches
	    // "item5".
	    String levelKey="item"+String.valueOf(level+1);
	    
    	//Open the parser and load items into the array list
		XmlResourceParser itemParser=getResources().getXml(getResources().getIdentifier(grammarXmlName,"xml",getPackageName()));
		ArrayList<HashMap<String,String>> items=new ArrayList<HashMap<String,String>>();
		try{
			int eventType=itemParser.getEventType();
		    while(eventType!=XmlPullParser.END_DOCUMENT){
		        if((eventType==XmlPullParser.START_TAG)&&(itemParser.getName().equals(levelKey))){
		            //Create a new map item to hold the node values
		            HashMap<String,String>itemToAdd=new HashMap<String,String>();
		            //Loop through all the attributes
		            for(int i=0;i<itemParser.getAttributeCount();++i){
			            String attr_name=itemParser.getAttributeName(i);
			            String attr_value=itemParser.getAttributeValue(i);
			            //Add name:value to the map item
			            itemToAdd.put(attr_name,attr_value);
		            }
		            //Add the map item to the array
		            items.add(itemToAdd);
		        }
		        eventType=itemParser.next();
		    }
		}
		catch(IOException | XmlPullParserException e){}
	    finally{itemParser.close();}
		titleItems=items;

        //Localized quiz file where the language has one, English otherwise
        grammarQuizXmlName="gquiz_en";
        if(languageCode.equals("de")||languageCode.equals("es")||languageCode.equals("fr")||languageCode.equals("in")||languageCode.equals("ko")||languageCode.equals("pl")||languageCode.equals("pt")||
				languageCode.equals("ru")||languageCode.equals("vi")){grammarQuizXmlName="gquiz_"+languageCode;}
	    targetLang="en";
	    
	    //New item array
		ArrayList<HashMap<String,String>> quizItems=new ArrayList<HashMap<String,String>>();
	    //Open the parser and load items into the array list
		XmlResourceParser questionParser=getResources().getXml(getResources().getIdentifier(grammarQuizXmlName,"xml",getPackageName()));
		try{
		    int eventType=questionParser.getEventType();
		    while(eventType!=XmlPullParser.END_DOCUMENT){
		        // Attributes are copied by position, so the tag needs at least four attributes and
		        // their order in the file decides which four are kept.
		        if((eventType==XmlPullParser.START_TAG)&&(questionParser.getName().equals(levelKey))){
		            //Create a new map item to hold the node values
		            HashMap<String,String>itemToAdd=new HashMap<String,String>();
		            //Copy the first four attributes
		            itemToAdd.put(questionParser.getAttributeName(0),questionParser.getAttributeValue(0));
		            itemToAdd.put(questionParser.getAttributeName(1),questionParser.getAttributeValue(1));
		            itemToAdd.put(questionParser.getAttributeName(2),questionParser.getAttributeValue(2));
		            itemToAdd.put(questionParser.getAttributeName(3),questionParser.getAttributeValue(3));
		            //Add the map item to the array
		            quizItems.add(itemToAdd);
		        }
		        eventType=questionParser.next();
		    }
		}catch(IOException | XmlPullParserException e){ }
		finally{questionParser.close();}
		questionItems=quizItems;
	    // The phase-0 question list pairs the "rom" attribute with targetLang; advanceState builds
	    // phases 1 to 3 from the same questionItems with other key pairs.
	    questionList=QuizQuestion.buildQuestions(questionItems,"rom",targetLang);
	    
    	//Open the parser and load items into the array list
		XmlResourceParser spareParser=getResources().getXml(getResources().getIdentifier(grammarQuizXmlName,"xml",getPackageName()));
		ArrayList<HashMap<String,String>> shuffledAr=new ArrayList<HashMap<String,String>>();
		try{
			int eventType=spareParser.getEventType();
		    while(eventType!=XmlPullParser.END_DOCUMENT){
		        if((eventType==XmlPullParser.START_TAG)&&(spareParser.getName().equals(levelKey))){
		            //Create a new map item to hold the node values
		            HashMap<String,String>itemToAdd=new HashMap<String,String>();
		            //Loop through all the attributes
		            for(int i=0;i<spareParser.getAttributeCount();i++){
			            String attr_name=spareParser.getAttributeName(i);
			            String attr_value=spareParser.getAttributeValue(i);
			            //Add name:value to the map item
			            itemToAdd.put(attr_name,attr_value);
		            }
		            //Add the map item to the array
		            shuffledAr.add(itemToAdd);
		        }
		        eventType=spareParser.next();
		    }
		}
		catch(IOException | XmlPullParserException e){}
	    finally{spareParser.close();}
		shuffledItems=shuffledAr;
		//Randomize questions
		Collections.shuffle(shuffledItems);
		
	    // The first sentence pass prompts with the targetLang attribute and asks for the "rom"
	    // sentence; advanceState later switches answerKey to "kana2".
	    promptKey=targetLang;
	    answerKey="rom";

		//UI elements, defaults, and draw objects
		DisplayMetrics displayMetrics=getResources().getDisplayMetrics();int gameHeight=displayMetrics.heightPixels;int gameWidth=displayMetrics.widthPixels;
		dialogIconSize=gameWidth / 4;
		smallButtonWidth=gameWidth/5;
		answerButtonWidth=(gameWidth*4)/10;
		bigIconSize=gameWidth / 8;
		int sixthHeight=gameHeight/6;
		iconSize=gameHeight/10;
		//Dialog button size depends on the layout size
		dialogButtonSize=dialogIconSize;
		// On large layouts the answer dialog's button uses the smaller fifth-of-width size instead
		// of a quarter.
		if(largeLayout)dialogButtonSize=smallButtonWidth;
		unitWidth=gameWidth/57;
		textHeight=bigIconSize-4;
		barPadding=80;if(gameWidth<800)barPadding=40;
		// The bar holds 19 units of unitWidth plus fixed padding; updateScoreBar adds the same
		// padding to any non-zero progress.
		barWidth=unitWidth*19+barPadding;
		
		setContentView(R.layout.z_grammar_quiz_ja);
		//Get references to the views
		goBackIcon=(ImageView)findViewById(R.id.iGoBack);
		soundIcon=(ImageView)findViewById(R.id.iSound);
		answersIcon=(ImageView)findViewById(R.id.iPopup);
		topView=(TextView)findViewById(R.id.tTop);
		titleView=(TextView)findViewById(R.id.tTitle);
		infoView=(TextView)findViewById(R.id.tInfo);
		nextIcon=(ImageView)findViewById(R.id.bNext);
		wordsView=(TextView)findViewById(R.id.tWords);
		answerButtonA=(Button)findViewById(R.id.bAnswerA);
		answerButtonB=(Button)findViewById(R.id.bAnswerB);
		answerButtonC=(Button)findViewById(R.id.bAnswerC);
		
		wordsView2=(TextView)findViewById(R.id.tWords2);
		sentenceView=(TextView)findViewById(R.id.tSentence);
		okIcon=(ImageView)findViewById(R.id.bOk);
		cancelIcon=(ImageView)findViewById(R.id.bCancel);
		
		//Load the 10 array option buttons
		for(int i=0;i<buttonIds.length;i++){
			optionButtons[i]=(Button)findViewById(buttonIds[i]);
			optionButtons[i].requestLayout();
			optionButtons[i].getLayoutParams().width=answerButtonWidth;
		}
		
		//Score bar: a container holding the background bar and the progress bar
		scoreBar=(RelativeLayout)findViewById(R.id.rScoreBar);
		scoreText=(TextView)scoreBar.findViewById(R.id.tScoreText);
		totalView=(TextView)scoreBar.findViewById(R.id.tTotal);
		barBkgdView=(TextView)scoreBar.findViewById(R.id.tBkgd);
		// The container is made 4 px wider than the bar it holds.
		scoreBar.getLayoutParams().width=barWidth+4;
		scoreBar.getLayoutParams().height=bigIconSize;
		totalView.setHeight(textHeight);
    	barBkgdView.setHeight(textHeight);
	    scoreText.setVisibility(View.INVISIBLE);
	    // With progress still 0, this sets the filled part to zero width.
	    updateScoreBar();
	    updateAnswersIcon();
	    updateSoundIcon();
		
		//Set heights of views
		goBackIcon.requestLayout();
		goBackIcon.getLayoutParams().height=bigIconSize;
		goBackIcon.getLayoutParams().width=bigIconSize;
		soundIcon.requestLayout();
		soundIcon.getLayoutParams().height=bigIconSize;
		soundIcon.getLayoutParams().width=bigIconSize;
		answersIcon.requestLayout();
		answersIcon.getLayoutParams().height=bigIconSize;
		answersIcon.getLayoutParams().width=bigIconSize;

		topView.requestLayout();
		topView.getLayoutParams().height=iconSize;
		topView.getLayoutParams().width=iconSize;
		topView.setVisibility(View.INVISIBLE);
		nextIcon.requestLayout();
		nextIcon.getLayoutParams().height=bigIconSize;
		nextIcon.getLayoutParams().width=bigIconSize;
		
		//Set heights of views
		okIcon.requestLayout();
		okIcon.getLayoutParams().height=iconSize;
		okIcon.getLayoutParams().width=iconSize;
		cancelIcon.requestLayout();
		cancelIcon.getLayoutParams().height=iconSize;
		cancelIcon.getLayoutParams().width=iconSize;
		
		//Text sizes depend on the layout size
		if(!largeLayout){
		    answerButtonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
		    answerButtonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
		    answerButtonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
		    scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
   	    		for(int i=0;i<buttonIds.length;i++){
   	    			optionButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
   	    		}
		}
		else{
	    	answerButtonA.setTextSize(TypedValue.COMPLEX_UNIT_DIP,36);
	    	answerButtonB.setTextSize(TypedValue.COMPLEX_UNIT_DIP,36);
	    	answerButtonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP,36);
	    	scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
   	    		for(int i=0;i<buttonIds.length;i++){
   	    			optionButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,36);
   	    		}
		}
		
		// For the "ar" and "fa" language codes, answer button text is aligned to the right.
		if(languageCode.equals("ar")||languageCode.equals("fa")){
			answerButtonA.setGravity(Gravity.RIGHT);
	    	answerButtonB.setGravity(Gravity.RIGHT);
	    	answerButtonC.setGravity(Gravity.RIGHT);
		}

		//Hidden until the player is ready to begin
		scoreBar.setVisibility(View.INVISIBLE);totalView.setVisibility(View.INVISIBLE);barBkgdView.setVisibility(View.INVISIBLE);
		soundIcon.setVisibility(View.INVISIBLE);answersIcon.setVisibility(View.INVISIBLE);
		wordsView.setVisibility(View.INVISIBLE);
    	answerButtonA.setVisibility(View.INVISIBLE);answerButtonB.setVisibility(View.INVISIBLE);answerButtonC.setVisibility(View.INVISIBLE);
    	wordsView2.setVisibility(View.INVISIBLE);sentenceView.setVisibility(View.INVISIBLE);
		okIcon.setVisibility(View.INVISIBLE);cancelIcon.setVisibility(View.INVISIBLE);
		for(int i=0;i<buttonIds.length;i++){optionButtons[i].setVisibility(View.INVISIBLE);}

		//Set text
		titleView.setText(titleItems.get(0).get("title"));
    	infoView.setText(titleItems.get(0).get("info"));
    	
    	//Without a quiz the score is saved right away
    	if(titleItems.get(0).get("quiz").equals("yes")){
    		nextIcon.setVisibility(View.VISIBLE);
    	}
    	else{
    		nextIcon.setVisibility(View.INVISIBLE);
    		noQuizMode = true;
    		saveScore();
    	}
    	
		//Listen
		goBackIcon.setOnClickListener(this);
		soundIcon.setOnClickListener(this);
		answersIcon.setOnClickListener(this);
		nextIcon.setOnClickListener(this);
		okIcon.setOnClickListener(this);
		cancelIcon.setOnClickListener(this);
		answerButtonA.setOnClickListener(this);
		answerButtonB.setOnClickListener(this);
		answerButtonC.setOnClickListener(this);
		for(int i=0;i<buttonIds.length;i++){optionButtons[i].setOnClickListener(this);}
	}//Create
	
	/**
	 * A new SoundPool is built on each resume because onPause releases the old one and clears the
	 * field.
	 */
	@Override public void onResume(){
		super.onResume();
		//Android added new methods to android.media.SoundPool with Lollipop.
		//If we're running on something older, then...
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
	    	//Then use this constructor;
			soundPool=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
			soundPool.setOnLoadCompleteListener(new GrammarJaSoundLoadedListener(this));
			loadSounds();
		}//OS check
		else{
	    	//Otherwise, use the newer builder
			soundPool=ResourceHelper.newSoundPool(ResourceHelper.newAudioAttributes(1,1),1);
			soundPool.setOnLoadCompleteListener(new GrammarSoundLoadListener(this));
			loadSounds();
		}//OS check
		// The pending flag is cleared first so the dialog is shown again only once per pause.
		if(answerDialogPending&&answerDialog!=null){answerDialogPending=false;answerDialog.show();}
	}
	
	@Override public void onClick(View v){
		Resources res;
		int id=v.getId();
		switch(id){
		case R.id.bNext:
			// Non-premium users can only start the quiz for levels 0 to 4; for other levels the
			// tap does nothing.
			if(!((premiumFlag.equals("yes"))||(level<5)))return;
			//Quiz mode
			mode=2;
			titleView.setVisibility(View.INVISIBLE);infoView.setVisibility(View.INVISIBLE);
	    	nextIcon.setVisibility(View.INVISIBLE);
	    	// The lesson views are hidden at once and also faded out; the listener objects get
	    	// this activity when each fade ends.
	    	titleView.animate().alpha(0f).setDuration(fadeOutMs).setListener(new GrammarFadeOutListener(this));
	    	infoView.animate().alpha(0f).setDuration(fadeOutMs).setListener(new GrammarQuizHideListener(this));
	    	nextIcon.animate().alpha(0f).setDuration(fadeOutMs).setListener(new GrammarQuizHideAltListener(this));
	    	
	    	//Start the new views fully transparent so they can fade in
	    	scoreBar.setAlpha(0);totalView.setAlpha(0);barBkgdView.setAlpha(0);
	    	soundIcon.setAlpha(0);answersIcon.setAlpha(0);
	    	
	    	//Next activity views
	    	scoreBar.setVisibility(View.VISIBLE);totalView.setVisibility(View.VISIBLE);barBkgdView.setVisibility(View.VISIBLE);
	    	soundIcon.setVisibility(View.VISIBLE);answersIcon.setVisibility(View.VISIBLE);
	    	scoreBar.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	totalView.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	barBkgdView.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	soundIcon.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	answersIcon.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	
	    	wordsView.setAlpha(0);answerButtonA.setAlpha(0);answerButtonB.setAlpha(0);answerButtonC.setAlpha(0);
	    	wordsView.setVisibility(View.VISIBLE);
	    	answerButtonA.setVisibility(View.VISIBLE);answerButtonB.setVisibility(View.VISIBLE);
	    	answerButtonC.setVisibility(View.VISIBLE);
	    	wordsView.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	answerButtonA.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	answerButtonB.animate().alpha(1f).setDuration(fadeInMs).setListener(null);
	    	answerButtonC.animate().alpha(1f).setDuration(fadeInMs).setListener(null);

	    	// questionIndex is still 0 here, so the first question of the phase-0 list is shown.
	    	loadQuestion();
			break;
		case R.id.bAnswerA:
	        // The answered flag ignores further taps after the first answer until loadQuestion
	        // clears it.
	        if(!answered)checkAnswer(optionA,1);
			break;
		case R.id.bAnswerB:
	        if(!answered)checkAnswer(optionB,2);
			break;
		case R.id.bAnswerC:
	        if(!answered)checkAnswer(optionC,3);
			break;
		// Clearing the selection restores every tile of the current sentence; Math.min keeps the
		// loop within the ten buttons even when a sentence has more words.
		case R.id.bCancel:
            selectedTokens="";
            typedSoFar="";
        	sentenceView.setText(typedSoFar);
			//Reenable the buttons to be used again
			for(int i=0;i<Math.min(optionCount,buttonIds.length);i++){
				optionButtons[i].setBackgroundResource(R.drawable.a_multi_o);
				optionButtons[i].setEnabled(true);
			}
			break;
		case R.id.button1: selectOption(optionButtons[0]);break;
		case R.id.button2: selectOption(optionButtons[1]);break;
		case R.id.button3: selectOption(optionButtons[2]);break;
		case R.id.button4: selectOption(optionButtons[3]);break;
		case R.id.button5: selectOption(optionButtons[4]);break;
		case R.id.button6: selectOption(optionButtons[5]);break;
		case R.id.button7: selectOption(optionButtons[6]);break;
		case R.id.button8: selectOption(optionButtons[7]);break;
		case R.id.button9: selectOption(optionButtons[8]);break;
		case R.id.button10: selectOption(optionButtons[9]);break;
		// Ok and cancel stay disabled until showQuestion enables them for the next sentence.
		case R.id.bOk:
			okIcon.setEnabled(false);
			cancelIcon.setEnabled(false);
	    	//Correct
	    	if(selectedTokens.equals(expectedAnswer)){
	    		romajiLog=romajiLog+secondPrompt+",,";kanaLog=kanaLog+answerSentence+",,";answerLog=answerLog+answerSentence+",,";
	    		score=score+10;bunnyImage=R.drawable.i_bunnysml;playFeedbackSound(true);
	    	}
	    	//Wrong
	    	else{
	    		// A wrong attempt logs what was typed, including its trailing space; a correct one
	    		// logs the answer sentence.
	    		romajiLog=romajiLog+secondPrompt+",,";kanaLog=kanaLog+answerSentence+",,";answerLog=answerLog+typedSoFar+" ,,";
	    		bunnyImage=R.drawable.i_bunnysad;playFeedbackSound(false);
	    	}
	    	// itemIndex moves to the next shuffled sentence here, before any step that reads it,
	    	// such as advanceState's count of three.
	    	scoreBarProgress=scoreBarProgress+unitWidth;secondsLeft=secondsLeft+10;updateScoreBar();itemIndex++;
	    	// With showAnswers set, no dialog appears and the refresh runnable is posted after
	    	// delayLong instead.
	    	if(showAnswers)new Handler().postDelayed(new GrammarJaDelayedRefresh(this),delayLong);
		    else{
		        showAnswerDialog();
		      }
			break;
        case R.id.iPopup:
      		// The flag flips, and the toast message is chosen by the old state from a resource
      		// named after the language code; the new value is saved and the icon updated.
      		if(showAnswers){showAnswers=false;res=getResources();toastMessage=ResourceHelper.getStringByName(this,res,"inst_showanswers_on_"+languageCode,"string");}
            else{showAnswers=true;res=getResources();toastMessage=ResourceHelper.getStringByName(this,res,"inst_showanswers_off_"+languageCode,"string");}
    	  	saveBooleanSetting(answersOffKey,showAnswers);
    	  	updateAnswersIcon();
    	  	showToast();
    	  	break;
        case R.id.iSound:
      		if(soundOn){soundOn=false;res=getResources();toastMessage=ResourceHelper.getStringByName(this,res,"inst_gamesounds_on_"+languageCode,"string");}
            else{soundOn=true;res=getResources();toastMessage=ResourceHelper.getStringByName(this,res,"inst_gamesounds_off_"+languageCode,"string");}
    	  	saveBooleanSetting(soundOffKey,soundOn);
    	  	updateSoundIcon();
    	  	showToast();
    	  	break;
       case R.id.iGoBack:onBackPressed();break;
	}//switch
	}
	
	/**
	 * Builds the feedback dialog but does not show it right away: GrammarJaDialogShowRunnable is
	 * posted for delayLong later, and the ok image gets XQuizGrammarJADismissListener.
	 */
	public final void showAnswerDialog(){
		LayoutInflater layoutInflater=getLayoutInflater();
		View answerView=layoutInflater.inflate(R.layout.d_answer,null);
		ImageView bunnyView=(ImageView)answerView.findViewById(R.id.iBunny);
		ImageView picView=(ImageView)answerView.findViewById(R.id.iPic);
		TextView answerQuestionView=(TextView)answerView.findViewById(R.id.tAnswer);
		ImageView bOkD=(ImageView)answerView.findViewById(R.id.bNext);
		float width=30;if(largeLayout)width=42;
		answerQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,width);
		// The picture view is shrunk to zero size, so only the bunny image and text take space.
		ViewGroup.LayoutParams params=picView.getLayoutParams();
		params.height=0;
		picView.getLayoutParams().width=0;
    	bunnyView.setImageResource(bunnyImage);
    	String myDisplayString="";
		// In multiple choice the dialog repeats the prompt and the correct option; otherwise it
		// shows the sentence prompt and its answer sentence.
		if(mode==2)myDisplayString=promptWords+"\n"+correctAnswer;
        else myDisplayString=secondPrompt+"\n"+answerSentence;
		answerQuestionView.setText(myDisplayString);
		bOkD.requestLayout();
		bOkD.getLayoutParams().height=dialogButtonSize;
		bOkD.getLayoutParams().width=dialogButtonSize;
		answerDialog=ResourceHelper.createDialog(XQuizGrammarJA.this);
		// The dialog can't be cancelled, so only its ok button closes it.
		answerDialog.setCancelable(false);
		answerDialog.setView(answerView);
		answerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Handler dialogH=new Handler();
		dialogH.postDelayed(new GrammarJaDialogShowRunnable(this),delayLong);
		bOkD.setOnClickListener(new XQuizGrammarJADismissListener(this));
	}
	
	/**
	 * The filled part is 0 with no progress, the full barWidth when progress equals it exactly,
	 * and otherwise barPadding plus progress. With padding 80 and unitWidth 18, one answered item
	 * gives 98 px.
	 */
	public final void updateScoreBar(){
		barBkgdView.setWidth(barWidth);
		if(scoreBarProgress==0)totalView.setWidth(0);
		else if(scoreBarProgress==barWidth){
			totalView.setWidth(barWidth);
		}
		else{totalView.setWidth(barPadding+scoreBarProgress);}
	}
	
	@Override
	public void onBackPressed(){
		//If they can still quit
		if(!quitting){
			LayoutInflater layoutInflater=getLayoutInflater();
			View dialogueView=layoutInflater.inflate(R.layout.d_goback,null);
			ImageView yes=(ImageView)dialogueView.findViewById(R.id.byes);
			ImageView no=(ImageView)dialogueView.findViewById(R.id.bno);
			yes.requestLayout();
			yes.getLayoutParams().height=dialogIconSize;
			yes.getLayoutParams().width=dialogIconSize;
			no.requestLayout();
			no.getLayoutParams().height=dialogIconSize;
			no.getLayoutParams().width=dialogIconSize;
			goBackDialog=ResourceHelper.createDialog(this);
			goBackDialog.setCancelable(true);
			goBackDialog.setView(dialogueView);
			goBackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// Click listeners are attached after show(); both receive this activity.
			goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			goBackDialog.show();
			yes.setOnClickListener(new GrammarQuizCloseListener(this));
			//They decided to keep playing, so dismiss the dialogue
			no.setOnClickListener(new GrammarQuizDismissListener(this));
		}
		//Already finished, so leave after a delay
		else{new Handler().postDelayed(new GrammarResultsRunnable(this),delayLong);}
	}//onBackPressed()

	/**
	 * Marks the question answered and moves questionIndex on before any later step, such as
	 * advanceState, compares it with the list size. A right answer scores 10 points.
	 */
	public final void checkAnswer(String option,int optionNo){
		answered=true;
		questionIndex++;
		if(optionNo==correctIndex){
			resetAnswerButton(optionNo);
			score=score+10;bunnyImage=R.drawable.i_bunnysml;playFeedbackSound(true);
		}
		else{
			//They were incorrect		
			if(optionNo==1){answerButtonA.setBackgroundResource(R.drawable.a_multi_p);}
			else if(optionNo==2){answerButtonB.setBackgroundResource(R.drawable.a_multi_p);}
			else if(optionNo==3){answerButtonC.setBackgroundResource(R.drawable.a_multi_p);}
			resetAnswerButton(correctIndex);
			bunnyImage=R.drawable.i_bunnysad;playFeedbackSound(false);
		}
		scoreBarProgress=scoreBarProgress+unitWidth;updateScoreBar();
		// romajiLog records the prompt, kanaLog the correct answer and answerLog the option the
		// player chose.
		romajiLog=romajiLog+promptWords+",,";kanaLog=kanaLog+correctAnswer+",,";answerLog=answerLog+option+",,";
	    if(showAnswers)new Handler().postDelayed(new GrammarJaRefreshRunnable(this),delayLong);
	    else{showAnswerDialog();}
	}
	
	/**
	 * Sets the a_multi_o background on button 1, 2 or 3; any other number leaves every button
	 * unchanged.
	 */
	public final void resetAnswerButton(int correctButton){
		if(correctButton==1)answerButtonA.setBackgroundResource(R.drawable.a_multi_o);
		else if(correctButton==2)answerButtonB.setBackgroundResource(R.drawable.a_multi_o);
		else if(correctButton==3)answerButtonC.setBackgroundResource(R.drawable.a_multi_o);
	}
	
	/**
	 * Reopens the same preferences file and hands the write to ResourceHelper.putBoolean.
	 */
	public final void saveBooleanSetting(String key,boolean value){
	    prefs=getSharedPreferences("prefs_string",MODE_PRIVATE);
	    ResourceHelper.putBoolean(prefs, key, value);
	}
	
	/**
	 * A tapped tile is disabled so each word can be used once per attempt; cancel or the next
	 * sentence enables it again.
	 */
	public final void selectOption(Button selectedButton){
    	selectedButton.setBackgroundResource(R.drawable.a_multi_p);
		selectedButton.setEnabled(false);
        pressedText=selectedButton.getText().toString();
		selectedTokens=selectedTokens+pressedText;
		typedSoFar=typedSoFar+pressedText+" ";
	    sentenceView.setText(typedSoFar);
	}
	
	/**
	 * Anything Integer.parseInt rejects (null, "", " 5", "x") gives 0.
	 */
	public final int parseIntOrZero(String str){
	    int result=0;
	    try { result=Integer.parseInt(str); } catch(NumberFormatException e){}
	    return result;
	}
	
	/**
	 * The delay is 1200 ms when the answer dialog follows and 200 ms when it is skipped. Nothing
	 * is posted while soundOn is true.
	 */
	public final void playFeedbackSound(boolean correct){
		soundDelay=1200;if(showAnswers)soundDelay=200;
	    if(!soundOn){
	        new Handler().postDelayed(new GrammarSoundRunnable(this,correct),soundDelay);
	    }
	}
	
	/**
	 * Four sounds are loaded, but only the correct and wrong ids are kept for GrammarSoundRunnable
	 * to play.
	 */
	public final void loadSounds(){
		soundPool.load(this,R.raw.a_win,1);soundPool.load(this,R.raw.a_defeat,1);
		correctSoundId=soundPool.load(this,R.raw.a_correct,1);wrongSoundId=soundPool.load(this,R.raw.a_wrong,1);
	}
	
	/**
	 * Both icons use a_square_o while their flag is true and a_square_p while it is false.
	 */
	public final void updateAnswersIcon(){
		if(showAnswers)answersIcon.setBackgroundResource(R.drawable.a_square_o);
		else{answersIcon.setBackgroundResource(R.drawable.a_square_p);}
	}
	
	public final void updateSoundIcon(){
		if(soundOn)soundIcon.setBackgroundResource(R.drawable.a_square_o);
		else soundIcon.setBackgroundResource(R.drawable.a_square_p);
	}
	
	/**
	 * ResourceHelper.createToastDialog gets the text view and toastMessage. A
	 * GrammarDialogDismisser is posted 1000 ms later on the handler ResourceHelper builds for that
	 * dialog.
	 */
	public final void showToast(){
		LayoutInflater layoutInflater=getLayoutInflater();
		View dialogueView=layoutInflater.inflate(R.layout.d_toast,null);
		TextView text=(TextView)dialogueView.findViewById(R.id.toast_text);
		toastDialog=ResourceHelper.createToastDialog(text, toastMessage, this);
		toastDialog.setCancelable(false);
		toastDialog.setView(dialogueView);
		toastDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ResourceHelper.newHandlerFor(toastDialog).postDelayed(new GrammarDialogDismisser(this),1000);
	}

	public final void saveScore(){
		// A lesson without a quiz is credited the full 180 points.
		if(noQuizMode)score=180;
		int finalScore=score;
		if(finalScore>0){
			// Points are scaled by 10/18 with integer division: 180 gives 100, 90 gives 50 and 130
			// gives 72. DataHelper.mergeScore folds the percent for this level into the stored
			// score string.
			scorePercent=finalScore*10/18;
			prefs=getSharedPreferences("prefs_string",MODE_PRIVATE);
			String scores=DataHelper.mergeScore(prefs.getString(scoreKey,"0"),scorePercent,level);
			SharedPreferences.Editor editor=prefs.edit();
			editor.putString(scoreKey,scores);
			editor.commit();
		}
		//Keep the last five scores, dropping the oldest one
		String fiveScoresKey=getString(R.string.sp_fivescores);
		// The stored list must split into at least five fields. Fields 1 to 4 shift down one place
		// and the new percent goes last: "0,10,20,30,40" plus 60 becomes "10,20,30,40,60".
		int[] lastScores=new int[5];
		String[] storedScores=prefs.getString(fiveScoresKey,"0,0,0,0,0").split(",");
		// When the last four stored values are all zero, the list is seeded with 10, 20, 30 and 40
		// before the new percent is added.
		if(parseIntOrZero(storedScores[1])==0&&parseIntOrZero(storedScores[2])==0&&parseIntOrZero(storedScores[3])==0&&parseIntOrZero(storedScores[4])==0){
			//No earlier scores stored yet
			lastScores[0]=10;
			lastScores[1]=20;
			lastScores[2]=30;
			lastScores[3]=40;
		}
		else{
			for(int i=0;i<4;i++){lastScores[i]=parseIntOrZero(storedScores[i+1]);}
		}
		// With a score of 0 the merge above is skipped, and whatever scorePercent already holds is
		// stored here.
		lastScores[4]=scorePercent;
		String joined=lastScores[0]+","+lastScores[1]+","+lastScores[2]+","+lastScores[3]+","+lastScores[4];
		ResourceHelper.putString(prefs,fiveScoresKey,joined);
		// At the end of a quiz, quitting is set first so onBackPressed takes the delayed exit path
		// instead of asking for confirmation.
		if(!noQuizMode){
			quitting=true;
			onBackPressed();
		}
	}
	
    /**
     * Shows questionList[questionIndex], which must be inside the list; advanceState rebuilds the
     * list and resets the index before that can run out.
     */
    public final void loadQuestion(){
        QuizQuestion q=questionList.get(questionIndex);
        optionA=q.option1;optionB=q.option2;optionC=q.option3;correctAnswer=q.answer;
        //Find which button holds the correct answer
        if(optionA.equals(correctAnswer))correctIndex=1;
        else if(optionB.equals(correctAnswer))correctIndex=2;
        else if(optionC.equals(correctAnswer))correctIndex=3;
        promptWords=q.prompt;wordsView.setText(promptWords);
        float size=30;if(largeLayout)size=42;
        wordsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        // Each option text is shown with a bullet prefix added through
        // ResourceHelper.appendAndSetText.
        String option1Text="  •   ";
        ResourceHelper.appendAndSetText(new StringBuilder(option1Text), optionA, answerButtonA);
        ResourceHelper.appendAndSetText(new StringBuilder(option1Text), optionB, answerButtonB);
        ResourceHelper.appendAndSetText(new StringBuilder(option1Text), optionC, answerButtonC);
        // All three buttons go back to the neutral a_multi_b background, clearing the highlights
        // set by checkAnswer.
        answerButtonA.setBackgroundResource(R.drawable.a_multi_b);
        answerButtonB.setBackgroundResource(R.drawable.a_multi_b);
        answerButtonC.setBackgroundResource(R.drawable.a_multi_b);
        answered=false;
    }


    /**
     * Loads shuffledItems[itemIndex], shows its prompt, and deals the words of its answer sentence
     * onto shuffled tiles.
     */
    public final void showQuestion(){
        {
            secondPrompt=shuffledItems.get(itemIndex).get(promptKey);
            wordsView2.setText(secondPrompt);
        }
        {
            answerSentence=shuffledItems.get(itemIndex).get(answerKey);
        }
        String tempTarget=answerSentence;
        expectedAnswer="";
        typedSoFar="";
        selectedTokens="";
        //The expected answer is the sentence without spaces
        int charIndex=0;while(charIndex<tempTarget.length()){
            if(!tempTarget.substring(charIndex,charIndex+1).equals(" ")){expectedAnswer=expectedAnswer+tempTarget.substring(charIndex,charIndex+1);}
            charIndex++;
        }
        //tempTarget is now treated as an array of words to be dealt out
        tempTarget=answerSentence;
        //String array split method handles this well
        String[]words=tempTarget.split(" ");
        //Convert array to list
        List<String> list=new ArrayList<String>(Arrays.asList(words));
        //Force word order to be random
        Collections.shuffle(list);
        // Tiles 0 to optionCount-1 get the shuffled words, and the rest are hidden; with more than
        // ten words only the first ten shuffled words get tiles.
        optionCount=words.length;
        int count=0;for(int i=0;i<buttonIds.length;i++){
            if(count<optionCount){
                optionButtons[i].setVisibility(View.VISIBLE);
                optionButtons[i].setEnabled(true);
                optionButtons[i].setText(list.get(count));
                optionButtons[i].setBackgroundResource(R.drawable.a_multi_o);
            }
            else optionButtons[i].setVisibility(View.INVISIBLE);
            count++;
        }
        // The previous attempt's text is cleared, and ok and cancel, disabled in the bOk branch,
        // work again.
        sentenceView.setText(typedSoFar);
        okIcon.setEnabled(true);
        cancelIcon.setEnabled(true);
    }
	
	/**
	 * The SoundPool is released so onResume can build a new one. Every open dialog is dismissed,
	 * and a showing answer dialog is flagged for onResume to show again.
	 */
	@Override public void onPause(){
		//Release
		if(soundPool!=null){soundPool.release();soundPool=null;}
		if(answerDialog!=null){if(answerDialog.isShowing()){answerDialogPending=true;answerDialog.dismiss();}}
		if(infoDialog!=null){if(infoDialog.isShowing())infoDialog.dismiss();}
		if(hintDialog!=null){if(hintDialog.isShowing())hintDialog.dismiss();}
		if(toastDialog!=null){if(toastDialog.isShowing())toastDialog.dismiss();}
		if(goBackDialog!=null){if(goBackDialog.isShowing())goBackDialog.dismiss();}
		super.onPause();
	}

	/**
	 * Static accessors give listener and runnable objects the fields and steps they need from an
	 * activity passed in as a parameter.
	 */
	public static TextView getTitleView(XQuizGrammarJA quiz){
		return quiz.titleView;
	}

	public static TextView getInfoView(XQuizGrammarJA quiz){
		return quiz.infoView;
	}

	public static AlertDialog getAnswerDialog(XQuizGrammarJA quiz){
		return quiz.answerDialog;
	}

	public static void showNextSentence(XQuizGrammarJA quiz){
		quiz.showQuestion();
	}

	public static boolean isSectionDone(XQuizGrammarJA quiz){
		return quiz.sectionDone;
	}

	public static SoundPool getSoundPool(XQuizGrammarJA quiz){
		return quiz.soundPool;
	}

	public static int getCorrectSoundId(XQuizGrammarJA quiz){
		return quiz.correctSoundId;
	}

	public static int getWrongSoundId(XQuizGrammarJA quiz){
		return quiz.wrongSoundId;
	}

	public static int getScorePercent(XQuizGrammarJA quiz){
		return quiz.scorePercent;
	}

	public static String getRomajiLog(XQuizGrammarJA quiz){
		return quiz.romajiLog;
	}

	public static String getKanaLog(XQuizGrammarJA quiz){
		return quiz.kanaLog;
	}

	public static String getAnswerLog(XQuizGrammarJA quiz){
		return quiz.answerLog;
	}

	public static ImageView getNextIcon(XQuizGrammarJA quiz){
		return quiz.nextIcon;
	}

	public static String getIntentKey(XQuizGrammarJA quiz){
		return quiz.intentKey;
	}

	public static int getLevel(XQuizGrammarJA quiz){
		return quiz.level;
	}

	public static String getGrammarType(XQuizGrammarJA quiz){
		return quiz.grammarType;
	}

	public static AlertDialog getToastDialog(XQuizGrammarJA quiz){
		return quiz.toastDialog;
	}

	public static AlertDialog getGoBackDialog(XQuizGrammarJA quiz){
		return quiz.goBackDialog;
	}

	/**
	 * Calls Activity's own back handling directly, bypassing the confirmation dialog in
	 * onBackPressed.
	 */
	public static void closeQuiz(XQuizGrammarJA quiz){
		quiz.superOnBackPressed();
	}

	public static TextView getWordsView(XQuizGrammarJA quiz){
		return quiz.wordsView;
	}

	public static Button getAnswerButtonA(XQuizGrammarJA quiz){
		return quiz.answerButtonA;
	}

	public static Button getAnswerButtonB(XQuizGrammarJA quiz){
		return quiz.answerButtonB;
	}

	public static Button getAnswerButtonC(XQuizGrammarJA quiz){
		return quiz.answerButtonC;
	}

	private void superOnBackPressed(){
		super.onBackPressed();
	}

	/**
	 * sectionDone becomes true on the fourth call and stays true after that.
	 */
	public static void incrementRoundCounter(XQuizGrammarJA quiz){
	    quiz.roundCounter++;if(quiz.roundCounter==4)quiz.sectionDone=true;
	}

	/**
	 * Moves the quiz on after an answer. In mode 2 it runs the next question or starts the next
	 * phase. In mode 3 it schedules the next sentence, switches to the second sentence pass, or
	 * ends the quiz.
	 */
	public static void advanceState(XQuizGrammarJA quiz){
	    if(quiz.mode==2){
            // Once a question list is used up, the phase moves on and the list is rebuilt from the
            // same questionItems: phase 1 uses targetLang and "rom", phase 2 uses "kana" and
            // targetLang, and phase 3 uses targetLang and "kana".
            if(quiz.questionIndex>=quiz.questionList.size()){
                if(quiz.phase==0){quiz.phase++;quiz.questionIndex=0;quiz.questionList=QuizQuestion.buildQuestions(quiz.questionItems,quiz.targetLang,"rom");}
	            else if(quiz.phase==1){quiz.questionIndex=0;quiz.phase++;quiz.questionList=QuizQuestion.buildQuestions(quiz.questionItems,"kana",quiz.targetLang);}
                else if(quiz.phase==2){quiz.questionIndex=0;quiz.phase++;quiz.questionList=QuizQuestion.buildQuestions(quiz.questionItems,quiz.targetLang,"kana");}
                else{
                    //Transition to sentence unscramble, arrange words to make the target sentence from the prompt
                    quiz.mode=3;quiz.phase=0;
		            // After the fourth pass, the multiple-choice views fade out and the sentence
		            // views fade in from alpha 0, with listener objects receiving the activity
		            // when the fades end.
		            quiz.wordsView.setVisibility(View.INVISIBLE);quiz.answerButtonA.setVisibility(View.INVISIBLE);quiz.answerButtonB.setVisibility(View.INVISIBLE);
		            quiz.answerButtonC.setVisibility(View.INVISIBLE);
		            quiz.wordsView.animate().alpha(0f).setDuration(quiz.fadeOutMs).setListener(new GrammarQuizHideThirdListener(quiz));
	    	        quiz.answerButtonA.animate().alpha(0f).setDuration(quiz.fadeOutMs).setListener(new GrammarJaFadeOutListener(quiz));
	    	        quiz.answerButtonB.animate().alpha(0f).setDuration(quiz.fadeOutMs).setListener(new GrammarJaSlideOutListener(quiz));
	    	        quiz.answerButtonC.animate().alpha(0f).setDuration(quiz.fadeOutMs).setListener(new GrammarJaCollapseListener(quiz));
	    	        quiz.wordsView2.setAlpha(0);quiz.sentenceView.setAlpha(0);quiz.okIcon.setAlpha(0);quiz.cancelIcon.setAlpha(0); //wordsView2 here is how they see the English prompt
	    	        quiz.answerButtonC.setAlpha(0);
	    	        quiz.wordsView2.setVisibility(View.VISIBLE);quiz.sentenceView.setVisibility(View.VISIBLE);quiz.okIcon.setVisibility(View.VISIBLE);quiz.cancelIcon.setVisibility(View.VISIBLE);
	    	        quiz.wordsView2.animate().alpha(1f).setDuration(quiz.fadeInMs).setListener(null);
	    	        quiz.sentenceView.animate().alpha(1f).setDuration(quiz.fadeInMs).setListener(null);
	    	        quiz.okIcon.animate().alpha(1f).setDuration(quiz.fadeInMs).setListener(null);
	    	        quiz.cancelIcon.animate().alpha(1f).setDuration(quiz.fadeInMs).setListener(null);
	    	        // All ten tiles fade in here; showQuestion then hides those beyond the first
	    	        // sentence's word count.
	    	        for(int i=0;i<quiz.buttonIds.length;i++){
	    			    quiz.optionButtons[i].setAlpha(0);quiz.optionButtons[i].setVisibility(View.VISIBLE);
                        quiz.optionButtons[i].animate().alpha(1f).setDuration(quiz.fadeInMs).setListener(null);
                    }
                    quiz.showQuestion();
                    // The return skips loadQuestion, since the multiple-choice lists are finished.
                    return;
                }
            }
            quiz.loadQuestion();
	    }
	    else if(quiz.mode==3){
            // Each sentence pass covers three sentences. itemIndex is already increased by the bOk
            // branch, so it reads 1 and 2 after the first two sentences and 3 after the last.
            if(quiz.itemIndex<3)new Handler().postDelayed(new XQuizGrammarJAResetTask(quiz),quiz.delayLong);
	        else{
	            // The second pass starts again at shuffledItems[0] without reshuffling, so the
	            // same three prompts return with the "kana2" sentences as answers.
	            if(quiz.phase==0){quiz.phase++;quiz.itemIndex=0;quiz.promptKey=quiz.targetLang;quiz.answerKey="kana2";
                new Handler().postDelayed(new XQuizGrammarJAResetTaskAlt(quiz),quiz.delayLong);}
	            else{
	                // After the second pass every sentence control is disabled before saveScore
	                // sets quitting and leaves through onBackPressed.
	                quiz.okIcon.setEnabled(false);
	                quiz.cancelIcon.setEnabled(false);
	                for(int i=0;i<quiz.buttonIds.length;i++) quiz.optionButtons[i].setEnabled(false);
	                quiz.saveScore();
	            }
	        }
	    }
	}
}
