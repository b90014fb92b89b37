/*
 * Shows a searchable, numbered list of vocabulary entries for the user's language and lets the
 * user view, hear and save any entry. onCreate picks a group of XML word sets based on premium
 * status, app language and user language, and turns each entry into an attribute map in
 * wordEntries. It then builds the row labels, sizes the controls from the screen width and wires
 * the list, buttons and search field. A row tap fills the word fields and loads that word's sound,
 * and the favorite button writes those fields to the favorites table. The SoundPool exists only
 * between onResume and onPause, and soundId and soundReady connect the row tap, the listen button
 * and the load-complete listeners.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteException;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.data.DataHelper;
import app.listeners.LangTableDao;
import app.listeners.SearchTextWatcher;
import app.listeners.SearchWordSoundLoadedListener;
import app.listeners.SearchWordSoundReadyListener;
import app.listeners.SearchVolumeListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchWord extends Activity implements OnClickListener, OnItemClickListener {

	public ImageView goBackButton;
	public ImageView deleteButton;
	public ImageView listenButton;
	public ImageView favoriteButton;
	public TextView wordView;
	public SoundPool soundPool;
	public EditText searchField;

	public SeekBar volumeBar = null;
	public AudioManager audioManager = null;

	public String userLangText;
	public String soundFile;
	public String soundName;
	public String englishText;
	public String phonetic;
	public String scriptText;
	public String translation;
	public String appLanguage;
	public String userLanguage;
	public String premium;

	public ArrayList<String> items;
	public ArrayList<HashMap<String, String>> wordEntries;

	public int smallIconSize;
	public int largeIconSize;

	public boolean soundReady;
	public int soundId;

	public boolean usesPhonetics;
	public boolean largeLayout;

	public ArrayAdapter<String> adapter;

	public SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	

		// The user language defaults to "en" and the large layout defaults to false when nothing
		// has been stored yet.
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		userLanguage = prefs.getString(getString(R.string.sp_keylang), "en");
		largeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);

		// The index goes to setupLanguages and also picks the set suffix: an index of 1 picks the
		// "_1" resources, and any other value picks "_2".
		int indexLanguage = DataHelper.getLanguageIndex(userLanguage);

		// The build's own is_premium value is used unless it is "no", in which case the stored
		// preference decides; only "yes" reaches the premium branch below.
		premium = getString(R.string.is_premium);
		if (premium.equals("no")) {premium = prefs.getString(getString(R.string.i_premium), "no");}
		appLanguage = getString(R.string.app_language);
		// usesPhonetics stays false unless the resource is exactly "yes". It later controls
		// whether "ph" is shown and saved.
		if (getString(R.string.uses_phonetics).equals("yes")) {usesPhonetics = true;}

		if (appLanguage.equals("ja")) {
			DataHelper.setupLanguages(3, appLanguage, userLanguage, usesPhonetics, indexLanguage);
		} else {
			DataHelper.setupLanguages(2, appLanguage, userLanguage, usesPhonetics, indexLanguage);
		}
		appLanguage.equals("chs");

		// Premium builds load the full list of sets, which ends with the zz_mor set; Korean goes
		// through its own loader and every other language uses loadSets.
		if (premium.equals("yes")) {
			if (appLanguage.equals("ko")) {
				if (indexLanguage==1) {
					String[] sets = {"zgre_1", "zint_1", "znum_1", "ztra_1", "zsho_1", 
							"zadj_1", "zani_1", "zani_1", "zcou_1", "zfoo_1", 
							"znum_1", "zsch_1", "zeme_1", "zdir_1", "zeme_1", 
							"zsch_1", "ztim_1", "zver_1", "zwor_1", "zwor_1", 
							"zz_mor1"};
					wordEntries = DataHelper.loadKoreanSets(this, sets, false);
				} else {
					String[] sets= {"zgre_2", "zint_2", "znum_2", "ztra_2", "zsho_2", 
							"zadj_2", "zani_2", "zani_2", "zcou_2", "zfoo_2", 
							"znum_2", "zsch_2", "zeme_2", "zdir_2", "zeme_2", 
							"zsch_2", "ztim_2", "zver_2", "zwor_2", "zwor_2", 
							"zz_mor2"}; 
					wordEntries = DataHelper.loadKoreanSets(this, sets, false);
				}
			} else { 
				if (indexLanguage==1) {
					String[] sets= {"zgre_1", "zint_1", "znum_1", "ztra_1", "zsho_1", 
							"zadj_1", "zani_1", "zani_1", "zcou_1", "zfoo_1", 
							"znum_1", "zsch_1", "zeme_1", "zdir_1", "zeme_1", 
							"zsch_1", "ztim_1", "zver_1", "zwor_1", "zwor_1", 
							"zz_mor1"};
					wordEntries = DataHelper.loadSets(this, sets, false);
				} else {
					String[] sets= {"zgre_2", "zint_2", "znum_2", "ztra_2", "zsho_2", 
							"zadj_2", "zani_2", "zani_2", "zcou_2", "zfoo_2", 
							"znum_2", "zsch_2", "zeme_2", "zdir_2", "zeme_2", 
							"zsch_2", "ztim_2", "zver_2", "zwor_2", "zwor_2", 
							"zz_mor2"};
					wordEntries = DataHelper.loadSets(this, sets, false);
				}
			}
		} else if (appLanguage.equals("cs") || 
				appLanguage.equals("fa") || 
				appLanguage.equals("sv") || 
				appLanguage.equals("th") || 
				appLanguage.equals("vi")) {
			if (indexLanguage==1) {
				String[] sets= {"zgre_1", "zint_1", "znum_1", "ztra_1", "zsho_1", 
						"zadj_1", "zani_1", "zani_1", "zcou_1", "zfoo_1", 
						"zeme_1", "zdir_1"};
				wordEntries = DataHelper.loadFreeSets(this, sets);
			} else {
				String[] sets= {"zgre_2", "zint_2", "znum_2", "ztra_2", "zsho_2", 
						"zadj_2", "zani_2", "zani_2", "zcou_2", "zfoo_2", 
						"zeme_2", "zdir_2"};
				wordEntries = DataHelper.loadFreeSets(this, sets);
			}
		} else {
			if (indexLanguage==1) {
				String[] mainSets = {"zgre_1", "zint_1", "znum_1", "ztra_1", "zsho_1", 
						"zadj_1", "zani_1", "zani_1", "zcou_1", "zfoo_1", 
						"zeme_1", "zdir_1"};
				// Tag names are matched in this order across all files. tagValue is not reset per
				// file, so these names must follow the file order, and their count (38) must equal
				// the sum of free_set_lengths; a larger sum would index past the end of this
				// array.
				String[] sets = {"greetings1", "greetings2", "greetings3", "greetings4", "greetings5", 
						"interests1", "interests2", "interests3", "interests4",
						"numbers1", "numbers2", "numbers3", "numbers4", 
						"accommodation1", "essentials1", "essentials2",  
						"indoors1", "indoors2", "clothing3", "clothing4", 
						"adjectives1", "adjectives2", 
						"animals1", "animals2", "body1", "body2", 
						"countries1", "countries2", "food2", "food3", "food4", 
						"food5", "food6", "food7", "emergencies1", 
						"places1", "places2", "places3"};
				// One count per entry of mainSets, giving how many tag groups that file holds. For
				// example, a first count of 5 makes the first file supply greetings1 through
				// greetings5.
				int[] lengths = getResources().getIntArray(R.array.free_set_lengths);
				int fileNumber;
				int fileSize;
				ArrayList<HashMap<String, String>> myMapArray = new ArrayList<>();
				XmlResourceParser xpp;
				int tagValue = 0;
				int eventType;
				HashMap<String, String> map;
				int p;
				// Each group collects exactly ten start tags with the expected name. Any other
				// event (text, end tags, other names) decrements p, so it does not count toward
				// the ten, and the parser still advances. A count of 5 therefore yields 50 maps
				// from that file.
				for (fileNumber=0; fileNumber<mainSets.length; fileNumber++) {
					int resID = getResources().getIdentifier(mainSets[fileNumber], "xml", getPackageName());
					xpp = getResources().getXml(resID);
					try {
						eventType = xpp.getEventType();
						// An empty document is skipped, and its count is not consumed, so tagValue
						// would fall out of step with the following files.
						if (eventType != XmlPullParser.END_DOCUMENT) {
							for (fileSize=0; fileSize<lengths[fileNumber]; fileSize++) {
								// ten entries per tag; events other than the expected start tag are not counted
								for (p=0; p<10; p++) {
									if((eventType == XmlPullParser.START_TAG) && (xpp.getName().equals(sets[tagValue]))) {
										map = new HashMap<String, String>();
										// Each attribute becomes one map entry. onItemClick reads
										// keys such as "en", the language codes, "sf" and "ph".
										for (int i = 0; i < xpp.getAttributeCount(); i++) {
											map.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
										}
										// List order is parse order, and the row numbers built
										// below index into this list.
										myMapArray.add(map);
									} else {
										p--;
									}
									eventType = xpp.next();
								}
								tagValue = tagValue + 1;
							}
						}
					} catch (IOException | XmlPullParserException e) {
					} finally {
						// The parser is closed even when parsing stops with an exception; whatever
						// was collected before the failure is kept.
						xpp.close();
					}
				}
				wordEntries = myMapArray;
			} else {
				String[] mainSets = {"zgre_2", "zint_2", "znum_2", "ztra_2", "zsho_2", 
						"zadj_2", "zani_2", "zani_2", "zcou_2", "zfoo_2", 
						"zeme_2", "zdir_2"};
				wordEntries = DataHelper.loadFreeSets(this, mainSets);
			}	
		}  

		// Rows are labelled with their 1-based position, for example "1)  Hello" for index 0.
		// onItemClick parses that number back to find the entry.
		items = new ArrayList<>();
		String tester;
		for (int i=0; i<wordEntries.size(); i++) {
			tester = "" + (i+1) + ")  " + wordEntries.get(i).get(userLanguage);
			items.add(tester);
		} 

		// With a display 1080 px wide, the large size is 162 px and the small size is 135 px.
		int displayWidth = getResources().getDisplayMetrics().widthPixels;
		largeIconSize = displayWidth*15/100;
		smallIconSize = displayWidth/8;

		setContentView(R.layout.list_search);
		goBackButton = (ImageView) findViewById(R.id.iGoBack);
		volumeBar = (SeekBar)findViewById(R.id.seekBar);
		deleteButton = (ImageView) findViewById(R.id.iDelete);
		listenButton = (ImageView) findViewById(R.id.iListen);
		favoriteButton = (ImageView) findViewById(R.id.iFavorite);
		searchField = (EditText) findViewById(R.id.eSearch);
		ListView listView = (ListView) findViewById(R.id.listView1);
		wordView = (TextView) findViewById(R.id.tWord);

		if (!largeLayout) {wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);} 
		else {wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);}
		wordView.setVisibility(View.INVISIBLE);

		// Layout params are changed after requestLayout, and the layout pass it schedules runs
		// later on the UI thread, so it uses the new sizes.
		goBackButton.requestLayout();
		goBackButton.getLayoutParams().height = smallIconSize;
		goBackButton.getLayoutParams().width = smallIconSize;	
		volumeBar.requestLayout();
		volumeBar.getLayoutParams().height = smallIconSize;
		deleteButton.requestLayout();
		deleteButton.getLayoutParams().height = largeIconSize;	
		deleteButton.getLayoutParams().width = largeIconSize;	
		favoriteButton.requestLayout();
		favoriteButton.getLayoutParams().height = largeIconSize;	
		favoriteButton.getLayoutParams().width = largeIconSize;	
		listenButton.requestLayout();
		listenButton.getLayoutParams().height = largeIconSize;	
		listenButton.getLayoutParams().width = largeIconSize;	
		searchField.requestLayout();
		searchField.getLayoutParams().height = largeIconSize;	

		wordView.setVisibility(View.GONE);
		// Listen and favorite stay disabled until a row is picked, because both need the fields
		// that onItemClick fills.
		listenButton.setEnabled(false);
		favoriteButton.setEnabled(false);

		goBackButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		listenButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);

		adapter = new ArrayAdapter<>(this, R.layout.row_search, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The watcher receives this activity, and getAdapter gives other classes access to the
		// adapter.
		searchField.addTextChangedListener(new SearchTextWatcher(SearchWord.this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both pools allow one stream, so a new play can stop a sound that is still playing. Each
		// API level has its own load-complete listener class.
		if (Build.VERSION.SDK_INT < 21 ) {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); 
			soundPool.setOnLoadCompleteListener(new SearchWordSoundLoadedListener(SearchWord.this));
		} else {
			AudioAttributes aa1 = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
			soundPool = new SoundPool.Builder().setAudioAttributes(aa1).setMaxStreams(1).build();
			soundPool.setOnLoadCompleteListener(new SearchWordSoundReadyListener(SearchWord.this));
		}
		// The shown word's sound is loaded again, as an id from the released pool plays nothing.
		if (soundId != 0 && listenButton.isEnabled()) {
			soundReady = false;
			soundId = soundPool.load(this, getResources().getIdentifier(soundFile, "raw", getPackageName()), 1);
		}

		// Hardware volume keys on this screen control the music stream that the pool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		try{
			audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// The seek bar's range and position follow the music stream's own maximum and current
			// volume.
			volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC ));
			volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumeBar.setOnSeekBarChangeListener(new SearchVolumeListener(SearchWord.this));

		}
		catch (Exception e) {
		}
	}

	@Override
	public void onPause() {

		// The pool is released here and rebuilt in onResume, which loads the shown word's sound
		// again: a sound id loaded before a pause is invalid afterwards.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// One listener serves all four image buttons, and they are told apart by view id.
		switch(v.getId()) {
		case R.id.iGoBack :
			onBackPressed();
			break;
		// Clearing returns both buttons to their disabled grey look until another row is picked.
		case R.id.iDelete :
			wordView.setText("");
			searchField.setText("");
			wordView.setVisibility(View.GONE);
			listenButton.setEnabled(false);
			favoriteButton.setEnabled(false);
			listenButton.setBackgroundResource(R.drawable.a_circle_g);
			favoriteButton.setBackgroundResource(R.drawable.a_circle_g);
			break;
		case R.id.iListen : 
			// Taps before a load finishes do nothing. soundId 0 with soundReady true is the
			// de/fr/it case in onItemClick where no sound exists, and it shows the contact message
			// instead.
			if(soundReady) {
				if (soundId !=0) {
					// Full volume on both channels, priority 0, no looping and normal rate.
					soundPool.play(soundId, 1, 1, 0, 0, 1);
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.contact_dev),Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.iFavorite : 
			try {
				// The columns depend on the language: ja and chs also store the second script
				// (with "applang3" for ja only), phonetic languages store "ph", and the rest get
				// placeholder strings.
				LangTableDao langTableDao = new LangTableDao(SearchWord.this);
				langTableDao.open();
				if (appLanguage.equals("ja")) {
					langTableDao.insert("favorites","no_id","no","no_extra",
							englishText,translation,scriptText,"applang3",
							phonetic,userLangText,"no_image",soundFile);
				} else if (appLanguage.equals("chs")) {
					langTableDao.insert("favorites","no_id","no","no_extra",
							englishText,translation,scriptText,"no_applang3",
							phonetic,userLangText,"no_image",soundFile);
				} else if (!usesPhonetics) {
					langTableDao.insert("favorites","no_id","no","no_extra",
							englishText,translation,"no_appLang2","no_applang3",
							"no_romlang",userLangText,"no_image",soundFile);
				} else if (usesPhonetics) {
					langTableDao.insert("favorites","no_id","no","no_extra",
							englishText,translation,"no_appLang2","no_applang3",
							phonetic,userLangText,"no_image",soundFile);
				}
				langTableDao.database.close();
			} catch (SQLiteException s) {s.printStackTrace();}
			// The button is disabled after saving, so the same pick cannot be added twice;
			// onItemClick enables it again for the next row.
			favoriteButton.setBackgroundResource(R.drawable.a_circle_p);
			favoriteButton.setEnabled(false);
			break;
		default :
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> p, View view, int position, long id) {
		// Listen is disabled at the start of each pick and is only re-enabled below for de, fr and
		// it.
		listenButton.setBackgroundResource(R.drawable.a_circle_g);
		listenButton.setEnabled(false);
		wordView.setVisibility(View.VISIBLE);

		TextView textView = (TextView) view.findViewById(R.id.text1);
		String string = textView.getText().toString();

		String answer;
		String conclas = "";
		// Reads the digits before the first ")", so "12)  cat" gives 12 and entry index 11. The
		// row's number ties it to its entry in wordEntries no matter where the row sits in the
		// list.
		for (int j = 0; j<string.length(); j++) {
			answer = string.substring(j, (j+1));
			if (answer.equals(")")) {
				break;
			} else {
				conclas = conclas + answer;
			}
		}
		// This throws NumberFormatException if the row text has no number before ")".
		int conc = Integer.parseInt(conclas);

		englishText = wordEntries.get(conc-1).get("en");
		translation = wordEntries.get(conc-1).get(appLanguage);
		userLangText = wordEntries.get(conc-1).get(userLanguage);
		soundFile = wordEntries.get(conc-1).get("sf");

		// For ja and chs the second script line is shown only when it differs from the
		// translation, and phonetics is always the last line.
		if (appLanguage.equals("ja")) {
			phonetic = wordEntries.get(conc-1).get("ph");
			scriptText = wordEntries.get(conc-1).get("ja2");
			if (translation.equals(scriptText)) {
				wordView.setText(userLangText + "\n" + translation + "\n" + phonetic);
			} else {
				wordView.setText(userLangText + "\n" + translation + "\n" + scriptText + "\n" + phonetic);
			}
		} else if (appLanguage.equals("chs")) {
			phonetic = wordEntries.get(conc-1).get("ph");
			scriptText = wordEntries.get(conc-1).get("cht");
			if (translation.equals(scriptText)) {
				wordView.setText(userLangText + "\n" + translation + "\n" + phonetic);
			} else {
				wordView.setText(userLangText + "\n" + translation + "\n" + scriptText + "\n" + phonetic);
			}
		} else if (usesPhonetics) {
			phonetic = wordEntries.get(conc-1).get("ph");
			wordView.setText(userLangText + "\n" + translation + "\n" + phonetic);
		} else {
			wordView.setText(userLangText + "\n" + translation);
		}

		// For de, fr and it, a sound is loaded only when "sf" starts with g_, i_ or fr_ and a raw
		// resource of that name exists. Otherwise soundId becomes 0 with soundReady true, which
		// leads to the contact message. "sf" needs at least two characters, and three if it starts
		// with neither g_ nor i_.
		if (appLanguage.equals("de") || appLanguage.equals("fr") || appLanguage.equals("it")) {
			soundName = wordEntries.get(conc-1).get("sf");
			if ((soundName.substring(0,2).equals("g_") || (soundName.substring(0,2).equals("i_")) || soundName.substring(0,3).equals("fr_")) && getResources().getIdentifier(soundFile, "raw", getPackageName())!=0) {
				soundReady = false;
				// Loading is asynchronous, so soundReady stays false until it is set true again,
				// and a listen tap before then plays nothing.
				soundId = soundPool.load(this, getResources().getIdentifier(soundFile, "raw", getPackageName()), 1);
			} else {
				soundId = 0;
				soundReady = true;
			}
		} else {
			if (getResources().getIdentifier(soundFile, "raw", getPackageName())!=0) {
				soundReady = false;
				soundId = soundPool.load(this, getResources().getIdentifier(soundFile, "raw", getPackageName()), 1);
			}
		}	
		if (appLanguage.equals("de") || appLanguage.equals("fr") || appLanguage.equals("it")) {
			listenButton.setBackgroundResource(R.drawable.a_circle_o_sel);
			listenButton.setEnabled(true);
		}
		// Favorite is enabled on every pick, including repeats of a word that was already saved.
		favoriteButton.setBackgroundResource(R.drawable.a_circle_o);
		favoriteButton.setEnabled(true);
	}	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with a slide to the right.
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

	public static ArrayAdapter getAdapter(SearchWord word) {
		return word.adapter;
	}

	/**
	 * Returns the value it stores, so a caller can set the flag and test it in one expression.
	 */
	public static boolean setSoundReady(SearchWord word, boolean soundReady) {
		word.soundReady = soundReady;
		return soundReady;
	}

	public static ImageView getListenButton(SearchWord word) {
		return word.listenButton;
	}

	public static AudioManager getAudioManager(SearchWord word) {
		return word.audioManager;
	}
}
