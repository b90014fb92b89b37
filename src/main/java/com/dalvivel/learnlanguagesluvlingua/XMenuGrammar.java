/*
 * Shows a list of grammar sets with per-set progress, and opens a quiz or lesson screen for the
 * tapped set, or a premium offer dialog when the set is locked. onResume, not onCreate, reads
 * preferences, picks the title array by app and learner language, parses the stored progress
 * string, writes it back through saveProgress and rebuilds the whole layout and adapter.
 * onItemClick stores the first visible row under a quiz-type key that onResume later restores,
 * then applies the lock rules. Header buttons route through onClick.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
import app.listeners.MenuGrammarDismissListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;

/**
 * Acts as its own click listener for both list rows and header buttons.
 */
public class XMenuGrammar extends Activity
    implements android.widget.AdapterView.OnItemClickListener, android.view.View.OnClickListener
{

    public XMenuGrammar()
    {
    }

    // Shows the dialog offering the premium version.
    public final void showBuyProDialog()
    {
        // Chooses d_buypro2 for "ar" and "fa" and d_buypro1 otherwise; the three texts are
        // resources named by a prefix plus the language, for example d_pro2_ru when language is
        // "ru".
        int dialogLayoutResId;
        if(language.equals("ar") || language.equals("fa"))
            dialogLayoutResId = R.layout.d_buypro2;
        else
            dialogLayoutResId = R.layout.d_buypro1;
        String d_pro = ResourceHelper.getStringByName(this, getResources(), (new StringBuilder("d_pro_")).append(language).toString(), "string");
        String d_pro2 = ResourceHelper.getStringByName(this, getResources(), (new StringBuilder("d_pro2_")).append(language).toString(), "string");
        String d_pro3 = ResourceHelper.getStringByName(this, getResources(), (new StringBuilder("d_pro3_")).append(language).toString(), "string");
        // The icon resource name is the value of the string "icon_" plus appLanguage with "p"
        // appended, resolved to a drawable id in this package below.
        String icon = (new StringBuilder(String.valueOf(ResourceHelper.getStringByName(this, getResources(), (new StringBuilder("icon_")).append(appLanguage).toString(), "string")))).append("p").toString();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(dialogLayoutResId, null);
        ImageView image1 = (ImageView)dialogView.findViewById(R.id.bExit);
        ImageView icon_main = (ImageView)dialogView.findViewById(R.id.iIcon);
        TextView description = (TextView)dialogView.findViewById(R.id.tDialog);
        TextView text_pro = (TextView)dialogView.findViewById(R.id.tDialog2);
        ImageView image2 = (ImageView)dialogView.findViewById(R.id.bOk);
        ResourceHelper.setBackgroundByName(this, getResources(), "mi_google_play_badge", "drawable", image2);
        // For "fr" and "ru" the description is 22 and the second text 24; for "ko", "chs", "cht",
        // "th", "fa" and "ar" both are 26; otherwise both are 24.
        float textSize;
        if(language.equals("fr") || language.equals("ru"))
        {
            description.setTextSize(1, 22F);
            textSize = 24F;
        } else
        {
            if(language.equals("ko") || language.equals("chs") || language.equals("cht") || language.equals("th") || language.equals("fa") || language.equals("ar"))
                textSize = 26F;
            else
                textSize = 24F;
            description.setTextSize(1, textSize);
        }
        text_pro.setTextSize(1, textSize);
        // Joins the first and third texts with a newline when lgeLayout is set and with a space
        // otherwise.
        ResourceHelper.setJoinedText(d_pro, lgeLayout ? "\n" : " ", d_pro3, description);
        text_pro.setText(d_pro2);
        icon_main.setBackgroundResource(getResources().getIdentifier(icon, "drawable", getPackageName()));
        // Each call creates a new dialog and overwrites the field, which getDialog returns and
        // onDestroy dismisses.
        dialog = ResourceHelper.createDialog(this);
        dialog.setCancelable(true);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
        image2.setOnClickListener(new BuyOkClickListener(this));
        image1.setOnClickListener(new MenuGrammarDismissListener(this));
    }

    /**
     * Static access to the current dialog field; it is null until showBuyProDialog has run.
     */
    public static AlertDialog getDialog(XMenuGrammar xmenugrammar)
    {
        return xmenugrammar.dialog;
    }

    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    public void onClick(View v)
    {
        // Header buttons share this handler; the view id selects back navigation or one of three
        // screens opened with a slide-in-from-the-right transition. Any id not listed does
        // nothing.
        switch(v.getId())
        {
        case R.id.iGoBack: 
            onBackPressed();
            break;

        case R.id.iAchievements: 
            ResourceHelper.startActivityAnimated(this, GameAchievements.class, R.anim.slidein_right, R.anim.slideout_left);
            break;

        case R.id.iFavorites: 
            ResourceHelper.startActivityAnimated(this, FavsView.class, R.anim.slidein_right, R.anim.slideout_left);
            break;

        case R.id.iSettings: 
            ResourceHelper.startActivityAnimated(this, Settings.class, R.anim.slidein_right, R.anim.slideout_left);
            break;
        }
    }

    /**
     * Only window setup happens here; all content is built in onResume, which runs after onCreate.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }

    /**
     * The offer dialog is dismissed only here; onPause leaves it showing.
     */
    public void onDestroy()
    {
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    public void onPause()
    {
        super.onPause();
    }

    /**
     * Order matters here: prefs and progressKey must be set before saveProgress runs below, and
     * titles must be loaded before the progress is parsed against its length. Because everything
     * is reread on each resume, preference changes made in screens opened from here apply on
     * return.
     */
    public void onResume()
    {
        super.onResume();
        intentKey = getString(R.string.intent_key_set_no);
        appLanguage = getString(R.string.app_language);
        // Progress is stored under a different key for app language "ja" than for all other app
        // languages.
        progressKey = getString(appLanguage.equals("ja") ? R.string.sp_keygq : R.string.sp_keygqx);
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = prefs.getString(getString(R.string.sp_keylang), "en");
        lgeLayout = prefs.getBoolean(getString(R.string.sp_lgelayout), false);
        category = prefs.getString(getString(R.string.key_ct), "Grammar");
        quizType = prefs.getString(getString(R.string.key_qt), "gq1");
        // The title is the preference named "title_" plus category, with "LanguageApp" as the
        // fallback; newlines become spaces so it reads as one header line.
        title = ResourceHelper.getPrefString(new StringBuilder("title_"), category, prefs, "LanguageApp");
        title = title.replace("\n", " ");
        premium = getString(R.string.is_premium);
        if(premium.equals("no"))
            premium = prefs.getString("IS_PREMIUM", "no");
        // Restores the first visible row that onItemClick saved for this quiz type; it is 0 when
        // none was saved.
        menuPosition = prefs.getInt((new StringBuilder("menu_pos_")).append(quizType).toString(), 0);
        String progress = prefs.getString(progressKey, "0");
        // Title array choice: for app language "ja", grammar_titles_ plus the language for nine
        // listed learner languages, else grammar_titles_en; for "th" and "vi", grammar_titles
        // whatever the learner language; otherwise g_titles_ plus the language for fifteen listed
        // codes, else g_titles_en. For example, app "en" with language "it" loads g_titles_it.
        if(appLanguage.equals("ja"))
        {
            if(language.equals("de") || language.equals("es") || language.equals("fr") || language.equals("in") || language.equals("ko") || language.equals("pl") || language.equals("pt") || language.equals("ru") || language.equals("vi"))
            {
                Resources resources = getResources();
                titles = ResourceHelper.getStringArrayByName(this, getResources(), (new StringBuilder("grammar_titles_")).append(language).toString(), "array", resources);
            } else
            {
                Resources resources = getResources();
                titles = ResourceHelper.getStringArrayByName(this, getResources(), "grammar_titles_en", "array", resources);
            }
            // Progress is parsed against titles.length and saved straight back, so the stored
            // string is rewritten in the form parseScores returns for the current title count.
            ArrayList<String> alprogress = DataHelper.parseScores(titles.length, progress);
            saveProgress(alprogress);
            grammarItems = QuizSetItem.buildItems(titles, alprogress);
        } else
        {
            if(appLanguage.equals("th") || appLanguage.equals("vi"))
            {
                Resources resources = getResources();
                titles = ResourceHelper.getStringArrayByName(this, getResources(), "grammar_titles", "array", resources);
            } else
            if(language.equals("ko") || language.equals("ja") || language.equals("chs") || language.equals("cht") || language.equals("es") || language.equals("fr") || language.equals("ru") || language.equals("pt") || language.equals("it") || language.equals("de") || language.equals("th") || language.equals("vi") || language.equals("in") || language.equals("tr") || language.equals("pl"))
            {
                Resources resources = getResources();
                titles = ResourceHelper.getStringArrayByName(this, getResources(), (new StringBuilder("g_titles_")).append(language).toString(), "array", resources);
            } else
            {
                Resources resources = getResources();
                titles = ResourceHelper.getStringArrayByName(this, getResources(), "g_titles_en", "array", resources);
            }
            ArrayList<String> alprogress = DataHelper.parseScores(titles.length, progress);
            saveProgress(alprogress);
            grammarItems = QuizSetItem.buildItems(titles, alprogress);
        }
        // Header icons are a tenth of the screen width: 1080 pixels gives 108.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenSize = displayMetrics.widthPixels;
        int iconSize = screenSize / 10;
        setContentView(R.layout.list_menu);
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.rLayout);
        ImageView backButton = (ImageView)findViewById(R.id.iGoBack);
        ImageView achievementsButton = (ImageView)findViewById(R.id.iAchievements);
        ImageView favoritesButton = (ImageView)findViewById(R.id.iFavorites);
        ImageView settingsButton = (ImageView)findViewById(R.id.iSettings);
        TextView titleView = (TextView)findViewById(R.id.tTitle);
        TextView topBuffer = (TextView)findViewById(R.id.tTopBuffer);
        backButton.requestLayout();
        backButton.getLayoutParams().height = iconSize;
        backButton.getLayoutParams().width = iconSize;
        achievementsButton.requestLayout();
        achievementsButton.getLayoutParams().height = iconSize;
        achievementsButton.getLayoutParams().width = iconSize;
        favoritesButton.requestLayout();
        favoritesButton.getLayoutParams().height = iconSize;
        favoritesButton.getLayoutParams().width = iconSize;
        settingsButton.requestLayout();
        settingsButton.getLayoutParams().height = iconSize;
        settingsButton.getLayoutParams().width = iconSize;
        titleView.requestLayout();
        titleView.getLayoutParams().height = iconSize;
        topBuffer.requestLayout();
        topBuffer.getLayoutParams().height = iconSize;
        topBuffer.getLayoutParams().width = iconSize;
        titleView.setText(title);
        listView = (ListView)findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // A new adapter is built on every resume from the freshly built items, together with the
        // premium, lgeLayout and appLanguage values just read.
        WordRowAdapter adapter = new WordRowAdapter(this, grammarItems, premium, lgeLayout, appLanguage);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        achievementsButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        // Only positive positions are restored; at 0 the list already shows the top.
        int position = menuPosition;
        if(position > 0)
            listView.setSelection(position);
    }

    /**
     * Saves the scroll position, then either shows the offer dialog for a locked set or opens the
     * matching screen, passing the row position as an extra under intentKey.
     */
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
    {
        Intent myIntent;
        if(!appLanguage.equals("ja"))
        {
            // The first visible row, not the tapped one, is saved, so the list reopens scrolled as
            // it was.
            int first = listView.getFirstVisiblePosition();
            android.content.SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putInt((new StringBuilder("menu_pos_")).append(quizType).toString(), first);
            prefEditor.commit();
            if(appLanguage.equals("th") || appLanguage.equals("vi"))
            {
                // For "th" and "vi", rows 0 to 5 are open and rows from 6 on need premium "yes";
                // open rows go to the plain grammar screen.
                if(!premium.equals("yes") && position >= 6)
                {
                    showBuyProDialog();
                    return;
                }
                myIntent = new Intent(this, XGrammarPlain.class);
                myIntent.putExtra(intentKey, position);
            } else
            {
                // Other app languages lock rows from 15 on, except that "es" leaves rows above 61
                // open and "ko" leaves rows below 20 open. Example: for "es", row 62 makes the
                // middle term false, so it opens; for "ko", row 17 opens; for "en", row 15 is
                // locked.
                if(!premium.equals("yes") && position >= 15 && (!appLanguage.equals("es") || position <= 61) && (!appLanguage.equals("ko") || position >= 20))
                {
                    showBuyProDialog();
                    return;
                }
                myIntent = new Intent(this, XQuizGrammar.class);
                myIntent.putExtra(intentKey, position);
            }
        } else
        {
            int first = listView.getFirstVisiblePosition();
            android.content.SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putInt((new StringBuilder("menu_pos_")).append(quizType).toString(), first);
            prefEditor.commit();
            // For app language "ja", rows 0 to 4 are open and rows from 5 on need premium.
            if(!premium.equals("yes") && position >= 5)
            {
                showBuyProDialog();
                return;
            }
            myIntent = new Intent(this, XQuizGrammarJA.class);
            myIntent.putExtra(intentKey, position);
            // The ja screen also gets a GRAMMAR_TYPE extra of "ja_grammar".
            myIntent.putExtra("GRAMMAR_TYPE", "ja_grammar");
        }
        startActivity(myIntent);
        overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
    }

    // Stores the progress entries as a comma separated string.
    public final void saveProgress(ArrayList<String> achievements)
    {
        // Joins entries with commas and no trailing comma: ["3","0","5"] becomes "3,0,5".
        String achieveString = "";
        for(int i = 0; i < achievements.size(); i++)
        {
            achieveString = (new StringBuilder(String.valueOf(achieveString))).append(achievements.get(i)).toString();
            if(i != achievements.size() - 1)
                achieveString = ResourceHelper.concat(achieveString, ",");
        }

        // commit writes synchronously, so the value is stored before onResume goes on to build the
        // list.
        android.content.SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString(progressKey, achieveString);
        prefEditor.commit();
    }

    /**
     * First visible row saved per quiz type and restored in onResume.
     */
    public int menuPosition;
    public SharedPreferences prefs;
    public String titles[];
    public String progressKey;
    public String appLanguage;
    public String title;
    public String language;
    public String intentKey;
    public String category;
    public String premium;
    public String quizType;
    public ArrayList<QuizSetItem> grammarItems;
    public ListView listView;
    public boolean lgeLayout;
    public AlertDialog dialog;
}
