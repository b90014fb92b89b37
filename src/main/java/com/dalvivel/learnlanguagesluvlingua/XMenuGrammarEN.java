/*
 * Shows a full-screen menu of grammar topics. Each row's label comes from the
 * "menu_grammar_sets_en" list loaded by DataHelper, using the entry for the language code stored
 * in shared preferences. onResume rebuilds the whole screen on every return: it reads the
 * preferences, fills grammarSets, sizes the header icons to a tenth of the screen width and binds
 * TitleAdapter, which reads grammarSets directly. A tap in onItemClick saves the scroll position
 * and maps the row index to a target screen and a GRAMMAR_TYPE extra. It also passes the row label
 * as GRAMMAR_TITLE, while the header icons open other screens through onClick.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.DataHelper;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class XMenuGrammarEN extends Activity implements OnItemClickListener, OnClickListener {

	public ListView listView;
	/**
	 * Row labels, indexed the same as the positions onItemClick switches on; TitleAdapter reads
	 * this field rather than its own copy of the items.
	 */
	public String[] grammarSets;
	/**
	 * True when the stored layout preference asks for larger row text, 30dp instead of 22dp.
	 */
	public boolean largeLayout;
	public SharedPreferences prefs;
	public String languageCode, title, contentType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only window flags are set here; the no-title feature must be requested before any
		// content view exists, which holds because setContentView runs later, in onResume.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	@Override
	public void onResume() { 
		super.onResume();

		// Preferences are read again on every resume, so values changed by other screens apply
		// when the user comes back.
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		languageCode = prefs.getString(getString(R.string.sp_keylang),
				"en");
		contentType = prefs.getString(getString(R.string.key_ct),
				"Grammar");

		// The title key is built from the content type, e.g. "Grammar" gives "title_Grammar";
		// after row 6 stores ".XQuizPhrase" under key_ct, the next resume reads
		// "title_.XQuizPhrase", and "Grammar" is used if that key is absent.
		title = prefs.getString("title_" + contentType, "Grammar");

		// Line breaks are flattened so a stored title such as "Basic\nGrammar" shows as "Basic
		// Grammar" in the header.
		title = title.replace("\n", " ");

		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);


		//Load Menu
		ArrayList<HashMap<String, String>> grammarList = DataHelper.loadList(
				this, "menu_grammar_sets_en");

		ArrayList<String> grammarSet = new ArrayList<String>();

		grammarSets = new String[grammarList.size()];
		int i = 0;
		// One label is added per entry, and an entry without the current language key adds null,
		// so list indexes stay aligned with the positions handled in onItemClick.
		while (i < grammarList.size()) {
			// keep the entry for the current language
			grammarSet.add(grammarList.get(i).get(languageCode));
			i++;
		}
		
		grammarSets = new String[grammarSet.size()];
		grammarSet.toArray(grammarSets);
		

		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		
		// Header icons are squares a tenth of the screen width, e.g. a 1080 px wide screen gives
		// 108 px.
		int secWidth = width / 10;	

		// The layout is inflated on every resume, so all views, the adapter and the listeners
		// below are rebuilt each time the screen returns.
		setContentView(R.layout.list_menu);

		RelativeLayout rlMain = (RelativeLayout) findViewById(R.id.rLayout);
		ImageView iBack = (ImageView) findViewById(R.id.iGoBack);
		ImageView iAchievements = (ImageView) findViewById(R.id.iAchievements);
		ImageView iFavorites = (ImageView) findViewById(R.id.iFavorites);
		ImageView iSettings = (ImageView) findViewById(R.id.iSettings);
		TextView tTitle = (TextView) findViewById(R.id.tTitle);
		TextView tEmpty = (TextView) findViewById(R.id.tTopBuffer);	

		iBack.requestLayout();
		// The freshly inflated view has not been laid out yet, so sizes written into its existing
		// LayoutParams take effect on the first layout pass.
		iBack.getLayoutParams().height = secWidth;
		iBack.getLayoutParams().width = secWidth;
		
		iAchievements.requestLayout();
		iAchievements.getLayoutParams().height = secWidth;
		iAchievements.getLayoutParams().width = secWidth;

		iFavorites.requestLayout();
		iFavorites.getLayoutParams().height = secWidth;
		iFavorites.getLayoutParams().width = secWidth;
		
		iSettings.requestLayout();
		iSettings.getLayoutParams().height = secWidth;
		iSettings.getLayoutParams().width = secWidth;
	
		// Only the title's height is fixed; its width stays as the layout defines it.
		tTitle.requestLayout();
		tTitle.getLayoutParams().height = secWidth;

		tEmpty.requestLayout();
		tEmpty.getLayoutParams().height = secWidth;
		tEmpty.getLayoutParams().width = secWidth;
		
		tTitle.setText(title);

		listView = (ListView) findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setDivider(null);		

		TitleAdapter adapter = new TitleAdapter(this, R.layout.z_gram_row1_en, grammarSets);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		iBack.setOnClickListener(this);
		iAchievements.setOnClickListener(this);
		iFavorites.setOnClickListener(this);
		iSettings.setOnClickListener(this);

	}

	/**
	 * Routes the four header icons; each forward navigation slides the new screen in from the
	 * right, and onBackPressed uses the mirrored slide.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iGoBack:
			onBackPressed();
			break;

		case R.id.iAchievements:
			startActivity(new Intent(XMenuGrammarEN.this, GameAchievements.class));
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			break;
			
		case R.id.iFavorites:
			startActivity(new Intent(XMenuGrammarEN.this, FavsView.class));
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			break;
			
		case R.id.iSettings:
			startActivity(new Intent(XMenuGrammarEN.this, Settings.class));
			overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
			break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home item is treated like back so that it gets the same exit animation.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is overridden after the back handling so that the closing screen slides
		// out to the right.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = null;
		String title = null;

		// The first visible row is saved under LPOS_GRAM with commit, which writes synchronously
		// before the next screen starts.
		int lpos = listView.getFirstVisiblePosition();
		Editor editor = prefs.edit();
		editor.putInt("LPOS_GRAM", lpos);
		editor.commit();

		// Rows 0 to 10 each map to one screen and one GRAMMAR_TYPE; rows 1 to 4 share
		// XMenuGrammarVerbs and differ only in the type, e.g. row 3 opens it with "simp_past".
		if (pos == 0) {
			intent = new Intent(this, XMenuGrammar.class);
			intent.putExtra("GRAMMAR_TYPE", "grammar_phrases");
			title = grammarSets[pos];
		} else if (pos == 1) {
			intent = new Intent(this, XMenuGrammarVerbs.class);
			intent.putExtra("GRAMMAR_TYPE", "adjectives");
			title = grammarSets[pos];
		} else if (pos == 2) {
			intent = new Intent(this, XMenuGrammarVerbs.class);
			intent.putExtra("GRAMMAR_TYPE", "simp_pres");
			title = grammarSets[pos];
		} else if (pos == 3) {
			intent = new Intent(this, XMenuGrammarVerbs.class);
			intent.putExtra("GRAMMAR_TYPE", "simp_past");
			title = grammarSets[pos];
		} else if (pos == 4) {
			intent = new Intent(this, XMenuGrammarVerbs.class);
			intent.putExtra("GRAMMAR_TYPE", "pres_cont");
			title = grammarSets[pos];
		} else if (pos == 5) {
			intent = new Intent(this, XMenuGrammarPVerbs.class);
			intent.putExtra("GRAMMAR_TYPE", "phrasal_verbs");
			title = grammarSets[pos];
		} else if (pos == 6) {	
			// Before the quiz opens, the content-type and quiz-type preferences are switched to
			// the phrase quiz, which also changes the title key used by this screen's next
			// onResume.
			Editor quizEditor = prefs.edit();
			quizEditor.putString(this.getString(R.string.key_ct),
					".XQuizPhrase");
			quizEditor.putString(this.getString(R.string.key_qt),
					this.getString(R.string.sp_keyphq));
			quizEditor.commit();
			
			intent = new Intent(this, XMenuQuizPhrase.class);
			intent.putExtra("GRAMMAR_TYPE", "phrase_quiz");
			title = grammarSets[pos];
		} else if (pos == 7) {
			intent = new Intent(this, XMenuGrammarOther.class);
			intent.putExtra("GRAMMAR_TYPE", "comparatives");
			title = grammarSets[pos];
		} else if (pos == 8) {
			intent = new Intent(this, XMenuGrammarOther.class);
			intent.putExtra("GRAMMAR_TYPE", "superlatives");
			title = grammarSets[pos];
		} else if (pos == 9) {
			intent = new Intent(this, XMenuGrammarNouns.class);
			intent.putExtra("GRAMMAR_TYPE", "verbs");
			title = grammarSets[pos];
		} else if (pos == 10) {
			intent = new Intent(this, XMenuGrammarNouns.class);
			intent.putExtra("GRAMMAR_TYPE", "nouns");
			title = grammarSets[pos];
		} else {
			// A position past 10 starts nothing, so any further labels in the list are shown but
			// do not open a screen.
			return;
		}
		
		// Every branch takes the title from the tapped label, so the target screen's header
		// matches the row text.
		intent.putExtra("GRAMMAR_TITLE", title);
		startActivity(intent);
		overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	}

	/**
	 * Renders each label in z_gram_row1_en and reuses recycled rows through the ViewHolder kept in
	 * each view's tag.
	 */
	private class TitleAdapter extends ArrayAdapter<String> {
		public ViewHolder holder;

		private class ViewHolder {
			public TextView titleView;
		}

		public TitleAdapter(Context context, int itemLayoutResourceid,
				String[] items) {
			super(context, itemLayoutResourceid, items);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.z_gram_row1_en, null);


				holder = new ViewHolder();

				holder.titleView = (TextView) v.findViewById(R.id.tTitle);

				// Text size is set only when a row is first inflated; a recycled row already
				// carries it.
				if (!largeLayout)
					holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							22); // sets font size for small screens
				else
					holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				v.setTag(holder);

			} else {
				holder = (ViewHolder) v.getTag();
			}

			// The label is set on every call because a recycled row may have shown another
			// position.
			holder.titleView.setText(grammarSets[position]);

			return v;
		}
	}
}
