/*
 * Shows a two-list reference screen for nouns or verbs. The GRAMMAR_TYPE extra from the launching
 * intent selects a pair of string-array resources, one of explanations and one of words. onCreate
 * loads both arrays, wraps each word in a map under the key "grammar", sizes the header and gives
 * the explanation list 40% of the screen height, then binds one adapter to each list. The premium
 * flag read here decides, in GrammarItemAdapter, whether rows from index 50 on show their word or
 * a placeholder.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.MenuGrammarNounsBackListener;
import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class XMenuGrammarNouns extends Activity{

	public ArrayList<HashMap<String, String>> grammarItems;
	public ArrayList<String> expItems;
	public String[] grammarArray;
	public String[] expArray;
	public String grammarType;
	public String grammarTitle;
	public boolean largeLayout;
	public SharedPreferences prefs;
	/**
	 * Holds "yes" for full access; the resource value is kept unless it is "no", in which case the
	 * stored IS_PREMIUM preference decides, with "no" as its default.
	 */
	public String isPremium;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		//Get grammar type and title
		Bundle extras = getIntent().getExtras();
		
		// Without extras the screen opens the nouns content under the title "Nouns".
		if(extras != null){	
			grammarType = extras.getString("GRAMMAR_TYPE");
			grammarTitle = extras.getString("GRAMMAR_TITLE"); 

		} else {
			grammarType = "nouns";
			grammarTitle = "Nouns";
		}

		String langCode = this.getString(R.string.app_language);
		//Get preferences
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		String languageCode = prefs.getString(this.getString(R.string.sp_keylang), "0");

		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);

		//Check if user unlocked full Version
		isPremium = this.getString(R.string.is_premium);

		if(isPremium.equals("no")){
			isPremium = prefs.getString("IS_PREMIUM", "no");
		}


		// Load content		
		if(grammarType.equals("nouns")){

			// Arrays are looked up by name, so each type needs matching resources, e.g. "verbs"
			// reads verbs_exp and verbs.
			expArray = getResources().getStringArray(getResources()
					.getIdentifier("nouns_exp", "array", getPackageName()));

			grammarArray = getResources().getStringArray(getResources()
					.getIdentifier("nouns", "array", getPackageName()));

		} else if(grammarType.equals("verbs")){

			expArray = getResources().getStringArray(getResources()
					.getIdentifier("verbs_exp", "array", getPackageName()));

			grammarArray = getResources().getStringArray(getResources()
					.getIdentifier("verbs", "array", getPackageName()));

		}

		//populate Lists

		expItems = new ArrayList<String>(Arrays.asList(expArray));
		grammarItems = new ArrayList<HashMap<String, String>>();

		// Each word goes into its own map under "grammar", the key that GrammarItemAdapter reads
		// back.
		for (int i = 0; i < grammarArray.length; i++) {
			HashMap<String, String> e = new HashMap<String, String>();

			e.put("grammar", grammarArray[i]);
			grammarItems.add(e);
		}

		//Get screen size
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int height  = dm.heightPixels;
		int width = dm.widthPixels;
		int secWidth = width / 10;
		// Multiplication runs before division in integer arithmetic, e.g. a 1920 px tall screen
		// gives 7680 / 10 = 768 px for the explanation list.
		int expListHeight = height * 4/10; //listview for explanations

		setContentView(R.layout.z_gram2_en);

		RelativeLayout rlMain = (RelativeLayout) findViewById(R.id.rLayout);
		ImageView iBack = (ImageView) findViewById(R.id.iGoBack);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);

		iBack.requestLayout();
		iBack.getLayoutParams().height = secWidth;
		iBack.getLayoutParams().width = secWidth;

		tTitle.requestLayout();
		tTitle.getLayoutParams().height = secWidth;

		tTitle.setText(grammarTitle);
		
		ListView explistView = (ListView) findViewById(R.id.lvList);
		ListView lvLeftColumnList = (ListView) findViewById(R.id.lvList2);		

		explistView.requestLayout();
		// Only the explanation list gets a fixed height; the word list keeps its size from the
		// layout.
		explistView.getLayoutParams().height = expListHeight;

		explistView.setDividerHeight(0);
		explistView.setDivider(null);

		lvLeftColumnList.setDividerHeight(0);
		lvLeftColumnList.setDivider(null);
		
		// Both adapters inflate the same row layout, z_gram_row3_en.
		ExpItemAdapter adapter = new ExpItemAdapter(this, R.layout.z_gram_row3_en, expItems);
		GrammarItemAdapter grammarAdapter = new GrammarItemAdapter(this, R.layout.z_gram_row3_en, grammarItems);

		explistView.setAdapter(adapter);
		lvLeftColumnList.setAdapter(grammarAdapter);

		//OnClick listener for back button
		iBack.setOnClickListener(new MenuGrammarNounsBackListener(this));

	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// The reverse slide mirrors the slide-in from the right used by the menu that opens this
		// screen.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}
	

	/**
	 * Renders the word rows and hides every word at index 50 or above behind a placeholder unless
	 * the premium flag is "yes".
	 */
	private class GrammarItemAdapter extends ArrayAdapter<HashMap<String, String>>{

		public ViewHolder holder;

		private class ViewHolder {
			public TextView textView;
		}

		public GrammarItemAdapter(Context context, int textViewResourceId,
				ArrayList<HashMap<String, String>> grammarItems) {
			super(context, textViewResourceId, grammarItems);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if(v == null){
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.z_gram_row3_en, null);

				holder = new ViewHolder();

				holder.textView = (TextView) v.findViewById(R.id.text);
				// Font size is applied once, when a row is inflated; recycled rows keep it.
				if(!largeLayout)
					holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);	//sets font size for small screens
				else
					holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

				v.setTag(holder);
			}
			else {
				holder = (ViewHolder) v.getTag();
			}

			// Positions 0 to 49 always show their word; from position 50 on, a user whose flag is
			// "no" sees "?????" instead.
			if(position >=50 && !isPremium.equals("yes")){	
				holder.textView.setText("?????");

			}else {
				// Text is set on every call so that a recycled row never keeps a word or
				// placeholder from another position.
				holder.textView.setText(grammarItems.get(position).get("grammar").toString());
			}

			return v;

		}	
	}


	/**
	 * Renders the explanation rows straight from expItems, with no premium limit.
	 */
	private class ExpItemAdapter extends ArrayAdapter<String>{

		public ViewHolder holder;

		private class ViewHolder {
			public TextView textView;
		}

		public ExpItemAdapter(Context context, int textViewResourceId,
				ArrayList<String> expItems) {
			super(context, textViewResourceId, expItems);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if(v == null){
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.z_gram_row3_en, null);

				holder = new ViewHolder();

				holder.textView = (TextView) v.findViewById(R.id.text);
				if(!largeLayout)
					holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);	//sets font size for small screens
				else
					holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

				v.setTag(holder);
			}
			else {
				holder = (ViewHolder) v.getTag();
			}

			holder.textView.setText(expItems.get(position));

			return v;

		}	
	}

}
