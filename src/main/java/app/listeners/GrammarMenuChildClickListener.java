/*
 * Routes a tap on a grammar menu child to the next screen. A locked child opens the pro dialog
 * instead when the premium state is "no". The "ja" app language has its own two-group routing that
 * passes the child position; "en" routes by group alone to a menu activity with GRAMMAR_TYPE and
 * GRAMMAR_TITLE extras; any other language does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.XMenuGrammar;
import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarNouns;
import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarOther;
import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarPVerbs;
import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarVerbs;
import com.dalvivel.learnlanguagesluvlingua.XMenuGrammarX;
import com.dalvivel.learnlanguagesluvlingua.XMenuQuizPhrase;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammar;
import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;
import com.silvermoonapps.luvlingualearnczech.R;

import java.util.List;

/**
 * Holds the menu activity, which supplies lock states, names, language and preferences and is also
 * the Context that starts the next screen.
 */
public class GrammarMenuChildClickListener implements ExpandableListView.OnChildClickListener {
    public final XMenuGrammarX menu;

    public GrammarMenuChildClickListener(XMenuGrammarX menu) {
        this.menu = menu;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Lock states map each parent name to a list of strings, one per child, so every group
        // name needs an entry with at least childPosition+1 items. A "0" blocks the child only
        // when premium is "no"; e.g. entry "0" with premium "no" opens the dialog and navigates
        // nowhere.
        if (((String) ((List) XMenuGrammarX.getLockStates(menu).get(XMenuGrammarX.getParentNames(menu)[groupPosition])).get(childPosition)).equals("0") && XMenuGrammarX.getPremiumState(menu).equals("no")) {
            XMenuGrammarX.showProDialog(menu);
            // False reports the click as not handled; every path in this method returns false.
            return false;
        }

        if (XMenuGrammarX.getAppLanguage(menu).equals("ja")) {
            Intent nextScreen;

            if (groupPosition == 0) {
                // Group 0 opens XQuizGrammar and group 1 XQuizGrammarJA, each getting the child
                // position under the extra key returned by getSetNo; other groups return without
                // navigating.
                nextScreen = new Intent(menu, XQuizGrammar.class);
                nextScreen.putExtra(XMenuGrammarX.getSetNo(menu), childPosition);
            }
            else if (groupPosition == 1) {
                nextScreen = new Intent(menu, XQuizGrammarJA.class);
                nextScreen.putExtra(XMenuGrammarX.getSetNo(menu), childPosition);
                nextScreen.putExtra("GRAMMAR_TYPE", "ja_grammar");
            } else {
                return false;
            }

            menu.startActivity(nextScreen);
            menu.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
            return false;
        } else if (XMenuGrammarX.getAppLanguage(menu).equals("ko")) {
            return false;
        } else if (!XMenuGrammarX.getAppLanguage(menu).equals("en")) {
            return false;
        }

        String grammarTitle;
        Intent nextScreen;

        // For "en" each group alone picks the activity and GRAMMAR_TYPE; childPosition is not
        // read, so every child of a group opens the same screen, e.g. group 3 opens
        // XMenuGrammarVerbs with "simp_past".
        if (groupPosition == 0) {
            nextScreen = new Intent(menu, XMenuGrammar.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "grammar_phrases");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 1) {
            nextScreen = new Intent(menu, XMenuGrammarVerbs.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "adjectives");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 2) {
            nextScreen = new Intent(menu, XMenuGrammarVerbs.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "simp_pres");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 3) {
            nextScreen = new Intent(menu, XMenuGrammarVerbs.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "simp_past");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 4) {
            nextScreen = new Intent(menu, XMenuGrammarVerbs.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "pres_cont");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 5) {
            nextScreen = new Intent(menu, XMenuGrammarPVerbs.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "phrasal_verbs");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 6) {
            // Group 6 stores two preference values before opening the phrase quiz menu; commit
            // writes synchronously, so the values are saved before the next activity starts.
            SharedPreferences.Editor editor = menu.mStoredPrefs.edit();
            editor.putString(menu.getString(R.string.key_ct), ".XQuizPhrase");
            editor.putString(menu.getString(R.string.key_qt), menu.getString(R.string.sp_keyphq));
            editor.commit();
            nextScreen = new Intent(menu, XMenuQuizPhrase.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "phrase_quiz");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 7) {
            nextScreen = new Intent(menu, XMenuGrammarOther.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "comparatives");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 8) {
            nextScreen = new Intent(menu, XMenuGrammarOther.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "superlatives");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 9) {
            nextScreen = new Intent(menu, XMenuGrammarNouns.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "verbs");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else if (groupPosition == 10) {
            nextScreen = new Intent(menu, XMenuGrammarNouns.class);
            nextScreen.putExtra("GRAMMAR_TYPE", "nouns");
            grammarTitle = XMenuGrammarX.getParentNames(menu)[groupPosition];
        } else {
            // Groups above 10 open nothing.
            return false;
        }

        // The title is the tapped group's parent name.
        nextScreen.putExtra("GRAMMAR_TITLE", grammarTitle);
        menu.startActivity(nextScreen);
        // The slide transition is set right after startActivity, which is when the platform
        // applies it.
        menu.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);

        return false;
    }
}
