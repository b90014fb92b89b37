/*
 * Builds the full-screen phrase-quiz menu. onResume loads the phrase sets with
 * DataHelper.loadMenuSets, resizes the stored comma-separated scores to one per set and writes
 * them back. It then lists each set by its name in the current language, with score and cup icon,
 * through a WordRowAdapter. The title and grammar type come from the launching intent's extras.
 * Tapping a row starts XQuizPhrase with the row index and grammar type, while rows from 15 on open
 * a purchase dialog when premium is not "yes"; onPause dismisses that dialog.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import app.listeners.XMenuQuizPhraseDismissClickListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XMenuQuizPhrase extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener 
{
	public SharedPreferences prefs;
	
    public String language;
	public String appLanguage;
	public String premium;
	public String title;
	/**
	 * Preference key, from the sp_keyphq resource, under which the phrase scores are stored as a
	 * comma-separated string.
	 */
	public String scoreKey;
	/**
	 * Forwarded to XQuizPhrase. It is only assigned when the intent has extras, and it defaults to
	 * "phrase_quiz".
	 */
	public String grammarType;

	public boolean lgeLayout;
	
    public ArrayList<QuizSetItem> quizItems;
	public AlertDialog dialog;
	public ListView listView;

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This is requested in onCreate because the content view is only set later, in onResume.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		String language2;
		
		appLanguage = getString(R.string.app_language);
		
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		
		language = prefs.getString(getString(R.string.sp_keylang), "0");
		lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        scoreKey = getString(R.string.sp_keyphq);

		String score = prefs.getString(scoreKey, "0");

		premium = getString(R.string.is_premium);
		
		// When the is_premium resource says "no", the stored "IS_PREMIUM" preference decides.
		if (premium.equals("no"))
			premium = prefs.getString("IS_PREMIUM", "no");

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            grammarType = extras.getString("GRAMMAR_TYPE", "phrase_quiz");
            // The title defaults to "Phrase Quiz" when the extras have no GRAMMAR_TITLE.
            title = extras.getString("GRAMMAR_TITLE", "Phrase Quiz");
        }
		
		language2 = language;
		
		String[] languages = {"en", "chs", "cht", "ja", "ko", "es", "fr", "ru",
				"pt", "ar", "th", "vi", "in", "tr", "de", "it", "fa", "sv", "cs", "nl",
				"pl", "hi", "da", "fi", "km", "ms", "ne", "ro"};
				
		// The result of this lookup is not used
		for (int i = 0; i < languages.length; i++)
		{
			if (language2.equals(languages[i]))
			{
				break;
			}
		}

		// Each map describes one set: "ic" holds its image name, and each language code holds its
		// name in that language.
		ArrayList<HashMap<String, String>> results = DataHelper.loadMenuSets(
				this, "menu_phrase_sets");

		// Scores are resized to the number of sets and written back. For example, three sets with
		// a stored "50" might become "50,0,0", depending on DataHelper.parseScores.
		ArrayList<String> scores = DataHelper.parseScores(results.size(), score);

		score = "";
		
		for (int i = 0; i < scores.size(); i++)
		{
			score += scores.get(i);
			
			if (i != scores.size() - 1)
				score += ",";
		}

		SharedPreferences.Editor editor = prefs.edit();
			editor.putString(scoreKey, score);
			editor.commit();

		// This local copy of the language code is the key into each set map, so "fr" selects the
		// French name. A code missing from a map leaves setName null.
		String language = this.language;
		
		ArrayList<QuizSetItem> languageSets = new ArrayList<QuizSetItem>();
		QuizSetItem languageSet = null;
		
		int count = scores.size();

		for (int i = 0; i < results.size(); i++) 
		{
			languageSet = new QuizSetItem();

			languageSet.image = results.get(i).get("ic");
			
			// Backgrounds change every two rows over a cycle of eight: rows 0–1 get p, 2–3 pp, 4–5
			// b and 6–7 o. For example, row 10 gives 10 % 8 = 2, which is "a_circle_pp_l_sel".
			switch (i % 8)
			{
			case 0:
			case 1:
				languageSet.backgroundIcon = "a_circle_p_l_sel";
				break;
			case 2:
			case 3:
				languageSet.backgroundIcon = "a_circle_pp_l_sel";
				break;
			case 4:
			case 5:
				languageSet.backgroundIcon = "a_circle_b_l_sel";
				break;
			default:
				languageSet.backgroundIcon = "a_circle_o_l_sel";
				break;
			}
			
			languageSet.setName = results.get(i).get(language);

			// Sets beyond the score list show "0%" with the cup for "0".
			if (count <= i)
			{
				languageSet.score = "0%";
                languageSet.assignCupIcon("0");
			}
			else
			{
				languageSet.score = scores.get(i) + "%";
				languageSet.assignCupIcon(scores.get(i));
			}
			
			languageSets.add(languageSet);
		}
		
		quizItems = languageSets;

		DisplayMetrics metrics = getResources().getDisplayMetrics();
	    int screenWidth = metrics.widthPixels;
	    // The toolbar buttons, title height and top buffer are all one tenth of the screen width,
	    // for example 108px on a 1080px-wide screen.
	    int editHeight = screenWidth / 10;
	    int tBufferHeight = screenWidth / 6;
		
		// The layout is inflated again on each resume, so the field listView always points to the
		// current tree.
		setContentView(R.layout.list_menu);

		RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rLayout);
		ImageView goBack = (ImageView) findViewById(R.id.iGoBack);
		ImageView achievements = (ImageView) findViewById(R.id.iAchievements);
		ImageView favorites = (ImageView) findViewById(R.id.iFavorites);
		ImageView settings = (ImageView) findViewById(R.id.iSettings);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);
		TextView tTopBuffer = (TextView) findViewById(R.id.tTopBuffer);

		goBack.requestLayout();
        goBack.getLayoutParams().height = editHeight;
        goBack.getLayoutParams().width = editHeight;
        
        achievements.requestLayout();
        achievements.getLayoutParams().height = editHeight;
        achievements.getLayoutParams().width = editHeight;
        
        favorites.requestLayout();
        favorites.getLayoutParams().height = editHeight;
        favorites.getLayoutParams().width = editHeight;
        
        settings.requestLayout();
        settings.getLayoutParams().height = editHeight;
        settings.getLayoutParams().width = editHeight;
        
        tTitle.requestLayout();
        tTitle.getLayoutParams().height = editHeight;
        
        tTopBuffer.requestLayout();
        tTopBuffer.getLayoutParams().height = editHeight;
        tTopBuffer.getLayoutParams().width = editHeight;

		 tTitle.setText(title);

		listView = (ListView) findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setDivider(null);

		// The adapter receives the premium flag, the large-layout flag and the app language, so it
		// can draw the rows to match.
		WordRowAdapter adapter = new WordRowAdapter(this, quizItems, 
				premium, lgeLayout, appLanguage);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		goBack.setOnClickListener(this);
		achievements.setOnClickListener(this);
		favorites.setOnClickListener(this);
		settings.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, 
		long id) 
	{
		// Rows 15 and above are locked unless premium is "yes". They get the same purchase dialog
		// that XMenuQuizAlphabet.showPremiumDialog builds, created inline here.
		if (position >= 15 && !premium.equals("yes"))
		{
			int layout;
			String pref_pro1;
			String pref_pro2;
			String pref_pro3;
			String temp;
			String appLanguage;
			
			// The codes "ar" and "fa" use d_buypro2 and all other codes use d_buypro1.
			if (language.equals("ar") || language.equals("fa"))
			{
				layout = R.layout.d_buypro2;
			}
			else
			{
				layout = R.layout.d_buypro1;
			}
			appLanguage = this.appLanguage;
			// The logo drawable name is "icon_" + appLanguage passed through ResourceHelper.concat
			// with "p".
			temp = ResourceHelper.getStringByName(this, getResources(), "icon_" + appLanguage, "string");
			temp = ResourceHelper.concat(temp, "p");
			pref_pro1 = ResourceHelper.getStringByName(this, getResources(), "d_pro_" + language, "string");
			pref_pro2 = ResourceHelper.getStringByName(this, getResources(), "d_pro2_" + language, "string");
			pref_pro3 = ResourceHelper.getStringByName(this, getResources(), "d_pro3_" + language, "string");
			
			LayoutInflater l_layout = getLayoutInflater();
	        View l_dialog = l_layout.inflate(layout, null);
	        ImageView exit = (ImageView) l_dialog.findViewById(R.id.bExit);
	        ImageView appLogo = (ImageView) l_dialog.findViewById(R.id.iIcon);
	        TextView tPro1 = (TextView) l_dialog.findViewById(R.id.tDialog);
	        TextView tPro2 = (TextView) l_dialog.findViewById(R.id.tDialog2);
	        ImageView buy = (ImageView) l_dialog.findViewById(R.id.bOk);
	        ResourceHelper.setImageByName(this, getResources(), "mi_google_play_badge", 
	        		"drawable", buy);

	    	// Sizes are 22/24sp for fr and ru, 26/26sp for ko, chs, cht, th, fa and ar, and
	    	// 24/24sp otherwise.
	    	if (language.equals("fr") || language.equals("ru"))
	    	{
	    		tPro1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	    		tPro2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    	}
	    	else if (language.equals("ko") || language.equals("chs") || 
					language.equals("cht") || language.equals("th") || 
					language.equals("fa") || language.equals("ar"))
	    	{
	    		tPro1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
	    		tPro2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
	    	}
	    	else
	    	{
	    		tPro1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    		tPro2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    	}
	        
	        // The large layout puts the two texts on separate lines, and the normal layout joins
	        // them with a space.
	        String text = pref_pro1 + (lgeLayout ? "\n" : " ") + pref_pro3;
	        
	        tPro1.setText(text);
	        tPro2.setText(pref_pro2);
			
			appLogo.setBackgroundResource(getResources().getIdentifier(
					temp, "drawable", getPackageName()));

			// The dialog is stored in the field so that onPause and getDialog can reach it.
			dialog = ResourceHelper.createDialog(this);
			dialog.setCancelable(true);
			dialog.setView(l_dialog);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			dialog.getWindow().getAttributes().windowAnimations = 
					R.style.dialog_animation;
			dialog.show();
			buy.setOnClickListener(new BuyOkClickListener(this));
			exit.setOnClickListener(new XMenuQuizPhraseDismissClickListener(this));
		}
		else
		{
			// The quiz receives the tapped row index and the grammar type from this screen's own
			// launch extras.
			Intent intent = new Intent(this, XQuizPhrase.class);
			intent.putExtra(getString(R.string.intent_key_set_no), position);
            intent.putExtra("GRAMMAR_TYPE", grammarType);
			startActivity(intent);
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.iGoBack:
			// The back button goes through onBackPressed so it uses the same reverse slide.
			onBackPressed();
			break;
		case R.id.iAchievements:
            ResourceHelper.startWithTransition(this, GameAchievements.class, R.anim.slidein_right,
                    R.anim.slideout_left);
			break;
        case R.id.iFavorites:
            ResourceHelper.startWithTransition(this, FavsView.class, R.anim.slidein_right,
                    R.anim.slideout_left);
            break;
		case R.id.iSettings:
            ResourceHelper.startWithTransition(this, Settings.class, R.anim.slidein_right,
                    R.anim.slideout_left);
			break;
		}
	}
	
    @Override
    public void onPause() 
    {  
        // Any open purchase dialog is closed before the activity pauses.
        if (dialog != null && dialog.isShowing())
        	dialog.dismiss();
    	super.onPause();
    }
    
    /**
     * Returns the activity's current dialog, which is null until a locked row has been tapped.
     */
    public static AlertDialog getDialog(XMenuQuizPhrase activity)
    {
    	return activity.dialog;
    }
}
