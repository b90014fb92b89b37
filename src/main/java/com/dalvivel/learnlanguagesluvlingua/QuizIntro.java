/*
 * Shows the eight words of one set before a game. Each word slot has a picture, the word in the
 * app and learner languages (plus phonetics when enabled) and a speaker button. onCreate reads the
 * set number from the intent, loads the set items and fills the slots with every speaker disabled.
 * onResume builds a one-stream SoundPool and loads each slot's sound; onPause releases the pool
 * and resets the reveal counter. Static helpers take the activity as an argument: revealNext
 * enables the speakers one at a time, playSound plays a slot's sound, and openQuiz starts the game
 * chosen by contentType with the same set number.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.QuizIntroBackListener;
import app.listeners.QuizIntroClickListener;
import app.listeners.QuizIntroIndexClickListener;
import app.listeners.QuizIntroSoundLoadListener;
import app.listeners.QuizIntroSoundReadyListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizIntro extends Activity
{
    public boolean phoneticsEnabled; public String contentType; public String language; public String appLanguage; public SharedPreferences prefs; 
    public String extraKey;
    /**
     * revealedCount counts the speakers enabled so far, from 0 to 8; the sizes are pixel lengths
     * derived from the screen width.
     */
    public int revealedCount; public int buttonSize; public int speakerSize; public int picSize; 
    public ArrayList<HashMap<String, String>> introItems; 
    public ImageView[] picViews=new ImageView[8];
    public ImageView[] speakerViews=new ImageView[8];
    public RelativeLayout[] slotLayouts=new RelativeLayout[8];
    public TextView[] wordViews=new TextView[8]; 
    public int slotCount=8; 
    /**
     * soundIds stays 0 for a slot whose sound was never loaded; slotIds lists the eight slot
     * layouts in display order.
     */
    public int[] soundIds=new int[8]; public int[] slotIds={R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8}; 
    public boolean largeLayout; public int setNumber;
    public SoundPool soundPool;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{      
	    super.onCreate(savedInstanceState);  
	    
	    // The result serves as the extra key for the set number, both when it is read below and
	    // when openQuiz forwards it.
	    extraKey=ResourceHelper.prepareWindowAndGetString(QuizIntro.this, 1, 1024, 1024, R.string.intent_key_set_no); 
	    	    // Get settings
		 prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		 language=prefs.getString(getString(R.string.sp_keylang),"en");
		 largeLayout=prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		 int lang=DataHelper.languageIndex(language);
		 // The default 0 matches none of the names checked in openQuiz, so it leads to PicQuiz.
		 contentType=prefs.getString(getString(R.string.key_ct), "0"); 		
		  appLanguage=getString(R.string.app_language); 		  
		  String phonetics=getString(R.string.uses_phonetics);
		  if (phonetics.equals("yes")) {
			 phoneticsEnabled=true;
		  }
		  // Get set number
		  Bundle extras = getIntent().getExtras();
		  if (extras != null) {
	       	// Without the extra, setNumber stays 0 and the first set is shown.
	       	setNumber = extras.getInt(extraKey, 0);
		  }		 
		  // Get set content
		  int array=DataHelper.getSetArrayId(setNumber, lang);
		  String[] set_languages=getResources().getStringArray(R.array.quiz_x);                                     
		  introItems=DataHelper.loadSetItems(QuizIntro.this, array, set_languages[setNumber]);  
	    // Set layout
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics(); 
	    int screenWidth=displayMetrics.widthPixels; int screenHeight=displayMetrics.heightPixels;
	    // At 1080 pixels wide this gives a speaker of 180, a picture of 270 and header buttons of
	    // 135.
	    speakerSize=screenWidth/6; picSize=screenWidth/4; int titleheight=screenHeight/10; 
	    buttonSize=screenWidth/8;	                                                                                                 		    
		       setContentView(R.layout.quiz_intro); 
		       ImageView iGoBack=(ImageView)findViewById(R.id.iGoBack); ImageView bStart=(ImageView)findViewById(R.id.bStart);
		       // Set sizes
			   iGoBack.requestLayout(); iGoBack.getLayoutParams().height=buttonSize; iGoBack.getLayoutParams().width=buttonSize;
			   bStart.requestLayout(); bStart.getLayoutParams().height=buttonSize; bStart.getLayoutParams().width=buttonSize;
			   // Set up each word slot
			   for (int i=0; i<slotCount; i++) {
				   slotLayouts[i]=(RelativeLayout)findViewById(slotIds[i]); 
				   picViews[i]=(ImageView)slotLayouts[i].findViewById(R.id.iPic); wordViews[i]=(TextView)slotLayouts[i].findViewById(R.id.tWord); speakerViews[i]=(ImageView)slotLayouts[i].findViewById(R.id.bSpeaker); 
				 if (!largeLayout) {wordViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,24); } else {wordViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,36); }
				 ResourceHelper.setImageByName(QuizIntro.this, getResources(), introItems.get(i).get("pc"), "drawable", picViews[i]);
				 // The lines are the app-language word, then the ph entry when phonetics are
				 // enabled, then the word in the learner language.
				 if (phoneticsEnabled) {wordViews[i].setText(introItems.get(i).get(appLanguage)+"\n"+introItems.get(i).get("ph")+"\n"+introItems.get(i).get(language)); } 
				 else {wordViews[i].setText(introItems.get(i).get(appLanguage)+"\n"+introItems.get(i).get(language));} 				 
			   	 picViews[i].requestLayout(); picViews[i].getLayoutParams().height=picSize; picViews[i].getLayoutParams().width=picSize;
			   	 speakerViews[i].requestLayout(); speakerViews[i].getLayoutParams().height=speakerSize; speakerViews[i].getLayoutParams().width=speakerSize;
			   	 // Speakers stay disabled until revealNext turns them on one at a time.
			   	 speakerViews[i].setEnabled(false);
			   }
		   // Listeners
		   iGoBack.setOnClickListener(new QuizIntroBackListener(this));
		   bStart.setOnClickListener(new QuizIntroClickListener(this));
			for (int i=0; i<slotCount; i++) {
			   speakerViews[i].setOnClickListener(new QuizIntroIndexClickListener(this, i));
			}
	}   		        
    
    @Override
	public void onResume() {
	      super.onResume();
	  	  // With no item list there is nothing to play, so the screen closes.
	  	  if (introItems!=null) {	  		  	
	  	   // Initialise sound pool
	  	   if(Build.VERSION.SDK_INT<21) {
	  		 // Both branches allow a single stream; API levels below 21 use the older constructor,
	  		 // and newer ones the attribute-based helper.
	  		 soundPool=new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	  		 soundPool.setOnLoadCompleteListener(new QuizIntroSoundLoadListener(this));
	  		 loadSounds();
	  	   }
	  	   else {
		  	 soundPool=ResourceHelper.buildSoundPool(ResourceHelper.createAudioAttributes(1, 1), 1);
		  	 soundPool.setOnLoadCompleteListener(new QuizIntroSoundReadyListener(this));
		  	loadSounds();
	  	   }                        	               
	      } else {onBackPressed();}
	  	  }
    
    public static void playSound(QuizIntro activity, int soundIndex) {   
        // After onPause the pool is null, so the user is sent back instead of hearing a sound.
        if (activity.soundPool!=null) {   	
       		// Zero means loadSounds found no raw resource for this slot.
       		if (activity.soundIds[soundIndex]!=0) {activity.soundPool.play(activity.soundIds[soundIndex], 1, 1, 0, 0, 1); }
            else { 
		        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.contact_dev), Toast.LENGTH_LONG); 
		        toast.show(); 
		    }
	    }
	    else {activity.onBackPressed(); }
	}
   
    public final void loadSounds() {

            for (int v=0; v<slotCount; v++) {
            // getIdentifier returns 0 when no raw resource has the sf name; such a slot is skipped
            // and its id is left unchanged.
            if ((introItems.size()>0) && (getResources().getIdentifier(introItems.get(v).get("sf"), "raw", getPackageName())!=0)) { 
              soundIds[v]=soundPool.load(this, getResources().getIdentifier(introItems.get(v).get("sf"), "raw", getPackageName()), 1);
             }
        }
    }

    public static void revealNext(QuizIntro activity) {    	  
   	   // Enables the speaker at revealedCount and advances the count; with eight slots, the ninth
   	   // call closes the screen instead.
   	   if (activity.revealedCount<activity.speakerViews.length) { 		     		    					 			      		       
	   	   activity.speakerViews[activity.revealedCount].setBackgroundResource(R.drawable.a_square_o_sel); activity.speakerViews[activity.revealedCount].setEnabled(true); activity.revealedCount=activity.revealedCount+1; 
   	   } else {activity.onBackPressed();}  		  
    }
    
    public static void openQuiz(QuizIntro activity) {
    	// Any content type not matched below falls back to PicQuiz.
    	Intent intent; 		  
		   if (activity.contentType.equals("SpeedQuiz")) {
			   intent = new Intent(activity, SpeedQuiz.class);
		   }
		   else { if (activity.contentType.equals("DropPop")) {		  
				  intent = new Intent(activity, DropPop.class);
				  }
				  else { if (activity.contentType.equals("TargetGame")) {
						  intent = new Intent(activity, TargetGame.class);
						  }
						  else {if (activity.contentType.equals("MemoryGame")) {
							  intent = new Intent(activity, MemoryGame.class);
							  }
							  else {
								  if (activity.contentType.equals("WriteQuiz")) {
									  intent = new Intent(activity, WriteQuiz.class);
											   }
								  else {                        	
									  if (activity.contentType.equals("PicQuiz")) {
										  intent = new Intent(activity, PicQuiz.class); 								 	
									  }
									  else {
									   intent = new Intent(activity, PicQuiz.class);	
									  }
								  }
							  }
						  }
				   }
		   }
		     
		   intent.putExtra(activity.extraKey, activity.setNumber);	    
		   // finish removes the intro, so backing out of the game returns to the screen beneath
		   // it.
		   activity.startActivity(intent); activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left); activity.finish();    	
    }	 

    @Override
	public void onBackPressed() {
	   
		super.onBackPressed();
	    overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

    @Override    
    public void onPause() {
    // Reset so the reveals start again from the first speaker after returning; the pool is
    // released and set to null so playSound backs out instead of using it.
    revealedCount=0;
    if (soundPool!=null) {soundPool.release(); soundPool=null;}   
    super.onPause();   
    }
}
