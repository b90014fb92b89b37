/*
 * Shows a grammar menu as an expandable list of sections, each holding lessons with a lock flag
 * and a stored score counter, and offers a dialog for buying the premium version. All data and
 * views are rebuilt in onResume: preferences supply the user language, premium state and last
 * opened section. Then one of two paths fills four maps keyed by section, chosen by the app
 * language resource: string arrays for "ja", parsed menu lists for "en". Those maps go to the list
 * adapter, and stored counter strings are written back through saveList along the way. The dialog
 * field is shared by showProDialog and onDestroy, and static getters hand fields to outside code.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.helpers.ResourceHelper;
import app.data.DataHelper;
import app.listeners.ProgressExpandableAdapter;
import app.listeners.XMenuGrammarXGroupClick;
import app.listeners.XMenuGrammarXGroupExpand;
import app.listeners.XMenuGrammarXGroupCollapse;
import app.listeners.GrammarMenuChildClickListener;
import app.listeners.BuyOkClickListener;
import app.listeners.XMenuGrammarDismissListener;

import com.silvermoonapps.luvlingualearnczech.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Built fresh on every resume rather than in onCreate, so returning from Settings or another
 * screen picks up changed preferences such as the user language or premium state.
 */
public class XMenuGrammarX extends Activity implements View.OnClickListener {

    /**
     * Holds the last dialog shown by showProDialog, so onDestroy can dismiss it and getDialog can
     * return it; stays null until that method runs.
     */
    public AlertDialog dialog;
    public ExpandableListView expandableList;
    /**
     * Per-section lists of lesson titles; which key (section name or English/serial name) is used
     * depends on the branch that filled them in onResume.
     */
    public HashMap<String, List<String>> mChildDataCh;
    public HashMap<String, List<String>> mChildDataSN;
    /**
     * Per-section lists of lock flags, "1" for open and "0" for locked in the "ja" branch, or the
     * "lk" column of each child row in the "en" branch.
     */
    public HashMap<String, List<String>> mChildLK;
    /**
     * Per-section lists of stored score counters, one string per lesson, taken from the comma
     * separated preference values.
     */
    public HashMap<String, List<String>> mChildScore;
    /**
     * One sixth of the screen width in pixels, passed to the adapter for laying out rows.
     */
    public int mColumnWidth;
    /**
     * Section to reopen, read from the "menu_pos_" preference for the current question type.
     */
    public int mGroupPosition;
    public boolean mLGELayout;
    /**
     * Either "yes" or "no"; the app resource value wins unless it is "no", in which case the
     * stored purchase flag decides.
     */
    public String mPremiumAd;
    public String mQuestionType;
    public String mSetNumber;
    public String mStoredCategoryTitle;
    public SharedPreferences mStoredPrefs;
    public String mStoredUserLang;
    public String mTitle_TextBox;
    public String[] sGroupParentDev;
    public String[] sGroupParentName;
    public String[] sGroupParentSN;
    public String sStoredAppLang;

    /**
     * Builds the buy-premium dialog from the user language: picks a layout, loads localized texts
     * by resource name, sizes the text, then shows the dialog and wires its two buttons. The
     * listeners are set after show(), which works because they act on views already held here. The
     * new dialog replaces the activity's dialog field, so only the latest one can be dismissed in
     * onDestroy.
     */
    public static void showProDialog(final XMenuGrammarX objActivity) {
        int nLayout = R.layout.d_buypro1;
        // "ar" and "fa" get a separate layout; all other languages share the first one.
        if (objActivity.mStoredUserLang.equals("ar") || objActivity.mStoredUserLang.equals("fa")) {
            nLayout = R.layout.d_buypro2;
        }
        View view = objActivity.getLayoutInflater().inflate(nLayout, null);
        ImageView bDialogButton = (ImageView) view.findViewById(R.id.bExit);
        ImageView iDialogIcon = (ImageView) view.findViewById(R.id.iIcon);
        TextView tDialogText = (TextView) view.findViewById(R.id.tDialog);
        TextView tDialogText2 = (TextView) view.findViewById(R.id.tDialog2);
        ImageView bOK = (ImageView) view.findViewById(R.id.bOk);
        ResourceHelper.setImageByName(objActivity, objActivity.getResources(), "mi_google_play_badge", "drawable", bOK);
        // Texts are looked up by name with the user language as suffix, so "de" reads d_pro_de,
        // d_pro2_de and d_pro3_de; each language needs all three strings.
        String sProDialog = ResourceHelper.getStringByName(objActivity, objActivity.getResources(), "d_pro_" + objActivity.mStoredUserLang, "string");
        String sProDialog2 = ResourceHelper.getStringByName(objActivity, objActivity.getResources(), "d_pro2_" + objActivity.mStoredUserLang, "string");
        String sProDialog3 = ResourceHelper.getStringByName(objActivity, objActivity.getResources(), "d_pro3_" + objActivity.mStoredUserLang, "string");
        String sLangIcon = ResourceHelper.getStringByName(objActivity, objActivity.getResources(), "icon_" + objActivity.sStoredAppLang, "string");
        float fSize = 24.0f;
        // The icon name comes from the value of the icon_<app language> string plus "p", then is
        // resolved as a drawable; the icon stays unset if no drawable has that name.
        String sLangIcon2 = sLangIcon + "p";
        // Only the first text gets 22 for "fr" and "ru"; the second text keeps the default 24. The
        // listed Asian and right-to-left languages get 26 on both texts.
        if (objActivity.mStoredUserLang.equals("fr") || objActivity.mStoredUserLang.equals("ru")) {
            tDialogText.setTextSize(1, 22.0f);
        } else if (objActivity.mStoredUserLang.equals("ko") || objActivity.mStoredUserLang.equals("chs") || objActivity.mStoredUserLang.equals("cht") || objActivity.mStoredUserLang.equals("th") || objActivity.mStoredUserLang.equals("fa") || objActivity.mStoredUserLang.equals("ar")) {
            fSize = 26.0f;
            tDialogText.setTextSize(1, fSize);
        } else {
            tDialogText.setTextSize(1, fSize);
        }
        tDialogText2.setTextSize(1, fSize);
        // The first and third texts are joined with a line break in the large layout and with a
        // space otherwise.
        ResourceHelper.setJoinedText(sProDialog, objActivity.mLGELayout ? "\n" : " ", sProDialog3, tDialogText);
        tDialogText2.setText(sProDialog2);
        iDialogIcon.setBackgroundResource(objActivity.getResources().getIdentifier(sLangIcon2, "drawable", objActivity.getPackageName()));
        objActivity.dialog = ResourceHelper.createDialog(objActivity);
        // Cancelable, so tapping outside or pressing back also closes it, besides the exit button.
        objActivity.dialog.setCancelable(true);
        objActivity.dialog.setView(view);
        objActivity.dialog.getWindow().setBackgroundDrawableResource(17170445);
        objActivity.dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        objActivity.dialog.show();
        bOK.setOnClickListener(new BuyOkClickListener(objActivity));
        bDialogButton.setOnClickListener(new XMenuGrammarDismissListener(objActivity));
    }

    @Override
    public void onClick(View v) {
        // Each icon opens its screen with a right-to-left slide, and back reverses it in
        // onBackPressed; unknown ids do nothing.
        switch (v.getId()) {
            case R.id.iAchievements:
                ResourceHelper.startActivityAnimated(this, GameAchievements.class, R.anim.slidein_right, R.anim.slideout_left);
                return;
            case R.id.iFavorites:
                ResourceHelper.startActivityAnimated(this, FavsView.class, R.anim.slidein_right, R.anim.slideout_left);
                return;
            case R.id.iGoBack:
                onBackPressed();
                return;
            case R.id.iSettings:
                ResourceHelper.startActivityAnimated(this, Settings.class, R.anim.slidein_right, R.anim.slideout_left);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every field is reloaded here on each resume, before any view is built, because the
        // adapter and title read them below.
        this.mSetNumber = getString(R.string.intent_key_set_no);
        this.sStoredAppLang = getString(R.string.app_language);
        this.mStoredPrefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        this.mStoredUserLang = this.mStoredPrefs.getString(getString(R.string.sp_keylang), "en");
        this.mStoredCategoryTitle = this.mStoredPrefs.getString(getString(R.string.key_ct), "Grammar");
        this.mQuestionType = this.mStoredPrefs.getString(getString(R.string.key_qt), "gq1");
        // The title is stored per category under "title_" plus the category, so with the default
        // "Grammar" the key is "title_Grammar"; line breaks become spaces to keep it on one line.
        this.mTitle_TextBox = this.mStoredPrefs.getString("title_" + this.mStoredCategoryTitle, "DalviVel");
        this.mTitle_TextBox = this.mTitle_TextBox.replace("\n", " ");
        this.mLGELayout = this.mStoredPrefs.getBoolean(getString(R.string.sp_lgelayout), false);
        this.mGroupPosition = this.mStoredPrefs.getInt("menu_pos_" + this.mQuestionType, 0);
        this.mPremiumAd = getString(R.string.is_premium);
        // The app-level flag is checked first, so a build marked premium never consults the stored
        // purchase state.
        if (this.mPremiumAd.equals("no")) {
            this.mPremiumAd = this.mStoredPrefs.getString(getString(R.string.i_premium), "no");
        }
        // New maps on each resume drop entries from an earlier pass instead of mixing them with
        // fresh ones.
        this.mChildDataSN = new HashMap<>();
        this.mChildDataCh = new HashMap<>();
        this.mChildLK = new HashMap<>();
        this.mChildScore = new HashMap<>();
        if (this.sStoredAppLang.equals("ja")) {
            // In this branch the section names and their keys come from the same array, so the Ch
            // map and the other three maps share their keys.
            this.sGroupParentSN = ResourceHelper.getStringArrayByName(this, getResources(), "grammar_headers_en", "array", getResources());
            this.sGroupParentName = ResourceHelper.getStringArrayByName(this, getResources(), "grammar_headers_en", "array", getResources());
            String sKeyGQX = getString(R.string.sp_keygqx);
            String sKeyGQ = getString(R.string.sp_keygq);
            String sStoredQtyGQX = this.mStoredPrefs.getString(sKeyGQX, "0");
            String sStoredQtyGQ = this.mStoredPrefs.getString(sKeyGQ, "0");
            String[] sGrammarTitles = ResourceHelper.getStringArrayByName(this, getResources(), "g_titles_en", "array", getResources());
            String[] sGrammarTitlesTrans = ResourceHelper.getStringArrayByName(this, (!this.mStoredUserLang.equals("ko") && !this.mStoredUserLang.equals("ja") && !this.mStoredUserLang.equals("chs") && !this.mStoredUserLang.equals("cht") && !this.mStoredUserLang.equals("es") && !this.mStoredUserLang.equals("fr") && !this.mStoredUserLang.equals("ru") && !this.mStoredUserLang.equals("pt") && !this.mStoredUserLang.equals("it") && !this.mStoredUserLang.equals("de") && !this.mStoredUserLang.equals("th") && !this.mStoredUserLang.equals("vi") && !this.mStoredUserLang.equals("in") && !this.mStoredUserLang.equals("tr") && !this.mStoredUserLang.equals("pl")) ? getResources() : getResources(), !this.mStoredUserLang.equals("ko") && !this.mStoredUserLang.equals("ja") && !this.mStoredUserLang.equals("chs") && !this.mStoredUserLang.equals("cht") && !this.mStoredUserLang.equals("es") && !this.mStoredUserLang.equals("fr") && !this.mStoredUserLang.equals("ru") && !this.mStoredUserLang.equals("pt") && !this.mStoredUserLang.equals("it") && !this.mStoredUserLang.equals("de") && !this.mStoredUserLang.equals("th") && !this.mStoredUserLang.equals("vi") && !this.mStoredUserLang.equals("in") && !this.mStoredUserLang.equals("tr") && !this.mStoredUserLang.equals("pl") ? "g_titles_en" : "g_titles_" + this.mStoredUserLang, "array", getResources());
            // The stored counter string is reshaped for the number of translated titles and saved
            // straight back, so the preference always matches the list used below.
            ArrayList<String> arrGrammarQtyStored = DataHelper.splitCounters(sGrammarTitlesTrans.length, sStoredQtyGQX);
            saveList(arrGrammarQtyStored, sKeyGQX);
            String[] sGrammarTitles2 = ResourceHelper.getStringArrayByName(this, getResources(), "grammar_titles_en", "array", getResources());
            String[] sGrammarTitlesTrans2 = getResources().getStringArray((!this.mStoredUserLang.equals("de") && !this.mStoredUserLang.equals("es") && !this.mStoredUserLang.equals("fr") && !this.mStoredUserLang.equals("in") && !this.mStoredUserLang.equals("ko") && !this.mStoredUserLang.equals("pl") && !this.mStoredUserLang.equals("pt") && !this.mStoredUserLang.equals("ru") && !this.mStoredUserLang.equals("vi")) ? getResources().getIdentifier("grammar_titles_en", "array", getPackageName()) : getResources().getIdentifier("grammar_titles_" + this.mStoredUserLang, "array", getPackageName()));
            ArrayList<String> arrGrammarQtyStored2 = DataHelper.splitCounters(sGrammarTitlesTrans2.length, sStoredQtyGQ);
            saveList(arrGrammarQtyStored2, sKeyGQ);
            // Section 1 uses the second set of titles and counters; every other section reuses the
            // first set, so sections other than 1 show the same lessons.
            for (int i = 0; i < this.sGroupParentSN.length; i++) {
                String sName = this.sGroupParentName[i];
                String sSN = this.sGroupParentSN[i];
                ArrayList<String> pList = new ArrayList<>();
                ArrayList<String> pList2 = new ArrayList<>();
                ArrayList<String> pList3 = new ArrayList<>();
                ArrayList<String> pList4 = new ArrayList<>();
                int nArrSizeCh = sGrammarTitles.length;
                if (i == 1) {
                    nArrSizeCh = sGrammarTitles2.length;
                }
                // Each lesson index x needs a matching entry in both title arrays and the counter
                // list of that set, or get() on the list throws.
                for (int x = 0; x < nArrSizeCh; x++) {
                    // without premium only the first 16 items are unlocked
                    if (this.mPremiumAd.equals("yes") || x < 16) {
                        pList.add("1");
                    } else {
                        pList.add("0");
                    }
                    if (i != 1) {
                        pList2.add(sGrammarTitles[x]);
                        pList3.add(sGrammarTitlesTrans[x]);
                        pList4.add(arrGrammarQtyStored.get(x));
                    } else {
                        pList2.add(sGrammarTitles2[x]);
                        pList3.add(sGrammarTitlesTrans2[x]);
                        pList4.add(arrGrammarQtyStored2.get(x));
                    }
                }
                this.mChildDataSN.put(sSN, pList3);
                this.mChildDataCh.put(sName, pList2);
                this.mChildLK.put(sSN, pList);
                this.mChildScore.put(sSN, pList4);
            }
        } else if (this.sStoredAppLang.equals("en")) {
            // Parent rows carry one column per language plus "en" and "sn"; child rows carry "sn",
            // "un", "lk" and one column per language. A parent lacking the user language column
            // gets a null display name.
            ArrayList<HashMap<String, String>> mGroupParentUnsorted = DataHelper.loadMenuList(this, "menu_grammar_parents");
            ArrayList<HashMap<String, String>> mChildUnsorted = DataHelper.loadMenuList(this, "menu_grammar_children");
            ArrayList<String> pList5 = new ArrayList<>();
            ArrayList<String> pList6 = new ArrayList<>();
            ArrayList<String> pList7 = new ArrayList<>();
            this.sGroupParentName = new String[mGroupParentUnsorted.size()];
            this.sGroupParentSN = new String[mGroupParentUnsorted.size()];
            this.sGroupParentDev = new String[mGroupParentUnsorted.size()];
            int x2 = 0;
            while (x2 < mGroupParentUnsorted.size()) {
                pList5.add(mGroupParentUnsorted.get(x2).get(this.mStoredUserLang));
                pList6.add(mGroupParentUnsorted.get(x2).get("en"));
                pList7.add(mGroupParentUnsorted.get(x2).get("sn"));
                x2++;
            }
            // The three arrays stay index-aligned with the parent rows: display name, English name
            // and section number for the same section.
            pList5.toArray(this.sGroupParentName);
            pList6.toArray(this.sGroupParentSN);
            pList7.toArray(this.sGroupParentDev);
            for (int i5 = 0; i5 < this.sGroupParentDev.length; i5++) {
                // Counter list size per section: 62 for section 0, 50 for section 8, 46 for every
                // section after 8, and 30 for sections 1 to 7.
                int nArrSize = 30;
                String sParentSN = this.sGroupParentSN[i5];
                String sParentName = this.sGroupParentName[i5];
                String sSectionNumber = this.sGroupParentDev[i5];
                ArrayList<String> pList8 = new ArrayList<>();
                ArrayList<String> pList9 = new ArrayList<>();
                ArrayList<String> pList10 = new ArrayList<>();
                ArrayList<String> pList11 = new ArrayList<>();
                if (i5 == 0) {
                    nArrSize = 62;
                } else if (i5 == 8) {
                    nArrSize = 50;
                } else if (i5 > 8) {
                    nArrSize = 46;
                }
                // Sections 0 to 8 each have their own counter key; every section from 9 on shares
                // sp_keyphq.
                String sCountersKey = getString(R.string.sp_keygqx);
                if (i5 == 0) {
                    sCountersKey = getString(R.string.sp_keygqx);
                } else if (i5 == 1) {
                    sCountersKey = getString(R.string.sp_keyadj);
                } else if (i5 == 2) {
                    sCountersKey = getString(R.string.sp_keyvq1);
                } else if (i5 == 3) {
                    sCountersKey = getString(R.string.sp_keyvq2);
                } else if (i5 == 4) {
                    sCountersKey = getString(R.string.sp_keyvq3);
                } else if (i5 == 5) {
                    sCountersKey = getString(R.string.sp_keyvq4);
                } else if (i5 == 6) {
                    sCountersKey = getString(R.string.sp_keycom);
                } else if (i5 == 7) {
                    sCountersKey = getString(R.string.sp_keysup);
                } else if (i5 == 8) {
                    sCountersKey = getString(R.string.sp_keypvq);
                } else {
                    sCountersKey = getString(R.string.sp_keyphq);
                }
                // Shared keys are reloaded and resaved per section, so sections sharing sp_keyphq
                // each rewrite it with their own list size.
                ArrayList<String> arrGrammarQtyStored5 = DataHelper.splitCounters(nArrSize, this.mStoredPrefs.getString(sCountersKey, "0"));
                saveList(arrGrammarQtyStored5, sCountersKey);
                // Counts only the children that belong to this section, so counters are matched by
                // position inside the section, not by position in the whole child list.
                int nCurrentPosition = 0;
                for (int x3 = 0; x3 < mChildUnsorted.size(); x3++) {
                    // Every child row needs an "sn" value, since a missing one makes equals() fail
                    // on null.
                    if (mChildUnsorted.get(x3).get("sn").equals(sSectionNumber)) {
                        pList10.add(mChildUnsorted.get(x3).get("lk"));
                        pList9.add(mChildUnsorted.get(x3).get("un"));
                        // English users, or rows with an empty translation, see the English name;
                        // sections 0 and 8 up see the translation alone; sections 1 to 7 see
                        // "(translation) English", e.g. "(aller) to go".
                        if (this.mStoredUserLang.equals("en") || mChildUnsorted.get(x3).get(this.mStoredUserLang).equals("")) {
                            pList8.add(mChildUnsorted.get(x3).get("un"));
                        } else if (i5 == 0 || i5 > 7) {
                            pList8.add(mChildUnsorted.get(x3).get(this.mStoredUserLang));
                        } else {
                            pList8.add("(" + mChildUnsorted.get(x3).get(this.mStoredUserLang) + ") " + mChildUnsorted.get(x3).get("un"));
                        }
                        // Throws if a section has more children than its counter list has entries,
                        // e.g. 31 children under a size of 30.
                        pList11.add(arrGrammarQtyStored5.get(nCurrentPosition));
                        nCurrentPosition++;
                    }
                }
                // The adapter reads these maps by section display name, while the Ch map is keyed
                // by the English name.
                this.mChildLK.put(sParentName, pList10);
                this.mChildDataCh.put(sParentSN, pList9);
                this.mChildDataSN.put(sParentName, pList8);
                this.mChildScore.put(sParentName, pList11);
            }
        }
        // Sizes scale with the screen: at 1080 by 1920 pixels columns are 180, icons 108 and the
        // large-layout top buffer 96.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int nWidth = displayMetrics.widthPixels;
        int nHeight = displayMetrics.heightPixels;
        this.mColumnWidth = nWidth / 6;
        int nIconDimens = nWidth / 10;
        int nIconDimensZoom = (nHeight * 5) / 100;
        // The layout is set on each resume, so views and listeners below are recreated every time
        // data is rebuilt.
        setContentView(R.layout.exp_grammar);
        RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.rLayout);
        ImageView iGoBack = (ImageView) findViewById(R.id.iGoBack);
        ImageView iAchievements = (ImageView) findViewById(R.id.iAchievements);
        ImageView iFavorites = (ImageView) findViewById(R.id.iFavorites);
        ImageView iSettings = (ImageView) findViewById(R.id.iSettings);
        TextView tTitle = (TextView) findViewById(R.id.tTitle);
        TextView tTopBuffer = (TextView) findViewById(R.id.tTopBuffer);
        this.expandableList = (ExpandableListView) findViewById(R.id.lvExp);
        iGoBack.requestLayout();
        iGoBack.getLayoutParams().height = nIconDimens;
        iGoBack.getLayoutParams().width = nIconDimens;
        iAchievements.requestLayout();
        iAchievements.getLayoutParams().height = nIconDimens;
        iAchievements.getLayoutParams().width = nIconDimens;
        iFavorites.requestLayout();
        iFavorites.getLayoutParams().height = nIconDimens;
        iFavorites.getLayoutParams().width = nIconDimens;
        iSettings.requestLayout();
        iSettings.getLayoutParams().height = nIconDimens;
        iSettings.getLayoutParams().width = nIconDimens;
        tTitle.requestLayout();
        tTitle.getLayoutParams().height = nIconDimens;
        if (this.mLGELayout) {
            tTopBuffer.requestLayout();
            tTopBuffer.getLayoutParams().height = nIconDimensZoom;
            tTopBuffer.getLayoutParams().width = nIconDimensZoom;
            tTitle.setTextSize(24.0f);
        } else {
            tTopBuffer.requestLayout();
            tTopBuffer.getLayoutParams().height = nIconDimens;
            tTopBuffer.getLayoutParams().width = nIconDimens;
        }
        tTitle.setText(this.mTitle_TextBox);
        iGoBack.setOnClickListener(this);
        iAchievements.setOnClickListener(this);
        iFavorites.setOnClickListener(this);
        iSettings.setOnClickListener(this);
        // Removing the divider and its height leaves row spacing to the adapter's own views.
        this.expandableList.setDivider(null);
        this.expandableList.setDividerHeight(0);
        this.expandableList.setAdapter(new ProgressExpandableAdapter(this, this.sGroupParentName, this.mChildDataSN, this.mChildScore, this.mChildLK, this.mColumnWidth, this.mPremiumAd, this.mLGELayout));
        this.expandableList.setOnGroupClickListener(new XMenuGrammarXGroupClick(this));
        this.expandableList.setOnGroupExpandListener(new XMenuGrammarXGroupExpand(this));
        this.expandableList.setOnGroupCollapseListener(new XMenuGrammarXGroupCollapse(this));
        this.expandableList.setOnChildClickListener(new GrammarMenuChildClickListener(this));
        // Only positions above 0 are restored, so the first section is never opened automatically.
        if (this.mGroupPosition > 0) {
            this.expandableList.expandGroup(this.mGroupPosition);
            this.expandableList.setSelection(this.mGroupPosition);
        }
    }

    public static String[] getParentNames(XMenuGrammarX x) {
        return x.sGroupParentName;
    }

    /**
     * Returns the activity's own map, not a copy, so changes made through it show up in the list
     * data.
     */
    public static HashMap getLockStates(XMenuGrammarX x) {
        return x.mChildLK;
    }

    public static String getPremiumState(XMenuGrammarX x) {
        return x.mPremiumAd;
    }

    public static String getAppLanguage(XMenuGrammarX x) {
        return x.sStoredAppLang;
    }

    public static String getSetNo(XMenuGrammarX x) {
        return x.mSetNumber;
    }

    public static AlertDialog getDialog(XMenuGrammarX x) {
        return x.dialog;
    }

    // stores the list as a comma separated value under the given key
    public final void saveList(ArrayList<String> tempList, String sSharedPref) {
        String sValueList = "";
        for (int i = 0; i < tempList.size(); i++) {
            sValueList = sValueList + tempList.get(i);
            if (i != tempList.size() - 1) {
                sValueList = sValueList + ",";
            }
        }
        ResourceHelper.putPrefString(this.mStoredPrefs, sSharedPref, sValueList);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the closing transition slides the opposite way to the one used when
        // opening screens.
        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }

    @Override
    public void onDestroy() {
        // Dismissed before the activity goes away so the dialog window does not outlive it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
