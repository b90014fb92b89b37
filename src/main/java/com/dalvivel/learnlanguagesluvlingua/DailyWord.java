/*
 * Shows one "daily word" screen built from values kept in shared preferences: a word, an extra
 * line, a phonetic spelling, an example, a picture name and a raw sound name. onCreate reads those
 * values, sizes the views from the screen dimensions, picks text sizes from text lengths, and sets
 * the favorites icon by searching the stored favorites rows. onResume builds a SoundPool and
 * starts loading the word's sound; enableListen later marks it playable, and onPause releases the
 * pool. Back presses open a confirmation dialog, and its yes button reaches closeScreen, which
 * performs the real back navigation.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DailyWordDismissListener;
import app.listeners.LangTableDao;
import app.listeners.LangRow;
import app.listeners.DailyWordSoundLoadListener;
import app.listeners.DailyWordSoundReadyListener;
import app.listeners.DailyWordDialogListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

public class DailyWord extends Activity implements android.view.View.OnClickListener
{
	/**
	 * Both come from string resources; usesPhonetics is compared against "yes" and "no" to choose
	 * the layout and the insert shape.
	 */
	public String appLanguage, usesPhonetics;
	/**
	 * Filled in onCreate from preference keys; a missing key gives "no_word", "no_pic" or "no_raw"
	 * instead.
	 */
	public String dailyWord, dailyWordExtra, dailyWordPhonetic, dailyWordExample, dailyPic, dailyRawName;
	/**
	 * isFavorite decides whether a favorites press deletes or inserts, and it is kept in step with
	 * the button icon.
	 */
	public boolean compactLayout, isFavorite;
	/**
	 * A quarter of the screen width, set in onCreate and reused to size the back dialog buttons.
	 */
	public int buttonSize;
	/**
	 * textMode 0 shows the word above its details, 1 shows only the word, and 2 shows only the
	 * phonetic or extra text; the sizes are in dip.
	 */
	public int textMode = 0, topTextSize = 0, bottomTextSize = 0;
	public SoundPool soundPool;
	/**
	 * soundId is the id returned by SoundPool.load and stays 0 while no sound has been loaded.
	 */
	public int soundId, sdkVersion;
	/**
	 * Set by enableListen; a listen press does nothing until it is true.
	 */
	public boolean soundLoaded;
	public SharedPreferences prefs;
	public ArrayList<LangRow> favoriteWords;
	public ImageView listenButton, favoritesButton;
	public TextView topText, bottomText;
	public ImageView goBackButton, picImage;
	
	@Override
	public void onBackPressed() 
	{
	    // A back press does not leave at once; it shows a yes/no dialog, and leaving happens only
	    // through closeScreen.
	    LayoutInflater onBackPressInflater = getLayoutInflater();
		ImageView yesButton, noButton;
		final View onBackLayout = onBackPressInflater.inflate(R.layout.d_goback, null);
		yesButton = (ImageView)onBackLayout.findViewById(R.id.byes);
		noButton = (ImageView)onBackLayout.findViewById(R.id.bno);
		// Each dialog button gets a square of buttonSize, for example 270 px on a screen 1080 px
		// wide.
		yesButton.requestLayout();
		yesButton.getLayoutParams().height = buttonSize;
		yesButton.getLayoutParams().width = buttonSize;
		noButton.requestLayout();
		noButton.getLayoutParams().height = buttonSize;
		noButton.getLayoutParams().width = buttonSize;
	    AlertDialog goBackADialog = new AlertDialog.Builder(this).create();
	    goBackADialog.setCancelable(true);
		goBackADialog.setView(onBackLayout);
		// The transparent background leaves only the inflated layout visible.
		goBackADialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		goBackADialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		goBackADialog.show(); 
		// Both listeners receive the dialog, so either one can close it.
		yesButton.setOnClickListener(new DailyWordDialogListener(this, goBackADialog));
		noButton.setOnClickListener(new DailyWordDismissListener(this, goBackADialog));
	}

	@Override
	public void onClick(View v) 
	{
	    // The ids handled here are the three views registered at the end of onCreate.
	    switch (v.getId())
	    {
	    	case R.id.bListen:
		    	if (soundLoaded == true)
		    	{
		    		// Plays at full volume on both channels, with priority 0, no loop and normal
		    		// rate; soundId 0 means no load was started, so the user sees a message
		    		// instead.
		    		if (soundId != 0) {soundPool.play(soundId, 1, 1, 0, 0, 1f);}
		    		else {Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();}
		    	}
		    	break;
	    	case R.id.iGoBack:
	    		onBackPressed();
	    		break;
	    	case R.id.bFavorites:
	    		// Already on favorites, just remove it
	    		if (isFavorite == true)
	    		{
	    			try
	    			{
	    				LangTableDao langTableDao = new LangTableDao(this);
	    				// The database is opened before the delete and closed after it.
	    				langTableDao.open();
	    				// Rows are removed by the word text. This matches how onCreate finds
	    				// favorites, which compares LangRow.appLang with dailyWord.
	    				langTableDao.delete("favorites", dailyWord);
	    				langTableDao.database.close();
	    			}
	    			catch(SQLiteException e) {}
	    			isFavorite = false;
	    			favoritesButton.setBackgroundResource(R.drawable.a_circle_o);
	    		}
	    		else //put on favorites 
	    		{
	    			try
	    			{
	    				LangTableDao langTableDao = new LangTableDao(this);
	    				langTableDao.open();
	    				// The branches differ only in the placeholder or phonetic values passed in
	    				// the seventh to ninth arguments; "ja" repeats dailyWord in the seventh,
	    				// and languages without phonetics store "no_romlang" instead of the
	    				// phonetic text.
	    				if (appLanguage.equals("ja"))
	    				{langTableDao.insert("favorites", "no_id", "no", "no_extra", dailyWordExample, dailyWord, dailyWord, "applang3" , dailyWordPhonetic, dailyWordExtra, "no_image", dailyRawName);}
	    				else if (appLanguage.equals("chs"))
	    				{langTableDao.insert("favorites", "no_id", "no", "no_extra", dailyWordExample, dailyWord, "no_applang2", "no_applang3" , dailyWordPhonetic, dailyWordExtra, "no_image", dailyRawName);}
	    				else if (usesPhonetics.equals("no"))
	    				{langTableDao.insert("favorites", "no_id", "no", "no_extra", dailyWordExample, dailyWord, "no_appLang2", "no_applang3" , "no_romlang", dailyWordExtra, "no_image", dailyRawName);}
	    				else if (usesPhonetics.equals("yes"))
	    				{langTableDao.insert("favorites", "no_id", "no", "no_extra", dailyWordExample, dailyWord, "no_appLang2", "no_applang3" , dailyWordPhonetic, dailyWordExtra, "no_image", dailyRawName);}
	    				langTableDao.database.close();
	    			}
	    			catch(SQLiteException e) {}
	    			// Icon a_circle_p marks a favorite and a_circle_o marks a word that is not
	    			// one.
	    			isFavorite = true;
	    			favoritesButton.setBackgroundResource(R.drawable.a_circle_p);
	    		}
	    		break;
	    }
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // Full screen without a title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    appLanguage = getString(R.string.app_language); 
	    usesPhonetics = getString(R.string.uses_phonetics); 
		// The private file "prefs_string" holds the daily word keys read below.
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        dailyWord = prefs.getString("DAILY_WORD_A", "no_word");
        dailyWordExtra = prefs.getString("DAILY_WORD_U", "no_word"); 
        dailyWordPhonetic = prefs.getString("DAILY_WORD_P", "no_word"); 
        dailyWordExample = prefs.getString("DAILY_WORD_E", "no_word");
        dailyPic = prefs.getString("DAILY_PIC", "no_pic");
        dailyRawName = prefs.getString("DAILY_RAW", "no_raw");
        getString(R.string.sp_keyrs);
		if(!appLanguage.equals("fa") && !appLanguage.equals("ko") && !appLanguage.equals("ja") && !appLanguage.equals("th"))
		{
			appLanguage.equals("chs");
		}
		
		// Quick check to make sure we have a valid word/phrase 
		 if (dailyWord == null || dailyRawName == null)
		 {
			 onBackPressed();
		 }
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		// Sizes come from the screen; at 1920 x 1080 the text area is 864, the picture 480, the
		// back button 135, the icons 216 and buttonSize 270 px.
		int textLayoutHeight = (screenHeight * 45) / 100;
		int picHeight = screenHeight / 4;
		int backHeight = screenWidth / 8;
		int iconSize = screenWidth / 5;
		buttonSize = screenWidth / 4;
		setContentView(R.layout.lay_dailyword);
		goBackButton = (ImageView)findViewById(R.id.iGoBack); 
		picImage = (ImageView)findViewById(R.id.iPic);
		RelativeLayout textRL = (RelativeLayout)findViewById(R.id.textLayout);
		topText = (TextView)textRL.findViewById(R.id.tTop);
		bottomText = (TextView)textRL.findViewById(R.id.tBottom);
		listenButton = (ImageView)findViewById(R.id.bListen); 
		favoritesButton = (ImageView)findViewById(R.id.bFavorites);
		goBackButton.requestLayout();
		goBackButton.getLayoutParams().height = backHeight;
		goBackButton.getLayoutParams().width = backHeight;
		listenButton.requestLayout();
		listenButton.getLayoutParams().height = iconSize;
		listenButton.getLayoutParams().width = iconSize;
		favoritesButton.requestLayout();
		favoritesButton.getLayoutParams().height = iconSize;
		favoritesButton.getLayoutParams().width = iconSize;
		picImage.requestLayout();
		picImage.getLayoutParams().height = picHeight;
		picImage.getLayoutParams().width = picHeight;
		textRL.getLayoutParams().height = textLayoutHeight;
		// Stays disabled until enableListen runs after the sound has loaded.
		listenButton.setEnabled(false);
		// The picture is found by its lower-cased name among the drawables; getIdentifier returns
		// 0 when no drawable has that name.
		picImage.setImageResource(this.getResources().getIdentifier(dailyPic.toLowerCase(), "drawable", getPackageName()));
		bottomText.setVisibility(View.VISIBLE);
		
	    int topTextLength = dailyWord.length();
	    int bottomTextLength = dailyWordExtra.length();
	    // In every table the top size steps down at lengths 8 and 16, and the bottom size shrinks
	    // once the text exceeds 30 characters. For example, not compact and mode 0, a 9-character
	    // word gets 40 and a 12-character phonetic gets 30.
	    if (usesPhonetics.equals("yes"))
	    {
	    	// With phonetics, the phonetic length drives the bottom size, and in mode 2 the top
	    	// size too, because that is the text shown on top.
	    	int phoneticsLength = dailyWordPhonetic.length();
		    if (compactLayout == true)
		    {
			    if (textMode == 0)
			    {
				    if (topTextLength < 8) { topTextSize = 58; }
				    else if (topTextLength < 16) { topTextSize = 50; }
				    else { topTextSize = 46; }
				    if (phoneticsLength > 30) { bottomTextSize = 26; }
				    else { bottomTextSize = 36; }
			    }
			    else if (textMode == 1)
			    {
				    if (topTextLength < 8) { topTextSize = 60; }
				    else if (topTextLength < 16) { topTextSize = 52; }
				    else { topTextSize = 48; }
			    }
			    else if (textMode == 2)
			    {
				    if (phoneticsLength < 8) { topTextSize = 60; }
				    else if (phoneticsLength < 16) { topTextSize = 52; }
				    else { topTextSize = 48; }
			    }
		    }
		    else
		    {
			    if (textMode == 0)
			    {
				    if (topTextLength < 8) { topTextSize = 46; }
				    else if (topTextLength < 16) { topTextSize = 40; }
				    else { topTextSize = 34; }
				    if (phoneticsLength > 30) { bottomTextSize = 22; }
				    else { bottomTextSize = 30; }
			    }
			    else if (textMode == 1)
			    {
				    if (topTextLength < 8) { topTextSize = 48; }
				    else if (topTextLength < 16) { topTextSize = 42; }
				    else { topTextSize = 36; }
			    }
			    else if (textMode == 2)
			    {
				    if (phoneticsLength < 8) { topTextSize = 48; }
				    else if (phoneticsLength < 16) { topTextSize = 42; }
				    else { topTextSize = 36; }
			    }
		    }
	    }
	    else //No phonetics. Can be a longer lower text.
	    {
	    	 // Without phonetics, the extra text takes that role and sets the bottom size and the
	    	 // mode 2 top size.
	    	 if (compactLayout == true)
			    {
				    if (textMode == 0)
				    {
					    if (topTextLength < 8) { topTextSize = 58; }
					    else if (topTextLength < 16) { topTextSize = 50; }
					    else { topTextSize = 46; }
					    if (bottomTextLength > 30) { bottomTextSize = 26; }
					    else { bottomTextSize = 36; }
				    }
				    else if (textMode == 1)
				    {
					    if (topTextLength < 8) { topTextSize = 60; }
					    else if (topTextLength < 16) { topTextSize = 52; }
					    else { topTextSize = 48; }
				    }
				    else if (textMode == 2)
				    {
					    if (bottomTextLength < 8) { topTextSize = 60; }
					    else if (bottomTextLength < 16) { topTextSize = 52; }
					    else { topTextSize = 48; }
				    }
			    }
			    else
			    {
				    if (textMode == 0)
				    {
					    if (topTextLength < 8) { topTextSize = 46; }
					    else if (topTextLength < 16) { topTextSize = 40; }
					    else { topTextSize = 34; }
					    if (bottomTextLength > 30) { bottomTextSize = 22; }
					    else { bottomTextSize = 30; }
				    }
				    else if (textMode == 1)
				    {
					    if (topTextLength < 8) { topTextSize = 48; }
					    else if (topTextLength < 16) { topTextSize = 42; }
					    else { topTextSize = 36; }
				    }
				    else if (textMode == 2)
				    {
					    if (bottomTextLength < 8) { topTextSize = 48; }
					    else if (bottomTextLength < 16) { topTextSize = 42; }
					    else { topTextSize = 36; }
				    }
			    }
	    }
	    
		// In modes 1 and 2 bottomTextSize stays 0, but clearBottomText hides the bottom view in
		// those modes.
		topText.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  topTextSize);
	    bottomText.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  bottomTextSize);
	    if (usesPhonetics.equals("yes"))
	    {
	    	// In mode 0 the phonetic and the extra text are separated by a blank line.
	    	if (textMode == 0) {topText.setText(dailyWord); bottomText.setText(dailyWordPhonetic + "\n\n" + dailyWordExtra); }
	    	else if (textMode == 1) {clearBottomText(); topText.setText(dailyWord);}
	    	else {clearBottomText(); topText.setText(dailyWordPhonetic);}
	    }
	    else
	    {
	    	if (textMode == 0) {topText.setText(dailyWord); bottomText.setText(dailyWordExtra);}
	    	else if (textMode == 1) {clearBottomText(); topText.setText(dailyWord);}
	    	else {clearBottomText(); topText.setText(dailyWordExtra);}
	    }
	    
	    //Make sure if its already on Favorites to show it
	    favoriteWords = new ArrayList<LangRow>();
	    // Starts as not a favorite, so if the lookup finds nothing or throws, the icon stays off.
	    favoritesButton.setBackgroundResource(R.drawable.a_circle_o);
		isFavorite = false;
		try
		{
			LangTableDao langTableDao = new LangTableDao(this);
			langTableDao.open();
			favoriteWords = langTableDao.loadAll();
			langTableDao.database.close();
			if (favoriteWords != null)
			{
				if (favoriteWords.size() > 0)
				{
					// If its already on favorites, show it that way 
			    	for (int i = 0; i < favoriteWords.size(); i++)
			    	{
			    		// A row matches when its appLang equals dailyWord, the same key the delete
			    		// uses; the loop stops at the first match.
			    		if (dailyWord.equals(favoriteWords.get(i).appLang))
			    		{
			    			favoritesButton.setBackgroundResource(R.drawable.a_circle_p);
			    			isFavorite = true;
			    			break;
			    		}
			    		
			    	}
				}
			}
	    }
	    catch(SQLiteException e) {	}
		
		// Listeners are attached only after every view is sized and filled.
		goBackButton.setOnClickListener(this);
		listenButton.setOnClickListener(this);
		favoritesButton.setOnClickListener(this);
	}
	
	@SuppressWarnings({ "deprecation" })
	@Override
	public void onResume()
	{
		super.onResume();
		// Below Lollipop the older SoundPool constructor is used; from Lollipop on, a builder sets
		// media usage and speech content. Both allow one stream.
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		if (sdkVersion < android.os.Build.VERSION_CODES.LOLLIPOP)
		{
        	soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); 
        	// The pool is rebuilt on each resume because onPause releases it; the listener is
        	// given this activity.
        	soundPool.setOnLoadCompleteListener(new DailyWordSoundLoadListener(this));
            loadSound();
		}
		else 
		{
			AudioAttributes audioAttrib = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
					.build();
        	soundPool = new SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(1).build();
        	soundPool.setOnLoadCompleteListener(new DailyWordSoundReadyListener(this));
            loadSound();
		}
	}
	
	// Called by the go back dialog to really leave the screen
	public static void closeScreen(DailyWord dailyWord)
	{
		// A static method cannot call super, so it goes through the private helper below.
		dailyWord.callSuperBackPressed();
	}
	
	//Sound Stuff
	public final void loadSound()
	{
		// With no raw name nothing is loaded and soundId keeps its earlier value; the load
		// priority passed is 1.
		if (dailyRawName != null && !dailyRawName.equals("no_raw")) 
		{ soundId = soundPool.load(this, getResources().getIdentifier(dailyRawName, "raw", getPackageName())
		, 1); }
    }
	
	public static void enableListen(DailyWord dailyWord)
	{
		// Marks the sound playable before enabling the button, so a press that follows finds
		// soundLoaded true.
		dailyWord.soundLoaded = true;
		dailyWord.listenButton.setEnabled(true);
	}
	
	public final void clearBottomText() 
	{
		bottomText.setText("");
		// GONE instead of an empty text, so the hidden view takes no space in the layout.
		bottomText.setVisibility(View.GONE);
	}
 
	@Override
	public void onPause()
	{
        if(soundPool != null)
        {
        	// Releasing frees the pool's sounds; setting it to null keeps a later pause from
        	// releasing it twice and lets onResume build a new one.
        	soundPool.release();
            soundPool = null;
        }
        super.onPause();
	}

	private void callSuperBackPressed()
	{
		// Calls the inherited back behaviour directly, since the overridden onBackPressed would
		// only show the dialog again.
		super.onBackPressed();
	}

}
