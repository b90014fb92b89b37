/*
 * Hosts the app's main menu: a grid of icon slots plus a row of small buttons for privacy,
 * contact, share, achievements, favorites and settings. onCreate sets a full-screen window,
 * configures and starts the mobile ads SDK, and binds the views. Each onResume reopens the
 * "prefs_string" preferences. If the splash flag is unset, it shows a splash icon, stores a
 * default language derived from the device locale and sets the flag, then posts a delayed
 * runnable. Otherwise it runs loadPreferences then applyLayout and restores the grid scroll
 * position. Grid and button taps write a ct/qt pair through saveTarget before starting the
 * matching screen.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.RequestConfiguration;
import app.data.DataHelper;
import com.google.android.gms.ads.MobileAds;
import app.listeners.IconMenuAdapter;
import app.listeners.MainActivityListener;
import app.listeners.MainActivityInitRunnable;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The activity is its own listener for both the grid (onItemClick) and the six buttons (onClick),
 * and applyLayout is where it registers itself.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener
{
	/**
	 * Rows read from the "menu_sets" data set in loadPreferences and handed unchanged to
	 * IconMenuAdapter, so the grid shows one cell per row.
	 */
	public ArrayList<HashMap<String, String>> menuSets;
	/**
	 * Assigned only in onResume, so loadPreferences, applyLayout, saveTarget and onItemClick all
	 * depend on onResume having run first.
	 */
	public SharedPreferences preferences;
	public RelativeLayout rootLayout;
	public ImageView privacyButton;
	public ImageView contactButton;
	public ImageView shareButton;
	public ImageView achievementsButton;
	public ImageView favoritesButton;
	public ImageView settingsButton;
	public TextView topBufferText;
	public GridView gridView;
	public ImageView iconImage;
	public TextView messageText;

	/**
	 * The user's chosen language from "KEY_LANG", defaulting to "en"; it selects the title column
	 * in menu_titles and is passed to the adapter.
	 */
	public String currentLanguage;
	/**
	 * The build's language from the app_language resource; it decides the language group and which
	 * alphabet and grammar screens open.
	 */
	public String appLanguage;
	/**
	 * loadPreferences sets at most one of these three flags, and nothing here resets them to
	 * false. When appLanguage is in none of the lists, all three stay false and several grid slots
	 * do nothing.
	 */
	public boolean isJapanese;
	public boolean isMainGroup;
	public boolean isAltGroup;
	/**
	 * Set only in the splash branch of onResume, from the root layout's tag, then forwarded to the
	 * adapter.
	 */
	public boolean isLargeLayout;
	/**
	 * The grid's first visible position saved at the last item click; onResume scrolls back to it.
	 */
	public int menuPosition;
	/**
	 * False until applyLayout has sent the user to Settings once.
	 */
	public boolean firstOpen;
	
	/* load preferences, store menu titles and set language group */
	public final void loadPreferences()
	{
		// appLanguage is fixed by resources while currentLanguage can change in preferences, so
		// the two can differ, and applyLayout compares them.
		appLanguage = getString(R.string.app_language);
		currentLanguage = preferences.getString("KEY_LANG", "en");
		firstOpen = preferences.getBoolean("FIRST_OPEN", false);
		menuPosition = preferences.getInt("menu_pos_main", 0);
		menuSets = DataHelper.loadMenuSets(this, "menu_sets");
		
		// The 25 menu_titles rows are read by fixed index and must stay in the same order as the
		// position switch in onItemClick; fewer rows throw IndexOutOfBoundsException. A row with
		// no entry for currentLanguage stores null for that title.
		ArrayList<HashMap<String, String>> temp_menuSets = DataHelper.loadMenuSets(this, "menu_titles");
		// All 25 titles go into one editor, and commit writes them synchronously before the method
		// continues.
		SharedPreferences.Editor ed = preferences.edit();
		
		ed.putString("title_Course", temp_menuSets.get(0).get(currentLanguage));
		ed.putString("title_MemoryGame", temp_menuSets.get(1).get(currentLanguage));
		ed.putString("title_Easy", temp_menuSets.get(2).get(currentLanguage));
		ed.putString("title_WordGuess", temp_menuSets.get(3).get(currentLanguage));
		ed.putString("title_Alphabet", temp_menuSets.get(4).get(currentLanguage));
		ed.putString("title_BatWords", temp_menuSets.get(5).get(currentLanguage));
		ed.putString("title_PhraseBook", temp_menuSets.get(6).get(currentLanguage));
		ed.putString("title_TargetGame", temp_menuSets.get(7).get(currentLanguage));
		ed.putString("title_Grammar", temp_menuSets.get(8).get(currentLanguage));
		ed.putString("title_WriteQuiz", temp_menuSets.get(9).get(currentLanguage));
		ed.putString("title_FlashCards", temp_menuSets.get(10).get(currentLanguage));
		ed.putString("title_PicQuiz", temp_menuSets.get(11).get(currentLanguage));
		ed.putString("title_Achievements", temp_menuSets.get(12).get(currentLanguage));
		ed.putString("title_ListenQuiz", temp_menuSets.get(13).get(currentLanguage));
		ed.putString("title_Search", temp_menuSets.get(14).get(currentLanguage));
		ed.putString("title_MultiQuiz", temp_menuSets.get(15).get(currentLanguage));
		ed.putString("title_Favorites", temp_menuSets.get(16).get(currentLanguage));
		ed.putString("title_WriteQuiz2", temp_menuSets.get(17).get(currentLanguage));
		ed.putString("title_Settings", temp_menuSets.get(18).get(currentLanguage));
		ed.putString("title_Hiragana", temp_menuSets.get(19).get(currentLanguage));
		ed.putString("title_Katakana", temp_menuSets.get(20).get(currentLanguage));
		ed.putString("title_Kanji", temp_menuSets.get(21).get(currentLanguage));
		ed.putString("title_PrivacyPolicy", temp_menuSets.get(22).get(currentLanguage));
		ed.putString("title_SpeedQuiz", temp_menuSets.get(23).get(currentLanguage));
		ed.putString("title_DropPop", temp_menuSets.get(24).get(currentLanguage));
		ed.commit();
		
		// For example, "cs" sets isAltGroup and "ko" sets isMainGroup; a code such as "ru" matches
		// no branch and leaves all group flags false.
		if (appLanguage.equals("ja"))
		{
			isJapanese = true;
		}
		else if (appLanguage.equals("ko") ||
				 appLanguage.equals("th") ||
				 appLanguage.equals("vi") ||
				 appLanguage.equals("chs") ||
				 appLanguage.equals("en") ||
				 appLanguage.equals("es") ||
				 appLanguage.equals("de") ||
				 appLanguage.equals("fr") ||
				 appLanguage.equals("it"))
		{
			isMainGroup = true;
		}
		else if (appLanguage.equals("fa") ||
				 appLanguage.equals("cs") ||
				 appLanguage.equals("pt") || 
				 appLanguage.equals("sv"))
		{
			isAltGroup = true;
		}
	}
	
	/* layout the UI */
	public final void applyLayout()
	{
		/* set size for icons and buffers */
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Sizes come from screen pixels with integer division. On a 1080×1920 screen, icons are
		// 1080*3/10 = 324, setting buttons 1080/10 = 108, and the top buffer 1920*5/100 = 96
		// pixels square.
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		int icon_size = (width * 3)/10;
		int setting_size = (width * 1)/10;
		int buffer_size = (height * 5)/100;

		// The layout params are changed in place and the layout pass runs later, so the requested
		// pass picks up the new size.
		privacyButton.requestLayout();
		privacyButton.getLayoutParams().height = setting_size;
		privacyButton.getLayoutParams().width = setting_size;

		contactButton.requestLayout();
		contactButton.getLayoutParams().height = setting_size;
		contactButton.getLayoutParams().width = setting_size;

		shareButton.requestLayout();
		shareButton.getLayoutParams().height = setting_size;
		shareButton.getLayoutParams().width = setting_size;

		achievementsButton.requestLayout();
		achievementsButton.getLayoutParams().height = setting_size;
		achievementsButton.getLayoutParams().width = setting_size;

		favoritesButton.requestLayout();
		favoritesButton.getLayoutParams().height = setting_size;
		favoritesButton.getLayoutParams().width = setting_size;
		
		settingsButton.requestLayout();
		settingsButton.getLayoutParams().height = setting_size;
		settingsButton.getLayoutParams().width = setting_size;
		
		topBufferText.requestLayout();
		topBufferText.getLayoutParams().height = buffer_size;
		topBufferText.getLayoutParams().width = buffer_size;
		
		// Undoes the splash state set in onResume: the splash icon and text are hidden, and the
		// buttons and grid hidden there are shown again.
		iconImage.setVisibility(View.INVISIBLE);
		messageText.setVisibility(View.INVISIBLE);
		
		rootLayout.setBackgroundColor(getResources().getColor(R.color.grey_6));
		
		shareButton.setVisibility(View.VISIBLE);
		achievementsButton.setVisibility(View.VISIBLE);
		favoritesButton.setVisibility(View.VISIBLE);
		privacyButton.setVisibility(View.VISIBLE);
		contactButton.setVisibility(View.VISIBLE);
		settingsButton.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.VISIBLE);
		
		// A new adapter is built on every call, so a language change picked up by loadPreferences
		// shows up on the next resume.
		IconMenuAdapter iconAdapter = new IconMenuAdapter(this, menuSets, icon_size, currentLanguage, isLargeLayout);
		gridView.setAdapter(iconAdapter);
		
		/* open settings once on first open if language matches */
		if (appLanguage.equals(currentLanguage) && firstOpen == false)
		{
			SharedPreferences.Editor ed = preferences.edit();
			ed.putBoolean("FIRST_OPEN", true);
			ed.commit();
			startActivity(new Intent(MainActivity.this, Settings.class));
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
		}
			
		// Listeners are attached only here, so taps do nothing during the splash delay, before
		// applyLayout has run.
		gridView.setOnItemClickListener(this);
		privacyButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		achievementsButton.setOnClickListener(this);
		favoritesButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
	}

	/* save target */
	public final void saveTarget(String String_ct, String String_qt)
	{
		// Each open* method calls this before startActivity, so the ct and qt keys always hold the
		// pair for the screen being opened.
		SharedPreferences.Editor ed = preferences.edit();
		ed.putString(getString(R.string.key_ct), String_ct);
		ed.putString(getString(R.string.key_qt), String_qt);
		ed.commit();
	}

	@Override
	public void onClick(View v)
	{
		// Only the six button ids are handled; a click from any other view falls through the
		// switch and does nothing.
		switch (v.getId())
		{
			case R.id.iPrivacy : openPrivacy("Privacy", "noq"); break;
			case R.id.iContact : openContact(); break;
			case R.id.iShare : openShare(); break;
			case R.id.iAchievements : openAchievements("Achievements", "noq"); break;
			case R.id.iFavorites : openFavorites("Favorites", "noq"); break;
			case R.id.iSettings : openSettings("Settings", "noq"); break;
		}
	}
	
	private void openPrivacy(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, PrivacyAct.class));
		overridePendingTransition(R.anim.slidein_right,R.anim.slideout_left);
	}

	private void openContact()
	{
		/* build and launch mail/contact intent */
		String addressList = getString(R.string.app_email);
		String subjectText = getString(R.string.email_subject);
		// The address goes both into the mailto URI and into EXTRA_EMAIL; the chooser lets the
		// user pick the mail app.
		Intent mailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
					   				   Uri.fromParts("mailto", addressList, null));
		mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { addressList });
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
		Intent mailChooser = Intent.createChooser(mailIntent, "EMAIL");
		startActivity(mailChooser);
	}

	private void openShare()
	{
		/* build and launch share intent */
		String shareText = getString(R.string.share_app_text);

		// Plain-text ACTION_SEND carrying only the share_app_text resource, shown through a
		// chooser.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		Intent shareChooser = Intent.createChooser(shareIntent, "SHARE");
		startActivity(shareChooser);
	}

	public final void openAchievements(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, GameAchievements.class));
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}

	public final void openFavorites(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, FavsView.class));
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}

	public final void openSettings(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, Settings.class));
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}

	@Override
	public void onBackPressed()
	{
		// Only defers to the default behaviour, which finishes this activity.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		/* activity setup */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);

 		/* configure and initialize ads */
 		RequestConfiguration.Builder adConfig = MobileAds.getRequestConfiguration().toBuilder();
 		adConfig.setTagForChildDirectedTreatment(1);
 		adConfig.setTagForUnderAgeOfConsent(1);
 		adConfig.setMaxAdContentRating("G");
 		MobileAds.setRequestConfiguration(adConfig.build());
 		// MainActivityListener receives the SDK's initialization-complete callback with a
 		// reference to this activity.
 		MainActivityListener initListener = new MainActivityListener(this);
		MobileAds.initialize(this, initListener);

		/* set content view */
 		setContentView(R.layout.grid_main_activity);

 		/* set up views */
 		rootLayout = (RelativeLayout)findViewById(R.id.rLayout);
 		privacyButton = (ImageView)findViewById(R.id.iPrivacy);
 		contactButton = (ImageView)findViewById(R.id.iContact);
 		shareButton = (ImageView)findViewById(R.id.iShare);
 		achievementsButton = (ImageView)findViewById(R.id.iAchievements);
 		favoritesButton = (ImageView)findViewById(R.id.iFavorites);
 		settingsButton = (ImageView)findViewById(R.id.iSettings);
 		topBufferText = (TextView)findViewById(R.id.tTopBuffer);
 		gridView = (GridView)findViewById(R.id.gridView);
 		iconImage = (ImageView)findViewById(R.id.iIcon);
 		messageText = (TextView)findViewById(R.id.tText);
 	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		/* save current menu position */
		SharedPreferences.Editor ed = preferences.edit();
		// The scroll position is stored, not the tapped position, so that returning from the
		// opened screen restores the same view.
		ed.putInt("menu_pos_main", gridView.getFirstVisiblePosition());
		ed.commit();
		
		/* set up target for switch logic */
		String target = "none";
		
		// The grid position picks a fixed slot name (20 and 21 by group); positions beyond 22
		// leave target as "none", and the second switch then does nothing.
		switch (position)
		{
			case 0 : target = "Course"; break;
			case 1 : target = "MemoryGame"; break;
			case 2 : target = "Easy"; break;
			case 3 : target = "WordGuess"; break;
			case 4 : target = "Alphabet"; break;
			case 5 : target = "BatWords"; break;
			case 6 : target = "PhraseBook"; break;
			case 7 : target = "TargetGame"; break;
			case 8 : target = "Grammar"; break;
			case 9 : target = "WriteQuiz"; break;
			case 10 : target = "FlashCards"; break;
			case 11 : target = "PicQuiz"; break;
			case 12 : target = "Achievements"; break;
			case 13 : target = "ListenQuiz"; break;
			case 14 : target = "Search"; break;
			case 15 : target = "MultiQuiz"; break;
			case 16 : target = "Favorites"; break;
			case 17 : target = "WriteQuiz2"; break;
			case 18 : target = "Settings"; break;
			case 19 : target = "Hiragana"; break;
			case 20 : target = isAltGroup ? "SpeedQuiz" : "Katakana"; break;
			case 21 : target = isAltGroup ? "DropPop" : "Kanji"; break;
			case 22 : target = "PrivacyPolicy"; break;
		}
		
		// Slot names do not fix the screen; the language group does. For example, the "Grammar"
		// slot (position 8) opens the Katakana alphabet for Japanese, the grammar menu for the
		// main group and flash cards for the alt group. A build in no group gets nothing from it.
		switch (target)
		{
			case "Course" : openQuizMenu(target, "course"); break;
			case "MemoryGame" : openQuizMenu(target, "mge"); break;
			case "Easy" : openQuizMenu(target, "easy"); break;
			case "WordGuess" : saveTarget(target, "wg");
							   startActivity(new Intent(MainActivity.this, WordGuess.class));
		 	        			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
		 	        		   break;
			// For a Japanese build, the slot at position 4 opens grammar with "gq1" instead of an
			// alphabet quiz.
			case "Alphabet" : if (isJapanese)
							  {
								  openGrammar("Grammar", "gq1");
							  }
							  else
							  {
								  openAlphabet(target, "alpq");
							  }
		 	        			break;
			case "BatWords" : saveTarget(target, "bw1");
							  startActivity(new Intent(MainActivity.this, BatWIntro.class));
		 	        			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
		 	        		  break;
			// For Japanese, position 6 opens the Hiragana alphabet (qt "hgq") rather than the
			// phrase book.
			case "PhraseBook" : if (isJapanese)
								{
									openAlphabet("Hiragana", "hgq");
								}
								else
								{
									openExpList(target, "pb");
								}
		 	        			break;
			case "TargetGame" : openQuizMenu(target, "tg"); break;
			case "WriteQuiz" : openQuizMenu(target, "wq1"); break;
			case "PicQuiz" : openQuizMenu(target, "pq1"); break;
			case "SpeedQuiz" : openQuizMenu(target, "pq1"); break;
			case "DropPop" : openQuizMenu(target, "pq1"); break;
			case "ListenQuiz" : openExpList(target, "lq1"); break;
			case "MultiQuiz" : openExpList(target, "mq1"); break;
			case "WriteQuiz2" : openExpList(target, "wq2"); break;
			// Non-Japanese builds use this slot as a store link: the main group opens this app's
			// store page, and any other group opens a publisher search.
			case "Hiragana" : if (isJapanese) { openAchievements("Achievements", "noq"); }
							  else
							  {
								  	if (isMainGroup)
								  	{
								  		openMarketPage();
								  	}
								  	else
								  	{
								  		openMarketSearch();
								  	}
							  }
							  break;
			case "Katakana" : if (isJapanese) { openSettings("Settings", "noq"); }
							  else
							  {
								  	openMarketSearch();
							  }
		 	        			break;
			// Only Japanese builds use position 21 as "Kanji"; it opens the store page, and other
			// builds do nothing here.
			case "Kanji" : if (isJapanese) { openMarketPage(); } break;
			case "Grammar" : if (isJapanese) { openAlphabet("Katakana", "kkq"); }
							 else
							 {
								 	if (isMainGroup)
								 	{
								 		openGrammar(target, "gq1");
								 	}
								 	else if (isAltGroup)
								 	{
								 		openExpList("FlashCards", "fc");
								 	}
							 }
							 break;
			case "FlashCards" : if (isJapanese) { openAlphabet("Kanji", "kjq"); }
								else
								{
									if (isMainGroup)
									{
										openExpList(target, "fc");
									}
									else if (isAltGroup)
									{
										openSearch("Search", "noq");
									}
								}
								break;

			case "Search" :  if (isJapanese) { openExpList("FlashCards", "fc"); }
							 else
							 {
								 	if (isMainGroup)
								 	{
								 		openFavorites("Favorites", "noq");
								 	}
								 	else if (isAltGroup)
								 	{
										openAchievements("Achievements", "noq");
								 	}
							 }
		 	        			 break;
			case "Achievements" :  if (isJapanese) { openExpList("PhraseBook", "pb"); }
								   else
								   {
									   	if (isMainGroup)
									   	{
									   		openSearch("Search", "noq");
									   	}
									   	else if (isAltGroup)
									   	{
									   		openFavorites("Favorites", "noq");
									   	}
								   }
		 	        			   break;
			case "Favorites" :  if (isJapanese) { openSearch("Search", "noq"); }
								else
								{
									if (isMainGroup)
									{
										openAchievements("Achievements", "noq");
									}
									else if (isAltGroup)
									{
										openSettings("Settings", "noq");
									}
								}
		 	        			break;
			case "Settings" :  if (isJapanese) { openFavorites("Favorites", "noq"); }
							   else
							   {
									if (isMainGroup)
									{
										openSettings(target, "noq");
									}
									else if (isAltGroup)
									{
										openMarketPage();
									}
							   }
							   break;
			// Position 22 does something only in Japanese builds, where it opens a publisher
			// search.
			case "PrivacyPolicy" : if (isJapanese) { openMarketSearch(); } break;
		}
	}
	
	/**
	 * SpeedQuiz, DropPop and PicQuiz all reach here with qt "pq1" and differ only in ct.
	 */
	public final void openQuizMenu(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, QuizGridMenu.class));
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}
	
	public final void openAlphabet(String ct, String qt)
	{
		// Korean and Thai builds replace both arguments, so any alphabet request, such as
		// ("Hiragana","hgq"), becomes ("Hangul","koq") or ("Thai","thq").
		if (appLanguage.equals("ko"))
		{
			ct = "Hangul";
			qt = "koq";
		}
		else if (appLanguage.equals("th"))
		{
			ct = "Thai";
			qt = "thq";
		}

		saveTarget(ct, qt);
		Intent intent;
		// The "chs" build gets its own alphabet menu class, and every other build gets
		// XMenuAlphabet.
		if (appLanguage.equals("chs"))
		{
			intent = new Intent(MainActivity.this, XMenuAlphabetZH.class);
		}
		else
		{
			intent = new Intent(MainActivity.this, XMenuAlphabet.class);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}
	
	public final void openExpList(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, ExpListMenu.class));
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}
	
	public final void openGrammar(String ct, String qt)
	{
		saveTarget(ct, qt);
		Intent intent;
		// Both "en" and "ja" builds open XMenuGrammarX, and all others open XMenuGrammar.
		if (appLanguage.equals("en"))
		{
			intent = new Intent(MainActivity.this, XMenuGrammarX.class);		
		}
		else if (appLanguage.equals("ja"))
		{
			intent = new Intent(MainActivity.this, XMenuGrammarX.class);		
		}
		else
		{
			intent = new Intent(MainActivity.this, XMenuGrammar.class);		
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}
	
	public final void openSearch(String ct, String qt)
	{
		saveTarget(ct, qt);
		startActivity(new Intent(MainActivity.this, SearchWord.class));
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}
	
	public final void openMarketSearch()
	{
		// The store's market: scheme is tried first; if no app handles it, the catch opens the
		// same search on the web store instead.
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
			startActivity(intent);
		}
		catch (android.content.ActivityNotFoundException anfe) 
		{
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:ExamplePublisher"));
		    startActivity(intent);
		}
	}
	
	public final void openMarketPage()
	{
		try 
		{
		    // The page is built from this app's own package name, so it always points at the
		    // installed app's store listing.
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
		    startActivity(intent);
		} 
		catch (android.content.ActivityNotFoundException anfe) 
		{
		    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?" + 
		    										   "id=" + getPackageName()));
		    startActivity(intent);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		/* initialize preferences */
		preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);

		/* if splash not loaded, set up and delay main menu logic */
		if (preferences.getBoolean(getString(R.string.key_splash_loaded), false) == false)
		{
			preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
			
			// A resource value of "no" defers to the stored premium preference; any other resource
			// value is used as-is. Only "yes" picks the "p" icon and the first background colour,
			// and everything else picks "f".
			String isActivated = getString(R.string.is_premium);
			if (isActivated.equals("no"))
			{
				isActivated = preferences.getString(getString(R.string.i_premium), "no");
			}
			String start = "icon_";
			String app_lang = getString(R.string.app_language);
			// The drawable name is built in two steps. "icon_" plus the app language names a
			// string resource, and that resource's value plus the "p" or "f" suffix is the
			// drawable looked up below.
			String icon_id = start + app_lang;
			icon_id = getResources().getString(getResources().getIdentifier(icon_id, "string", getPackageName()));

			String iconName;
			
			if (isActivated.equals("yes"))
			{
				iconName = icon_id + "p";
				rootLayout.setBackgroundColor(Color.parseColor("#fedb1b"));
			}
			else
			{
				iconName = icon_id + "f";
				rootLayout.setBackgroundColor(Color.parseColor("#03d5fb"));
			}

			shareButton.setVisibility(View.INVISIBLE);
			achievementsButton.setVisibility(View.INVISIBLE);
			favoritesButton.setVisibility(View.INVISIBLE);
			privacyButton.setVisibility(View.INVISIBLE);
			contactButton.setVisibility(View.INVISIBLE);
			settingsButton.setVisibility(View.INVISIBLE);
			topBufferText.setVisibility(View.INVISIBLE);
			gridView.setVisibility(View.INVISIBLE);

			iconImage.setImageResource(getResources().getIdentifier(iconName, "drawable", getPackageName()));

			// The root layout's tag comes from the layout XML, so a resource variant tagged
			// "largeLayout" switches on the large-layout mode.
			String tag = (String)rootLayout.getTag();

			if (tag.equals("largeLayout"))
			{
				isLargeLayout = true;
			}
			
			SharedPreferences.Editor ed = preferences.edit();
			ed.putBoolean(getString(R.string.sp_lgelayout), isLargeLayout);
			ed.commit();

			// The first two characters of the locale are matched first. "pt_BR" gives "pt", and
			// "id_ID" gives "in". Chinese needs the full string because "zh" is not in the list:
			// "zh_CN" gives "chs", "zh_HK" gives "cht", and anything unmatched falls back to "en".
			String lang_code = Locale.getDefault().toString();
			/* apply default language */
			String default_lang;
			
			String temp_lang_code = lang_code.substring(0,2);
				   
			if (temp_lang_code.equals("en") ||
				temp_lang_code.equals("es") ||
				temp_lang_code.equals("fr") ||
				temp_lang_code.equals("ru") ||
				temp_lang_code.equals("pt") ||
				temp_lang_code.equals("de") ||
				temp_lang_code.equals("it") ||
				temp_lang_code.equals("sv") ||
				temp_lang_code.equals("cs") ||
				temp_lang_code.equals("nl") ||
				temp_lang_code.equals("pl") ||
				temp_lang_code.equals("da") ||
				temp_lang_code.equals("fi") ||
				temp_lang_code.equals("ro") ||
				temp_lang_code.equals("ja") ||
				temp_lang_code.equals("ko") ||
				temp_lang_code.equals("th") ||
				temp_lang_code.equals("vi") ||
				temp_lang_code.equals("tr") ||
				temp_lang_code.equals("in") ||
				temp_lang_code.equals("ms") ||
				temp_lang_code.equals("fa") ||
				temp_lang_code.equals("ar") ||
				temp_lang_code.equals("km") ||
				temp_lang_code.equals("ne") ||
				temp_lang_code.equals("hi")
				)
			{
				default_lang = temp_lang_code;
			}
			else if (temp_lang_code.equals("id")) {default_lang = "in";}
			else if (lang_code.equals("zh_CN") ||
					 lang_code.equals("zh_SG") ||
					 lang_code.equals("zh_CHS"))
			{
				default_lang = "chs";
			}
			else if (lang_code.equals("zh_TW") ||
					 lang_code.equals("zh_HK") ||
					 lang_code.equals("zh_MO") ||
					 lang_code.equals("zh_CHT"))
			{
				default_lang = "cht";
			}
			else
			{
				default_lang = "en";
			}

			// The default language and the splash flag are written in one commit, so the flag is
			// never set without a language stored.
			SharedPreferences.Editor ed2 = preferences.edit();
			ed2.putString(getString(R.string.sp_keylang), default_lang);
			ed2.putBoolean(getString(R.string.key_splash_loaded), true);
			ed2.commit();

			// The runnable is posted to this thread's looper and runs 2000 ms later with this
			// activity; the menu stays hidden until then.
			new Handler().postDelayed(new MainActivityInitRunnable(this), 2000);
		}
		else
		{
			// The order matters: applyLayout reads menuSets, currentLanguage, appLanguage and
			// firstOpen, which loadPreferences fills.
			loadPreferences();
			applyLayout();
			// Position 0 is the grid's natural start, so only a positive saved position needs a
			// scroll.
			if (menuPosition > 0) { gridView.setSelection(menuPosition); }
		}
	}

	/* static entry points for the menu setup steps */
	public static void callLoadPreferences(MainActivity activity)
	{
		activity.loadPreferences();
	}

	public static void callApplyLayout(MainActivity activity)
	{
		activity.applyLayout();
	}
}
