/*
 * Shows a menu of verb or adjective quiz sets for one grammar type, each with its stored score.
 * onResume reads the "GRAMMAR_TYPE" extra and picks one of four branches that build the row labels
 * and choose the score and list-position preference keys for that type. It then normalizes and
 * stores the scores, builds QuizSetItem rows and binds them through WordRowAdapter. A row tap
 * first saves the first visible list position, then either shows a purchase dialog for locked sets
 * or opens the matching quiz. The saved position is restored on the next resume and reset to 0
 * when leaving with back.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.WordRowAdapter;
import app.listeners.QuizSetItem;
import app.listeners.BuyOkClickListener;
import app.listeners.VerbsMenuDismissClick;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XMenuGrammarVerbs extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Kept as a field so onItemClick can read the first visible row before opening a set.
	 */
	public ListView lvlView;

	public ArrayList<QuizSetItem> items;
	
	public AlertDialog dialog;
	
	public boolean multiLine;
	/**
	 * First visible row saved under listPosKey; it is scrolled back to at the end of onResume.
	 */
	public int savedPosition;
	
	public String premiumStatus;
	public String grammarTitle;
	public String grammarType;

	/**
	 * Row labels in list order; their count also sets how many scores parseScores returns.
	 */
	public String[] sets;
	
	public String languageCode;
	public String appLanguage;
	
	public String progressKey;
	/**
	 * One preference key per grammar type, "LISTPOS_GRAM1" to "LISTPOS_GRAM4", so each type
	 * remembers its own scroll position.
	 */
	public String listPosKey;

	public SharedPreferences prefs;


	@Override
	public void onClick(View v) {

		// IDs not listed in the switch are ignored.
		int clickedItem = v.getId();

		switch(clickedItem){

		case R.id.iGoBack:
			// Going through onBackPressed means the position reset and the return animation also
			// apply to the back icon.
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

		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The position is stored before the lock check, so it is kept even when a locked set only
		// opens the dialog.
		int listpos = lvlView.getFirstVisiblePosition();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(listPosKey, listpos);
		editor.commit();


		// Sets from 15 on are locked unless the premium version is active
		if (!premiumStatus.equals("yes") && position >= 15){
			
			int dialogResource;
			
			if (languageCode.equals("ar") || languageCode.equals("fa")){
				dialogResource = R.layout.d_buypro2;
			} 
			else {
				dialogResource = R.layout.d_buypro1;
			}
			
			
			
	        // With code "de", for example, these look up "d_pro_de", "d_pro2_de" and "d_pro3_de".
	        String commercialMessage = ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("d_pro_").append(languageCode).toString(), "string");
	        String commercialMessage2 = ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("d_pro2_").append(languageCode).toString(), "string");
	        String commercialMessage3 = ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("d_pro3_").append(languageCode).toString(), "string");

	        String appLanguageIconCode = ResourceHelper.concat(ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("icon_").append(appLanguage).toString(), "string"), "p");

	        
			View mView = getLayoutInflater().inflate(dialogResource, null);

			ImageView mClose = (ImageView) mView.findViewById(R.id.bExit);
			ImageView appLanguageIcon = (ImageView) mView.findViewById(R.id.iIcon);
	        TextView commercial = (TextView) mView.findViewById(R.id.tDialog);
	        TextView commercial2 = (TextView) mView.findViewById(R.id.tDialog2);
			ImageView mOK = (ImageView) mView.findViewById(R.id.bOk);
			
			
			ResourceHelper.setBackgroundByName(this, getResources(), "mi_google_play_badge", "drawable", mOK);

			
			if (languageCode.equals("fr") || languageCode.equals("ru")){

				commercial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				commercial2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				
			} 
			else if (languageCode.equals("ko") || languageCode.equals("chs") || languageCode.equals("cht") || languageCode.equals("th") || languageCode.equals("fa") || languageCode.equals("ar")) {

					commercial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
					commercial2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

			} 
			else {
				
				commercial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				commercial2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				
			}
			// The first and third messages share one view, joined by a line break in the large
			// layout and by a space otherwise.
			ResourceHelper.setJoinedText(commercialMessage, (multiLine ? "\n" : " "), commercialMessage3, commercial);
	        commercial2.setText(commercialMessage2);
	        appLanguageIcon.setBackgroundResource(getResources().getIdentifier(appLanguageIconCode, "drawable", getPackageName()));

			
			// Assigned to the field before the listeners are attached, so VerbsMenuDismissClick
			// can fetch it through getDialog.
			dialog = ResourceHelper.createDialog(this);		
			dialog.setCancelable(true);
			dialog.setView(mView);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.show();

			
			mOK.setOnClickListener(new BuyOkClickListener(this));
			mClose.setOnClickListener(new VerbsMenuDismissClick(this));

		}
		else {			

			Intent iQui;
			
			// Only "adjectives" opens the adjective quiz; the three verb types all open
			// XQuizGrammarVerbs, which tells them apart by the GRAMMAR_TYPE extra.
			if(grammarType.equals("adjectives")) {

				iQui  = new Intent(this, XQuizGrammarAdj.class);
			
			}
			else {

				iQui  = new Intent(this, XQuizGrammarVerbs.class);
			
			}

			iQui.putExtra(getString(R.string.intent_key_set_no), position);
			iQui.putExtra("GRAMMAR_TYPE", grammarType);

			startActivity(iQui);
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);

		}

	}


	@Override
	public void onResume() {
		super.onResume();

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			grammarType = extras.getString("GRAMMAR_TYPE", "simp_pres");
			grammarTitle = extras.getString("GRAMMAR_TITLE", "Verbs - Simple Present");
		}



		appLanguage = getString(R.string.app_language);

		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		// If no language has been saved yet, "en" is used, which also selects the "_en" arrays and
		// map entries below.
		languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
		multiLine = prefs.getBoolean(getString(R.string.sp_lgelayout), false);

		premiumStatus = getString(R.string.is_premium);

		if (premiumStatus.equals("no")) {
			// The stored premium flag is read only when the build-time flag is "no".
			premiumStatus = prefs.getString(getString(R.string.i_premium), "no");
		}

		ArrayList<String> score_list;

		// grammarType must match one of these four values; otherwise sets, progressKey and
		// listPosKey keep the values they held before.
		if(grammarType.equals("simp_pres")) {

			String[] verbs1E = ResourceHelper.getStringArrayByName(this, getResources(), "verbs1_en", "array", getResources());
			String[] verbs1T = ResourceHelper.getStringArrayByName(this, getResources(), ResourceHelper.newBuilder("verbs1_").append(languageCode).toString(), "array", getResources());

			ArrayList<String> setwithScore = new ArrayList<String>();

			for(int i=0;i<verbs1E.length;i++){

				// The label pairs the English verb with its translation at the same index, so the
				// translated array needs at least as many entries as verbs1_en.
				setwithScore.add(verbs1E[i]+" ("+verbs1T[i]+")");

			}

			sets = new String[setwithScore.size()];
			setwithScore.toArray(sets);

			progressKey = getString(R.string.sp_keyvq1);
			listPosKey = "LISTPOS_GRAM1";

		}
		else if(grammarType.equals("simp_past")) {

			String[] verbs1E = ResourceHelper.getStringArrayByName(this, getResources(), "verbs1_en", "array", getResources());
			String[] verbs2E = ResourceHelper.getStringArrayByName(this, getResources(), "verbs2_en", "array", getResources());

			ArrayList<String> setwithScore = new ArrayList<String>();

			for(int i=0;i<verbs1E.length;i++){

				// The label is the base form, a double arrow, then the past form from the same
				// index of verbs2_en.
				setwithScore.add(verbs1E[i]+" \u21D2 "+verbs2E[i]);

			}

			sets = new String[setwithScore.size()];
			setwithScore.toArray(sets);

			progressKey = getString(R.string.sp_keyvq2);
			listPosKey = "LISTPOS_GRAM2";

		}
		else if(grammarType.equals("pres_cont")) {

			String[] verbs1E = ResourceHelper.getStringArrayByName(this, getResources(), "verbs1_en", "array", getResources());
			String[] verbs3E = ResourceHelper.getStringArrayByName(this, getResources(), "verbs3_en", "array", getResources());

			ArrayList<String> setwithScore = new ArrayList<String>();

			for(int i=0;i<verbs1E.length;i++){

				setwithScore.add(verbs1E[i]+" \u21D2 "+verbs3E[i]);

			}

			sets = new String[setwithScore.size()];
			setwithScore.toArray(sets);

			progressKey = getString(R.string.sp_keyvq3);
			listPosKey = "LISTPOS_GRAM3";

		}
		else if (grammarType.equals("adjectives")) {


			// Each map holds one adjective keyed by language code; "en" gives the English word and
			// languageCode gives the translation in parentheses.
			ArrayList<HashMap<String, String>> adjectives_arr = DataHelper.loadMenuSets(this, "adjectives_sets");


			ArrayList<String> setwithScore = new ArrayList<String>();

			for(int i=0;i<adjectives_arr.size();i++){

				setwithScore.add(adjectives_arr.get(i).get("en")+" ("+adjectives_arr.get(i).get(languageCode)+")");

			}

			sets = new String[setwithScore.size()];
			setwithScore.toArray(sets);

			progressKey = getString(R.string.sp_keyadj);
			listPosKey = "LISTPOS_GRAM4";

		}

		// When nothing has been saved yet, the list starts at the top.
		savedPosition = prefs.getInt(listPosKey, 0);

		String score = prefs.getString(progressKey, "0");

		// One score is requested per label, so the stored string is brought into line with the
		// current number of sets.
		score_list = DataHelper.parseScores(sets.length, score);

		String score_scheme2save = "";

		// Joins the scores with commas and no trailing comma, for example "0,55,100", and writes
		// that form back under the type's progress key.
		for (int i=0;i<score_list.size();i++){
			score_scheme2save = ResourceHelper.newBuilder(score_scheme2save).append(score_list.get(i)).toString();
			if (i != score_list.size()-1) score_scheme2save = ResourceHelper.concat(score_scheme2save, ",");
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(progressKey, score_scheme2save);
		editor.commit();


		// Pairs each label with the score at the same index.
		items=QuizSetItem.buildItems(sets, score_list);




		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		
		// A tenth of the screen width, so a 1080 px screen gives 108 px square icons.
		int gameIconSize = (int) displayMetrics.widthPixels/10;

		setContentView(R.layout.list_menu);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.rLayout);

		ImageView iGoBack = (ImageView) findViewById(R.id.iGoBack);
		ImageView iAchievements = (ImageView) findViewById(R.id.iAchievements);
		ImageView iFavorites = (ImageView) findViewById(R.id.iFavorites);
		ImageView iSettings = (ImageView) findViewById(R.id.iSettings);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);
        TextView gap = (TextView) findViewById(R.id.tTopBuffer);

        
		iGoBack.requestLayout();
		iGoBack.getLayoutParams().height=(int) gameIconSize;
		iGoBack.getLayoutParams().width=(int) gameIconSize;
		
		iAchievements.requestLayout();
		iAchievements.getLayoutParams().height=(int) gameIconSize;
		iAchievements.getLayoutParams().width=(int) gameIconSize;
		
		iFavorites.requestLayout();
		iFavorites.getLayoutParams().height=(int) gameIconSize;
		iFavorites.getLayoutParams().width=(int) gameIconSize;
		
		iSettings.requestLayout();
		iSettings.getLayoutParams().height=(int) gameIconSize;
		iSettings.getLayoutParams().width=(int) gameIconSize;
		
		tTitle.requestLayout();
		tTitle.getLayoutParams().height=(int) gameIconSize;

        // The top buffer is sized to the same square as the icons.
        gap.requestLayout();
        gap.getLayoutParams().height=(int) gameIconSize;
        gap.getLayoutParams().width=(int) gameIconSize;

        
		tTitle.setText(grammarTitle);
		

		lvlView = (ListView) findViewById(R.id.listView);
		
		lvlView.setDividerHeight(0);
		lvlView.setDivider(null);
		
		
		// The premium flag, layout flag and app language are passed in as they stand now; each
		// resume builds a new adapter with fresh values.
		WordRowAdapter adapter = new WordRowAdapter(this, items, premiumStatus, multiLine, appLanguage);

		lvlView.setAdapter(adapter);

		lvlView.setOnItemClickListener(this);

		
		iGoBack.setOnClickListener(this);
		iAchievements.setOnClickListener(this);
		iFavorites.setOnClickListener(this);
		iSettings.setOnClickListener(this);
		
				
		// Restore the list position saved when a set was opened
		if (savedPosition > 0) {
			// A position of 0 is skipped because the list already starts at the top.
			lvlView.setSelection(savedPosition);
		}

	}
	
	
	public static AlertDialog getDialog(XMenuGrammarVerbs VerbsMenu) {
		return VerbsMenu.dialog;
	}
	

	@Override
	public void onBackPressed() {
		
		SharedPreferences.Editor editor = prefs.edit();
		// Resetting to 0 means that entering this menu again from its parent starts at the top,
		// while returning from a quiz keeps the saved row.
		editor.putInt(listPosKey, 0);
		editor.commit();

		super.onBackPressed();
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}   


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This has to come before setContentView, which runs later in onResume.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}  

	
	@Override
	public void onPause() {

		// Dismissed on pause so the purchase dialog does not stay attached once the activity stops
		// being shown.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}		

		super.onPause();
	}


}
