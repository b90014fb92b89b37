/*
 * Runs a card-matching game as an Android activity. setupBoard builds two face maps per pair (a
 * picture card and a word card for each word of the loaded set, plus two gem pairs), shuffles
 * them, and fills a parallel list of face-down backs that MatchCardAdapter shows. onItemClick
 * reveals cards by copying face maps into displayedCards and compares their shared "pos" value,
 * and delayed tasks in the listener classes finish each turn through the static accessors at the
 * end. finishGame turns the score into a final score, saves the per-set best and a rolling list of
 * five results to SharedPreferences, and then shows a loaded interstitial or the result after a
 * delay.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.data.DataHelper;
import app.listeners.MemoryGameSoundLoadListener;
import app.listeners.MemoryGameSoundReadyListener;
import app.listeners.MemoryGameDismissListener;
import app.listeners.MemoryGameDismissTask;
import app.listeners.MemoryGameShowTask;
import app.listeners.MemoryGameClickListener;
import app.listeners.MemoryGameResetTask;
import app.listeners.MatchCardAdapter;
import app.listeners.LevelProgress;
import app.listeners.MemoryGameResultRunnable;
import app.listeners.MemoryGameTimerTask;
import app.listeners.MemoryGameConfirmBackClick;
import app.listeners.MemoryGameCancelBackClick;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MemoryGame extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Word maps for the chosen quiz set; setupBoard reads "pc", "ph" and the appLanguage key from
     * the first cardCount - 2 entries, so the list must hold at least that many.
     */
    public ArrayList<HashMap<String, String>> words;
    public MatchCardAdapter adapter;
    /**
     * Face maps, two per pair, shuffled so that the list index is the grid position; each map has
     * the keys "pos", "bkd", "lan", "ph" and "ro".
     */
    public ArrayList<HashMap<String, String>> cardData;
    /**
     * Face-down maps by grid position, kept so setPairState can turn an unmatched card back over.
     */
    public ArrayList<HashMap<String, String>> backCards;
    /**
     * What the adapter draws: each slot holds either a back map, a revealed face map shared with
     * cardData, or a cleared map whose "bkd" is "0".
     */
    public ArrayList<HashMap<String, String>> displayedCards;
    public String gameType, scoresKey, setNumberKey, romanKey, soundOffKey, 
            answersOffKey, gameTypeKey, appLanguage;
    public SharedPreferences prefs;
    public boolean showPhonetic, romanOn, soundOff;
    public int quizSet, languageIndex, cardWidth, cardWidthLarge, buttonSize, iconSize, topTextSize, 
            cardWidthMedium, gapLarge, gapMedium, gapSmall, dialogIconSize;
    public ImageView goBackButton, soundButton, romanButton, scoreIcon, chancesIcon;
    public TextView scoreText, chancesText, topText;
    /**
     * cardCount is the number of pairs: 10 by default and 6 for "mge", so the grid holds cardCount
     * * 2 cards.
     */
    public int chances, matchedPairs, cardCount =10;
    /**
     * clickCount counts the cards revealed this turn (0, 1 or 2). firstPos and secondPos hold the
     * cards' "pos" pair ids, and firstIndex and secondIndex hold their grid positions.
     */
    public int clickCount, firstPos, secondPos, score, firstIndex, secondIndex, finalScore;
    public AlertDialog matchDialog, pendingDialog, instructionDialog, toastDialog, 
            extraDialog, goBackDialog;
    /**
     * tickCount and interstitialCounter are only changed through the static accessors used by the
     * listener classes.
     */
    public int nextSet, tickCount, interstitialCounter;
    public boolean finished, interstitialReady;
    public LevelProgress levelProgress;
    public int bonus;
    public String nextSetTitle, premium, message, romanFlag, languageCode;
    public boolean largeText, adShown;
    public InterstitialAd interstitialAd;
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load in loadSounds, handed to listeners through the
     * getters.
     */
    public int soundCorrect, soundWin, soundDefeat;

    /**
     * Sends a fresh ad request; interstitialAd is only created in onCreate when quizSet is above
     * 2, so this is only called in that case.
     */
    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    // runnable for showing the result later
    public final void showResultLater() {
        // The no-argument Handler posts on the calling thread's looper, so the result runnable
        // runs on the UI thread 600 ms later.
        new Handler().postDelayed(new MemoryGameResultRunnable(this), 600L);
    }

    /**
     * While a round is still running, back asks for confirmation in a dialog whose yes and no
     * listeners get this activity; once finished is set, it leaves directly.
     */
    @Override
    public void onBackPressed() {
        if (!finished) {
            LayoutInflater li = getLayoutInflater();
            View dialogView = li.inflate(R.layout.d_goback, null);
            ImageView yesB = (ImageView) dialogView.findViewById(R.id.byes);
            ImageView noB = (ImageView) dialogView.findViewById(R.id.bno);
            yesB.requestLayout();
            // The dialog buttons are sized to dialogIconSize, which onCreate derives from the
            // screen width.
            yesB.getLayoutParams().height = dialogIconSize;
            yesB.getLayoutParams().width = dialogIconSize;
            noB.requestLayout();
            noB.getLayoutParams().height = dialogIconSize;
            noB.getLayoutParams().width = dialogIconSize;
            goBackDialog = ResourceHelper.createDialog(MemoryGame.this);
            goBackDialog.setCancelable(true);
            goBackDialog.setView(dialogView);
            goBackDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
            goBackDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //style id
            goBackDialog.show();
            yesB.setOnClickListener(new MemoryGameConfirmBackClick(this));
            noB.setOnClickListener(new MemoryGameCancelBackClick(this));
        } else if (finished) {  // go back
            // overridePendingTransition has to follow the call that finishes the activity for the
            // slide animation to apply to that exit.
            super.onBackPressed();
            overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
        }
    }

    /**
     * Order matters here: preferences and the word set are loaded first, setupBoard fills the card
     * lists before the adapter is built on displayedCards, and the sizes from the screen metrics
     * are applied only after setContentView has created the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNumberKey = ResourceHelper.prepareWindow(this, 1, 1024, 1024, R.string.intent_key_set_no);
        answersOffKey = getString(R.string.sp_key_answers_off);
        soundOffKey = getString(R.string.sp_key_sound_off);
        romanKey = getString(R.string.sp_keyro);
        gameTypeKey = getString(R.string.key_qt);
        appLanguage = getString(R.string.app_language);
        //prefs
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        prefs.getBoolean(answersOffKey, false);
        romanOn = prefs.getBoolean(romanKey, false);
        soundOff = prefs.getBoolean(soundOffKey, false);
        languageCode = prefs.getString(getString(R.string.sp_keylang), "en");
        largeText = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        gameType = prefs.getString(gameTypeKey, "mge");
        // For example, a gameType of "mge" gives "scores_mge", one of the two keys that finishGame
        // sums for level progress.
        scoresKey = ResourceHelper.startBuilder("scores_").append(gameType).toString();
        if (getString(R.string.uses_phonetics).equals("yes")) {
            showPhonetic = true;
        }
        premium = getString(R.string.is_premium);
        // A build flagged as not premium can still be unlocked by a value stored in preferences.
        if (premium.equals("no")) {
            // check shared prefs in case user has paid
            premium = prefs.getString(getString(R.string.i_premium), "no");
        }
        languageIndex = DataHelper.languageIndex(languageCode);
        Bundle extras = getIntent().getExtras();
        // Without extras, quizSet stays 0 and the first set is loaded.
        if(extras !=null) {
            //which quiz set to display
            quizSet = extras.getInt(setNumberKey, 0);
        }
        ArrayList<HashMap<String, String>> titleList =
                DataHelper.loadMenuSets(this, "menu_quiz_sets");
        // With 5 titles, quizSet 3 gives nextSet 4, while quizSet 4 (the last) keeps nextSet at 4.
        if (quizSet < titleList.size() - 1) {
            nextSet = quizSet + 1;
        } else { // we're on the last set
            nextSet = quizSet;
        }
        // The title of the next set in the current language code, followed by a triangular bullet.
        nextSetTitle = ResourceHelper.appendAll(new StringBuilder(), titleList.get(nextSet).get(languageCode), " \u2023");
        String setName = DataHelper.xmlFileName(quizSet, languageIndex);
        String[] setNames = getResources().getStringArray(R.array.quiz_x);
        // quizSet indexes both the file-name helper and the quiz_x array, so it must lie within
        // that array.
        words = DataHelper.loadQuestions(this, setName, setNames[quizSet]);
        // Interstitials are only set up for sets above 2; MemoryGameTimerTask receives the ad
        // events.
        if (quizSet > 2) {
            interstitialAd = new InterstitialAd(this);
            if (getString(R.string.dev_mode).equals("no")) {
                ResourceHelper.setAdUnitId(this, R.string.i_memory, ResourceHelper.startBuilder("ca-app-pub-"), interstitialAd); // memory
            } else { //test mode
                ResourceHelper.setAdUnitId(this, R.string.i_test, ResourceHelper.startBuilder("ca-app-pub-"), interstitialAd); // test
            }
            interstitialAd.setAdListener(new MemoryGameTimerTask(this));
            loadAd();
        }
        setupBoard(); // setup the cards
        int itemMaxWidth;
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // Multiplying before dividing keeps integer fractions exact enough: at 1080 px wide,
        // cardWidth is 270, buttonSize 135, iconSize 108, cardWidthMedium 237 and cardWidthLarge
        // 324.
        cardWidth = widthPixels / 4;
        buttonSize = widthPixels / 8;
        iconSize = widthPixels / 10;
        cardWidthMedium = widthPixels * 22 / 100;
        cardWidthLarge = widthPixels * 30 / 100;
        // At 1920 px high, topTextSize is 230, gapLarge 384, gapSmall 96 and gapMedium 192.
        topTextSize = heightPixels * 12 / 100;
        gapLarge = heightPixels / 5;
        gapSmall = heightPixels * 5 / 100;
        gapMedium = heightPixels / 10;
        // Large text shrinks dialog icons to a fifth of the width, for example 216 px instead of
        // 270 px on a 1080 px screen.
        if (!largeText) {
            itemMaxWidth = cardWidth;
            dialogIconSize = cardWidth;
        } else {
            itemMaxWidth = widthPixels / 5;
            dialogIconSize = itemMaxWidth;
        }
        setContentView(R.layout.grid_match);
        goBackButton = (ImageView) findViewById(R.id.iGoBack);
        soundButton = (ImageView) findViewById(R.id.iSound);
        romanButton = (ImageView) findViewById(R.id.iRoman);
        LinearLayout scoreLayout = (LinearLayout) findViewById(R.id.lScore);
        LinearLayout chancesLayout = (LinearLayout) findViewById(R.id.lChances);
        // Both score and chances rows reuse the child ids iIcon and tText, so each lookup goes
        // through its own parent layout.
        scoreIcon = (ImageView) scoreLayout.findViewById(R.id.iIcon);
        scoreText = (TextView) scoreLayout.findViewById(R.id.tText);
        chancesIcon = (ImageView) chancesLayout.findViewById(R.id.iIcon);
        chancesText = (TextView) chancesLayout.findViewById(R.id.tText);
        topText = (TextView) findViewById(R.id.tTop);
        scoreIcon.setImageResource(R.drawable.bcard6_sml);
        chancesIcon.setImageResource(R.drawable.bcard4_sml);
        if (!largeText) {
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            chancesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        } else {
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
            chancesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        }
        goBackButton.requestLayout();
        goBackButton.getLayoutParams().height = buttonSize;
        goBackButton.getLayoutParams().width = buttonSize;
        soundButton.requestLayout();
        soundButton.getLayoutParams().height = buttonSize;
        soundButton.getLayoutParams().width = buttonSize;
        romanButton.requestLayout();
        romanButton.getLayoutParams().height = buttonSize;
        romanButton.getLayoutParams().width = buttonSize;
        scoreIcon.requestLayout();
        scoreIcon.getLayoutParams().height = iconSize;
        scoreIcon.getLayoutParams().width = iconSize;
        chancesIcon.requestLayout();
        chancesIcon.getLayoutParams().height = iconSize;
        chancesIcon.getLayoutParams().width = iconSize;
        scoreLayout.requestLayout();
        scoreLayout.getLayoutParams().height = buttonSize;
        chancesLayout.requestLayout();
        chancesLayout.getLayoutParams().height = buttonSize;
        topText.requestLayout();
        topText.getLayoutParams().height = topTextSize;
        topText.getLayoutParams().width = topTextSize;
        updateSoundButton();
        // The romanisation button only appears when the build uses phonetics; its icon name is
        // built from appLanguage and resolved at run time.
        if (showPhonetic) {
            int imageResId = getResources().getIdentifier("mi_changelanguage_".concat(appLanguage), 
                    "drawable", getPackageName());
            romanButton.setImageResource(imageResId);
            updateRomanButton();
        } else {
            romanButton.setVisibility(ImageView.INVISIBLE);
        }
        GridView gridView = (GridView) findViewById(R.id.gridView);
        GridView gridViewS = (GridView) findViewById(R.id.gridViewS);
        // "mge" uses the second grid with large cards for its 12 cards, and other types use the
        // main grid with medium cards; the unused grid is hidden, and both ways use this activity
        // as the click listener.
        if (gameType.equals("mge")) {
            adapter = new MatchCardAdapter(this, displayedCards, showPhonetic, largeText, cardWidthLarge);
            gridViewS.setAdapter(adapter);
            gridViewS.setOnItemClickListener(this);
            gridView.setVisibility(GridView.INVISIBLE);
        } else {
            adapter = new MatchCardAdapter(this, displayedCards, showPhonetic, largeText, cardWidthMedium);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            gridViewS.setVisibility(GridView.INVISIBLE);
        }
        goBackButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        romanButton.setOnClickListener(this);
        updateScoreViews();
        // Instructions are shown for sets 0 and 1 only; the dialog cannot be cancelled, so it
        // closes only through the OK button's MemoryGameDismissListener.
        if (quizSet < 2) {
            // show instructions
            LayoutInflater dialogLI = getLayoutInflater();
            View dialogLY = dialogLI.inflate(R.layout.d_1button, null);
            RelativeLayout rLayout = (RelativeLayout) dialogLY.findViewById(R.id.rLayout);
            ImageView picBackLY = (ImageView) dialogLY.findViewById(R.id.iPic);
            ImageView okButton = (ImageView) dialogLY.findViewById(R.id.iButton);
            rLayout.setBackgroundResource(R.drawable.a_dialog_w);
            // pick the instruction image for the app language, else the unsuffixed one
            String iconName = "a_inst_mtq";
            if (appLanguage.equals("chs")) {
                iconName = iconName.concat("_chs");
            } else if (appLanguage.equals("de")) {
                iconName = iconName.concat("_de");
            } else if (appLanguage.equals("es")) {
                iconName = iconName.concat("_es");
            } else if (appLanguage.equals("fr")) {
                iconName = iconName.concat("_fr");
            } else if (appLanguage.equals("ja")) {
                iconName = iconName.concat("_ja");
            } else if (appLanguage.equals("ko")) {
                iconName = iconName.concat("_ko");
            }
            // Resolves the chosen image name to a drawable id at run time.
            int buttonResId = resources.getIdentifier(iconName, "drawable", getPackageName());
            picBackLY.setBackgroundResource(buttonResId);
            instructionDialog = ResourceHelper.createDialog(MemoryGame.this);
            instructionDialog.setCancelable(false);
            instructionDialog.setView(dialogLY);
            instructionDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
            instructionDialog.getWindow().getAttributes().windowAnimations 
                    = R.style.dialog_animation; //style id
            instructionDialog.show();
            okButton.setOnClickListener(new MemoryGameDismissListener(this));
        }
    }

    /**
     * Handles the three top buttons by view id; back goes through onBackPressed so the
     * confirmation still applies.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iGoBack) {
            onBackPressed();
        } else if (viewId == R.id.iSound) {
            // Flips the sound flag, picks a message string by name with the language code as
            // suffix, saves the flag, redraws the button and shows the message briefly.
            if (soundOff) {
                soundOff = false;
                message = ResourceHelper.getStringByName(MemoryGame.this, 
						getResources(), "inst_gamesounds_on_" 
						+ languageCode, "string");
            } else {
                soundOff = true;
                message = ResourceHelper.getStringByName(MemoryGame.this, 
						getResources(), "inst_gamesounds_off_" 
						+	languageCode, "string");
            }
            saveToggle(soundOffKey, soundOff);
            updateSoundButton();
            showToast();
        } else if (viewId == R.id.iRoman) {
            if (romanOn) {
                romanOn = false;
                message = ResourceHelper.getStringByName(MemoryGame.this, 
						getResources(), "inst_romanisation_on_" 
						+ languageCode, "string");
            } else {
                romanOn = true;
                message = ResourceHelper.getStringByName(MemoryGame.this, 
						getResources(), "inst_romanisation_off_" 
						+	languageCode, "string");
            }
            // The new flag is saved first, then the button and the cards are refreshed to match
            // it.
            saveToggle(romanKey, romanOn);
            updateRomanButton();
            showToast();
            if (romanOn) {
                romanFlag = "true";
            } else {
                romanFlag = "false";
            }
            // Only word cards carry a non-empty "ro", so picture and gem cards keep "". Revealed
            // word cards are the same map objects in displayedCards, so they update as soon as the
            // adapter is notified.
            for (int i = 0; i < cardCount * 2; i++){
                HashMap<String, String> cardMap = cardData.get(i);
                if (!cardMap.get("ro").equals("")) {
                	cardMap.put("ro", romanFlag);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Shows the text currently held in message, so callers set message first;
     * MemoryGameDismissTask closes the dialog 1000 ms later.
     */
    public final void showToast() { // text in message (global)
        LayoutInflater li = getLayoutInflater();
        View v = li.inflate(R.layout.d_toast, null);
        TextView toastText = (TextView) v.findViewById(R.id.toast_text);
        toastDialog = ResourceHelper.createTextDialog(toastText, message, MemoryGame.this);
        toastDialog.setCancelable(false);
        toastDialog.setView(v);
        toastDialog.getWindow().setBackgroundDrawableResource(
			android.R.color.transparent);
        //show for short time
        ResourceHelper.showAndGetHandler(toastDialog).postDelayed(new MemoryGameDismissTask(this), 1000);
    }
    
    //bonus (new highscore)
    public static void finishGame(MemoryGame game) {
        // "mge" has 6 pairs, so a full board gives 6 * 100 / 6 = 100 and 4 pairs give 66; the
        // other type has 10 pairs at 10 points each, so a full board also gives 100.
        if (game.gameType.equals("mge")) {
            game.finalScore = game.score * 100 / 6;
        } else {
            game.finalScore = game.score * 10;
        }
        game.bonus = 0;
        // A comma-separated list of best scores indexed by quizSet, defaulting to "0".
        String setScores = game.prefs.getString(game.scoresKey, "0");
        if (game.finalScore > 0) {
            if (setScores.length() > 0) {
                String[] scores = setScores.split(",");
                // A bonus is only given when the stored list has an entry for this set: an old
                // best of 50 and a new score of 66 give a bonus of 160. An unparseable entry
                // counts as 0.
                if (scores.length >  game.quizSet) {
                    int oldBest =  0;
                    try {
                        oldBest = Integer.parseInt(scores[game.quizSet]);
                    } catch (NumberFormatException e) {}
                    //calculate bonus
                    int newPts_ = game.finalScore - oldBest;
                    if (newPts_ > 0) {
                        game.bonus = newPts_ * 10;
                    }
                }
            }
            // Stored only when the final score is positive; commit writes synchronously before
            // continuing.
            setScores = DataHelper.updateScores(setScores, game.finalScore, game.quizSet);
            //save updated points string to prefs
            SharedPreferences.Editor prefsEditor = game.prefs.edit();
            prefsEditor.putString(game.scoresKey, setScores);
            prefsEditor.commit();
        }
        //save to fivescores in prefs
        String fiveScoresKey = game.getString(R.string.sp_fivescores);
        // Keeps the last five results by dropping the oldest, shifting entries 1 to 4 down and
        // appending the new score: "10,20,30,40,50" with a score of 66 becomes "20,30,40,50,66".
        // Every string written here has five entries, which the index reads below rely on.
        int[] fiveScores = new int[5];
        String savedScores = game.prefs.getString(fiveScoresKey, "0,0,0,0,0");
        String[] scores = savedScores.split(",");
        //if all zeroes make tens
        if (game.parseScore(scores[1]) == 0 && game.parseScore(scores[2]) == 0
                && game.parseScore(scores[3]) == 0 && game.parseScore(scores[4]) == 0) {
            fiveScores[0] = 10;
            fiveScores[1] = 20;
            fiveScores[2] = 30;
            fiveScores[3] = 40;
        } else {
            int i =  0;
            while (i < 4) {
                int oldScore =  0;
                try {
                    oldScore = Integer.parseInt(scores[i + 1]);
                } catch (NumberFormatException e) {}
                fiveScores[i] = oldScore;
                i++;
            }
        }
        fiveScores[4] = game.finalScore;
        savedScores = fiveScores[0] + ","  + fiveScores[1] + ","  + fiveScores[2] + ","  
                + fiveScores[3] + ","  + fiveScores[4];
        ResourceHelper.putString(game.prefs, fiveScoresKey, savedScores);
        // Set before the ad or result appears, so a back press from then on leaves without the
        // confirmation dialog.
        game.finished = true;
        int totalLevelsDone = 0;
        // Adds every entry of both game types' score lists and multiplies by 10: lists summing to
        // 100 and 66 give 1660.
        int totalFinished = game.sumScores(game.prefs.getString("scores_mg", "0")) 
                + game.sumScores(game.prefs.getString("scores_mge", "0"));
        totalLevelsDone = totalFinished * 10;
        game.levelProgress = new LevelProgress(totalLevelsDone, totalLevelsDone, game.bonus, 
                game.getResources().getStringArray(R.array.achievement_mg), game.getResources().getStringArray(R.array.achievement_images_mg), 
                game.getResources().getIntArray(R.array.achievement_pt_req_mg), false, 0);
        // The ad is offered at most once per round (restartGame clears adShown); if it has not
        // loaded, or the set is 2 or lower, the result comes after the delay instead.
        if (game.quizSet > 2 && !game.adShown) {
            game.adShown = true;
            // show ad if loaded
            if (game.interstitialAd != null && game.interstitialAd.isLoaded()) {
                game.interstitialAd.show();
            } else {
                game.showResultLater();
            }
        } else {
            game.showResultLater();
        }
    }

    /**
     * A new SoundPool is built on each resume because onPause releases the old one; below API 21
     * the stream-type constructor is used, otherwise AudioAttributes through the helper, each with
     * 2 streams.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < 21) { // use old code
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new MemoryGameSoundLoadListener(this));
            loadSounds();
        } else { // use new code
            AudioAttributes audioAttrib = ResourceHelper.buildAudioAttributes(AudioAttributes.USAGE_MEDIA,
                        AudioAttributes.CONTENT_TYPE_SPEECH);
            soundPool = ResourceHelper.buildSoundPool(audioAttrib, 2);
            soundPool.setOnLoadCompleteListener(new MemoryGameSoundReadyListener(this));
            loadSounds();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // ignore cleared cards, a second tap on the first card and taps while two cards are shown
        if (!displayedCards.get(position).get("bkd").equals("0")
                && (clickCount != 1 || position != firstIndex) && clickCount < 2) {
            // Reveals the card by placing its face map from cardData into the displayed slot; the
            // first tap only records the card, and the second tap decides the turn.
            HashMap<String, String> cardMap = cardData.get(position);
            displayedCards.set(position, cardMap);
            adapter.notifyDataSetChanged();
            if (clickCount == 0) {
                firstPos = Integer.parseInt(cardMap.get("pos"));
                firstIndex = position;
            } else {
                secondPos = Integer.parseInt(cardMap.get("pos"));
                secondIndex = position;
                // The picture card and the word card of word i both carry pos i, as do both cards
                // of a gem pair, so equal pos means a match.
                if (firstPos ==  secondPos) { // found a pair
                    score++;
                    matchedPairs++;
                    String pictureResName = "";
                    String word = "";
                    // Whichever card has the "b_card2" background is the word card and gives the
                    // text, and the other card gives the picture name. A gem pair has no "b_card2"
                    // card, so its picture comes from the first card and its text is the second
                    // card's empty value.
                    if (cardData.get(firstIndex).get("bkd").equals("b_card2")) { // first selected
                        pictureResName = cardData.get(secondIndex).get("bkd");
                        // The phonetic text is shown only when the build uses phonetics and
                        // romanisation is off; otherwise the language text is used.
                        if (!showPhonetic || romanOn) {
                            word = cardData.get(firstIndex).get("lan");
                        } else {
                            word = cardData.get(firstIndex).get("ph");
                        }
                    } else {
                        pictureResName = cardData.get(firstIndex).get("bkd");
                        if (!showPhonetic || romanOn) {
                            word = cardData.get(secondIndex).get("lan");
                        } else {
                            word = cardData.get(secondIndex).get("ph");
                        }
                    }
                    LayoutInflater dialogLI = getLayoutInflater();
                    View dialogV = dialogLI.inflate(R.layout.d_mquiz, null);
                    ImageView iBunny = (ImageView) dialogV.findViewById(R.id.iBunny);
                    ImageView iPic = (ImageView) dialogV.findViewById(R.id.iPic);
                    TextView tWord = (TextView) dialogV.findViewById(R.id.tWord);
                    ImageView iButton = (ImageView) dialogV.findViewById(R.id.iButton);
                    iPic.requestLayout();
                    iPic.getLayoutParams().height = dialogIconSize;
                    iPic.getLayoutParams().width = dialogIconSize;
                    iButton.requestLayout();
                    iButton.getLayoutParams().height = dialogIconSize;
                    iButton.getLayoutParams().width = dialogIconSize;
                    if (!largeText) {
                        tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    } else {
                        tWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                    }
                    iBunny.setImageResource(R.drawable.i_bunnysml);
                    ResourceHelper.setImageByName(MemoryGame.this, getResources(), pictureResName, "drawable", iPic);
                    matchDialog = ResourceHelper.createTextDialog(tWord, word, MemoryGame.this);
                    matchDialog.setCancelable(false);
                    matchDialog.setView(dialogV);
                    matchDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
                    matchDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //style id
                    // wait time between word and dialog
                    new Handler().postDelayed(new MemoryGameShowTask(this), 1000);
                    iButton.setOnClickListener(new MemoryGameClickListener(this));
                    updateScoreViews();
                } else { // lost a chance and reset
                    // On a mismatch, the chances icon and a "-1" label stay up until
                    // MemoryGameResetTask runs 2000 ms later; the chances count is not redrawn
                    // here.
                    chances--;
                    chancesIcon.setImageResource(R.drawable.bcard5_sml);
                    chancesText.setText("-1");
                    // reset after showing for a short time
                    new Handler().postDelayed(new MemoryGameResetTask(this), 2000);
                }
            }
            // Once this reaches 2, the guard above ignores every tap until a listener resets it
            // through setClickCount.
            clickCount++;
        }
    }
    
    /**
     * Releases the pool so its sounds are freed while the activity is hidden; onResume builds a
     * new one.
     */
    @Override
    public void onPause() {
        if (soundPool != null) {
          soundPool.release();      //release memory
        }
        super.onPause();
    }
    
    /**
     * Dismisses every dialog that is still showing so that none of their windows outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        if (matchDialog != null) {
            if (matchDialog.isShowing()) {
                matchDialog.dismiss();
            }
        }
        if (pendingDialog != null) {
            if (pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
        }
        if (instructionDialog != null) {
            if (instructionDialog.isShowing()) {
                instructionDialog.dismiss();
            }
        }
        if (extraDialog != null) {
            if (extraDialog.isShowing()) {
                extraDialog.dismiss();
            }
        }
        if (toastDialog != null) {
            if (toastDialog.isShowing()) {
                toastDialog.dismiss();
            }
        }
        if (goBackDialog != null) {
            if (goBackDialog.isShowing()) {
                goBackDialog.dismiss();
            }
        }
        super.onDestroy();
    }
    
    /**
     * On a restart, the lists are cleared and refilled instead of replaced, so the displayedCards
     * object passed to the adapter in onCreate stays the one it draws.
     */
    public final void setupBoard() {
        if (cardData != null) {
            cardData.clear();
            backCards.clear();
            displayedCards.clear();
        } else {
            cardData = new ArrayList<>();
            backCards = new ArrayList<>();
            displayedCards = new ArrayList<>();
        }
        // 12 chances with the default 10 pairs, or 8 chances with 6 pairs for "mge".
        chances = 12;
        if (gameType.equals("mge")) {
            chances = 8;
            cardCount = 6;
        }  // otherwise 12 chances (stays as default)
        if (romanOn) {
            romanFlag = "true";
        } else {
            romanFlag = "false";
        }
        // one picture card and one word card per pair; the last two pairs are gems
        for (int i = 0; i < cardCount; i++) {
            HashMap<String, String> backFace = new HashMap<>();
            // use current index as pos
            backFace.put("pos", String.valueOf(i));
            backFace.put("lan", "");
            backFace.put("ph", "");
            backFace.put("ro", "");
            // With 6 pairs, words 0 to 3 make picture/word pairs and indexes 4 and 5 are the
            // turquoise and pink gem pairs, both of whose cards show the gem.
            if (i < cardCount - 2) {
                backFace.put("bkd", words.get(i).get("pc")); //back resource
            } else if (i == cardCount - 2) {
                backFace.put("bkd", "a_gem_turq");
            } else if (i == cardCount - 1) {
                backFace.put("bkd", "a_gem_pink");
            }
            cardData.add(backFace);
            HashMap<String, String> frontFace = new HashMap<>();
            frontFace.put("pos", String.valueOf(i));
            if (i < cardCount - 2) {
                frontFace.put("bkd", "b_card2");
                frontFace.put("lan", words.get(i).get(appLanguage));
                if (showPhonetic) {
                    frontFace.put("ph", words.get(i).get("ph"));
                } else {
                    frontFace.put("ph", "");
                }
                // Only word cards get a real "ro" value, which is how the romanisation toggle
                // finds them later.
                frontFace.put("ro", romanFlag);
            } else if (i == cardCount - 2) {
                frontFace.put("lan", "");
                frontFace.put("ph", "");
                frontFace.put("bkd", "a_gem_turq");
                frontFace.put("ro", "");
            } else if (i == cardCount - 1) {
                frontFace.put("lan", "");
                frontFace.put("ph", "");
                frontFace.put("bkd", "a_gem_pink");
                frontFace.put("ro", "");
            }
            cardData.add(frontFace);
        }
        Random randomGenerator;
        randomGenerator = new Random();
        String graphic1, graphic2;
        // One back per grid slot, each picked at random between "b_card" and "b_card3"; the same
        // map objects go into backCards and displayedCards, so every card starts face down.
        for (int i = 0; i < cardCount; i++) { // random card backs, two per pair
            int rNo = randomGenerator.nextInt(2);
            int rNo2 = randomGenerator.nextInt(2);
            graphic1 = "b_card";
            graphic2= "b_card";
            if (rNo == 0) {
                graphic1 = "b_card3";
            }
            if (rNo2 ==  0) {
                graphic2= "b_card3";
            }
            HashMap<String, String> backCard1 = new HashMap<>();
            backCard1.put("pos", "0");
            backCard1.put("bkd", graphic1);
            backCard1.put("lan", "");
            backCard1.put("ph", "");
            backCard1.put("ro", "");
            HashMap<String, String> backCard2 = new HashMap<>();
            backCard2.put("pos", "0");
            backCard2.put("bkd", graphic2);
            backCard2.put("lan", "");
            backCard2.put("ph", "");
            backCard2.put("ro", "");
            backCards.add(backCard1);
            backCards.add(backCard2);
            displayedCards.add(backCard1);
            displayedCards.add(backCard2);
        }
        // now shuffle the cards
        Collections.shuffle(cardData);
        // reset variables
        clickCount = 0;
        matchedPairs = 0;
        score = 0;
    }
    
    // flip the displayed cards
    public final void setPairState(boolean flipBack) {
        HashMap<String, String> backMap1 = new HashMap<>();
        HashMap<String, String> backMap2 = new HashMap<>();
        backMap1.put("pos", "0");
        backMap1.put("lan", "");
        backMap1.put("ph", "");
        backMap1.put("ro", "");
        backMap2.put("pos", "0");
        backMap2.put("lan", "");
        backMap2.put("ph", "");
        backMap2.put("ro", "");
        if (flipBack) {
            backMap1.put("bkd", "0");
            backMap2.put("bkd", "0");
        } else {
            backMap1.put("bkd", backCards.get(firstIndex).get("bkd"));
            backMap2.put("bkd", backCards.get(secondIndex).get("bkd"));
        }
        // update displayed cards
        displayedCards.set(firstIndex, backMap1);
        displayedCards.set(secondIndex, backMap2);
    }
    
    public final void updateScoreViews() {
        // Prefixes the score with a space, for example " 3".
        scoreText.setText(ResourceHelper.startBuilder(" ").append(String.valueOf(score)).toString());
        chancesText.setText(String.valueOf(chances));
    }
    
    public final void updateSoundButton() {
        // The a_square_p background marks sound as on and a_square_o marks it as off.
        if (!MemoryGame.this.soundOff) {
            soundButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            soundButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }
    
    public final void updateRomanButton() {
        // The a_square_p background shows only when phonetics are used and romanisation is off.
        if (!romanOn && showPhonetic) {
            romanButton.setBackgroundResource(R.drawable.a_square_p);
        } else {
            romanButton.setBackgroundResource(R.drawable.a_square_o);
        }
    }
    
    /**
     * Returns 0 for any text that is not an integer, including null, which Integer.parseInt
     * rejects with the same exception.
     */
    public final int parseScore(String savedScore) {
        int value = 0;
        try {
            value = Integer.parseInt(savedScore);
        } catch (NumberFormatException nfe) {}
        return value;
    }
    
    /**
     * Adds each comma-separated entry, counting unparseable ones as 0: "50,0,66" gives 116, and a
     * single value such as "40" gives 40.
     */
    public final int sumScores(String setScores) {
        int totalScore = 0;
        if (setScores.contains(",")) {
            String[] scores = setScores.split(",");
            int count = 0;
            while (count < scores.length) {
                int intScore = 0;
                try {
                    intScore = Integer.parseInt(scores[count]);
                } catch (NumberFormatException nfe) {}
                totalScore = totalScore + intScore;
                count++;
            }
        } else {
            int intScore = 0;
            try {
                intScore = Integer.parseInt(setScores);
            } catch (NumberFormatException nfe) {}
            totalScore = totalScore + intScore;
        }
        return totalScore;
    }
    
    /**
     * Loading is asynchronous; the listener set in onResume is told when each sample is ready, and
     * the returned ids are kept for later playback.
     */
    public final void loadSounds() {
        // load sound for playback when ready
        // correct answer goes here
        soundCorrect = soundPool.load(this, R.raw.a_correct, 1);
        // wrong is wrong answer
        soundPool.load(this, R.raw.a_wrong, 1);
        soundWin = soundPool.load(this, R.raw.a_win, 1);
        soundDefeat = soundPool.load(this, R.raw.a_defeat, 1);
    }
    
    /**
     * Reopens the same preferences file used in onCreate and stores the flag through
     * ResourceHelper.
     */
    public final void saveToggle(String key, boolean onOff) {
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        ResourceHelper.putBoolean(prefs, key, onOff);
    }

    // accessors used by the listener classes

    public static void loadAdOf(MemoryGame game) {
        AdRequest adRequest = new AdRequest.Builder().build();
        game.interstitialAd.loadAd(adRequest);
    }

    /**
     * interstitialReady turns true on exactly the fourth call and stays true afterwards, since
     * nothing shown here clears it.
     */
    public static void incrementInterstitialCounter(MemoryGame game) {
        game.interstitialCounter++;
        if (game.interstitialCounter == 4) {
            game.interstitialReady = true;
        }
    }

    /**
     * Rebuilds the board in place, redraws the counters and cards, and clears finished and adShown
     * so that back asks again and an ad can show at the next finish.
     */
    public static void restartGame(MemoryGame game) {
        game.setupBoard();
        game.updateScoreViews();
        game.adapter.notifyDataSetChanged();
        game.finished = false;
        game.adShown = false;
    }

    public static String getAppLanguage(MemoryGame game) {
        return game.appLanguage;
    }

    public static String getSetNumberKey(MemoryGame game) {
        return game.setNumberKey;
    }

    public static void showResultLaterOf(MemoryGame game) {
        game.showResultLater();
    }

    public static int getTickCount(MemoryGame game) {
        return game.tickCount;
    }

    /**
     * Postfix increment returns the value before the step: the first call returns 0 and leaves
     * tickCount at 1.
     */
    public static int nextTickCount(MemoryGame game) {
        return game.tickCount++;
    }

    public static AlertDialog getGoBackDialog(MemoryGame game) {
        return game.goBackDialog;
    }

    public static boolean isInterstitialReady(MemoryGame game) {
        return game.interstitialReady;
    }

    /**
     * Goes straight to Activity's back handling, skipping the confirmation dialog in this class's
     * override.
     */
    public static void backPressedOf(MemoryGame game) {
        game.superOnBackPressed();
    }

    public static SoundPool getSoundPool(MemoryGame game) {
        return game.soundPool;
    }

    public static int getSoundCorrect(MemoryGame game) {
        return game.soundCorrect;
    }

    public static AlertDialog getMatchDialog(MemoryGame game) {
        return game.matchDialog;
    }

    /**
     * Returns the stored count so that callers can use it inline.
     */
    public static int setClickCount(MemoryGame game, int count) {
        game.clickCount = count;
        return count;
    }

    public static AlertDialog setPendingDialog(MemoryGame game, AlertDialog dialog) {
        game.pendingDialog = dialog;
        return dialog;
    }

    public static boolean setAdShown(MemoryGame game, boolean shown) {
        game.adShown = shown;
        return shown;
    }

    public static AlertDialog getInstructionDialog(MemoryGame game) {
        return game.instructionDialog;
    }

    public static void setPairStateOf(MemoryGame game, boolean flipBack) {
        game.setPairState(flipBack);
    }

    public static int getMatchedPairs(MemoryGame game) {
        return game.matchedPairs;
    }

    public static int getCardCount(MemoryGame game) {
        return game.cardCount;
    }

    public static int getChances(MemoryGame game) {
        return game.chances;
    }

    public static MatchCardAdapter getAdapter(MemoryGame game) {
        return game.adapter;
    }

    public static ImageView getChancesIcon(MemoryGame game) {
        return game.chancesIcon;
    }

    public static void updateScoreViewsOf(MemoryGame game) {
        game.updateScoreViews();
    }

    public static int getFinalScore(MemoryGame game) {
        return game.finalScore;
    }

    public static int getSoundDefeat(MemoryGame game) {
        return game.soundDefeat;
    }

    public static AlertDialog getToastDialog(MemoryGame game) {
        return game.toastDialog;
    }

    public static int getSoundWin(MemoryGame game) {
        return game.soundWin;
    }

    public static int getGapLarge(MemoryGame game) {
        return game.gapLarge;
    }

    public static int getGapSmall(MemoryGame game) {
        return game.gapSmall;
    }

    public static int getCardWidth(MemoryGame game) {
        return game.cardWidth;
    }

    public static int getGapMedium(MemoryGame game) {
        return game.gapMedium;
    }

    public static LevelProgress getLevelProgress(MemoryGame game) {
        return game.levelProgress;
    }

    public static String getLanguageCode(MemoryGame game) {
        return game.languageCode;
    }

    public static int getBonus(MemoryGame game) {
        return game.bonus;
    }

    public static String getNextSetTitle(MemoryGame game) {
        return game.nextSetTitle;
    }

    public static AlertDialog getPendingDialog(MemoryGame game) {
        return game.pendingDialog;
    }

    public static boolean isSoundOff(MemoryGame game) {
        return game.soundOff;
    }

    public static String getPremium(MemoryGame game) {
        return game.premium;
    }

    public static int getNextSet(MemoryGame game) {
        return game.nextSet;
    }

    /**
     * A static accessor cannot call super on an instance, so this private bridge makes the plain
     * Activity back handling reachable from backPressedOf.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
