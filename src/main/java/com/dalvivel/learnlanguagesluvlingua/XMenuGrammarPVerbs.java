/*
 * Shows a phrasal-verb menu made of two lists: one shows verb names from the "p_verbs" array, and
 * the other shows quiz sets with their stored percentage scores and a prize icon. Each time the
 * activity resumes, onResume reloads the language, layout and premium settings from the
 * "prefs_string" preferences. It then normalizes the saved score string, writes it back, rebuilds
 * both row lists and binds the two inner adapters. Tapping a set row opens XQuizGrammarPVerbs, or,
 * for locked sets, shows a purchase dialog. The dialog's separate listener classes reach this
 * activity's state through the static getters, and onPause dismisses any dialog still showing.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.DataHelper;
import app.helpers.ResourceHelper;
import app.listeners.PVerbsMenuBackClick;
import app.listeners.BuyOkClickListener;
import app.listeners.PVerbsMenuDismissClick;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XMenuGrammarPVerbs extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Rows keyed "grammar", one per entry of the "p_verbs" array; PhraseAdapter reads them back
	 * through getGrammarItems.
	 */
	public ArrayList<HashMap<String, String>> grammarItems;
	/**
	 * Rows keyed "setname" and "score", where the score is a whole-number percentage stored as
	 * text that ScoreAdapter parses with Integer.parseInt.
	 */
	public ArrayList<HashMap<String, String>> setScores;
	
	/**
	 * Most recent purchase dialog; onPause dismisses it, and the dismiss listener gets it through
	 * getDialog.
	 */
	public AlertDialog dialog;
	
	
	public boolean multiLine;
	
	/**
	 * Only the exact value "yes" unlocks sets from 15 on and names from 80 on; it is filled in
	 * onResume before either list is bound.
	 */
	public String premiumStatus;
	public String grammarTitle;
	public String grammarType;

	public String[] grammarNames;
	
	public String appLanguage;
	public String languageCode;
	
	public String progressKey;

	public SharedPreferences prefs;

		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Sets from 15 on are locked unless the premium version is active
		if (position >= 15 && !premiumStatus.equals("yes")){
			
			// The "ar" and "fa" codes get the d_buypro2 layout; every other code gets d_buypro1.
			int dialogResource;
			
			if (languageCode.equals("ar") || languageCode.equals("fa")){
				dialogResource = R.layout.d_buypro2;
			} 
			else {
				dialogResource = R.layout.d_buypro1;
			}
			
			
			// Resource names are built by appending the language code, so code "fr" looks up the
			// string "d_pro_fr", and likewise "d_pro2_fr" and "d_pro3_fr".
			String commercialMessage = ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("d_pro_").append(languageCode).toString(), "string");
			String commercialMessage2 = ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("d_pro2_").append(languageCode).toString(), "string");
			String commercialMessage3 = ResourceHelper.getStringByName(this, getResources(), ResourceHelper.newBuilder("d_pro3_").append(languageCode).toString(), "string");
	
			// The name of the string resource "icon_" plus appLanguage gives a drawable name once
			// "p" is added; that drawable is resolved by name further down.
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
			// The first and third messages share one text view, joined by a line break in the
			// large layout and by a space otherwise.
			ResourceHelper.setJoinedText(commercialMessage, (multiLine ? "\n" : " "), commercialMessage3, commercial);
			commercial2.setText(commercialMessage2);
			// getIdentifier returns 0 when no drawable has the built name.
			appLanguageIcon.setBackgroundResource(getResources().getIdentifier(appLanguageIconCode, "drawable", getPackageName()));

			
			// The dialog is stored in the field before the buttons get their listeners, so the
			// dismiss listener can fetch it with getDialog.
			dialog = ResourceHelper.createDialog(this);		
			dialog.setCancelable(true);
			dialog.setView(mView);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.show();
			
			
			// Both click handlers receive this activity and act on it through the static getters.
			mOK.setOnClickListener(new BuyOkClickListener(this));


			mClose.setOnClickListener(new PVerbsMenuDismissClick(this));

			
		}
		else {

			Intent iQuiz = new Intent(this, XQuizGrammarPVerbs.class);

			// The tapped position, counted from 0, is passed as the set number.
			iQuiz.putExtra(getString(R.string.intent_key_set_no), position);
			iQuiz.putExtra("GRAMMAR_TYPE", grammarType);
			
			startActivity(iQuiz);
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();

		appLanguage = getString(R.string.app_language);

		progressKey = getString(R.string.sp_keypvq);
		
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		// If no language has been saved yet, the code is "0", so every comparison with a real code
		// fails and the default text sizes and layout are used.
		languageCode = prefs.getString(getString(R.string.sp_keylang), "0");
		multiLine = prefs.getBoolean(getString(R.string.sp_lgelayout), false);


		// The build-time flag decides first; only when it reads "no" is the "IS_PREMIUM"
		// preference consulted, which also defaults to "no".
		premiumStatus = getString(R.string.is_premium);

		if (premiumStatus.equals("no")) {
			premiumStatus = prefs.getString("IS_PREMIUM", "no");
		}

		
		Bundle extras = getIntent().getExtras();
		
		// When the intent has no extras, grammarType and grammarTitle keep whatever values they
		// held before.
		if (extras != null) {
			grammarType = extras.getString("GRAMMAR_TYPE", "phrasal_verbs");
			grammarTitle = extras.getString("GRAMMAR_TITLE", "Phrasal Verbs");
		}
	

		
		grammarNames = ResourceHelper.getStringArrayByName(this, getResources(), "p_verbs", "array", getResources());
		
		
		grammarItems = new ArrayList<HashMap<String, String>>();
		
		for(int i=0;i<grammarNames.length;i++){
			
			HashMap<String, String> hGrammarContent  = new HashMap<String, String>();
			
			hGrammarContent.put("grammar", grammarNames[i]);
			grammarItems.add(hGrammarContent);
			
		}
		

		// The stored scores are one comma-separated string, and "0" is used when nothing has been
		// saved.
		String phrVerbsScores = prefs.getString(progressKey, "0");
		
		String[] grammarItemsMenu = ResourceHelper.getStringArrayByName(this, getResources(), "p_verbs_menu", "array", getResources());

		// parseScores is asked for one entry per menu set, and the loop below reads one entry for
		// every index of grammarItemsMenu.
		ArrayList<String> phrVerbsScoresArr = DataHelper.parseScores(grammarItemsMenu.length, phrVerbsScores);

		String phrVerbsScoresToSave = "";
		
		// Entries are joined with commas and no trailing comma, so ["40","0","100"] becomes
		// "40,0,100", and this normalized form replaces the stored value.
		for (int i=0;i<phrVerbsScoresArr.size();i++){
			phrVerbsScoresToSave = ResourceHelper.newBuilder(phrVerbsScoresToSave).append(phrVerbsScoresArr.get(i)).toString();
			if (i != phrVerbsScoresArr.size()-1) phrVerbsScoresToSave = ResourceHelper.concat(phrVerbsScoresToSave, ",");
		}
		
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(progressKey, phrVerbsScoresToSave);
		// commit writes synchronously, so the normalized string is stored before the lists are
		// built.
		editor.commit();

		setScores = new ArrayList<HashMap<String, String>>();
		
		for(int i=0;i<grammarItemsMenu.length;i++){
			
			HashMap<String, String> hGrammarScore  = new HashMap<String, String>();

			hGrammarScore.put("setname", grammarItemsMenu[i]);
			hGrammarScore.put("score", phrVerbsScoresArr.get(i));
			setScores.add(hGrammarScore);
			
		}
		
		
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		
		int totalHeight = displayMetrics.heightPixels;
		// Integer arithmetic is used throughout: a 1080 px wide screen gives 108 px icons, and
		// because the multiplication comes first, a 1920 px tall screen gives a name list of
		// 1920*4/10 = 768 px.
		int gameIconSize = (int) displayMetrics.widthPixels/10;
		int listHeight = (int) (totalHeight*4/10);
		

		
		// The content view is set again on every resume, so all views, adapters and listeners
		// below are recreated each time.
		setContentView(R.layout.z_gram2_en);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.rLayout);

		ImageView iGoBack = (ImageView) findViewById(R.id.iGoBack);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);

		
		iGoBack.requestLayout();
		// The layout params are edited in place, so the back icon and the title height both follow
		// the computed icon size.
		iGoBack.getLayoutParams().height=(int) gameIconSize;
		iGoBack.getLayoutParams().width=(int) gameIconSize;
		
		tTitle.requestLayout();
		tTitle.getLayoutParams().height=(int) gameIconSize;
		
		
		tTitle.setText(grammarTitle);
		
		
		ListView lvList = (ListView) findViewById(R.id.lvList);
		ListView lvList2 = (ListView) findViewById(R.id.lvList2);
		
		lvList.requestLayout();
		// Only the name list gets a fixed height.
		lvList.getLayoutParams().height = listHeight;
		lvList.setDividerHeight(0);
		lvList.setDivider(null);

		lvList2.setDividerHeight(0);
		lvList2.setDivider(null);
		
		PhraseAdapter VerbsAdapter = new PhraseAdapter(this, R.layout.z_gram_row3_en, grammarItems);

		lvList.setAdapter(VerbsAdapter);

		
		ScoreAdapter ScoresAdapter = new ScoreAdapter(this, R.layout.z_gram_row2_en, setScores);
		
		
		lvList2.setAdapter(ScoresAdapter);

		
		// Only the score list reacts to taps; the name list is display only.
		lvList2.setOnItemClickListener(this);

		
		iGoBack.setOnClickListener(new PVerbsMenuBackClick(this));

	}
	

	/**
	 * These static getters give the inner adapters and the outside listener classes access to the
	 * activity's public state.
	 */
	public static boolean getMultiLine(XMenuGrammarPVerbs PVerbsMenu) {
		return PVerbsMenu.multiLine;
	}

	public static String getPremiumStatus(XMenuGrammarPVerbs PVerbsMenu) {
		return PVerbsMenu.premiumStatus;
	}

	public static ArrayList getGrammarItems(XMenuGrammarPVerbs PVerbsMenu) {
		return PVerbsMenu.grammarItems;
	}

	public static ArrayList getSetScores(XMenuGrammarPVerbs PVerbsMenu) {
		return PVerbsMenu.setScores;
	}
	
	public static AlertDialog getDialog(XMenuGrammarPVerbs PVerbsMenu) {
		return PVerbsMenu.dialog;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the reverse of the slide used when a quiz is opened.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}   

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before any content is set, and that holds here because
		// setContentView runs later in onResume.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	}	
	
	
	@Override
	public void onPause() {

        // Closing the dialog here keeps it from staying attached to a window the activity no
        // longer shows.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }		
		
		super.onPause();
	}



	/**
	 * Builds the score rows using the view-holder pattern: each new row stores its views in a
	 * ScoreHolder tag, and recycled rows reuse that holder.
	 */
	private class ScoreAdapter extends ArrayAdapter<HashMap<String, String>>{

		/**
		 * Shared by every getView call and reassigned on each one, so it only ever refers to the
		 * row currently being bound.
		 */
		public ScoreHolder holder;

		private class ScoreHolder{
			public TextView nameView;
			public TextView scoreView;
			public ImageView cupView;

		}
		
		public ScoreAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> objects) {
			super(context, textViewResourceId, objects);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View v = convertView;

			// Text sizes are set only when a row is first inflated, because recycled rows keep the
			// size they already have.
			if (v==null){

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.z_gram_row2_en, null);

				
				holder = new ScoreHolder();

				holder.nameView = (TextView) v.findViewById(R.id.tSetName);
				holder.scoreView =  (TextView) v.findViewById(R.id.tScore);
				holder.cupView =  (ImageView) v.findViewById(R.id.iCup);
				

				// 22 dp in the normal layout, 30 dp in the large one.
				if (!getMultiLine(XMenuGrammarPVerbs.this)){

					holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					
				}
				else {
					
					holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
					holder.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
					
				}
				
				
				v.setTag(holder);
				
			}
			else {
				holder=(ScoreHolder)v.getTag();
			}



			// Reads from the activity's setScores, which is the same list passed to this adapter's
			// constructor.
			holder.nameView.setText(((HashMap<String, String>) getSetScores(XMenuGrammarPVerbs.this).get(position)).get("setname"));

			
			String sPercentage = ((HashMap<String, String>) getSetScores(XMenuGrammarPVerbs.this).get(position)).get("score");
			
			
			holder.scoreView.setText(sPercentage+"%");

			
			// Same lock rule as onItemClick, so a locked row shows the lock icon in place of its
			// prize.
			if (position >= 15 && !getPremiumStatus(XMenuGrammarPVerbs.this).equals("yes")){

				holder.cupView.setBackgroundResource(R.drawable.a_prize_lock);
				
			}
			else {
			
				int percentage = Integer.parseInt(sPercentage);
	
				String prize;
				
				// Thresholds work like this: 0 gives the arrow, 1–24 grapes, 25–36 strawberry,
				// 37–49 silver cup, 50–61 gold cup, 62–74 red gem, 75–86 green gem, 87–99 pink gem
				// and exactly 100 the turquoise gem; for example, 60 gives the gold cup. A value
				// above 100 falls through to the arrow, and a negative one gets grapes.
				if(percentage!=0){
					
					if(percentage==100){
						prize = "a_prize_gemturq";
					}
					else {
						
						if(percentage<25){
							prize = "a_prize_grapes";
						} else if (percentage<37){
							prize = "a_prize_strawberry";
						} else if (percentage<50){
							prize = "a_prize_silvercup";
						} else if (percentage<62){
							prize = "a_prize_goldcup";
						} else if (percentage<75){
							prize = "a_prize_gemred";
						} else if (percentage<87){
							prize = "a_prize_gemgreen";
						} else if (percentage<100){
							prize = "a_prize_gempink";
						} else {
							prize = "a_icon_arrow";
						}
						
					}
					
				}
				else {
					
					prize = "a_icon_arrow";
					
				}
	
				ResourceHelper.setBackgroundByName(XMenuGrammarPVerbs.this, getResources(), prize, "drawable", holder.cupView);
				
			}
			


			return v;

		}	
		
	}
	
	
	/**
	 * Builds the verb-name rows with the same holder pattern as ScoreAdapter, but with a single
	 * text view.
	 */
	private class PhraseAdapter extends ArrayAdapter<HashMap<String, String>>{

		public PhraseHolder holder;

		private class PhraseHolder{
			public TextView labelView;

		}
		
		public PhraseAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> objects) {
			super(context, textViewResourceId, objects);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View v = convertView;

			if (v==null){

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.z_gram_row3_en, null);

				
				holder = new PhraseHolder();

				holder.labelView = (TextView) v.findViewById(R.id.text);
				
				if (!getMultiLine(XMenuGrammarPVerbs.this)){
					holder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				}
				else {
					holder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				}
				
				
				v.setTag(holder);
				
			}
			else {
				holder=(PhraseHolder)v.getTag();
			}



			// Items from 80 on stay hidden in the free version
			if (position < 80 || getPremiumStatus(XMenuGrammarPVerbs.this).equals("yes")){
				
				holder.labelView.setText(((HashMap<String, String>) getGrammarItems(XMenuGrammarPVerbs.this).get(position)).get("grammar").toString());
				
			}
			else {

				// A fixed placeholder is shown in place of the hidden name.
				holder.labelView.setText("?????");
				
			}
						
						
			return v;

		}	
		
	}

}
