/*
 * Lists the saved favorites from the "lang_table" SQLite table and lets the user select one to
 * play its sound or delete it. Selecting a row loads its raw sound into a one-stream SoundPool and
 * enables the Listen and Delete buttons; Listen plays only once soundLoaded is true, which
 * setSoundLoaded can set. The SoundPool exists only between onResume and onPause, and a seek bar
 * sets the music stream volume. favItems and checkedStates are parallel lists that must stay the
 * same length.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.ResourceHelper;
import app.listeners.FavsListAdapter;
import app.listeners.FavsLoadListener;
import app.listeners.FavsReadyListener;
import app.listeners.FavsVolumeListener;
import app.listeners.LangTableDao;
import app.listeners.LangRow;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

public class FavsView extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public SoundPool soundPool;
	public int soundId;
	public boolean soundLoaded;
	public SharedPreferences prefs;
	public String soundResName, phoneticsSetting, language, languageCode;
	public boolean showPhonetics;
	public ImageView listenButtonView, deleteButton, backButton;
	public ArrayList<LangRow> favItems;
	/**
	 * One "true" or "false" string per favorite row, at the same index as in favItems.
	 */
	public ArrayList<String>checkedStates;
	/**
	 * The list adapter; calling notifyDataSetChanged on it redraws the rows after a selection or a
	 * delete.
	 */
	public FavsListAdapter listenButton;
	/**
	 * rowId and selectedIndex identify the last clicked row, which Delete removes.
	 */
	public long rowId;	
	public int selectedIndex;
	public int iconSize;
	public SeekBar volumeSeekBar = null;
	public AudioManager audioManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		language=ResourceHelper.setFullscreenGetString(this, Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN, R.string.app_language);
		phoneticsSetting=getString(R.string.uses_phonetics);
		prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		languageCode=prefs.getString(getString(R.string.sp_keylang),"en");
		// The preference is used only when the app uses phonetics; otherwise showPhonetics is
		// always true.
		if (phoneticsSetting.equals("yes")) {
			showPhonetics=prefs.getBoolean(getString(R.string.sp_keyro), false);
		}
		else {
			showPhonetics=true;
		}

		// Favorites are read once here, and every row starts unchecked.
		try {
			LangTableDao langtabledao = new LangTableDao(this);
			langtabledao.open();
			favItems = langtabledao.loadAll();
			langtabledao.database.close();

			checkedStates = new ArrayList<String>();
			for (int i = 0; i < favItems.size(); i++) { 
				checkedStates.add("false");
			}
		} catch (SQLiteException e) {}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		final int screenWidth = dm.widthPixels;
		// On a 1080-pixel-wide screen iconSize is 135 and buttonSize is 216.
		iconSize = screenWidth/8;
		int buttonSize = screenWidth/5;

		setContentView(R.layout.list_favs);
		backButton = (ImageView) findViewById(R.id.iGoBack);
		volumeSeekBar = (SeekBar) findViewById(R.id.seekBar);
		deleteButton = (ImageView) findViewById(R.id.bDelete);
		listenButtonView = (ImageView) findViewById(R.id.bListen);
		TextView noFavsText = (TextView) findViewById(R.id.tNoFavs);
		ListView listView = (ListView) findViewById(R.id.listView1);

		// Listen and Delete stay disabled until a row is clicked.
		deleteButton.setEnabled(false);
		listenButtonView.setEnabled(false);
		backButton.requestLayout();
		backButton.getLayoutParams().height = iconSize;
		backButton.getLayoutParams().width = iconSize;
		volumeSeekBar.requestLayout();
		volumeSeekBar.getLayoutParams().height = iconSize;
		deleteButton.requestLayout();
		deleteButton.getLayoutParams().height = buttonSize;
		deleteButton.getLayoutParams().width = buttonSize;
		listenButtonView.requestLayout();
		listenButtonView.getLayoutParams().height = buttonSize;
		listenButtonView.getLayoutParams().width = buttonSize;

		// The volume keys then adjust the music stream, which the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupVolumeControl();
		// With no favorites the adapter is not set and the list is hidden behind a localized
		// message named by languageCode.
		if (favItems.size()>0) {
			listenButton = new FavsListAdapter(this,favItems, phoneticsSetting, showPhonetics, language, checkedStates);
			listView.setAdapter(listenButton);  
			listView.setOnItemClickListener(this); 
			noFavsText.setVisibility(View.INVISIBLE);
		}
		else {
			noFavsText.setText(getString(getResources().getIdentifier("no_favorites_saved_"+languageCode,"string",getPackageName())));
			listView.setVisibility(View.INVISIBLE);
		}
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listenButtonView.setOnClickListener(this);
	}

	/**
	 * Sets the seek bar's range to the music stream's maximum and its position to the current
	 * volume. Any exception is swallowed, leaving the seek bar as the layout defined it.
	 */
	public final void setupVolumeControl() { 
		try {
			audioManager = (AudioManager) getSystemService(
					Context.AUDIO_SERVICE);
			int maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			volumeSeekBar.setMax(maxVolume);
			volumeSeekBar
			.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

			volumeSeekBar.setOnSeekBarChangeListener(new FavsVolumeListener(this));
		} catch (Exception e) {}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bDelete:
			try {
				LangTableDao langtabledao = new LangTableDao(this);
				langtabledao.open();
				SQLiteDatabase database=langtabledao.database;
				// Deletes by the row id of the last clicked item, then removes the same index from
				// both lists to keep them parallel. Afterwards nothing is selected, so both
				// buttons are disabled and greyed.
				database.delete("lang_table", "row=" + rowId, null);
				database.close();
				favItems.remove(selectedIndex);
				checkedStates.remove(selectedIndex);
				listenButton.notifyDataSetChanged();
			} catch (SQLiteException e) {}
			soundResName=null;
			listenButtonView.setEnabled(false);
			deleteButton.setEnabled(false);
			listenButtonView.setBackgroundResource(R.drawable.a_circle_g);
			deleteButton.setBackgroundResource(R.drawable.a_circle_g);
			break;
		case R.id.iGoBack:
			onBackPressed();
			break;
		case R.id.bListen:
			// A soundId of 0 means nothing is loaded in the current pool, so a toast is shown. The
			// play call uses full left and right volume, priority 0, no loop and normal rate.
			if (soundLoaded) {
				if (soundId!=0) {
					soundPool.play(soundId, 1, 1, 0, 0, 1);
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.contact_dev), Toast.LENGTH_LONG).show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listenButtonView.setBackgroundResource(R.drawable.a_circle_g);
		listenButtonView.setEnabled(false);
		rowId = Long.parseLong(favItems.get(position).rowId);
		soundResName=favItems.get(position).soundFile;
		// getIdentifier returns 0 when no raw resource has that name, so a load starts only for an
		// existing sound, and soundLoaded is cleared until that load is reported.
		if (getResources().getIdentifier(soundResName,"raw",getPackageName()) != 0) {	
			soundLoaded=false;
			soundId=soundPool.load(this,getResources().getIdentifier(soundResName,"raw",getPackageName()),1);
		}
		this.selectedIndex=position;
		// A click toggles only this row's flag; the other rows keep theirs.
		if (this.checkedStates.get(position).equals("false")) {
			this.checkedStates.set(position, "true");
		}
		else {
			this.checkedStates.set(position, "false");
		}
		listenButton.notifyDataSetChanged();
		listenButtonView.setEnabled(true);
		deleteButton.setEnabled(true);
		listenButtonView.setBackgroundResource(R.drawable.a_circle_o);
		deleteButton.setBackgroundResource(R.drawable.a_circle_p);
	}

	/**
	 * The SoundPool is released on pause and rebuilt in onResume, which loads the selected item's
	 * sound again: a soundId loaded earlier is not valid in the new pool.
	 */
	@Override
	public void onPause() {
		if (soundPool!=null) {
			soundPool.release();
			soundPool=null;
			soundLoaded=false;
			soundId=0;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both branches build a pool with a single stream; only the construction API differs by
		// SDK level.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// phones running an SDK before lollipop
			soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
			soundPool.setOnLoadCompleteListener(new FavsLoadListener(this));
		} else {
			// phones running Lollipop and newer
			soundPool = ResourceHelper.buildSoundPool(ResourceHelper.buildAudioAttributes(1, 1), 1);
			soundPool.setOnLoadCompleteListener(new FavsReadyListener(this));
		}
		// Reloads the last selected sound into the new pool; after a delete, soundResName is null,
		// so nothing is loaded.
		if (soundResName!=null && getResources().getIdentifier(soundResName,"raw",getPackageName()) != 0) {
			soundId=soundPool.load(this,getResources().getIdentifier(soundResName,"raw",getPackageName()),1);
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupVolumeControl();
	}

	public static ImageView getListenButton(FavsView v) {
		return v.listenButtonView;
	}
	public static AudioManager getAudioManager(FavsView v) {
		return v.audioManager;
	}
	/**
	 * Sets the flag on the given view and returns its new value.
	 */
	public static boolean setSoundLoaded(FavsView v, boolean loaded) {
		v.soundLoaded=loaded;
		return v.soundLoaded;
	}

}
