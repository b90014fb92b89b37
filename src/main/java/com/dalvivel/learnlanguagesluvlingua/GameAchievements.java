/*
 * Builds the achievements screen. onCreate reads score strings and counters from the
 * "prefs_string" SharedPreferences and turns them into points. From those it fills six 30-entry
 * LevelProgress lists, six prize counters and five graph percentages. It then sizes every view
 * from the screen's width and height, draws each row's selected entry through the update methods,
 * and attaches click listeners from app.listeners, each of which is handed this activity. The
 * per-row index fields are the shared state: the update methods read them, and the static get and
 * set accessors at the end expose them and the row views to other code. The setup calls must run
 * in the order onCreate uses, because later calls read fields that earlier ones assign.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.GameAchievementsTotalPreviousClick;
import app.listeners.GameAchievementsMemoryNextClick;
import app.listeners.GameAchievementsWordGuessPreviousClick;
import app.listeners.GameAchievementsWordGuessNextClick;
import app.listeners.GameAchievementsTotalNextClick;
import app.listeners.GameAchievementsEasyNextClick;
import app.listeners.GameAchievementsBackClick;
import app.listeners.GameAchievementsCourseNextClick;
import app.listeners.GameAchievementsDragPreviousClick;
import app.listeners.GameAchievementsDragNextClick;
import app.listeners.GameAchievementsMemoryPreviousClick;
import app.listeners.GameAchievementsClickListener;
import app.listeners.GameAchievementsNoopClick;
import app.listeners.GameAchievementsEasyPreviousClick;
import app.listeners.GameAchievementsShowViewsListener;
import app.listeners.GameAchievementsCoursePreviousClick;
import app.listeners.LevelProgress;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

/**
 * Full-screen activity with no title bar. All of its state is held in public fields, and each
 * listener class receives this instance when it is constructed.
 */
public class GameAchievements  extends AppCompatActivity {
	
	
	/**
	 * Pixel sizes derived from the display in onCreate before any view is sized. Each is an
	 * integer result: on a 1080-pixel-wide screen, buttonSize is 135, navIconSize 108,
	 * mainIconSize 432, smallIconSize 86, rowWidth 972 and prizeWidth 334.
	 */
	public int buttonSize, smallIconSize, mainIconSize, navIconSize, graphHeight,
	 graphPadding, rowWidth, prizeWidth;
	/**
	 * Selected position in each row's 30-entry achievement list. onCreate sets each one to the
	 * index of the last reached entry, and it stays 0 when none is reached. The update methods
	 * call get() with it, so a value outside 0..29 makes the list throw.
	 */
	public int courseIndex, dragIndex, memoryIndex, wgIndex, totalIndex, easyIndex;
	/**
	 * Bar view IDs in graph order. setupGraph pairs position i of this array with
	 * scoreLabelIds[i], graphPercents[i], scoreBars[i] and scoreLabels[i], so all five arrays must
	 * keep the same length and order.
	 */
	public int[] scoreBarIds = new int[] { R.id.iScore1, R.id.iScore2, R.id.iScore3,
			R.id.iScore4, R.id.iScore5 };
	/**
	 * Label view IDs matching scoreBarIds one to one; each label shows the percent of the bar at
	 * the same position.
	 */
	public int[] scoreLabelIds = new int[] { R.id.tScore1, R.id.tScore2, R.id.tScore3,
								R.id.tScore4, R.id.tScore5 };
	/**
	 * Bar heights as a percent of graphHeight. onCreate fills them from fiveScores or from the
	 * fixed sample, and setupGraph reads them.
	 */
	public int[] graphPercents = new int[5];
	
	/**
	 * fiveScores is the comma-separated string stored under fiveScoresKey. premiumStatus is
	 * compared with "yes" in every update method to decide whether entries from index 15 on show
	 * their icon.
	 */
	public String premiumStatus, fiveScores, fiveScoresKey;
	public String appLanguage, languageCode;
	public String levelName;
	/**
	 * Read from preferences. Only setupPrizeRows uses it, to raise the prize text size from 30 to
	 * 40 dip.
	 */
	public boolean largeLayout;
	/**
	 * Prize tallies that countAchievements raises for every score it parses, using the bands 100,
	 * 87 and above but not 100, 75-86, 62-74, 50-61 and 37-49. Scores of 36 or less add to none of
	 * them. They start at zero with each new activity, and setupPrizeRows displays them.
	 */
	public int perfectCount, excellentCount, goodCount, fairCount, passCount, weakCount; 
	
	/**
	 * Each achievement row is a RelativeLayout holding the same set of child IDs, so its children
	 * must be looked up through the row and not through the activity.
	 */
	public RelativeLayout courseRow, dragRow, memoryRow, wgRow, totalRow, easyRow;
	/**
	 * Assigned only in setupPrizeRows and setupGraph, so they stay null until those run.
	 * showAchievementsView and the static getters depend on that order.
	 */
	public RelativeLayout sapphireRow, pinkGemRow, emeraldRow, rubyRow, goldCupRow,
		silverCupRow, graphRow;
	public ImageView goBackButton, settingsButton, achievementsButton, statsButton,
	courseIcon, coursePrevious, courseNext, courseLevelIcon, coursePointsIcon, 
	dragIcon, dragPrevious, dragNext, dragLevelIcon, dragPointsIcon, 
	memoryIcon, memoryPrevious, memoryNext, memoryLevelIcon, memoryPointsIcon, 
	wgIcon, wgPrevious, wgNext, wgLevelIcon, wgPointsIcon, 
	totalIcon, totalPrevious, totalNext, totalLevelIcon, totalPointsIcon, 
	easyIcon, easyPrevious, easyNext, easyLevelIcon, easyPointsIcon;
	/**
	 * Filled by setupGraph from scoreBarIds, in the same order.
	 */
	public ImageView[] scoreBars = new ImageView[5]; 
	public TextView courseRequirement, dragRequirement, memoryRequirement, 
	wgRequirement, totalRequirement, easyRequirement;
	public TextView courseName, dragName, memoryName, wgName, totalName, easyName;
	public TextView courseLevel, dragLevel, memoryLevel, wgLevel, totalLevel, 
	easyLevel;
	public TextView coursePoints, dragPoints, memoryPoints, wgPoints, totalPoints,
	easyPoints;
	public TextView[] scoreLabels = new TextView[5];
	/**
	 * Each list receives 30 LevelProgress entries in onCreate, one for each j from 0 to 29.
	 * nextIndex and nextSquareDrawable treat 29 as the last position to match.
	 */
	public ArrayList<LevelProgress> 
	courseAchievements, dragAchievements, memoryAchievements, 
	wgAchievements, totalAchievements, easyAchievements; 
	/**
	 * The private preferences file from which every score string, flag and counter is read.
	 */
	public SharedPreferences prefs;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView further down, or Android throws.
		// The fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		
		appLanguage = getString(R.string.app_language);
		String usesPhonetics = getString(R.string.uses_phonetics);
		// The preference key for the five graph scores comes from a string resource. The default
		// yields five zeros, which later selects the sample graph.
		fiveScoresKey = getString(R.string.sp_fivescores);
		fiveScores = prefs.getString(fiveScoresKey, "0,0,0,0,0");
		premiumStatus = getString(R.string.is_premium);
        // When the build's is_premium resource is "no", the stored value under the i_premium key
        // is used instead, defaulting to "no". Any other resource value is kept as it is.
        if(premiumStatus.equals("no"))
        	premiumStatus = prefs.getString(getString(R.string.i_premium), "no");
		// Language code defaulting to "en". It selects the "level_" string resource below, so a
		// code with no matching resource makes getIdentifier return 0 and getString throw.
		languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), 
											false);
		levelName = getString(getResources().getIdentifier(
				"level_" + languageCode, "string", getPackageName()));
		// Colons are stripped from the level label.
		levelName = levelName.replace(":", "");
		
		
		// Score strings that count toward the overall points. Each is a comma-separated list or a
		// single number, read with "0" as its default.
		String[] levelKeys = new String[] { "scores_course", "scores_tg",
				"scores_mg", "scores_mge", "scores_wq1", "scores_pq1","scores_pq2",
				"scores_pq3", "scores_pq4", "scores_lq1", "scores_lq2", 
				"scores_mq1","scores_mq2", "scores_wq2" } ;
		// levelGold gets its first value from preferences further down. levelTotal accumulates the
		// summed scores of every key in levelKeys.
		int levelGold, levelTotal = 0;
		for(int i = 0; i < levelKeys.length; i++){
			String theseLevels = prefs.getString(levelKeys[i], "0");
			levelTotal += sumScores(theseLevels);
		}
		
		String[] totalLabels = getResources().getStringArray(R.array.achievement_total);
		// Stored as an int, not as a score string, and weighted ten times as much as a summed
		// score unit below.
		levelGold = prefs.getInt(getString(R.string.sp_keypgw), 0);
		String[] totalDescriptions = 
				getResources().getStringArray(R.array.achievement_total);
		int[] totalLevelReqs = 
				getResources().getIntArray(R.array.achievement_pt_req_total);
		
		// Points are 10 per summed score unit plus 100 per levelGold. For example, levelTotal 25
		// and levelGold 3 give 250 + 300 = 550.
		int currentPoints = levelTotal * 10;
		currentPoints += levelGold * 100;
		// Keeps the last requirement that currentPoints strictly exceeds and stops at the first
		// one it does not, so the requirement array must be ascending. With requirements 0, 500,
		// 1000 and 550 points the index becomes 1. With 0 points it stays 0, because 0 does not
		// exceed 0.
		int achievementIndex = 0;
		for(int i = 0; i< totalLevelReqs.length; i++){
			if(currentPoints > totalLevelReqs[i])
				achievementIndex = i;
			else
				break;
		}
		// Integer division, so 2550 points give level 2 and anything under 1000 gives 0.
		int curLevel = currentPoints / 1000;
		String totalLabel = totalLabels[achievementIndex];
		String totalDescription = totalDescriptions[achievementIndex];
		
		
		// achievementKeys and achievementCategories are parallel arrays. Entry i gives the
		// preference or resource key to read, and the suffix used to find the achievement_,
		// achievement_images_ and achievement_pt_req_ arrays. The category string also picks which
		// list and index field the entries go to.
		String[] achievementKeys = new String[] { "scores_course", "scores_tg",
				"scores_mg", "sp_keypgw", "scores_easy" } ;
		String[] achievementCategories = new String[] { "course", "tg", "mg", "wg", 
				"easy" };
		courseAchievements = new ArrayList<LevelProgress>();
		dragAchievements = new ArrayList<LevelProgress>();
		memoryAchievements = new ArrayList<LevelProgress>();
		wgAchievements = new ArrayList<LevelProgress>();
		easyAchievements = new ArrayList<LevelProgress>();
		for(int i = 0; i < achievementKeys.length; i++){
			// The arrays are found by name at run time. A category that lacks any of the three
			// arrays makes getIdentifier return 0 and the array lookup throw.
			String[] theseNames = getResources().getStringArray(
					getResources().getIdentifier("achievement_" + achievementCategories[i], 
							"array", getPackageName()));
			String[] theseImages = getResources().getStringArray(
					getResources().getIdentifier("achievement_images_" + achievementCategories[i], 
							"array", getPackageName()));
			int[] thesePointReqs = getResources().getIntArray(
					getResources().getIdentifier("achievement_pt_req_" + achievementCategories[i], 
							"array", getPackageName()));
			String thisAchievementKey = achievementKeys[i];
			int categoryPoints = 0;
			if(achievementCategories[i].equals("wg"))
				// the word game key names a string resource that holds the preference key
				categoryPoints = prefs.getInt(getString(getResources().getIdentifier(
						thisAchievementKey, "string", getPackageName())), 0) * 100;
			else if (achievementCategories[i].equals("mg")){
				// The memory category adds both memory score strings before scaling. For example,
				// "2,3" and "4" give (5 + 4) * 10 = 90 points. levelGold and levelTotal are reused
				// here as scratch values.
				levelGold = sumScores(prefs.getString(thisAchievementKey, "0"));
				levelTotal = sumScores(prefs.getString("scores_mge", "0"));
				categoryPoints = (levelGold + levelTotal) * 10;
			}else{
				// Course, drag and easy each use one score string at ten points per summed unit,
				// so "4,6" gives 100.
				levelGold = sumScores(prefs.getString(thisAchievementKey, "0"));
				categoryPoints = levelGold * 10;
			}
			
			// Each LevelProgress receives the category points three times, the category's names,
			// images and requirements, and its position j. Because j rises, a row keeps the index
			// of the last entry whose reached flag is set. A later unreached entry does not reset
			// it.
			for(int j = 0; j < 30; j++){
				LevelProgress thisProgress = new LevelProgress(categoryPoints, 
						categoryPoints, categoryPoints, theseNames, theseImages,
						thesePointReqs, true, j);
				// The category string routes the entry to its list. Any category not matched above
				// falls into the easy list and easyIndex, which is "easy" in the shown arrays.
				if(achievementCategories[i].equals("course")){
					if(thisProgress.reached)
						courseIndex = thisProgress.index;
					courseAchievements.add(thisProgress);
				}else if (achievementCategories[i].equals("tg")){
					if(thisProgress.reached)
						dragIndex = thisProgress.index;
					dragAchievements.add(thisProgress);
				}else if (achievementCategories[i].equals("mg")){
					if(thisProgress.reached)
						memoryIndex = thisProgress.index;
					memoryAchievements.add(thisProgress);
				}else if (achievementCategories[i].equals("wg")){
					if(thisProgress.reached)
						wgIndex = thisProgress.index;
					wgAchievements.add(thisProgress);
				}else
				{
					if(thisProgress.reached)
						easyIndex = thisProgress.index;
					easyAchievements.add(thisProgress);
				}
			}
		}
		
		
		// Only these ten quiz strings feed the total row. The course, drag, memory and easy scores
		// are left out of finalTotal.
		String[] hundredLevels = new String[] { "scores_wq1", "scores_pq1",
			"scores_pq2", "scores_pq3", "scores_pq4", "scores_lq1",
			"scores_lq2", "scores_mq1", "scores_mq2", "scores_wq2" } ;
		totalAchievements = new ArrayList<LevelProgress>();
		String[] totalNames = getResources().getStringArray(
				R.array.achievement_total);
		String[] totalImages = getResources().getStringArray(
				R.array.achievement_images_total);
		int[] totalPointReqs = getResources().getIntArray(
				R.array.achievement_pt_req_total);
		// Sum of every summed score string in hundredLevels, where a missing key counts as 0.
		int leveHundreds = 0;
		for(int i = 0; i < hundredLevels.length; i++){
			String theseLevels = prefs.getString(hundredLevels[i], "0");
			leveHundreds += sumScores(theseLevels);
		}
		// Ten points per summed unit, so summed scores of 42 give 420.
		int finalTotal = leveHundreds*10;
			
		// Same 30-step fill as the category loop, but against the achievement_total arrays and
		// totalIndex.
		for(int i = 0; i < 30; i++){
			LevelProgress thisProgress = new LevelProgress(finalTotal, finalTotal, 
					finalTotal, totalNames, totalImages, totalPointReqs, true, i);
			if(thisProgress.reached)
				totalIndex = thisProgress.index;
			totalAchievements.add(thisProgress);
		}
		
		// From here on, countAchievements is called for its effect on the six prize counters that
		// setupPrizeRows shows. Each language in this chain adds its own extra score strings, and
		// a language not listed adds none.
		String thisLevelKey = getString(R.string.sp_keypgw2);
		if(appLanguage.equals("ko")){
			// Korean adds two strings: the fixed "scores_hangul" key and the key named by the
			// sp_keygqx resource.
			String levelHangul = prefs.getString("scores_hangul", "0");
			levelTotal = countAchievements(levelHangul);
			String levelHangulSentences = prefs.getString(getString(R.string.sp_keygqx), "0");
			levelTotal = countAchievements(levelHangulSentences);
			levelGold = prefs.getInt(thisLevelKey, 0);
		}else if(appLanguage.equals("th")){
			String levelThai = prefs.getString("scores_thai", "0");
			levelTotal = countAchievements(levelThai);
		}else if(appLanguage.equals("ja")){
			// Japanese adds four strings: kanji, hiragana and katakana under fixed keys, and
			// sentences under the key named by sp_keygq.
			String levelKanji = prefs.getString("scores_kanji", "0");
			levelTotal = countAchievements(levelKanji);
			String levelHiragana = prefs.getString("scores_hiragana", "0");
			levelTotal = countAchievements(levelHiragana);
			String levelKatakana = prefs.getString("scores_katakana", "0");
			levelTotal = countAchievements(levelKatakana);
			String levelJapaneseSentences = prefs.getString(getString(R.string.sp_keygq), "0");
			levelTotal = countAchievements(levelJapaneseSentences);
			levelGold = prefs.getInt(thisLevelKey, 0);
		}else if(appLanguage.equals("en")){
			// English adds seven strings, all under keys named by string resources.
			String levelEnglishSentences = prefs.getString(getString(R.string.sp_keygqx), "0");
			levelTotal = countAchievements(levelEnglishSentences);
			String levelAdjectives = prefs.getString(getString(R.string.sp_keyadj), "0");
			levelTotal = countAchievements(levelAdjectives);
			String levelv1 = prefs.getString(getString(R.string.sp_keyvq1), "0");
			levelTotal = countAchievements(levelv1);
			String levelv2 = prefs.getString(getString(R.string.sp_keyvq2), "0");
			levelTotal = countAchievements(levelv2);
			String levelv3 = prefs.getString(getString(R.string.sp_keyvq3), "0");
			levelTotal = countAchievements(levelv3);
			String levelPhrasalVerbs = prefs.getString(getString(R.string.sp_keypvq), "0");
			levelTotal = countAchievements(levelPhrasalVerbs);
			String levelPhrases = prefs.getString(getString(R.string.sp_keyphq), "0");
			levelTotal = countAchievements(levelPhrases);
		}else if (appLanguage.equals("chs")){
			// Chinese adds one string, under the sp_keygqx key.
			String levelPhrases = prefs.getString(getString(R.string.sp_keygqx), "0");
			levelTotal = countAchievements(levelPhrases);		
			levelGold = prefs.getInt(thisLevelKey, 0);
		}else if (appLanguage.equals("de") ||
			appLanguage.equals("es") ||
			appLanguage.equals("fr") ||
			appLanguage.equals("it")){
			// German, Spanish, French and Italian share one string, under the sp_keygqx key.
			String levelPhrases = prefs.getString(getString(R.string.sp_keygqx), "0");
			levelTotal = countAchievements(levelPhrases);			
		}
		
		// Score strings counted for every language. Each of these 17 keys adds its entries to the
		// prize counters after the language-specific ones.
		thisLevelKey = getString(R.string.sp_keypgw);
		levelGold = prefs.getInt(thisLevelKey, 0);
		levelTotal = countAchievements(prefs.getString("scores_course", "0"));
		levelTotal = countAchievements(prefs.getString("scores_easy", "0"));
		levelTotal = countAchievements(prefs.getString("scores_pb", "0"));
		levelTotal = countAchievements(prefs.getString("scores_fc", "0"));
		levelTotal = countAchievements(prefs.getString("scores_mg", "0"));
		levelTotal = countAchievements(prefs.getString("scores_mge", "0"));
		levelTotal = countAchievements(prefs.getString("scores_tg", "0"));
		levelTotal = countAchievements(prefs.getString("scores_wq1", "0"));
		levelTotal = countAchievements(prefs.getString("scores_pq1", "0"));
		levelTotal = countAchievements(prefs.getString("scores_pq2", "0"));
		levelTotal = countAchievements(prefs.getString("scores_pq3", "0"));
		levelTotal = countAchievements(prefs.getString("scores_pq4", "0"));
		levelTotal = countAchievements(prefs.getString("scores_lq1", "0"));
		levelTotal = countAchievements(prefs.getString("scores_lq2", "0"));
		levelTotal = countAchievements(prefs.getString("scores_mq1", "0"));
		levelTotal = countAchievements(prefs.getString("scores_mq2", "0"));
		levelTotal = countAchievements(prefs.getString("scores_wq2", "0"));
		
		
		// parseIntSafe turns non-numeric parts into 0 for the all-zero test. When all five parts
		// are 0, the graph shows a fixed rising sample of 10 to 50 percent instead of five empty
		// bars.
		String[] graphScoresStrings = fiveScores.split(",");
		if(parseIntSafe(graphScoresStrings[0]) == 0 &&
			parseIntSafe(graphScoresStrings[1]) == 0 &&
			parseIntSafe(graphScoresStrings[2]) == 0 &&
			parseIntSafe(graphScoresStrings[3]) == 0 &&
			parseIntSafe(graphScoresStrings[4]) == 0){
			
			graphPercents[0] = 10;
			graphPercents[1] = 20;
			graphPercents[2] = 30;
			graphPercents[3] = 40;
			graphPercents[4] = 50;	
		}else{
			// Otherwise each part becomes a bar percent, with non-numeric parts read as 0. The
			// values are not clamped, so a value above 100 draws a bar taller than graphHeight.
			for(int i = 0; i < 5; i++)
		        try
		        {
		           graphPercents[i] = Integer.parseInt(graphScoresStrings[i]);
		        }
		        catch(NumberFormatException nfe)
		        {
		        	graphPercents[i] = 0;
		        }
		}
		
		// All sizes are integer pixels from the current display. A 1080 x 1920 screen gives
		// graphPadding 67 and graphHeight 384.
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		prizeWidth = screenWidth * 31 / 100;
		// The value is fixed by integer division before Math.floor sees it: 10 * 1080 / 8 / 10 =
		// 135.
		buttonSize = (int) Math.floor(10*screenWidth/8/10);
		graphPadding = (int) Math.floor(10*screenWidth/16/10);
		rowWidth = screenWidth * 9 / 10;
		mainIconSize = screenWidth * 4 / 10;
		navIconSize = (int) Math.floor(10*screenWidth/10/10);
		smallIconSize = screenWidth * 8 / 100;
		graphHeight = (int) Math.floor(10*screenHeight/5/10);
		
		
		// The layout must be set before any findViewById below, which would otherwise return null.
		setContentView(R.layout.lay_achievements);
		
		//achievement rows---------------
		courseRow = (RelativeLayout)findViewById(R.id.rAchievementCourse);
		// Children are looked up inside their row because all six rows reuse the same child IDs. A
		// lookup through the activity would return the first matching view in the hierarchy.
		courseIcon = (ImageView)courseRow.findViewById(R.id.iAchievement);
		courseRequirement = (TextView)courseRow.findViewById(
														R.id.tRequirement);
		coursePrevious = (ImageView)courseRow.findViewById(R.id.iPrevious);
		courseNext = (ImageView)courseRow.findViewById(R.id.iNext);
		courseName = (TextView)courseRow.findViewById(R.id.tAchievement);
		courseLevelIcon = (ImageView)courseRow.findViewById(R.id.iLevelIcon);
		coursePointsIcon = (ImageView)courseRow.findViewById(R.id.iPointsIcon);
		courseLevel = (TextView)courseRow.findViewById(R.id.tLevel);
		coursePoints = (TextView)courseRow.findViewById(R.id.tPoints);
		
		dragRow = (RelativeLayout)findViewById(R.id.rAchievementDrag);
		dragIcon = (ImageView)dragRow.findViewById(R.id.iAchievement);
		dragRequirement = (TextView)dragRow.findViewById(R.id.tRequirement);
		dragPrevious = (ImageView)dragRow.findViewById(R.id.iPrevious);
		dragNext = (ImageView)dragRow.findViewById(R.id.iNext);
		dragName = (TextView)dragRow.findViewById(R.id.tAchievement);
		dragLevelIcon = (ImageView)dragRow.findViewById(R.id.iLevelIcon);
		dragPointsIcon = (ImageView)dragRow.findViewById(R.id.iPointsIcon);
		dragLevel = (TextView)dragRow.findViewById(R.id.tLevel);
		dragPoints = (TextView)dragRow.findViewById(R.id.tPoints);
		
		memoryRow = (RelativeLayout)findViewById(R.id.rAchievementMemory);
		memoryIcon = (ImageView)memoryRow.findViewById(R.id.iAchievement);
		memoryRequirement = (TextView)memoryRow.findViewById(R.id.tRequirement);
		memoryPrevious = (ImageView)memoryRow.findViewById(R.id.iPrevious);
		memoryNext = (ImageView)memoryRow.findViewById(R.id.iNext);
		memoryName = (TextView)memoryRow.findViewById(R.id.tAchievement);
		memoryLevelIcon = (ImageView)memoryRow.findViewById(R.id.iLevelIcon);
		memoryPointsIcon = (ImageView)memoryRow.findViewById(R.id.iPointsIcon);
		memoryLevel = (TextView)memoryRow.findViewById(R.id.tLevel);
		memoryPoints = (TextView)memoryRow.findViewById(R.id.tPoints);
		
		wgRow = (RelativeLayout)findViewById(R.id.rAchievementWG);
		wgIcon = (ImageView)wgRow.findViewById(R.id.iAchievement);
		wgRequirement = (TextView)wgRow.findViewById(R.id.tRequirement);
		wgPrevious = (ImageView)wgRow.findViewById(R.id.iPrevious);
		wgNext = (ImageView)wgRow.findViewById(R.id.iNext);
		wgName = (TextView)wgRow.findViewById(R.id.tAchievement);
		wgLevelIcon = (ImageView)wgRow.findViewById(R.id.iLevelIcon);
		wgPointsIcon = (ImageView)wgRow.findViewById(R.id.iPointsIcon);
		wgLevel = (TextView)wgRow.findViewById(R.id.tLevel);
		wgPoints = (TextView)wgRow.findViewById(R.id.tPoints);
		
		totalRow = (RelativeLayout)findViewById(R.id.rAchievementTotal);
		totalIcon = (ImageView)totalRow.findViewById(R.id.iAchievement);
		totalRequirement = (TextView)totalRow.findViewById(R.id.tRequirement);
		totalPrevious = (ImageView)totalRow.findViewById(R.id.iPrevious);
		totalNext = (ImageView)totalRow.findViewById(R.id.iNext);
		totalName = (TextView)totalRow.findViewById(R.id.tAchievement);
		totalLevelIcon = (ImageView)totalRow.findViewById(R.id.iLevelIcon);
		totalPointsIcon = (ImageView)totalRow.findViewById(R.id.iPointsIcon);
		totalLevel = (TextView)totalRow.findViewById(R.id.tLevel);
		totalPoints = (TextView)totalRow.findViewById(R.id.tPoints);
		
		easyRow = (RelativeLayout)findViewById(R.id.rAchievementEasy);
		easyIcon = (ImageView)easyRow.findViewById(R.id.iAchievement);
		easyRequirement = (TextView)easyRow.findViewById(R.id.tRequirement);
		easyPrevious = (ImageView)easyRow.findViewById(R.id.iPrevious);
		easyNext = (ImageView)easyRow.findViewById(R.id.iNext);
		easyName = (TextView)easyRow.findViewById(R.id.tAchievement);
		easyLevelIcon = (ImageView)easyRow.findViewById(R.id.iLevelIcon);
		easyPointsIcon = (ImageView)easyRow.findViewById(R.id.iPointsIcon);
		easyLevel = (TextView)easyRow.findViewById(R.id.tLevel);
		easyPoints = (TextView)easyRow.findViewById(R.id.tPoints);
		
		// Each view gets a requestLayout and then has its layout params edited in place. The
		// params object is the one the view lays out with, so the new sizes take effect in the
		// layout pass that follows.
		courseRow.requestLayout();
		courseRow.getLayoutParams().width = rowWidth;
		courseIcon.requestLayout();
		courseIcon.getLayoutParams().height = mainIconSize;
		courseIcon.getLayoutParams().width = mainIconSize;
		courseRequirement.requestLayout();
		courseRequirement.getLayoutParams().height = mainIconSize;
		courseRequirement.getLayoutParams().width = mainIconSize;
		coursePrevious.requestLayout();
		coursePrevious.getLayoutParams().height = navIconSize;
		coursePrevious.getLayoutParams().width = navIconSize;
		courseNext.requestLayout();
		courseNext.getLayoutParams().height = navIconSize;
		courseNext.getLayoutParams().width = navIconSize;
		courseLevelIcon.requestLayout();
		courseLevelIcon.getLayoutParams().height = smallIconSize;
		courseLevelIcon.getLayoutParams().width = smallIconSize;
		coursePointsIcon.requestLayout();
		coursePointsIcon.getLayoutParams().height = smallIconSize;
		coursePointsIcon.getLayoutParams().width = smallIconSize;
		// The text views get only a height, so their width comes from the layout file.
		courseLevel.requestLayout();
		courseLevel.getLayoutParams().height = smallIconSize;
		coursePoints.requestLayout();
		coursePoints.getLayoutParams().height = smallIconSize;
		
		// Same sizing as the course row: the row at rowWidth, icon and requirement at
		// mainIconSize, navigation at navIconSize, and level and points at smallIconSize.
		dragRow.requestLayout();
		dragRow.getLayoutParams().width = rowWidth;
		dragIcon.requestLayout();
		dragIcon.getLayoutParams().height = mainIconSize;
		dragIcon.getLayoutParams().width = mainIconSize;
		dragRequirement.requestLayout();
		dragRequirement.getLayoutParams().height = mainIconSize;
		dragRequirement.getLayoutParams().width = mainIconSize;
		dragPrevious.requestLayout();
		dragPrevious.getLayoutParams().height = navIconSize;
		dragPrevious.getLayoutParams().width = navIconSize;
		dragNext.requestLayout();
		dragNext.getLayoutParams().height = navIconSize;
		dragNext.getLayoutParams().width = navIconSize;
		dragLevelIcon.requestLayout();
		dragLevelIcon.getLayoutParams().height = smallIconSize;
		dragLevelIcon.getLayoutParams().width = smallIconSize;
		dragPointsIcon.requestLayout();
		dragPointsIcon.getLayoutParams().height = smallIconSize;
		dragPointsIcon.getLayoutParams().width = smallIconSize;
		dragLevel.requestLayout();
		dragLevel.getLayoutParams().height = smallIconSize;
		dragPoints.requestLayout();
		dragPoints.getLayoutParams().height = smallIconSize;

		memoryRow.requestLayout();
		memoryRow.getLayoutParams().width = rowWidth;
		memoryIcon.requestLayout();
		memoryIcon.getLayoutParams().height = mainIconSize;
		memoryIcon.getLayoutParams().width = mainIconSize;
		memoryRequirement.requestLayout();
		memoryRequirement.getLayoutParams().height = mainIconSize;
		memoryRequirement.getLayoutParams().width = mainIconSize;
		memoryPrevious.requestLayout();
		memoryPrevious.getLayoutParams().height = navIconSize;
		memoryPrevious.getLayoutParams().width = navIconSize;
		memoryNext.requestLayout();
		memoryNext.getLayoutParams().height = navIconSize;
		memoryNext.getLayoutParams().width = navIconSize;
		memoryLevelIcon.requestLayout();
		memoryLevelIcon.getLayoutParams().height = smallIconSize;
		memoryLevelIcon.getLayoutParams().width = smallIconSize;
		memoryPointsIcon.requestLayout();
		memoryPointsIcon.getLayoutParams().height = smallIconSize;
		memoryPointsIcon.getLayoutParams().width = smallIconSize;
		memoryLevel.requestLayout();
		memoryLevel.getLayoutParams().height = smallIconSize;
		memoryPoints.requestLayout();
		memoryPoints.getLayoutParams().height = smallIconSize;

		wgRow.requestLayout();
		wgRow.getLayoutParams().width = rowWidth;
		wgIcon.requestLayout();
		wgIcon.getLayoutParams().height = mainIconSize;
		wgIcon.getLayoutParams().width = mainIconSize;
		wgRequirement.requestLayout();
		wgRequirement.getLayoutParams().height = mainIconSize;
		wgRequirement.getLayoutParams().width = mainIconSize;
		wgPrevious.requestLayout();
		wgPrevious.getLayoutParams().height = navIconSize;
		wgPrevious.getLayoutParams().width = navIconSize;
		wgNext.requestLayout();
		wgNext.getLayoutParams().height = navIconSize;
		wgNext.getLayoutParams().width = navIconSize;
		wgLevelIcon.requestLayout();
		wgLevelIcon.getLayoutParams().height = smallIconSize;
		wgLevelIcon.getLayoutParams().width = smallIconSize;
		wgPointsIcon.requestLayout();
		wgPointsIcon.getLayoutParams().height = smallIconSize;
		wgPointsIcon.getLayoutParams().width = smallIconSize;
		wgLevel.requestLayout();
		wgLevel.getLayoutParams().height = smallIconSize;
		wgPoints.requestLayout();
		wgPoints.getLayoutParams().height = smallIconSize;

		totalRow.requestLayout();
		totalRow.getLayoutParams().width = rowWidth;
		totalIcon.requestLayout();
		totalIcon.getLayoutParams().height = mainIconSize;
		totalIcon.getLayoutParams().width = mainIconSize;
		totalRequirement.requestLayout();
		totalRequirement.getLayoutParams().height = mainIconSize;
		totalRequirement.getLayoutParams().width = mainIconSize;
		totalPrevious.requestLayout();
		totalPrevious.getLayoutParams().height = navIconSize;
		totalPrevious.getLayoutParams().width = navIconSize;
		totalNext.requestLayout();
		totalNext.getLayoutParams().height = navIconSize;
		totalNext.getLayoutParams().width = navIconSize;
		totalLevelIcon.requestLayout();
		totalLevelIcon.getLayoutParams().height = smallIconSize;
		totalLevelIcon.getLayoutParams().width = smallIconSize;
		totalPointsIcon.requestLayout();
		totalPointsIcon.getLayoutParams().height = smallIconSize;
		totalPointsIcon.getLayoutParams().width = smallIconSize;
		totalLevel.requestLayout();
		totalLevel.getLayoutParams().height = smallIconSize;
		totalPoints.requestLayout();
		totalPoints.getLayoutParams().height = smallIconSize;
		
		// The easy row is sized the same way as the other five.
		easyRow.requestLayout();
		easyRow.getLayoutParams().width = rowWidth;
		easyIcon.requestLayout();
		easyIcon.getLayoutParams().height = mainIconSize;
		easyIcon.getLayoutParams().width = mainIconSize;
		easyRequirement.requestLayout();
		easyRequirement.getLayoutParams().height = mainIconSize;
		easyRequirement.getLayoutParams().width = mainIconSize;
		easyPrevious.requestLayout();
		easyPrevious.getLayoutParams().height = navIconSize;
		easyPrevious.getLayoutParams().width = navIconSize;
		easyNext.requestLayout();
		easyNext.getLayoutParams().height = navIconSize;
		easyNext.getLayoutParams().width = navIconSize;
		easyLevelIcon.requestLayout();
		easyLevelIcon.getLayoutParams().height = smallIconSize;
		easyLevelIcon.getLayoutParams().width = smallIconSize;
		easyPointsIcon.requestLayout();
		easyPointsIcon.getLayoutParams().height = smallIconSize;
		easyPointsIcon.getLayoutParams().width = smallIconSize;
		easyLevel.requestLayout();
		easyLevel.getLayoutParams().height = smallIconSize;
		easyPoints.requestLayout();
		easyPoints.getLayoutParams().height = smallIconSize;
		
		// Each update draws the entry at its row's index. They need the row views found above and
		// the lists built earlier in onCreate, so they cannot move before either step.
		updateCourseAchievement();
		updateDragAchievement();
		updateMemoryAchievement();
		updateWgAchievement();
		updateTotalAchievement();
		updateEasyAchievement();
		
		//navigation bar---------------
		goBackButton = (ImageView)findViewById(R.id.iGoBack);
		settingsButton = (ImageView)findViewById(R.id.iSettings);
		achievementsButton = (ImageView)findViewById(R.id.iAchievements);
		statsButton = (ImageView)findViewById(R.id.iStats);
		
		goBackButton.requestLayout();
		goBackButton.getLayoutParams().height = buttonSize;
		goBackButton.getLayoutParams().width = buttonSize;
		settingsButton.requestLayout();
		settingsButton.getLayoutParams().height = buttonSize;
		settingsButton.getLayoutParams().width = buttonSize;
		// The achievements and stats buttons are twice as wide as the square back and settings
		// buttons.
		achievementsButton.requestLayout();
		achievementsButton.getLayoutParams().height = buttonSize;
		achievementsButton.getLayoutParams().width = buttonSize * 2;
		statsButton.requestLayout();
		statsButton.getLayoutParams().height = buttonSize;
		statsButton.getLayoutParams().width = buttonSize * 2;

		
		// Order matters here. setupPrizeRows reads the counters filled above, and setupGraph reads
		// graphPercents. setupButtons needs every navigation and row view. showAchievementsView
		// uses the prize rows and graph row that the first and third calls assign.
		setupPrizeRows();
		setupPlaceholder();
		setupGraph();
		setupButtons();
		showAchievementsView();
	}

	/**
	 * Leaves through the superclass back handling, with a slide-right transition.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Called right after the superclass handling, so the slide animation replaces the default
		// one for this exit.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}
	/*
	 * Takes the string from sharedpreferences with the relevant points and
	 * returns the total to count towards points calculation.
	 *  */
	public final int sumScores(String scoreString){
		int finalScore = 0;
		// A string with a comma is split and each part is added; a string without one is parsed
		// whole. Parts that are not integers add 0, so "3,x,5" gives 8 and "abc" gives 0.
		if(scoreString.contains(",")){
			String[] scores = scoreString.split(",");
        	
			for(int i=0; i < scores.length; i++)
		        try
		        {
		      	   finalScore += Integer.parseInt(scores[i]);
		        }
		        catch(NumberFormatException nfe)
		        {
		      	   finalScore += 0;
		        }
		}else{
			try
			{
			   finalScore += Integer.parseInt(scoreString);
			}
			catch(NumberFormatException nfe)
			{
			  finalScore += 0;
			}
		}
        return finalScore;
	}
	
	/**
	 * Returns the parsed integer, or 0 for any string Integer.parseInt rejects, such as "12a" or a
	 * number outside the int range.
	 */
	public final int parseIntSafe(String thisString){
		int thisInt;
        try
        {
           thisInt = Integer.parseInt(thisString);
        }
        catch(NumberFormatException nfe)
        {
        	thisInt = 0;
        }
        return thisInt;
	}
	
	/*
	 * Counts the number of times a score string matches each percentage range
	 * and returns the summed scores divided by 50.
	 *  */
	public final int countAchievements(String scoreString){
		// Each score is added to the running sum and to at most one counter. The bands are tested
		// from the top, so 100 counts as perfect while 101 falls into excellent. For example,
		// "100,80,40" adds one each to perfect, good and weak and returns 220 / 50 = 4.
		int finalScore = 0, currentScore;
		if(scoreString.contains(",")){
			String[] scores = scoreString.split(",");
			for(int i=0; i < scores.length; i++){
			   	  try
				  {
				   currentScore = Integer.parseInt(scores[i]);
				  }
				  catch(NumberFormatException nfe)
				  {
					 currentScore = 0;
				  }
				  finalScore += currentScore;
				  if(currentScore == 100)
					  perfectCount++;
				  else if(currentScore > 86)
					  excellentCount++;
				  else if(currentScore > 74)
					  goodCount++;
				  else if(currentScore > 61)
					  fairCount++;
				  else if(currentScore > 49)
					  passCount++;
				  else if(currentScore > 36)
					  weakCount++;

			}
		}else{
			// A single value without a comma goes through the same parsing and banding.
			try
			{
			   currentScore = Integer.parseInt(scoreString);
			}
			catch(NumberFormatException nfe)
			{
				currentScore = 0;
			}
			finalScore += currentScore;	
			  if(currentScore == 100)
				  perfectCount++;
			  else if(currentScore > 86)
				  excellentCount++;
			  else if(currentScore > 74)
				  goodCount++;
			  else if(currentScore > 61)
				  fairCount++;
			  else if(currentScore > 49)
				  passCount++;
			  else if(currentScore > 36)
				  weakCount++;
		}
		// Integer division drops the remainder, so a sum of 149 returns 2.
		finalScore = finalScore/50;
        return finalScore;
	}
	
	/**
	 * Finds the graph views and sizes the axes and five bars from graphHeight, graphPadding,
	 * buttonSize and graphPercents. It must run after those fields are set in onCreate.
	 */
	public final void setupGraph(){
		graphRow = (RelativeLayout)findViewById(R.id.rGraph);
		ImageView graphY = (ImageView)graphRow.findViewById(R.id.iGraphY);
		ImageView graphX = (ImageView)graphRow.findViewById(R.id.iGraphX);
		
		// The axes are 8 pixels thick. The y axis spans the bar area plus graphPadding. The x axis
		// spans five buttonSize-wide bars side by side plus the axis width, for example 5 * 135 +
		// 8 = 683.
		graphY.requestLayout();
		graphY.getLayoutParams().height = graphHeight + graphPadding;
		graphY.getLayoutParams().width = 8;
		graphX.requestLayout();
		graphX.getLayoutParams().height = 8;
		graphX.getLayoutParams().width = (buttonSize*5) + 8;
		
		for(int i = 0; i < scoreBarIds.length; i++){
			scoreBars[i] = (ImageView)graphRow.findViewById(scoreBarIds[i]);
			scoreLabels[i] = (TextView)graphRow.findViewById(scoreLabelIds[i]);
			scoreBars[i].requestLayout();

			// Bar height scales with the percent. For example, 30 percent of a 384-pixel graph
			// gives 11520 / 100 = 115 after integer division.
			scoreBars[i].getLayoutParams().height = 
					graphPercents[i]
					* graphHeight / 100;
			scoreBars[i].getLayoutParams().width = buttonSize;
			scoreLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			scoreLabels[i].setText(graphPercents[i] + "%");
		}
	}
	
	/**
	 * Each listener is constructed with this activity. Every row's previous and next buttons are
	 * paired with the listeners named for that row.
	 */
	public final void setupButtons() {
		goBackButton.setOnClickListener(new GameAchievementsBackClick(this));
		settingsButton.setOnClickListener(new GameAchievementsNoopClick(this));
		achievementsButton.setOnClickListener(new GameAchievementsClickListener(this));
		statsButton.setOnClickListener(new GameAchievementsShowViewsListener(this));
		coursePrevious.setOnClickListener(new GameAchievementsCoursePreviousClick(this));
		courseNext.setOnClickListener(new GameAchievementsCourseNextClick(this));
		dragPrevious.setOnClickListener(new GameAchievementsDragPreviousClick(this));
		dragNext.setOnClickListener(new GameAchievementsDragNextClick(this));
		memoryPrevious.setOnClickListener(new GameAchievementsMemoryPreviousClick(this));
		memoryNext.setOnClickListener(new GameAchievementsMemoryNextClick(this));
		wgPrevious.setOnClickListener(new GameAchievementsWordGuessPreviousClick(this));
		wgNext.setOnClickListener(new GameAchievementsWordGuessNextClick(this));
		totalPrevious.setOnClickListener(new GameAchievementsTotalPreviousClick(this));
		totalNext.setOnClickListener(new GameAchievementsTotalNextClick(this));
		easyPrevious.setOnClickListener(new GameAchievementsEasyPreviousClick(this));
		easyNext.setOnClickListener(new GameAchievementsEasyNextClick(this));
	}
	
	public final void setupPlaceholder() {
	}

	/**
	 * Looks up the six prize rows, sizes each to prizeWidth and writes one counter into each. It
	 * copies the counters as they stand, so it must run after every countAchievements call in
	 * onCreate.
	 */
	public final void setupPrizeRows() {
		sapphireRow = (RelativeLayout)findViewById(
				R.id.tSapphires);
		pinkGemRow = (RelativeLayout)findViewById(
				R.id.tPinkGems);
		emeraldRow = (RelativeLayout)findViewById(
				R.id.tEmeralds);
		rubyRow = (RelativeLayout)findViewById(
				R.id.tRubies);
		goldCupRow = (RelativeLayout)findViewById(
				R.id.tGoldCups);
		silverCupRow = (RelativeLayout)findViewById(
				R.id.tSilverCups);
		
		// The six prize rows share the tTotal and iPrize child IDs, so each child is looked up
		// through its own row.
		TextView sapphireTotal = (TextView)sapphireRow.findViewById(R.id.tTotal);
		ImageView sapphirePrize = (ImageView)sapphireRow.findViewById(R.id.iPrize);
		TextView pinkTotal = (TextView)pinkGemRow.findViewById(R.id.tTotal);
		ImageView pinkPrize = (ImageView)pinkGemRow.findViewById(R.id.iPrize);
		TextView emeraldTotal = (TextView)emeraldRow.findViewById(R.id.tTotal);
		ImageView emeraldPrize = (ImageView)emeraldRow.findViewById(R.id.iPrize);
		TextView rubyTotal = (TextView)rubyRow.findViewById(R.id.tTotal);
		ImageView rubyPrize = (ImageView)rubyRow.findViewById(R.id.iPrize);
		TextView goldTotal = (TextView)goldCupRow.findViewById(R.id.tTotal);
		ImageView goldPrize = (ImageView)goldCupRow.findViewById(R.id.iPrize);
		TextView silverTotal = (TextView)silverCupRow.findViewById(R.id.tTotal);
		ImageView silverPrize = (ImageView)silverCupRow.findViewById(R.id.iPrize);
		
		sapphireRow.getLayoutParams().width = prizeWidth;
		pinkGemRow.getLayoutParams().width = prizeWidth;
		emeraldRow.getLayoutParams().width = prizeWidth;
		rubyRow.getLayoutParams().width = prizeWidth;
		goldCupRow.getLayoutParams().width = prizeWidth;
		silverCupRow.getLayoutParams().width = prizeWidth;

		int largeTextSize = 30;
		if(largeLayout)
			largeTextSize += 10;
		sapphireTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
		pinkTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
		emeraldTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
		rubyTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
		goldTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
		silverTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize);
		// Counters map to rows as follows: perfect to sapphire, excellent to pink gem, good to
		// emerald, fair to ruby, pass to gold cup and weak to silver cup.
		sapphireTotal.setText(String.valueOf(perfectCount));
		pinkTotal.setText(String.valueOf(excellentCount));
		emeraldTotal.setText(String.valueOf(goodCount));
		rubyTotal.setText(String.valueOf(fairCount));
		goldTotal.setText(String.valueOf(passCount));
		silverTotal.setText(String.valueOf(weakCount));
		
		sapphirePrize.setBackgroundResource(R.drawable.a_prize_gemturq);
		pinkPrize.setBackgroundResource(R.drawable.a_prize_gempink);
		emeraldPrize.setBackgroundResource(R.drawable.a_prize_gemgreen);
		rubyPrize.setBackgroundResource(R.drawable.a_prize_gemred);
		goldPrize.setBackgroundResource(R.drawable.a_prize_goldcup);
		silverPrize.setBackgroundResource(R.drawable.a_prize_silvercup);
	}
	
	/**
	 * Shows the six achievement rows, hides the prize rows and the graph, and swaps the
	 * backgrounds of the stats and achievements buttons. The prize rows and graphRow must already
	 * be assigned, or the visibility calls throw.
	 */
	public final void showAchievementsView(){
		sapphireRow.setVisibility(View.INVISIBLE);
		pinkGemRow.setVisibility(View.INVISIBLE);
		emeraldRow.setVisibility(View.INVISIBLE);
		rubyRow.setVisibility(View.INVISIBLE);
		goldCupRow.setVisibility(View.INVISIBLE);
		silverCupRow.setVisibility(View.INVISIBLE);
		graphRow.setVisibility(View.INVISIBLE);
		courseRow.setVisibility(View.VISIBLE);
		dragRow.setVisibility(View.VISIBLE);
		memoryRow.setVisibility(View.VISIBLE);
		wgRow.setVisibility(View.VISIBLE);
		totalRow.setVisibility(View.VISIBLE);
		easyRow.setVisibility(View.VISIBLE);
		statsButton.setBackgroundResource(R.drawable.a_square_o);
		achievementsButton.setBackgroundResource(R.drawable.a_square_p);
	}
	
	
	
	/*
	 * Returns 0 if the index is the first item in the list, 
	 * which will disable the move to previous functionality.
	 *  */
	public final int previousIndex(int index){
		// For example, 5 gives 4 and 0 stays 0. A negative input comes back unchanged.
		int previousIndex = index;
		if(index > 0)
			previousIndex = index-1;
		return previousIndex;
	}

	/*
	 * Returns 29 if the index is the last item in the list, 
	 * which will disable the move to next functionality.
	 *  */
	public final int nextIndex(int index){
		// For example, 28 gives 29 and 29 stays 29. Values above 29 come back unchanged.
		int nextIndex = index;
		if(index < 29)
			nextIndex = index+1;
		return nextIndex;
	}
	
	/**
	 * Returns a drawable name that the update methods resolve with getIdentifier. It gives
	 * "a_square_g" at the first position and "a_square_o_sel" everywhere else.
	 */
	public final String previousSquareDrawable(int index){
		String squareDrawable;
		if(index == 0)
			squareDrawable = "a_square_g";
		else
			squareDrawable = "a_square_o_sel";
		return squareDrawable;
	}

	/**
	 * Same scheme as previousSquareDrawable, but keyed on the last position, 29.
	 */
	public final String nextSquareDrawable(int index){
		String squareDrawable;
		if(index == 29)
			squareDrawable = "a_square_g";
		else
			squareDrawable = "a_square_o_sel";
		return squareDrawable;
	}
	
	/**
	 * Redraws the course row from courseAchievements.get(courseIndex). It sets the navigation
	 * button backgrounds from the index, shows the achievement icon as the background, adds an
	 * overlay and requirement text when the entry is not reached, and then sets the label, level
	 * and points.
	 */
	public final void updateCourseAchievement(){
		coursePrevious.setBackgroundResource(getResources().getIdentifier(
				previousSquareDrawable(courseIndex), "drawable", getPackageName()));
		courseNext.setBackgroundResource(getResources().getIdentifier(
				nextSquareDrawable(courseIndex), "drawable", getPackageName()));
		// When premium status is not "yes", entries from index 15 on get no icon background. The
		// overlay and the texts below still apply to them.
		if(!(premiumStatus.equals("yes")) && courseIndex >= 15)
			courseIcon.setBackgroundResource(0);
		else
			courseIcon.setBackgroundResource(getResources().getIdentifier(
					courseAchievements.get(courseIndex).iconName, "drawable", getPackageName()));
		// A reached entry clears the overlay image and hides the requirement. Otherwise the
		// a_notachieved image sits over the icon, and the requirement text shows the entry's
		// threshold.
		if(courseAchievements.get(courseIndex).reached){
			courseIcon.setImageResource(0);
			courseRequirement.setVisibility(View.INVISIBLE);
		}
		else
		{
			courseIcon.setImageResource(R.drawable.a_notachieved);
			courseRequirement.setVisibility(View.VISIBLE);
			courseRequirement.setText(String.valueOf(courseAchievements.get(courseIndex).threshold));
		}
		
		courseName.setText(courseAchievements.get(courseIndex).label);
		courseLevel.setText(String.valueOf(courseAchievements.get(courseIndex).level));
		coursePoints.setText(String.valueOf(courseAchievements.get(courseIndex).points));
	}
	
	/**
	 * Same steps as updateCourseAchievement, driven by dragIndex and dragAchievements.
	 */
	public final void updateDragAchievement(){
		dragPrevious.setBackgroundResource(getResources().getIdentifier(
				previousSquareDrawable(dragIndex), "drawable", getPackageName()));
		dragNext.setBackgroundResource(getResources().getIdentifier(
				nextSquareDrawable(dragIndex), "drawable", getPackageName()));
		if(!(premiumStatus.equals("yes")) && dragIndex >= 15)
			dragIcon.setBackgroundResource(0);
		else
			dragIcon.setBackgroundResource(getResources().getIdentifier(
					dragAchievements.get(dragIndex).iconName, "drawable", getPackageName()));
		if(dragAchievements.get(dragIndex).reached){
			dragIcon.setImageResource(0);
			dragRequirement.setVisibility(View.INVISIBLE);
		}
		else
		{
			dragIcon.setImageResource(R.drawable.a_notachieved);
			dragRequirement.setVisibility(View.VISIBLE);
			dragRequirement.setText(String.valueOf(dragAchievements.get(dragIndex).threshold));
		}
		
		dragName.setText(dragAchievements.get(dragIndex).label);
		dragLevel.setText(String.valueOf(dragAchievements.get(dragIndex).level));
		dragPoints.setText(String.valueOf(dragAchievements.get(dragIndex).points));
	}
	
	/**
	 * Same steps as updateCourseAchievement, driven by memoryIndex and memoryAchievements.
	 */
	public final void updateMemoryAchievement(){
		memoryPrevious.setBackgroundResource(getResources().getIdentifier(
				previousSquareDrawable(memoryIndex), "drawable", getPackageName()));
		memoryNext.setBackgroundResource(getResources().getIdentifier(
				nextSquareDrawable(memoryIndex), "drawable", getPackageName()));
		if(!(premiumStatus.equals("yes")) && memoryIndex >= 15)
			memoryIcon.setBackgroundResource(0);
		else
			memoryIcon.setBackgroundResource(getResources().getIdentifier(
					memoryAchievements.get(memoryIndex).iconName, "drawable", getPackageName()));
		if(memoryAchievements.get(memoryIndex).reached){
			memoryIcon.setImageResource(0);
			memoryRequirement.setVisibility(View.INVISIBLE);
		}
		else
		{
			memoryIcon.setImageResource(R.drawable.a_notachieved);
			memoryRequirement.setVisibility(View.VISIBLE);
			memoryRequirement.setText(String.valueOf(memoryAchievements.get(memoryIndex).threshold));
		}
		
		memoryName.setText(memoryAchievements.get(memoryIndex).label);
		memoryLevel.setText(String.valueOf(memoryAchievements.get(memoryIndex).level));
		memoryPoints.setText(String.valueOf(memoryAchievements.get(memoryIndex).points));
	}

	/**
	 * Same steps as updateCourseAchievement, driven by wgIndex and wgAchievements.
	 */
	public final void updateWgAchievement(){
		wgPrevious.setBackgroundResource(getResources().getIdentifier(
				previousSquareDrawable(wgIndex), "drawable", getPackageName()));
		wgNext.setBackgroundResource(getResources().getIdentifier(
				nextSquareDrawable(wgIndex), "drawable", getPackageName()));
		if(!(premiumStatus.equals("yes")) && wgIndex >= 15)
			wgIcon.setBackgroundResource(0);
		else
			wgIcon.setBackgroundResource(getResources().getIdentifier(
					wgAchievements.get(wgIndex).iconName, "drawable", getPackageName()));
		if(wgAchievements.get(wgIndex).reached){
			wgIcon.setImageResource(0);
			wgRequirement.setVisibility(View.INVISIBLE);
		}
		else
		{
			wgIcon.setImageResource(R.drawable.a_notachieved);
			wgRequirement.setVisibility(View.VISIBLE);
			wgRequirement.setText(String.valueOf(wgAchievements.get(wgIndex).threshold));
		}
		
		wgName.setText(wgAchievements.get(wgIndex).label);
		wgLevel.setText(String.valueOf(wgAchievements.get(wgIndex).level));
		wgPoints.setText(String.valueOf(wgAchievements.get(wgIndex).points));
	}

	/**
	 * Same steps as updateCourseAchievement, driven by totalIndex and totalAchievements.
	 */
	public final void updateTotalAchievement(){
		totalPrevious.setBackgroundResource(getResources().getIdentifier(
				previousSquareDrawable(totalIndex), "drawable", getPackageName()));
		totalNext.setBackgroundResource(getResources().getIdentifier(
				nextSquareDrawable(totalIndex), "drawable", getPackageName()));
		if(!(premiumStatus.equals("yes")) && totalIndex >= 15)
			totalIcon.setBackgroundResource(0);
		else
			totalIcon.setBackgroundResource(getResources().getIdentifier(
					totalAchievements.get(totalIndex).iconName, "drawable", getPackageName()));
		if(totalAchievements.get(totalIndex).reached){
			totalIcon.setImageResource(0);
			totalRequirement.setVisibility(View.INVISIBLE);
		}
		else
		{
			totalIcon.setImageResource(R.drawable.a_notachieved);
			totalRequirement.setVisibility(View.VISIBLE);
			totalRequirement.setText(String.valueOf(totalAchievements.get(totalIndex).threshold));
		}
		
		totalName.setText(totalAchievements.get(totalIndex).label);
		totalLevel.setText(String.valueOf(totalAchievements.get(totalIndex).level));
		totalPoints.setText(String.valueOf(totalAchievements.get(totalIndex).points));
	}
	
	/**
	 * Same steps as updateCourseAchievement, driven by easyIndex and easyAchievements.
	 */
	public final void updateEasyAchievement(){
		easyPrevious.setBackgroundResource(getResources().getIdentifier(
				previousSquareDrawable(easyIndex), "drawable", getPackageName()));
		easyNext.setBackgroundResource(getResources().getIdentifier(
				nextSquareDrawable(easyIndex), "drawable", getPackageName()));
		if(!(premiumStatus.equals("yes")) && easyIndex >= 15)
			easyIcon.setBackgroundResource(0);
		else
			easyIcon.setBackgroundResource(getResources().getIdentifier(
					easyAchievements.get(easyIndex).iconName, "drawable", getPackageName()));
		if(easyAchievements.get(easyIndex).reached){
			easyIcon.setImageResource(0);
			easyRequirement.setVisibility(View.INVISIBLE);
		}
		else
		{
			easyIcon.setImageResource(R.drawable.a_notachieved);
			easyRequirement.setVisibility(View.VISIBLE);
			easyRequirement.setText(String.valueOf(easyAchievements.get(easyIndex).threshold));
		}
		
		easyName.setText(easyAchievements.get(easyIndex).label);
		easyLevel.setText(String.valueOf(easyAchievements.get(easyIndex).level));
		easyPoints.setText(String.valueOf(easyAchievements.get(easyIndex).points));
	}

	/**
	 * The static accessors take the activity instance and read or write its fields directly. The
	 * index setters do no range check, so a caller must keep values in 0..29. Setting an index
	 * changes nothing on screen until the matching update method is called.
	 */
	public static int getCourseIndex(GameAchievements achievements) {
		return achievements.courseIndex;
	}

	public static void setCourseIndex(GameAchievements achievements, int index) {
		achievements.courseIndex = index;
	}

	public static int getDragIndex(GameAchievements achievements) {
		return achievements.dragIndex;
	}

	public static void setDragIndex(GameAchievements achievements, int index) {
		achievements.dragIndex = index;
	}

	public static int getMemoryIndex(GameAchievements achievements) {
		return achievements.memoryIndex;
	}

	public static void setMemoryIndex(GameAchievements achievements, int index) {
		achievements.memoryIndex = index;
	}

	public static int getWgIndex(GameAchievements achievements) {
		return achievements.wgIndex;
	}

	public static void setWgIndex(GameAchievements achievements, int index) {
		achievements.wgIndex = index;
	}

	public static int getTotalIndex(GameAchievements achievements) {
		return achievements.totalIndex;
	}

	public static void setTotalIndex(GameAchievements achievements, int index) {
		achievements.totalIndex = index;
	}

	public static int getEasyIndex(GameAchievements achievements) {
		return achievements.easyIndex;
	}

	public static void setEasyIndex(GameAchievements achievements, int index) {
		achievements.easyIndex = index;
	}

	/**
	 * The row and button getters return the views found in onCreate, setupPrizeRows and
	 * setupGraph. The prize rows and graph row are null if read before those methods run.
	 */
	public static RelativeLayout getCourseRow(GameAchievements achievements) {
		return achievements.courseRow;
	}

	public static RelativeLayout getDragRow(GameAchievements achievements) {
		return achievements.dragRow;
	}

	public static RelativeLayout getMemoryRow(GameAchievements achievements) {
		return achievements.memoryRow;
	}

	public static RelativeLayout getWgRow(GameAchievements achievements) {
		return achievements.wgRow;
	}

	public static RelativeLayout getTotalRow(GameAchievements achievements) {
		return achievements.totalRow;
	}

	public static RelativeLayout getEasyRow(GameAchievements achievements) {
		return achievements.easyRow;
	}

	public static RelativeLayout getSapphireRow(GameAchievements achievements) {
		return achievements.sapphireRow;
	}

	public static RelativeLayout getPinkGemRow(GameAchievements achievements) {
		return achievements.pinkGemRow;
	}

	public static RelativeLayout getEmeraldRow(GameAchievements achievements) {
		return achievements.emeraldRow;
	}

	public static RelativeLayout getRubyRow(GameAchievements achievements) {
		return achievements.rubyRow;
	}

	public static RelativeLayout getGoldCupRow(GameAchievements achievements) {
		return achievements.goldCupRow;
	}

	public static RelativeLayout getSilverCupRow(GameAchievements achievements) {
		return achievements.silverCupRow;
	}

	public static RelativeLayout getGraphRow(GameAchievements achievements) {
		return achievements.graphRow;
	}

	public static ImageView getStatsButton(GameAchievements achievements) {
		return achievements.statsButton;
	}

	public static ImageView getAchievementsButton(GameAchievements achievements) {
		return achievements.achievementsButton;
	}
}
