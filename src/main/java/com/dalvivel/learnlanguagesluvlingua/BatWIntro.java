/*
 * Runs the intro screen of the word game, which walks through the instructions, shows the last
 * result and launches BatWordsX at difficulty 1, 2 or 3. All state lives in the SharedPreferences
 * file "prefs_string". loadPreferences reads it in both onCreate and onResume, so values the game
 * stored there (score, words, stars, FINISHED) take effect when this screen returns. The normal
 * button steps instructionStep from 0 to 3; the easy and hard buttons appear only at step 3. An
 * interstitial ad is loaded in onCreate and shown before every third easy game, and the static
 * helpers expose fields to objects that hold only a reference to this activity.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.BatWIntroCallback;
import app.listeners.BatWIntroDismisser;
import app.listeners.BuyOkClickListener;

import com.silvermoonapps.luvlingualearnczech.R;

public class BatWIntro extends Activity implements View.OnClickListener{

    public ImageView bat, easyButton, normalButton, hardButton;
    public TextView instructions;
    public String language, premium, appLanguage, message;

    public String scoreText, wordsText, starsText;
    /**
     * adCounter changes only through the static helpers; playCount mirrors the stored PLAY_COUNT
     * value and drives both the ad schedule and the instruction skip.
     */
    public int adCounter, playCount, gameScore, gameWords, gameStars, bestScore;
    /**
     * finished is read from the stored FINISHED flag and decides whether onResume shows the result
     * screen or the instructions.
     */
    public boolean lgeLayout, finished, adShowing;
    /**
     * instructionStep runs from 0 to 3, and any value of 3 or more means the difficulty choice is
     * on screen; both button sizes are in pixels.
     */
    public int instructionStep, buttonSize, altButtonSize;
    public SharedPreferences prefs;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadPreferences();

        // Load an ad before the user selects game difficulty

        interstitialAd = new InterstitialAd(this);
        // A dev_mode value of exactly "no" selects the i_batwords unit id resource, and any other
        // value selects i_test.
        if(getString(R.string.dev_mode).equals("no")){
        	ResourceHelper.applyAdUnitId(this, R.string.i_batwords, new StringBuilder("ca-app-pub-"), interstitialAd);
        } else {
        	ResourceHelper.applyAdUnitId(this, R.string.i_test, new StringBuilder("ca-app-pub-"), interstitialAd);
        }
        // The listener is constructed with this activity instance.
        interstitialAd.setAdListener(new BatWIntroCallback(this));
        loadAd();

        // Set size for buttons in dialog

        buttonSize = (getResources().getDisplayMetrics().heightPixels)/4;
        altButtonSize = buttonSize;

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.lay_batintro);

        easyButton = (ImageView)findViewById(R.id.bEasy);
        hardButton = (ImageView)findViewById(R.id.bHard);
        normalButton = (ImageView)findViewById(R.id.bNormal);

        bat = (ImageView)findViewById(R.id.iBat);

        // Show instructions on how the game works

        instructions = (TextView)findViewById(R.id.tInstructions);

        normalButton.setOnClickListener(this);
        easyButton.setOnClickListener(this);
        hardButton.setOnClickListener(this);

    }

    public final void loadAd(){

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);

    }

    /**
     * Builds a fresh AdRequest just as loadAd does, for callers that hold only a reference to the
     * activity.
     */
    public static void requestAd(BatWIntro intro){

        AdRequest request = new AdRequest.Builder().build();
        intro.interstitialAd.loadAd(request);

    }

    /**
     * Returns its argument, so a caller can set the flag and test it in one expression.
     */
    public static boolean setAdShowing(BatWIntro intro, boolean adShowing){
        intro.adShowing = adShowing;
        return adShowing;
    }

    public static void launchEasyGame(BatWIntro intro){
        intro.startEasyGame();
    }

    public static int getAdCounter(BatWIntro intro){
        return intro.adCounter;
    }

    // Returns the value before the increment
    public static int incrementAdCounter(BatWIntro intro){
        return intro.adCounter++;
    }

    @Override
    public void onResume(){

        super.onResume();

        // Reloaded because the game activity may have written new results while this screen was
        // paused.
        loadPreferences();

        // Easy and hard stay hidden until the instructions reach their last step, or until
        // showInstructions skips there.
        easyButton.setVisibility(View.INVISIBLE);
        hardButton.setVisibility(View.INVISIBLE);

        // Each launch path disables the button it used, so all three are re-enabled on return from
        // the game.
        easyButton.setEnabled(true);
        normalButton.setEnabled(true);
        hardButton.setEnabled(true);

        instructionStep = 0;

        // If the user has been playing the game

        if(finished){

            // The new best is written under the sp_keybq key, but the bestScore field keeps the
            // old value until the next loadPreferences call.
            if(gameScore > bestScore) {

                message = "Congratulations!\n\nYou got a new HighScore!!!\n\n";

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(getString(R.string.sp_keybq), gameScore);
                editor.commit();

            }  else {
                message = "Great Game!\n\n";
            }

            // The pad width shrinks as the digit count grows, which keeps the numbers roughly
            // aligned; a score of 42 pads "SCORE:" to 13 characters before "42". A value of six or
            // more digits matches no branch, so scoreText keeps its earlier value.
            if(String.valueOf(gameScore).length() == 1){scoreText = String.format("%-16s%s", "SCORE:", gameScore);}
            if(String.valueOf(gameScore).length() == 2){scoreText = String.format("%-13s%s", "SCORE:", gameScore);}
            if(String.valueOf(gameScore).length() == 3){scoreText = String.format("%-11s%s", "SCORE:", gameScore);}
            if(String.valueOf(gameScore).length() == 4){scoreText = String.format("%-9s%s", "SCORE:", gameScore);}
            if(String.valueOf(gameScore).length() == 5){scoreText = String.format("%-5s%s", "SCORE:", gameScore);}

            // The same padding scheme applies to words and stars, with one to three digits
            // handled.
            if(String.valueOf(gameWords).length() == 1){wordsText = String.format("%-15s%s", "WORDS:", gameWords);}
            if(String.valueOf(gameWords).length() == 2){wordsText = String.format("%-12s%s", "WORDS:", gameWords);}
            if(String.valueOf(gameWords).length() == 3){wordsText = String.format("%-10s%s", "WORDS:", gameWords);}

            if(String.valueOf(gameStars).length() == 1){starsText = String.format("%-16s%s", "STARS:", gameStars);}
            if(String.valueOf(gameStars).length() == 2){starsText = String.format("%-13s%s", "STARS:", gameStars);}
            if(String.valueOf(gameStars).length() == 3){starsText = String.format("%-11s%s", "STARS:", gameStars);}

            // On the result screen the normal button shows an arrow, and its first tap leaves the
            // results (see step 0 in onClick).
            normalButton.setImageResource(R.drawable.a_arrow);

            instructions.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            instructions.setText(message + scoreText + "\n" + wordsText + "\n" + starsText);

            bat.setBackgroundResource(R.drawable.a_bat_animation);
            final AnimationDrawable batAD = (AnimationDrawable)bat.getBackground();
            batAD.start();

            // FINISHED is cleared in storage so the next resume shows instructions. The finished
            // field stays true in memory, so the next tap on the normal button still takes the
            // result-screen path.
            playCount++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("FINISHED",false);
            editor.putInt("PLAY_COUNT",playCount);
            editor.commit();
         
        } else {

            // First run instructions

            showInstructions();

        }

    }

    /**
     * Every value is re-read here, and a missing key falls back to the default given in each call.
     */
    public final void loadPreferences(){

        appLanguage = getString(R.string.app_language);

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);

        premium = getString(R.string.is_premium);
        // An is_premium resource set to anything other than "no" is used as it stands; only when
        // it is "no" does the stored flag under the i_premium key decide.
        if(premium.equals("no")){premium = prefs.getString(getString(R.string.i_premium), "no");}

        bestScore = prefs.getInt(getString(R.string.sp_keybq), 0);

        gameScore = prefs.getInt("GAME_SCORE", 0);
        gameWords = prefs.getInt("GAME_WORDS", 0);
        gameStars = prefs.getInt("GAME_STARS", 0);

        finished = prefs.getBoolean("FINISHED", false);

        playCount = prefs.getInt("PLAY_COUNT", 0);

    }

    @Override
    public void onClick(View view) {

        switch(view.getId()) {

            // Game difficulty selection

            case R.id.bEasy:

                // An ad is due when playCount is a nonzero multiple of 3 and no ad is already
                // showing. playCount is bumped and saved first, so a count of 3 becomes 4 and the
                // next tap does not trigger another ad. When the ad is shown, this method does not
                // start the game itself.
                if(playCount != 0 && playCount % 3 == 0 && !adShowing){

                    playCount++;

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("PLAY_COUNT", playCount);
                    editor.commit();

                    if(interstitialAd != null && interstitialAd.isLoaded()){
                        interstitialAd.show();
                    } else {
                        startEasyGame();
                    }

                } else {
                    startEasyGame();
                }
                break;

            case R.id.bNormal:

                // Each tap on the normal button advances one instruction screen. Any step of 3 or
                // more starts the normal game or offers the upgrade.
                switch(instructionStep){

                    case 0:
                        // Coming from the result screen, the first tap clears finished and
                        // restarts the instructions instead of advancing the step.
                        if(finished){
                            finished = false;
                            showInstructions();
                        } else {
                            bat.setBackgroundResource(R.drawable.a_lookatpic);
                            instructions.setText(getString(R.string.game_instruction2));
                            instructionStep++;
                        }
                        break;

                    case 1:
                        bat.setBackgroundResource(R.drawable.a_batgetletter);
                        instructions.setText(getString(R.string.game_instruction3));
                        instructionStep++;
                        break;

                    case 2:
                        bat.setBackgroundResource(R.drawable.a_lookatword);
                        instructions.setText(getString(R.string.game_instruction4));
                        easyButton.setVisibility(View.VISIBLE);
                        hardButton.setVisibility(View.VISIBLE);
                        normalButton.setImageResource(R.drawable.a_stars2);
                        instructionStep++;
                        break;

                    default:
                        // The normal and hard games require premium to equal "yes"; any other
                        // value opens the purchase dialog.
                        if(premium.equals("yes")){

                            // Disabled to block a second launch while the game starts; onResume
                            // enables it again.
                            normalButton.setEnabled(false);
                            Intent gameIntent = new Intent(BatWIntro.this, BatWordsX.class);
                            gameIntent.putExtra("GAME_TYPE", 2);
                            startActivity(gameIntent);

                        } else {

                            showBuyProDialog();
                            
                        }
                        break;

                }
                break;

            case R.id.bHard:

                if(premium.equals("yes")){

                    hardButton.setEnabled(false);
                    Intent gameIntent = new Intent(BatWIntro.this, BatWordsX.class);
                    gameIntent.putExtra("GAME_TYPE", 3);
                    startActivity(gameIntent);

                } else {

                    showBuyProDialog();

                }
                break;

        }

    }

    /**
     * Starts at the first instruction screen with large text. When playCount is above 1, for
     * example 2, it jumps straight to step 3 with the difficulty buttons visible.
     */
    public final void showInstructions(){

        instructions.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
        bat.setBackgroundResource(R.drawable.a_tapscreen);
        instructions.setText(getString(R.string.game_instruction1));

        if(playCount>1){
            bat.setBackgroundResource(R.drawable.a_lookatword);
            instructions.setText(getString(R.string.game_instruction4));
            easyButton.setVisibility(View.VISIBLE);
            hardButton.setVisibility(View.VISIBLE);
            normalButton.setImageResource(R.drawable.a_stars2);
            instructionStep = 3;
        }

    }

    public final void startEasyGame(){

        // Disabled so repeated taps do not start several games; onResume enables it again.
        easyButton.setEnabled(false);

        Intent gameIntent = new Intent(BatWIntro.this, BatWordsX.class);
        gameIntent.putExtra("GAME_TYPE", 1);
        startActivity(gameIntent);

    }

    // Display option to buy premium version

    public final void showBuyProDialog(){
        
        Resources resources = getResources();
        
        // Each resource name is a prefix plus the stored language code, for example "d_pro_" with
        // "en" gives "d_pro_en".
        String dialog = ResourceHelper.getStringResource(this, resources, ResourceHelper.newBuilder("d_pro_").append(language).toString(), "string");
        String dialog2 = ResourceHelper.getStringResource(this, resources, ResourceHelper.newBuilder("d_pro2_").append(language).toString(), "string");
        String dialog3 = ResourceHelper.getStringResource(this, resources, ResourceHelper.newBuilder("d_pro3_").append(language).toString(), "string");

        // The icon name is built from "icon_" plus the app language, and "p" is appended to the
        // string found there before it is looked up as a drawable.
        String buttonString = "icon_" + appLanguage;
        String icon = ResourceHelper.getStringResource(this, resources, buttonString, "string");
        icon = ResourceHelper.concat(icon, "p");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        View dialogViewExit = getLayoutInflater().inflate(R.layout.d_buypro_l, null);

        ImageView noExit = (ImageView)dialogViewExit.findViewById(R.id.bExit);
        ImageView langIcon = (ImageView)dialogViewExit.findViewById(R.id.iIcon);
        TextView dialogTV = (TextView)dialogViewExit.findViewById(R.id.tDialog);
        TextView dialogTV2 = (TextView)dialogViewExit.findViewById(R.id.tDialog2);
        ImageView yesExit = (ImageView)dialogViewExit.findViewById(R.id.bOk);

        // The first and third dialog strings share one text view, joined by ".  ".
        ResourceHelper.setJoinedText(dialog, ".  ", dialog3, dialogTV);
        dialogTV2.setText(dialog2);
        ResourceHelper.setImageByName(this, getResources(), icon, "drawable", langIcon);

        if(lgeLayout){

            yesExit.requestLayout();
            yesExit.getLayoutParams().height = altButtonSize;
            yesExit.getLayoutParams().width = altButtonSize;

        } else {

            yesExit.requestLayout();
            yesExit.getLayoutParams().height = buttonSize;
            yesExit.getLayoutParams().width = buttonSize;

        }

        // The custom view is set on the dialog after create() instead of on the builder, and the
        // transparent background lets the inflated layout's own shape show.
        AlertDialog exitDialog = dialogBuilder.create();

        exitDialog.setCancelable(true);
        exitDialog.setView(dialogViewExit);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        exitDialog.show();

        // The listeners are attached after show(); the dismisser receives the dialog so it can
        // close it.
        yesExit.setOnClickListener(new BuyOkClickListener(this));
        noExit.setOnClickListener(new BatWIntroDismisser(this,exitDialog));

    }

}
