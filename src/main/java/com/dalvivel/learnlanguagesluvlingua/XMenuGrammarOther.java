/*
 * Shows one list of grammar lines for phrasal verbs, comparatives or superlatives, as chosen by
 * the GRAMMAR_TYPE extra, with an example text above the list. onCreate reads the premium flag and
 * the layout size, then loads a string array and an example string by resource name. It hides the
 * example for phrasal verbs and wraps each array line in a map for GrammarItemAdapter. Rows from
 * index 40 on show a placeholder unless the premium flag is "yes".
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

import app.listeners.MenuGrammarOtherBackListener;
import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XMenuGrammarOther extends Activity{

	public ArrayList<HashMap<String, String>> grammarItems;
	public String[] grammarArray;
	public String grammarType;
	public String grammarTitle;
	public boolean largeLayout;
	public String example;
	public SharedPreferences prefs;
	public String isPremium;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//Get preferences
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
		//Check if user unlocked full Version
		isPremium = this.getString(R.string.is_premium);

		// The resource value is kept unless it is "no"; in that case the stored IS_PREMIUM
		// preference decides, with "no" as its default.
		if(isPremium.equals("no")){
			isPremium = prefs.getString("IS_PREMIUM", "no");
		}

		Bundle extras = getIntent().getExtras();
		
		if(extras != null){	
			grammarType = extras.getString("GRAMMAR_TYPE");
			grammarTitle = extras.getString("GRAMMAR_TITLE"); 

		} else {
			// Without extras the phrasal verbs content and title are used.
			grammarType = "phrasalverbs";
			grammarTitle = "Phrasal Verbs";
		}	

		// Load content		
		if (grammarType.equals("phrasalverbs")) {			
			grammarArray = getResources().getStringArray(getResources()
					.getIdentifier("p_verbs", "array", getPackageName()));
			
			// Each type pairs an array with an example string looked up by name, e.g.
			// "comparatives" reads the array comparatives and the string comparatives_ex.
			example = getResources().getString(getResources()
					.getIdentifier("phrasalverb_ex", "string", 
							getPackageName()));
			
		} else if (grammarType.equals("comparatives")) {	
			grammarArray = getResources().getStringArray(getResources()
					.getIdentifier("comparatives", "array", getPackageName()));
					
			example = getResources().getString(getResources()
							.getIdentifier("comparatives_ex", "string", 
									getPackageName()));	
		
		} else if (grammarType.equals("superlatives")) {
			grammarArray = getResources().getStringArray(getResources()
					.getIdentifier("superlatives", "array", getPackageName()));
				
			example = getResources().getString(getResources()
								.getIdentifier("superlatives_ex", "string", 
										getPackageName()));
	
		}

		//Get screen size
		DisplayMetrics dm = this.getResources().getDisplayMetrics();	
		int width = dm.widthPixels;
		// The back icon and the title height use a tenth of the screen width, as in the other
		// grammar screens.
		int secWidth = width / 10;

		setContentView(R.layout.z_gram1_en);

		RelativeLayout rlMain = (RelativeLayout) findViewById(R.id.rLayout);
		ImageView iBack = (ImageView) findViewById(R.id.iGoBack);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);

		iBack.requestLayout();
		iBack.getLayoutParams().height = secWidth;
		iBack.getLayoutParams().width = secWidth;

		tTitle.requestLayout();
		tTitle.getLayoutParams().height = secWidth;

		tTitle.setText(grammarTitle);
		TextView tExample = (TextView) findViewById(R.id.tExample);
		ListView listView = (ListView) findViewById(R.id.lvList);
		listView.setDividerHeight(0);
		
		tExample.setText(example);
		// For phrasal verbs the example is loaded but hidden with GONE, so the list takes up the
		// space below the title.
		if(grammarType.equals("phrasalverbs"))
			tExample.setVisibility(View.GONE);


		//populate Lists
		grammarItems = new ArrayList<HashMap<String, String>>();

		// Each line goes into its own map under "grammar", the key the adapter reads back.
		for (int i = 0; i < grammarArray.length; i++) {
			HashMap<String, String> e = new HashMap<String, String>();

			e.put("grammar", grammarArray[i]);
			grammarItems.add(e);
		}


		GrammarItemAdapter grammarAdapter = new GrammarItemAdapter(this, R.layout.z_gram_row3_en, grammarItems);

		listView.setAdapter(grammarAdapter);

		//OnClick listener for back button
		iBack.setOnClickListener(new MenuGrammarOtherBackListener(this));

	}


	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}


	/**
	 * Renders the grammar rows, reusing recycled views through the ViewHolder kept in each view's
	 * tag.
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
				if(!largeLayout)
					holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);	//sets font size for small screens
				else
					holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

				v.setTag(holder);
			}
			else {
				holder = (ViewHolder) v.getTag();
			}
			
			// Here the free limit is 40 rows: positions 0 to 39 show their text, and position 40
			// and later show "?????" unless isPremium is "yes".
			if(position >=40 && !isPremium.equals("yes")){	
				holder.textView.setText("?????");

			}else {
				holder.textView.setText(grammarItems.get(position).get("grammar").toString());
			}

			return v;

		}	
	}
	
}
