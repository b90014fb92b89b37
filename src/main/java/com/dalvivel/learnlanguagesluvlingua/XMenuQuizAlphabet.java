/*
 * Builds a full-screen menu listing the quiz sets of one script category (kanji, hiragana,
 * katakana, hangul, thai or alphabet), shows each set's score and cup icon, and starts the
 * matching quiz screen when a row is tapped. onResume does the main work every time the screen
 * comes back. It reads language, category, quiz type and premium state from the "prefs_string"
 * preferences, merges pending scores into the stored list and writes it back, then builds one
 * QuizSetItem per set name for a QuizRowAdapter. onItemClick sends rows past a per-category limit
 * to showPremiumDialog when premium is not "yes", and onPause dismisses that dialog.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import app.listeners.QuizRowAdapter;
import app.listeners.QuizSetItem;
import app.listeners.BuyOkClickListener;
import app.listeners.XMenuQuizAlphabetDismissListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

public class XMenuQuizAlphabet extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener 
{
	/**
	 * Purchase dialog created by showPremiumDialog. It stays null until a locked row is first
	 * tapped, and onPause and getDialog read it.
	 */
	public AlertDialog dialog;
	
	/**
	 * Number of set names loaded for the category, passed to DataHelper.parseScores as the
	 * expected number of scores.
	 */
	public int setCount;
	
	public ArrayList<QuizSetItem> quizItems;
	
	/**
	 * Row labels, taken from the string array named category + "_quiz_sets", such as
	 * "kanji_quiz_sets".
	 */
	public String[] setNames;
	public String language;
	public String category;
	public String categoryName;
	public String title;
	public String quizType;
	/**
	 * Holds "yes" when every row is unlocked. It comes from the is_premium resource, and from the
	 * stored i_premium preference only when the resource says "no".
	 */
	public String premium;
	/**
	 * Intent extra keys read in onResume. onItemClick uses them, so it depends on onResume having
	 * run first.
	 */
	public String setNoKey;
	public String setNameKey;
	public String appLanguage;
	
	public SharedPreferences prefs;
	
	/**
	 * Stored flag for the larger layout. It sets a 5%-of-height top buffer and a 24sp title here,
	 * and a line break in the purchase text.
	 */
	public boolean lgeLayout;
	
	/**
	 * Set names sent to XQuizAlphabet2. Hangul and kana rows index these arrays with (position -
	 * 3) / 4, so each entry covers one block of four rows, while kanjiSets is indexed directly by
	 * row position.
	 */
	public String[] hangulSets = {"SET1", "SET2", "SET3", "SET4", "SET5", "SET6", "SET7", "SET8"};
	public String[] kanaSets = {"SET1", "SET2", "SET3", "SET4", "SET5", "SET6", "SET7", "SET8", "SET9"};
	public String[] kanjiSets = {"SET1", "SET2", "SET3", "SET4", "SET5", "SET6", "SET7", "SET8", "SET9", "SET10", "SET11", "SET12", "SET13", "SET14", "SET15", "SET16", "SET17", "SET18", "SET19", "SET20", "SET21", "SET22", "SET23", "SET24", "SET25", "SET26", "SET27", "SET28", "SET29", "SET30", "SET31", "SET32", "SET33", "SET34", "SET35", "SET36", "SET37", "SET38", "SET39", "SET40", "SET41", "SET42", "SET43", "SET44", "SET45", "SET46", "SET47", "SET48", "SET49", "SET50", "SET51", "SET52", "SET53", "SET54", "SET55", "SET56", "SET57", "SET58", "SET59", "SET60", "SET61", "SET62", "SET63", "SET64", "SET65", "SET66", "SET67", "SET68", "SET69", "SET70", "SET71", "SET72", "SET73", "SET74", "SET75", "SET76", "SET77", "SET78", "SET79", "SET80"};

    @Override
    public void onBackPressed() 
    {
    	super.onBackPressed();
		// Called after super.onBackPressed so that the left-to-right slide replaces the default
		// exit animation of the finishing activity.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set; setContentView only runs
		// later in onResume, so the order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
    /**
     * Inflates a purchase layout, fills it with per-language texts and the app logo, shows it as a
     * cancelable transparent dialog, and wires the buy and close buttons to listeners that receive
     * this activity.
     */
    public final void showPremiumDialog()
    {
    	int layout;
        String pref_pro1 = null;
    	String pref_pro2 = null;
    	String pref_pro3 = null;
    	String appLogoResName = null;
    	
    	// The language codes "ar" and "fa" get the d_buypro2 layout, and every other code gets
    	// d_buypro1.
    	if (language.equals("ar") || language.equals("fa"))
    	{
    		layout = R.layout.d_buypro2;
    	}
    	else
    	{
    		layout = R.layout.d_buypro1;
    	}
    	// The logo drawable name is the string resource "icon_" + appLanguage passed through
    	// ResourceHelper.concat with "p", and it is resolved as a drawable when the background is
    	// set below.
    	appLogoResName = ResourceHelper.getStringByName(this, getResources(), "icon_" + appLanguage, "string");
    	appLogoResName = ResourceHelper.concat(appLogoResName, "p");
    	
    	// Each text is a string resource named after the language code, for example "d_pro_fr",
    	// "d_pro2_fr" and "d_pro3_fr" for "fr".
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
        ResourceHelper.setImageByName(this, getResources(), "mi_google_play_badge", "drawable", buy);
        
		// Text sizes are chosen by language: fr and ru use 22/24sp, ko, chs, cht, th, fa and ar
		// use 26/26sp, and all others use 24/24sp.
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
        
        // The first and third texts share tPro1, on two lines in the large layout and on one line
        // with a space otherwise.
        if (lgeLayout)
        {
        	String text = pref_pro1 + "\n" + pref_pro3;
        	tPro1.setText(text);
        }
        else
        {
        	String text = pref_pro1 + " " + pref_pro3;
        	tPro1.setText(text);
        }
        tPro2.setText(pref_pro2);
		
		appLogo.setBackgroundResource(getResources().getIdentifier(
				appLogoResName, "drawable", getPackageName()));

		// The dialog is kept in the field so that onPause can dismiss it. Its listeners are
		// attached after show, against views already inside the dialog.
		dialog = ResourceHelper.createDialog(this);
		dialog.setCancelable(true);
		dialog.setView(l_dialog);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.getWindow().getAttributes().windowAnimations = 
				R.style.dialog_animation;
		dialog.show();
		buy.setOnClickListener(new BuyOkClickListener(this));
		exit.setOnClickListener(new XMenuQuizAlphabetDismissListener(this));
    }
	
	@Override
	public void onResume() 
	{
		super.onResume();

		// Keys, language, category and premium state are reread on every resume, so values changed
		// while another screen was on top apply when the user returns.
		setNoKey = getString(R.string.intent_key_set_no);
		setNameKey = getString(R.string.intent_key_set_name);
		
		appLanguage = getString(R.string.app_language);
		
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		
		// The defaults are "0" for language, "Alphabet" for category and "alpq" for quiz type.
		language = prefs.getString(getString(R.string.sp_keylang), "0");
		categoryName = prefs.getString(getString(R.string.key_ct), "Alphabet");
		quizType = prefs.getString(getString(R.string.key_qt), "alpq");
        lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        
        // The title comes from ResourceHelper.getPrefString with the prefix "title_" and the
        // category name, falling back to "DalviVel". Newlines become spaces so the header stays on
        // one line.
        title = ResourceHelper.getPrefString(ResourceHelper.newBuilder("title_"), categoryName, prefs, "DalviVel");
        
        title = title.replace("\n", " ");

		premium = getString(R.string.is_premium);
		
		if (premium.equals("no"))
			premium = prefs.getString(getString(R.string.i_premium), "no");
		
		// Lowercased to match resource names and the comparisons below, so "Alphabet" becomes
		// "alphabet".
		category = categoryName.toLowerCase();
		
		Resources resources = getResources();
		
		setNames = ResourceHelper.getStringArrayByName(this, getResources(), category + "_quiz_sets",
				"array", resources);
		
		setCount = setNames.length;
		
		quizItems = new ArrayList<QuizSetItem>();

		// Pending scores take precedence; otherwise use the stored scores
		String tempString = prefs.getString(DataHelper.getTempScoreKey(quizType), "0");

		if (tempString.equals("0"))
			tempString = prefs.getString("scores_" + quizType, "0");

		// parseScores returns the scores for setCount sets, which are joined back into a
		// comma-separated string. For example, ["80","0","100"] becomes "80,0,100".
		ArrayList<String> scores = DataHelper.parseScores(setCount, tempString);

		tempString = "";

		for (int i = 0; i < scores.size(); i++)
		{
			tempString += scores.get(i);

			if (i != scores.size() - 1)
				tempString += ",";
		}

		// The merged list is stored and the pending key is reset to "0", so pending scores are
		// merged only once. commit writes synchronously before the rows are built.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("scores_" + quizType, tempString);
		editor.putString(DataHelper.getTempScoreKey(quizType), "0");
		editor.commit();

		quizItems.clear();
		
		String setNamesArray[] = setNames;
		String appLanguage = this.appLanguage;
		// This local quizType shadows the field and holds the lowercased category, not the stored
		// quiz type.
		String quizType = category;
		ArrayList<String> scores2 = scores;
		ArrayList<QuizSetItem> results = new ArrayList<QuizSetItem>();
		QuizSetItem result = null;
	
		int count = scores2.size();

		for (int i = 0; i < setNamesArray.length; i++) 
		{
			result = new QuizSetItem();
			
			// Only the six listed categories get an image name here; any other category leaves
			// image as QuizSetItem sets it.
			if (quizType.equals("kanji"))
				result.image = "mi_kanji";
			else if (quizType.equals("hiragana"))
				result.image = "mi_hiragana";
			else if (quizType.equals("katakana"))
				result.image = "mi_katakana";
			else if (quizType.equals("hangul"))
				result.image = "mi_star";
			else if (quizType.equals("thai"))
				result.image = "mi_star";
			else if (quizType.equals("alphabet"))
				result.image = "mi_star";

			// Thai rows cycle through three circle backgrounds and the other categories through
			// four. For example, row 5 gets "a_circle_pp_l_sel" for thai (5 % 3 = 2) and
			// "a_circle_p_l_sel" otherwise (5 % 4 = 1).
			if (quizType.equals("thai"))
			{
				switch (i % 3)
				{
					case 0:
						result.backgroundIcon = "a_circle_o_l_sel";
						break;
					case 1:
						result.backgroundIcon = "a_circle_p_l_sel";
						break;
					case 2:
						result.backgroundIcon = "a_circle_pp_l_sel";
						break;
				}
			}
			else
			{
				switch (i % 4)
				{
					case 0:
						result.backgroundIcon = "a_circle_o_l_sel";
						break;
					case 1:
						result.backgroundIcon = "a_circle_p_l_sel";
						break;
					case 2:
						result.backgroundIcon = "a_circle_pp_l_sel";
						break;
					case 3:
						result.backgroundIcon = "a_circle_b_l_sel";
						break;
				}
			}

			result.setName = setNamesArray[i];

			// When there are fewer scores than set names, the extra rows show "0%" with the cup
			// for "0".
			if (count <= i)
			{
				result.score = "0%";
				result.assignCupIcon("0");
			}
			else
			{
				result.score = scores2.get(i) + "%";
				result.assignCupIcon(scores2.get(i));
			}

			results.add(result);
		}

		quizItems.addAll(results);

		// Sizes come from the screen size. On a 1080x1920 screen the row icons are 180px
		// (width/6), the toolbar buttons 108px (width/10) and the large top buffer 96px (5% of
		// height).
		DisplayMetrics metrics = getResources().getDisplayMetrics();
	    int screenWidth = metrics.widthPixels;
	    int screenHeight = metrics.heightPixels;
	    int iconHeight = screenWidth / 6;
	    int editHeight = screenWidth / 10;
	    int topBufferHeight = screenHeight * 5 / 100;

		// The layout is inflated again on every resume, so the views looked up below always belong
		// to the new tree.
		setContentView(R.layout.z_alp_quiz_menu);
		
		RelativeLayout rootLayout =
				(RelativeLayout) findViewById(R.id.rLayout);
		ImageView goBack = (ImageView) findViewById(R.id.iGoBack);
		ImageView achievements = (ImageView) findViewById(R.id.iAchievements);
		ImageView favorites = (ImageView) findViewById(R.id.iFavorites);
		ImageView settings = (ImageView) findViewById(R.id.iSettings);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);
		TextView tTopBuffer = (TextView) findViewById(R.id.tTopBuffer);

        // Each view's layout params are changed in place, and requestLayout makes sure a measure
        // pass applies the new square sizes.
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
        
        if (lgeLayout)
        {
            tTopBuffer.requestLayout();
            tTopBuffer.getLayoutParams().height = topBufferHeight;
            tTopBuffer.getLayoutParams().width = topBufferHeight;

            tTitle.setTextSize(24);
        }
        else
        {
            tTopBuffer.requestLayout();
            tTopBuffer.getLayoutParams().height = editHeight;
            tTopBuffer.getLayoutParams().width = editHeight;
        }

		// Kanji, hiragana and katakana use fixed headers with the native script, while hangul,
		// thai and alphabet use the title read from preferences.
		if (category.equals("kanji"))
		{
			String temp = "Kanji \u6f22\u5b57";
			tTitle.setText(temp);
		}
		else if (category.equals("hiragana"))
		{
			String temp = "Hiragana \u3072\u3089\u304c\u306a";
			tTitle.setText(temp);
		}
		else if (category.equals("katakana"))
		{
			String temp = "Katakana \u30ab\u30bf\u30ab\u30ca";
			tTitle.setText(temp);
		}
		else if (category.equals("hangul"))
		{
			tTitle.setText(title);
		}
		else if (category.equals("thai"))
		{
			tTitle.setText(title);
		}
		else if (category.equals("alphabet"))
		{
			tTitle.setText(title);
		}

		goBack.setOnClickListener(this);
        achievements.setOnClickListener(this);
        favorites.setOnClickListener(this);
        settings.setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		// The adapter gets the premium flag and category along with the icon size, so it can size
		// the rows and show the same lock state that onItemClick enforces.
		QuizRowAdapter adapter = new QuizRowAdapter(this, quizItems, iconHeight, 
				premium, category);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, 
			long id) 
	{
		Intent intent;
		
		int resID;
		
		// Free rows per category are 13 for kanji, 16 for hangul, 15 for thai and 16 for the rest.
		// A row at or past the limit opens the purchase dialog unless premium is "yes".
		if (category.equals("kanji"))
		{ 
			if (position >= 13 && !premium.equals("yes"))
			{
				showPremiumDialog();
			}
			else
			{
				intent = new Intent(this, XQuizAlphabetKanji.class);
				
				// Kanji rows map straight to set names, so position 12 sends "SET13".
				intent.putExtra(setNameKey, kanjiSets[position]);
				intent.putExtra(setNoKey, position);
				startActivity(intent);
				resID = R.anim.slidein_right;
				overridePendingTransition(resID, R.anim.slideout_left);
			}
		}
		else if (category.equals("hangul"))
		{
			if (position >= 16 && !premium.equals("yes"))
			{
				showPremiumDialog();
			}
			else
			{
				// Rows 3, 7, 11 and so on open XQuizAlphabet2 with a set name, so position 7 gives
				// (7 - 3) / 4 = 1, which is "SET2". Every other row opens XQuizAlphabet1 with only
				// the row number.
				if (position % 4 == 3)
				{
					intent = new Intent(this, XQuizAlphabet2.class);
					intent.putExtra(setNameKey, hangulSets[(position - 3) / 4]);
				}
				else
				{
					intent = new Intent(this, XQuizAlphabet1.class);
				}

				intent.putExtra(setNoKey, position);
				startActivity(intent);
				overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			}
		}
		else if (category.equals("thai"))
		{
			if (position >= 15 && !premium.equals("yes"))
			{
				showPremiumDialog();
			}
			else
			{
				// Thai rows always open XQuizAlphabet1, with the row number and no set name.
				intent = new Intent(this, XQuizAlphabet1.class);
				intent.putExtra(setNoKey, position);

				startActivity(intent);
				overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			}
		}
		else
		{
			if (position >= 16 && !premium.equals("yes"))
			{
				showPremiumDialog();
			}
			else
			{
				if (position % 4 == 3)
				{
					intent = new Intent(this, XQuizAlphabet2.class);
					intent.putExtra(setNameKey, kanaSets[(position - 3) / 4]);
				}
				else
				{
					intent = new Intent(this, XQuizAlphabet1.class);
				}

				intent.putExtra(setNoKey, position);
				startActivity(intent);
				resID = R.anim.slidein_right;
				overridePendingTransition(resID, R.anim.slideout_left);
			}
		}
	}

	@Override
	public void onClick(View v) 
	{
        switch (v.getId())
		{
			case R.id.iGoBack:
				// The back button goes through onBackPressed so it gets the same slide animation
				// as the system back key.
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
        // Any open purchase dialog is closed when the activity pauses. The field keeps its
        // reference, and a later locked tap builds a new dialog.
        if (dialog != null && dialog.isShowing())
        	dialog.dismiss();
    	super.onPause();
    }
    
    /**
     * Returns the activity's current dialog, which is null if showPremiumDialog has not run yet.
     */
    public static AlertDialog getDialog(XMenuQuizAlphabet activity)
    {
    	return activity.dialog;
    }
}
