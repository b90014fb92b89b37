/*
 * Shows a category menu as an expandable list: each group is a section, and its children are that
 * section's menu entries with their saved scores and links. All setup runs in onResume, so
 * preferences, lists, layout and adapter are rebuilt each time the activity comes back to the
 * front. buildLists must run after prefs, currentMode, language and menuItems are set, because it
 * reads them and fills the maps the adapter is given. selectLevel switches between two quiz
 * levels, saves the choice and hands the adapter the new mode's scores. showBuyDialog and the
 * static getters expose this activity's fields to other classes that are given the activity.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.ExpListMenuGroupClickListener;
import app.listeners.ExpListMenuGroupExpandListener;
import app.listeners.ExpListGroupCollapseListener;
import app.listeners.ExpListChildClickListener;
import app.listeners.BuyOkClickListener;
import app.listeners.ExpListCloseListener;
import app.listeners.SetExpandableAdapter;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpListMenu extends Activity implements View.OnClickListener {

	public SharedPreferences prefs;
	public ExpandableListView expandableList;
	public SetExpandableAdapter listAdapter;
	/**
	 * Filled by buildLists: translations, scoreLists and linkLists are keyed by the localized
	 * section title, while englishLists is keyed by the English category name.
	 */
	public HashMap<String, List<String>> translations, englishLists, linkLists, scoreLists;
	public Button firstButton, secondButton;
	public ArrayList<HashMap<String, String>> menuItems;
	public int gridSize;
	public boolean lgeLayout;
	/**
	 * Parallel arrays of 20 icon names each; index i in one matches index i in the other.
	 */
	public String [] iconNamesA = {"zgre_1","zint_1","znum_1","ztra_1","zsho_1","zadj_1","zani_1","zani_1","zcou_1","zfoo_1","znum_1","zsch_1","zeme_1","zdir_1","zeme_1","zsch_1","ztim_1","zver_1","zwor_1","zwor_1"};
	public String [] iconNamesB = {"zgre_2","zint_2","znum_2","ztra_2","zsho_2","zadj_2","zani_2","zani_2","zcou_2","zfoo_2","znum_2","zsch_2","zeme_2","zdir_2","zeme_2","zsch_2","ztim_2","zver_2","zwor_2","zwor_2"};
	/**
	 * savedPosition is a group index stored per mode under "menu_pos_" plus the mode; itemCount is
	 * the menu size used when parsing scores.
	 */
	public int langIndex, savedPosition, itemCount;
	public int [] lengths;
	public String [] sectionTitles, categoryNames;
	public String title, premiumState, contentType, currentMode;
	public String language, appLanguage, prefKeyQt;
	public AlertDialog buyDialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onResume(){
		super.onResume();
		
		prefKeyQt=getString(R.string.key_qt);
		appLanguage=getString(R.string.app_language);
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		language=prefs.getString(getString(R.string.sp_keylang),"en");
		lgeLayout=prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		contentType=prefs.getString(getString(R.string.key_ct),"PhraseBook");
		// currentMode defaults to "pb" and is the suffix of per-mode keys such as the scores and
		// the menu position, so its value decides which saved data is read.
		currentMode=prefs.getString(prefKeyQt, "pb");

		langIndex=DataHelper.languageIndex(language);
		// The title is stored per content type; newlines become spaces so it shows on one line in
		// the header.
		title=prefs.getString("title_"+contentType, "DalviVel");
		title=title.replace("\n", " ");

		// The build resource decides first; only when it says "no" does the saved purchase flag
		// set premiumState.
		premiumState=getString(R.string.is_premium);
		if (premiumState.equals("no")) {
			premiumState=prefs.getString(getString(R.string.i_premium), "no");
		}

		savedPosition=prefs.getInt("menu_pos_"+currentMode, 0);

		// A Korean app language reads the separate set_lengths2 array.
		if (appLanguage.equals("ko")) {
			lengths=getResources().getIntArray(R.array.set_lengths2);	
		}
		else {
			lengths=getResources().getIntArray(R.array.set_lengths);
		}

		// menuItems and itemCount must be set before buildLists, which groups the rows and parses
		// itemCount scores.
		menuItems = DataHelper.loadMenu(this, "menu_pbook");
		itemCount=menuItems.size();
		buildLists();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		final int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Sizes follow screen width: on a 1080-pixel-wide screen gridSize is 180 and icon_size is
		// 108.
		gridSize=screenWidth/6;

		int icon_size = screenWidth / 10;
		int texts_top_padding = screenHeight * 5 / 100;

		setContentView(R.layout.exp_langmenu);
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.rLayout);
		ImageView iGoBack = (ImageView) findViewById(R.id.iGoBack);
		ImageView iAchievements = (ImageView) findViewById(R.id.iAchievements);
		ImageView iFavorites = (ImageView) findViewById(R.id.iFavorites);
		ImageView iSettings = (ImageView) findViewById(R.id.iSettings);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);
		firstButton = (Button) findViewById(R.id.b1);
		secondButton = (Button) findViewById(R.id.b2);
		expandableList = (ExpandableListView) findViewById(R.id.lvExp);

		iGoBack.requestLayout();
		iGoBack.getLayoutParams().height = icon_size;
		iGoBack.getLayoutParams().width = icon_size;

		iAchievements.requestLayout();
		iAchievements.getLayoutParams().height = icon_size;
		iAchievements.getLayoutParams().width = icon_size;

		iFavorites.requestLayout();
		iFavorites.getLayoutParams().height = icon_size;
		iFavorites.getLayoutParams().width = icon_size;

		iSettings.requestLayout();
		iSettings.getLayoutParams().height = icon_size;
		iSettings.getLayoutParams().width = icon_size;

		// The title only gets a height, so its width still comes from the layout.
		tTitle.requestLayout();
		tTitle.getLayoutParams().height = icon_size;

		firstButton.requestLayout();
		firstButton.getLayoutParams().height = icon_size;
		firstButton.getLayoutParams().width = icon_size;

		secondButton.requestLayout();
		secondButton.getLayoutParams().height = icon_size;
		secondButton.getLayoutParams().width = icon_size;

		if (lgeLayout) {
			tTitle.setTextSize(24);
		}
		tTitle.setText(title);
		iGoBack.setOnClickListener(this);
		iAchievements.setOnClickListener(this);
		iFavorites.setOnClickListener(this);
		iSettings.setOnClickListener(this);

		// These three content types have no level choice, so both level buttons are hidden; for
		// the others, the button matching the saved mode is highlighted, with "mq1" or "lq1"
		// marking the first.
		if (contentType.equals("PhraseBook") || contentType.equals("FlashCards") || contentType.equals("WriteQuiz2")) {
			firstButton.setVisibility(View.INVISIBLE);
			secondButton.setVisibility(View.INVISIBLE);
		}
		else {
			Button button;
			if (currentMode.equals("mq1") || currentMode.equals("lq1")) {
				button=firstButton;
			}
			else {
				button=secondButton;
			}
			button.setBackgroundResource(R.drawable.a_square_o);
			firstButton.setOnClickListener(this);
			secondButton.setOnClickListener(this);
		}


		expandableList.setDivider(null);
		expandableList.setDividerHeight(0);

		// categoryNames		-	English group names (setp_en)
		// sectionTitles		-	group names in the chosen language
		// translations			-	<section title, target language items>
		// scoreLists			-	<section title, scores>
		// linkLists			-	<section title, links>

		listAdapter = new SetExpandableAdapter(this, sectionTitles, translations, scoreLists, linkLists, gridSize, premiumState, lgeLayout);
		// The adapter holds the maps built by buildLists; selectLevel later replaces its scores
		// map.
		expandableList.setAdapter(listAdapter);
		expandableList.setOnGroupClickListener(new ExpListMenuGroupClickListener(this));
		expandableList.setOnGroupExpandListener(new ExpListMenuGroupExpandListener(this));
		expandableList.setOnGroupCollapseListener(new ExpListGroupCollapseListener(this));
		expandableList.setOnChildClickListener(new ExpListChildClickListener(this));
		// Only positions above 0 are restored, so a saved group 0 stays collapsed; setSelection
		// scrolls the restored group into view.
		if (savedPosition>0) {
			expandableList.expandGroup(savedPosition);
			expandableList.setSelection(savedPosition);
		}
	}

	public final void buildLists() {
		// Pending scores come first; the value "0" means none are pending, and then the scores
		// saved for this mode are used.
		String score_values=prefs.getString(DataHelper.pendingScoresKey(currentMode), "0");
		if (score_values.equals("0")) {
			score_values=prefs.getString("scores_"+currentMode, "0");
		}
		ArrayList<String>scores_copy=DataHelper.parseScores(itemCount, score_values);
		String save_scores="";
		// Joins the parsed scores into a comma list, so "2", "0", "5" become "2,0,5". It then
		// saves them as this mode's scores and clears the pending entry, so pending results are
		// merged only once.
		for (int counter=0;counter<scores_copy.size();counter++) {
			save_scores=save_scores+scores_copy.get(counter);
			if (counter!=scores_copy.size()-1) {
				save_scores=save_scores+",";
			}
		}					
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("scores_"+currentMode, save_scores);
		editor.putString(DataHelper.pendingScoresKey(currentMode), "0");
		editor.commit();

		// The English and localized arrays are read in parallel, so entry counter in each names
		// the same section, and the localized array needs at least as many entries as the English
		// one.
		categoryNames=getResources().getStringArray(R.array.setp_en);
		sectionTitles=ResourceHelper.getStringArrayByName(this, getResources(), "setp_"+language, "array", getResources());
		translations=new HashMap<String, List<String>>();
		englishLists =new HashMap<String, List<String>>();
		linkLists =new HashMap<String, List<String>>();
		scoreLists=new HashMap<String, List<String>>();
		for (int counter=0;counter<categoryNames.length;counter++) {
			String section_name=categoryNames[counter];
			String section_title=sectionTitles[counter];
			ArrayList<String> translationsList = new ArrayList<String>();
			ArrayList<String> englishList = new ArrayList<String>();
			ArrayList<String> linksList = new ArrayList<String>();
			ArrayList<String> scoresList = new ArrayList<String>();
			// A menu row belongs to the section whose English name equals its "sn" value. Score j
			// is taken by the row's position in the whole menu, so scores line up with menu rows.
			// Within a section the lists keep menu order.
			for (int j=0; j<menuItems.size();j++) {
				if (menuItems.get(j).get("sn").equals(section_name)) {
					linksList.add(menuItems.get(j).get("lk"));
					englishList.add(menuItems.get(j).get("en"));
					translationsList.add(menuItems.get(j).get(language));
					scoresList.add(scores_copy.get(j));
				}
			}
			// If two sections have the same localized title, the later one replaces the earlier
			// entry in these three maps.
			linkLists.put(section_title, linksList);
			englishLists.put(section_name, englishList);
			translations.put(section_title, translationsList);
			scoreLists.put(section_title, scoresList); 
		}
	}

	/**
	 * Highlights one of the two level buttons and sets the mode: "lq1" or "lq2" for ListenQuiz,
	 * and "mq1" or "mq2" otherwise. For any mode other than 1 or 2, both buttons end unhighlighted
	 * and currentMode keeps its value.
	 */
	public final void selectLevel(int mode) {
		firstButton.setBackgroundResource(R.drawable.a_square_b);
		secondButton.setBackgroundResource(R.drawable.a_square_b);
		if (contentType.equals("ListenQuiz")) {
			if (mode==1) {
				firstButton.setBackgroundResource(R.drawable.a_square_o);
				currentMode="lq1";
			}
			else if (mode==2) {
				secondButton.setBackgroundResource(R.drawable.a_square_o);
				currentMode="lq2";
			}
		}
		else {
			if (mode==1) {
				firstButton.setBackgroundResource(R.drawable.a_square_o);
				currentMode="mq1";
			}
			else if (mode==2) {
				secondButton.setBackgroundResource(R.drawable.a_square_o);
				currentMode="mq2";
			}
		}
		// Saving the mode lets onResume restore this level and its scores next time.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(prefKeyQt, currentMode);
		editor.commit();
		// buildLists replaces the fields with new maps, so the adapter gets the new mode's scores.
		buildLists();
		listAdapter.scores = scoreLists;
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Slides in from the left, the reverse of the transitions used when onClick opens other
		// screens.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iGoBack:
			onBackPressed();
			break;
		case R.id.iAchievements:
			ResourceHelper.startActivityAnimated(this, GameAchievements.class, R.anim.slidein_right, R.anim.slideout_left);
			break;
		case R.id.iFavorites:			
			ResourceHelper.startActivityAnimated(this, FavsView.class, R.anim.slidein_right, R.anim.slideout_left);
			break;
		case R.id.iSettings:
			ResourceHelper.startActivityAnimated(this, Settings.class, R.anim.slidein_right, R.anim.slideout_left);
			break;
		case R.id.b1:
			selectLevel(1);
			break;
		case R.id.b2:
			selectLevel(2);
			break;
		// The b3 and b4 ids pass modes 3 and 4, and selectLevel only clears both highlights for
		// those.
		case R.id.b3:
			selectLevel(3);
			break;
		case R.id.b4:
			selectLevel(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds and shows the upgrade dialog for the given activity. It stores the dialog in
	 * buyDialog so onDestroy can dismiss it and getBuyDialog can return it.
	 */
	public static void showBuyDialog(final ExpListMenu context) {
		int layout_id;
		// "ar" and "fa" use the second layout, and every other language uses the first.
		if (context.language.equals("ar") || context.language.equals("fa")) {
			layout_id=R.layout.d_buypro2;
		}
		else {
			layout_id=R.layout.d_buypro1;
		}
		// Texts are looked up by resource name with the language code as suffix, for example
		// "d_pro_fr" when language is "fr".
		String text1=ResourceHelper.getStringByName(context, context.getResources(), "d_pro_"+context.language, "string");
		String text2=ResourceHelper.getStringByName(context, context.getResources(), "d_pro2_"+context.language, "string");
		String text3=ResourceHelper.getStringByName(context, context.getResources(), "d_pro3_"+context.language, "string");
		// The drawable name is the icon_ string for the app language with "p" appended;
		// getIdentifier returns 0 when no drawable has that name.
		String icon=ResourceHelper.getStringByName(context, context.getResources(), "icon_"+context.appLanguage, "string")+"p";
		LayoutInflater inflater = context.getLayoutInflater();
		View dialogView = inflater.inflate( layout_id, null);
		ImageView bExit = (ImageView) dialogView.findViewById(R.id.bExit);
		ImageView iIcon = (ImageView) dialogView.findViewById(R.id.iIcon);
		TextView tDialog = (TextView) dialogView.findViewById(R.id.tDialog);
		TextView tDialog2 = (TextView) dialogView.findViewById(R.id.tDialog2);
		ImageView bOk = (ImageView) dialogView.findViewById(R.id.bOk);
		ResourceHelper.applyDrawableByName(context, context.getResources(), "mi_google_play_badge", "drawable", bOk);

		// Sizes in dp are 22 and 24 for fr and ru, 26 for both texts with ko, chs, cht, th, fa and
		// ar, and 24 for both otherwise.
		if (context.language.equals("fr") || context.language.equals("ru")) {
			tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
			tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
		}
		else if (context.language.equals("ko") || context.language.equals("chs") || context.language.equals("cht") || context.language.equals("th") || context.language.equals("fa") || context.language.equals("ar")) {
			tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
			tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
		}
		else {
			tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
			tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
		}
		String pro_spacer;
		// The large layout puts the first and third texts on separate lines, and the normal layout
		// joins them with a space.
		if (context.lgeLayout) {
			pro_spacer="\n";
		}
		else {
			pro_spacer=" ";
		}
		tDialog.setText(text1+pro_spacer+text3);
		tDialog2.setText(text2);
		iIcon.setBackgroundResource(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));

		context.buyDialog = ResourceHelper.createDialog(context);
		context.buyDialog.setCancelable(true);
		context.buyDialog.setView(dialogView);
		// A transparent window background leaves only the inflated layout visible.
		context.buyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		context.buyDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		context.buyDialog.show();
		bOk.setOnClickListener(new BuyOkClickListener(context));
		bExit.setOnClickListener(new ExpListCloseListener(context));				
	}
	@Override
	public void onDestroy() {
		// A dialog still showing when its activity is destroyed would leak its window, so it is
		// dismissed first.
		if (buyDialog!=null && buyDialog.isShowing()) {
			buyDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * These static accessors read fields of the given activity; getScoreLinks returns the link
	 * lists keyed by localized title.
	 */
	public static AlertDialog getBuyDialog(ExpListMenu m) {
		return m.buyDialog;
	}
	public static String[] getCategoryNames(ExpListMenu m) {
		return m.categoryNames;
	}
	public static String getContentType(ExpListMenu m) {
		return m.contentType;
	}
	public static String getCurrentMode(ExpListMenu m) {
		return m.currentMode;
	}
	public static String[] getIconNamesA(ExpListMenu m) {
		return m.iconNamesA;
	}
	public static String[] getIconNamesB(ExpListMenu m) {
		return m.iconNamesB;
	}
	public static int getLangIndex(ExpListMenu m) {
		return m.langIndex;
	}
	public static int[] getLengths(ExpListMenu m) {
		return m.lengths;
	}
	public static HashMap<String, List<String>> getEnglishLists(ExpListMenu m) {
		return m.englishLists;
	}
	public static HashMap<String, List<String>> getScoreLinks(ExpListMenu m) {
		return m.linkLists;
	}
	public static String getPremiumState(ExpListMenu m) {
		return m.premiumState;
	}
	public static String[] getSectionTitles(ExpListMenu m) {
		return m.sectionTitles;
	}
}
