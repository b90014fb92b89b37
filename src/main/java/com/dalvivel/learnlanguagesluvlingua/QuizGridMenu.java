/*
 * Shows a grid of course, easy-course or quiz sets for the content type stored in preferences.
 * Each cell carries a set name, icon, colour and saved score percentage. onResume rebuilds the
 * whole screen from preferences each time: it loads the set list for the content type, fills the
 * cell list through loadScoreItems, sizes the header from the screen width, picks a lock group and
 * attaches the matching adapter. Tapping a cell either shows a purchase dialog for a locked set or
 * starts the course, easy course or quiz intro screen. The pq1 to pq4 buttons, or the easy and
 * hard buttons, switch the score set, which is saved under selectionKey and reloads the scores.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.CourseCellAdapter;
import app.listeners.BuyOkClickListener;
import app.listeners.QuizGridMenuDismisser;
import app.listeners.SetGridAdapter;
import app.listeners.SetEntry;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizGridMenu extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Opened in onResume before any listener is attached, so every handler below can rely on it.
     */
    public SharedPreferences prefs;
	/**
	 * Grid scroll position of the current selectedSet, read from the key menu_pos_ plus the set
	 * name.
	 */
	public int savedPosition;
	public GridView menuGrid; public Button easyButton; public Button hardButton; public Button pq1Button; public Button pq2Button; public Button pq3Button; public Button pq4Button;
	public SetGridAdapter easyAdapter; 
	public CourseCellAdapter quizAdapter; 
	public String language; public String title; 
        public String appLanguage;
	/**
	 * Holds the is_premium resource value, or the i_premium preference when that value is no; only
	 * the exact text yes unlocks every set.
	 */
	public String premium; 
        /**
         * Set in onResume from appLanguage and contentType to a value from 0 to 5; onItemClick
         * uses it to widen the range of free sets.
         */
        public int lockGroup;
	public int setCount;
	/**
	 * selectedSet names the current score set, such as pq1 to pq4 or mge and mg, under which
	 * scores and the grid position are stored; selectionKey is the preference key it is saved
	 * under.
	 */
	public String selectedSet; public String selectionKey;
	public String contentType;
	public boolean largeLayout;
	/**
	 * menuItems is the list handed to the grid adapter and is refilled in place by loadScoreItems;
	 * menuSets holds one map per set with keys such as ic, en and the language codes.
	 */
	public ArrayList<SetEntry> menuItems; public ArrayList<HashMap<String, String>> menuSets;  
	/**
	 * Kept so onDestroy can dismiss it and getProDialog can return it.
	 */
	public AlertDialog proDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState); 
	 // Window features must be requested before any content view is set, which happens later in
	 // onResume.
	 requestWindowFeature(Window.FEATURE_NO_TITLE);
	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	 // The first visible row is stored per selected set so onResume can scroll back to it; commit
	 // writes synchronously, before the next screen starts.
	 int savedPosition=menuGrid.getFirstVisiblePosition(); SharedPreferences.Editor ed = prefs.edit(); ed.putInt("menu_pos_"+selectedSet, savedPosition); ed.commit();  // save position for each set    	   	
	  int proSetUp; // different pro dialog layout for ar and fa
	  if (!language.equals("ar") && !language.equals("fa")) {
		  proSetUp=R.layout.d_buypro1;
	  }
	  else {
		  proSetUp=R.layout.d_buypro2;
	  }			
	  // locked set: not premium and beyond the free range of the lock group
	  if (!premium.equals("yes") && (position>19) && (!((position<24) && (lockGroup==5))) && (!((position<26) && (lockGroup==2))) && (!((position<30) && (lockGroup==3))) && (!((position<40) && (lockGroup==0))) && (!((position<50) && (lockGroup==1)))) {
		  String d_proString=ResourceHelper.getStringByName(QuizGridMenu.this, getResources(), "d_pro_"+language, "string"); String d_proStringg;
		  // Large layouts join the first and third dialog strings with a line break, smaller ones
		  // with a space.
		  if (largeLayout) {d_proStringg="\n"; } else {d_proStringg=" ";} String d_proString3=ResourceHelper.getStringByName(QuizGridMenu.this, getResources(), "d_pro3_"+language,"string");
		  String d_proString2=ResourceHelper.getStringByName(QuizGridMenu.this, getResources(), "d_pro2_"+language,"string"); 
		  // The drawable name is the text of the icon_ string for the app language with p
		  // appended; it is resolved when the icon is set.
		  String iIconString=ResourceHelper.getStringByName(QuizGridMenu.this, getResources(),"icon_"+appLanguage,"string")+"p";
		    // Create dialog		    
		    LayoutInflater quiz_inflater = getLayoutInflater();
		    View v2 = quiz_inflater.inflate(proSetUp, null);
		    // Views
		    ImageView bExit=(ImageView)v2.findViewById(R.id.bExit);   ImageView iIcon=(ImageView)v2.findViewById(R.id.iIcon);
		    TextView tDialog=(TextView)v2.findViewById(R.id.tDialog); TextView tDialog2=(TextView)v2.findViewById(R.id.tDialog2); 
		    final ImageView bOk=(ImageView)v2.findViewById(R.id.bOk); 
                    ResourceHelper.setImageByName(QuizGridMenu.this, getResources(), "mi_google_play_badge", "drawable", bOk);
		    // Format text
		    float sp=24;
		    // French and Russian get 22 dip for the main text and 24 for the second text; the
		    // listed Asian and right-to-left languages get 26 for both; all others get 24 for
		    // both. sp is set back to 24 so tDialog2 does not inherit the 22.
		    if (language.equals("fr") || language.equals("ru")) {sp=22; tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sp); sp=24; }
		    else {
		    if (language.equals("ko") || language.equals("chs") || language.equals("th")|| language.equals("cht") || language.equals("fa") || language.equals("ar")) {sp=26; }
		    tDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sp); }
		    tDialog2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sp);
		    ResourceHelper.setJoinedText(d_proString, d_proStringg, d_proString3, tDialog);
		    tDialog2.setText(d_proString2);
		    // Set icon
	        iIcon.setBackgroundResource(getResources().getIdentifier(iIconString, "drawable", getPackageName())); 
	        // Show dialog
	        proDialog = ResourceHelper.createDialog(QuizGridMenu.this);
	         	proDialog.setCancelable(true);
	         	proDialog.setView(v2);
	        	proDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	         	proDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
	         	proDialog.show();		        	
	         	// Set listeners for buttons
	         	bOk.setOnClickListener(new BuyOkClickListener(this));
	         	bExit.setOnClickListener(new QuizGridMenuDismisser(this));
	  }
	  else {
		  Intent intent;
		  // Course screens also receive the English set name from the en key; position indexes
		  // menuSets directly, so the grid order must match the loaded set list.
		  if (contentType.equals("Course")) {
			intent = new Intent(QuizGridMenu.this, CourseQuiz.class);
                        intent.putExtra(getString(R.string.intent_key_set_no), position);
                        intent.putExtra(getString(R.string.intent_key_set_name), menuSets.get(position).get("en"));
		  }
                  else {
		     if (contentType.equals("Easy")) {
                         intent = new Intent(QuizGridMenu.this, EasyCourse.class); 
                     }
                     else {
                         // Every other content type, such as PicQuiz or MemoryGame, passes through
                         // QuizIntro, which reads the same set-number extra.
                         intent = new Intent(QuizGridMenu.this, QuizIntro.class); 
                     }
                        intent.putExtra(getString(R.string.intent_key_set_no), position);
		  }
                  
		  // Forward navigation slides in from the right; onBackPressed uses the mirrored pair.
		  startActivity(intent); overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
	  }
	}
	
	@Override
	public void onResume() {
	    super.onResume();
		  selectionKey=getString(R.string.key_qt); 
		  appLanguage=getString(R.string.app_language); 
		  prefs = getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		  language=prefs.getString(getString(R.string.sp_keylang),"en");
		  largeLayout=prefs.getBoolean(getString(R.string.sp_lgelayout), false); 
		  contentType=prefs.getString(getString(R.string.key_ct), "PicQuiz"); 
		  selectedSet=prefs.getString(selectionKey, "pq1"); 
		  // Line breaks in the stored title are replaced by spaces.
		  title=ResourceHelper.getPrefString(new StringBuilder("title_"), contentType, prefs, "DalviVel"); title=title.replace("\n", " "); 
		  premium=getString(R.string.is_premium); 
		  if (premium.equals("no")) {premium=prefs.getString(getString(R.string.i_premium),"no"); } 
		  getString(R.string.uses_phonetics).equals("yes");
		  savedPosition=prefs.getInt("menu_pos_"+selectedSet, 0 ); 
		  // Get set content   
		  if (contentType.equals("Course"))
		  {
			// Course and Easy each have their own set list; every other content type shares the
			// quiz list.
			menuSets=DataHelper.loadMenuSets(this, "menu_course_sets");  
		  }
		  else {
			  if (contentType.equals("Easy"))
			  {				
				menuSets=DataHelper.loadMenuSets(this, "menu_easy_sets"); 
			  }
			  else {				
				menuSets=DataHelper.loadMenuSets(this, "menu_quiz_sets"); 
			  }
		  }
		  // setCount must be known and menuItems created before loadScoreItems, which parses
		  // scores for setCount sets and fills that list.
		  setCount=menuSets.size(); 		
		  menuItems= new ArrayList<SetEntry>();					
		  // Get and display score percentages 
		  loadScoreItems();									
		  DisplayMetrics displayMetrics = getResources().getDisplayMetrics(); 
		  int screenWidth=displayMetrics.widthPixels; int screenHeight=displayMetrics.heightPixels;
		  // On a screen 1080 pixels wide this gives a grid column of 270 pixels (216 in large
		  // layout), header icons and set buttons of 108, and easy and hard buttons 324 wide.
		  int buttonsizeHelp=screenWidth/4; int largeButtonSizeHelp=screenWidth/5;
		  int buttonsize=screenWidth/10;
		  int dummybuttonsize=buttonsize*3; int titleheight=screenHeight*5/100;                                        
		  // column width for the grid adapter
		  int colWidth; if (largeLayout) {colWidth=largeButtonSizeHelp;} else {colWidth=buttonsizeHelp;}
                  setContentView(R.layout.grid_course); 
                  RelativeLayout rLayout = (RelativeLayout)findViewById(R.id.rLayout); 
		  ImageView iGoBack = (ImageView)findViewById(R.id.iGoBack); ImageView iAchievements=(ImageView)findViewById(R.id.iAchievements); ImageView iFavorites=(ImageView)findViewById(R.id.iFavorites); ImageView iSettings=(ImageView)findViewById(R.id.iSettings);
                  TextView tTitle=(TextView)findViewById(R.id.tTitle); easyButton=(Button)findViewById(R.id.bEasy); hardButton=(Button)findViewById(R.id.bHard); pq1Button=(Button)findViewById(R.id.b1); pq2Button=(Button)findViewById(R.id.b2); pq3Button=(Button)findViewById(R.id.b3); pq4Button=(Button)findViewById(R.id.b4);menuGrid = (GridView) findViewById(R.id.gridView);		  
		  // Set sizes
		  iGoBack.requestLayout(); iGoBack.getLayoutParams().height=buttonsize; iGoBack.getLayoutParams().width=buttonsize;
		iAchievements.requestLayout(); iAchievements.getLayoutParams().height=buttonsize; iAchievements.getLayoutParams().width=buttonsize;
			iFavorites.requestLayout(); iFavorites.getLayoutParams().height=buttonsize; iFavorites.getLayoutParams().width=buttonsize;
			iSettings.requestLayout(); iSettings.getLayoutParams().height=buttonsize; iSettings.getLayoutParams().width=buttonsize;
			tTitle.requestLayout(); tTitle.getLayoutParams().height=buttonsize; 
			easyButton.requestLayout(); easyButton.getLayoutParams().height=buttonsize; easyButton.getLayoutParams().width=dummybuttonsize;
			hardButton.requestLayout(); hardButton.getLayoutParams().height=buttonsize; hardButton.getLayoutParams().width=dummybuttonsize;
			pq1Button.requestLayout(); pq1Button.getLayoutParams().height=buttonsize; pq1Button.getLayoutParams().width=buttonsize;
			pq2Button.requestLayout(); pq2Button.getLayoutParams().height=buttonsize; pq2Button.getLayoutParams().width=buttonsize;
			pq3Button.requestLayout(); pq3Button.getLayoutParams().height=buttonsize; pq3Button.getLayoutParams().width=buttonsize;
			pq4Button.requestLayout(); pq4Button.getLayoutParams().height=buttonsize; pq4Button.getLayoutParams().width=buttonsize;
			// Set title      	
		if (largeLayout) {tTitle.setTextSize(24);}
			tTitle.setText(title);
				  
		  int not_spaced=0; // for non-spaced languages (ko, ja, zh, th, ar, fa, hi, ne)
		  if (language.equals("ko") || language.equals("ja") || language.equals("chs") || language.equals("cht") || language.equals("th") || language.equals("ar") || language.equals("fa") || language.equals("hi") || language.equals("ne")) { 
			  not_spaced=1;
			}	
                  // lock group depends on the app language and the content type
		  int lockGroupHelp=5;
		  String scg=contentType;
		  String scg2=appLanguage;
		  // App languages outside these eight get the lower groups: Course 0, Easy 2, others 4.
		  // The eight listed ones get Course 1, Easy 3, others 5. For example, en with PicQuiz
		  // gives 5, so sets 0 to 23 are free.
		  if (!scg2.equals("chs") && !scg2.equals("en") && !scg2.equals("fr") && !scg2.equals("de") && !scg2.equals("it") && !scg2.equals("ja") && !scg2.equals("ko") && !scg2.equals("es")) {
                      if (scg.equals("Course")) {lockGroupHelp=0; } else {if (scg.equals("Easy")) {lockGroupHelp=2;} else {lockGroupHelp=4;}}
		  }
                  else {
		      if (scg.equals("Course")) {lockGroupHelp=1; } else {if (scg.equals("Easy")) {lockGroupHelp=3;} else {lockGroupHelp=5;}}
		  } 
                  lockGroup=lockGroupHelp;
		  Log.d("lockgroup",String.valueOf(lockGroup));
		  // Easy uses SetGridAdapter and every other type uses CourseCellAdapter; both receive the
		  // same item list, column width and lock settings.
		  if (contentType.equals("Easy")) {
		  // Set easy adapter
		  easyAdapter = new SetGridAdapter(QuizGridMenu.this, menuItems, colWidth, not_spaced, premium, largeLayout, lockGroup );
                  menuGrid.setAdapter(easyAdapter); }
		  else {
		  // Set course adapter
		  quizAdapter = new CourseCellAdapter(QuizGridMenu.this, menuItems, colWidth, not_spaced, premium, largeLayout, lockGroup);
		  menuGrid.setAdapter(quizAdapter);
		  }	  
		  menuGrid.setOnItemClickListener(this); 
		  // Set listeners for buttons
		  iGoBack.setOnClickListener(this); iAchievements.setOnClickListener(this); iFavorites.setOnClickListener(this); iSettings.setOnClickListener(this);
                  // Hide the set buttons for course, easy, target game and write quiz menus
		  if (contentType.equals("Course") || contentType.equals("Easy") || contentType.equals("TargetGame") || contentType.equals("WriteQuiz")) {
		         // Invisible buttons keep their space in the layout.
		         easyButton.setVisibility(View.INVISIBLE); hardButton.setVisibility(View.INVISIBLE);   pq1Button.setVisibility(View.INVISIBLE); pq2Button.setVisibility(View.INVISIBLE); pq3Button.setVisibility(View.INVISIBLE); pq4Button.setVisibility(View.INVISIBLE); 
		  }
                  else {
					  // MemoryGame uses easy and hard as its two score sets, labelled from the
					  // easy_ and hard_ strings for the language; mge highlights easy, and any
					  // other value highlights hard.
					  if (contentType.equals("MemoryGame")) {
						easyButton.setText(getString(getResources().getIdentifier("easy_"+language, "string", getPackageName())));
						hardButton.setText(getString(getResources().getIdentifier("hard_"+language, "string", getPackageName())));
						pq1Button.setVisibility(View.INVISIBLE); pq2Button.setVisibility(View.INVISIBLE); pq3Button.setVisibility(View.INVISIBLE); pq4Button.setVisibility(View.INVISIBLE);
					    if (selectedSet.equals("mge")) {easyButton.setBackgroundResource(R.drawable.a_square_o); }
						else {hardButton.setBackgroundResource(R.drawable.a_square_o); }
		   			    easyButton.setOnClickListener(this); hardButton.setOnClickListener(this);
					  }
				  else {
						// Set selected set and color the corresponding button highlighted
						easyButton.setVisibility(View.INVISIBLE); hardButton.setVisibility(View.INVISIBLE); 
		   				// Any value other than pq1 to pq3 highlights pq4, the same fallback
		   				// selectSet uses.
		   				if (selectedSet.equals("pq1")) {pq1Button.setBackgroundResource(R.drawable.a_square_o); }
						else {if (selectedSet.equals("pq2")) {pq2Button.setBackgroundResource(R.drawable.a_square_o); }
							  else {if (selectedSet.equals("pq3")) {pq3Button.setBackgroundResource(R.drawable.a_square_o); }
		   			                else {pq4Button.setBackgroundResource(R.drawable.a_square_o); }
							  }
						} 
						pq1Button.setOnClickListener(this); pq2Button.setOnClickListener(this); pq3Button.setOnClickListener(this); pq4Button.setOnClickListener(this);
					}
		  }
		 
		  // Set scrolling position
		  if(savedPosition>0) {
			  menuGrid.setSelection(savedPosition);
		  } 
	
	}
	
	@Override
	public void onClick(View v) {
	 // bEasy and b1 both pass 1, and bHard and b2 both pass 2; selectSet uses contentType to
	 // decide which button group the number refers to.
	 switch (v.getId()) {
	  case R.id.iGoBack: onBackPressed(); break;
	  case R.id.iAchievements: ResourceHelper.startActivityAnimated(QuizGridMenu.this, GameAchievements.class, R.anim.slidein_right, R.anim.slideout_left); break;
      case R.id.iFavorites: ResourceHelper.startActivityAnimated(QuizGridMenu.this, FavsView.class, R.anim.slidein_right, R.anim.slideout_left); break;
      case R.id.iSettings: ResourceHelper.startActivityAnimated(QuizGridMenu.this, Settings.class, R.anim.slidein_right, R.anim.slideout_left); break;
      case R.id.bEasy: selectSet(1); break;
      case R.id.bHard: selectSet(2); break;
      case R.id.b1: selectSet(1); break; 
      case R.id.b2: selectSet(2); break; 
      case R.id.b3: selectSet(3); break;
      case R.id.b4: selectSet(4); break;
	 }
	}
	
	/**
	 * Resets every button in the active group to the plain background before highlighting one, so
	 * only the chosen button stands out. For MemoryGame, 1 gives mge and any other number gives
	 * mg; otherwise 1 to 3 give pq1 to pq3 and any other number gives pq4.
	 */
	public final void selectSet(int entered) {
	 if (contentType.equals("MemoryGame")) {
		easyButton.setBackgroundResource(R.drawable.a_square_b); hardButton.setBackgroundResource(R.drawable.a_square_b); 
		if (entered==1) {
                    easyButton.setBackgroundResource(R.drawable.a_square_o);
		    if (contentType.equals("MemoryGame")) {selectedSet="mge"; }
                }
		else {
                    hardButton.setBackgroundResource(R.drawable.a_square_o);
		    if (contentType.equals("MemoryGame")) {selectedSet="mg"; }
                }
	 }
        else {
		pq1Button.setBackgroundResource(R.drawable.a_square_b); pq2Button.setBackgroundResource(R.drawable.a_square_b); pq3Button.setBackgroundResource(R.drawable.a_square_b); pq4Button.setBackgroundResource(R.drawable.a_square_b);
		if (entered==1) {  pq1Button.setBackgroundResource(R.drawable.a_square_o); selectedSet="pq1"; }
		else {if (entered==2) {pq2Button.setBackgroundResource(R.drawable.a_square_o); selectedSet="pq2"; }
              else {if (entered==3) {pq3Button.setBackgroundResource(R.drawable.a_square_o); selectedSet="pq3";} 
			        else {pq4Button.setBackgroundResource(R.drawable.a_square_o); selectedSet="pq4";}
			  }
		}
	 }	
	 
	 // Saved first so the next onResume opens with the same set; loadScoreItems then rebuilds the
	 // cells from that set's scores, because it reads selectedSet.
	 SharedPreferences.Editor ed = prefs.edit(); ed.putString(selectionKey, selectedSet); ed.commit(); 
		  // Reload score items
		  loadScoreItems();
		  quizAdapter.notifyDataSetChanged();
	}
	 
	@Override
	public void onPause() {
	 super.onPause();
	}
	
    @Override
    public void onDestroy() {
     // Dismissed here so the dialog's window does not outlive the activity.
     if (proDialog!=null && proDialog.isShowing()) {
    	 proDialog.dismiss();
    	 }
     super.onDestroy();
    }
    
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    // Mirrors the forward slide used when opening screens.
	    overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
	}
	
	/**
	 * Scores come from the pending key for the set when it holds anything but 0, otherwise from
	 * the stored scores_ entry. The parsed list is written back as the scores_ entry and the
	 * pending value is reset to 0, so pending results are merged only once.
	 */
	public final void loadScoreItems(){
	 String scoresString=prefs.getString(DataHelper.pendingScoresKey(selectedSet), "0");
	 if (scoresString.equals("0")) {scoresString=ResourceHelper.getPrefString(new StringBuilder("scores_"), selectedSet, prefs, "0");} 
	ArrayList<String> scoreItems=DataHelper.parseScores(setCount, scoresString);		  
   ArrayList<SetEntry> helpItems= new ArrayList<SetEntry>(); String scoresStringSave; int scD=scoreItems.size();						  
	ArrayList<HashMap<String, String>> setr2=menuSets; String lang=language; 
        int p_img=0; int p_name=0; int p_percent=0; String prize;   
	int p_color=0;   
	// Save the scores as a comma-separated string
	scoresStringSave="";
	// Joins without a trailing comma: items 80, 0 and 45 become 80,0,45.
	for(int i=0;i<scoreItems.size();i++){
     scoresStringSave=scoresStringSave+scoreItems.get(i);if (i!=scoreItems.size()-1) {scoresStringSave=scoresStringSave+",";}
	}
	 SharedPreferences.Editor ed = prefs.edit(); ed.putString("scores_"+selectedSet, scoresStringSave); ed.putString(DataHelper.pendingScoresKey(selectedSet), "0"); ed.commit();
	// Cleared and refilled instead of replaced, so the list object given to the adapter in
	// onResume keeps holding the current entries.
	menuItems.clear(); 
    // Set items with scores
	for (int i=0;i<setr2.size();i++){ 
	 // Backgrounds cycle in pairs every eight sets: index 10 gives 10 % 8 = 2, the pp circle, and
	 // index 14 gives 6, the o circle.
	 SetEntry item = new SetEntry(); p_img=i; p_color=p_img%8; p_name=i; p_percent=i; 
			   item.image=setr2.get(p_img).get("ic");
			     // Set colors
			     if ((p_color==0) || (p_color==1)) {item.background="a_circle_p_l_sel";} else
                        			     {if ((p_color==2) || (p_color==3)) {item.background="a_circle_pp_l_sel";} else
                        			     	 {if ((p_color==4) || (p_color==5)) {item.background="a_circle_b_l_sel";} else
                        			     	 	 {if ((p_color==6) || (p_color==7)) {item.background="a_circle_o_l_sel";} } }}
		   item.setName=setr2.get(p_name).get(lang); 
		   // Sets past the end of the score list show 0% with prize 0; with 30 sets and 25 scores,
		   // sets 25 to 29 show 0%.
		   if (scD<=i) {item.setPercent("0"+"%"); prize="0"; } else {item.setPercent(scoreItems.get(p_percent)+"%"); prize=scoreItems.get(p_percent);}
		   item.setPrize(prize);
           helpItems.add(item);
	}
	menuItems.addAll(helpItems);		  		      		
	}

	/**
	 * Returns null until a locked cell has been tapped for the first time.
	 */
	public static AlertDialog getProDialog(QuizGridMenu menu) {
	 return menu.proDialog;
	}
	
}
