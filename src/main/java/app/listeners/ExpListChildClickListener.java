/*
 * Handles taps on entries in ExpListMenu's expandable list. It turns the group and child position
 * into one flat set number and checks the entry's score link against the premium state. A locked
 * entry opens the buy dialog. Otherwise the tapped group is saved to preferences, and the screen
 * chosen by content type is started with the set name, XML file and set number.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.learnlanguagesluvlingua.ExpListMenu;
import com.dalvivel.learnlanguagesluvlingua.FlashCards;
import com.dalvivel.learnlanguagesluvlingua.LanguageSets;
import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class ExpListChildClickListener implements ExpandableListView.OnChildClickListener {

    public final ExpListMenu expListMenu;

    public ExpListChildClickListener(ExpListMenu expListMenu) {
        this.expListMenu = expListMenu;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                int childPosition, long l) {
        // lengthX adds up the lengths of every earlier group, then adds childPosition. For
        // example, lengths {5, 8, 3} with group 2 and child 1 give 5 + 8 + 1 = 14.
        int lengthX = 0;
        for (int j = 0; j < groupPosition + 1; j++) {
            if (j < groupPosition) {
                lengthX = lengthX + ExpListMenu.getLengths(expListMenu)[j];
            } else {
                if (j == groupPosition) {
                    lengthX = lengthX + childPosition;
                    break;
                }
            }
        }
        // The score link is looked up by the group's section title and then indexed by
        // childPosition. The set name below is looked up by category name instead.
        String scorelinkVal = ExpListMenu.getScoreLinks(expListMenu).get(ExpListMenu.getSectionTitles(expListMenu)[groupPosition]).get(childPosition);
        int set_no = lengthX;
        // A score link of exactly "0" while the premium state is "no" only shows the buy dialog;
        // nothing is saved or launched.
        if (scorelinkVal.equals("0") && ExpListMenu.getPremiumState(expListMenu).equals("no")) {
            ExpListMenu.showBuyDialog(expListMenu);

        } else {

            // The open group is stored under a key that includes the current mode, so each mode
            // keeps its own menu position. commit() writes before the next screen starts.
            SharedPreferences.Editor spe = expListMenu.prefs.edit();
            spe.putInt("menu_pos_" + ExpListMenu.getCurrentMode(expListMenu), groupPosition);
            spe.commit();

            Intent i;
            // PhraseBook and FlashCards each open their own screen; any other content type opens
            // MultiQuiz.
            if (ExpListMenu.getContentType(expListMenu).equals("PhraseBook")) {
                i = new Intent(expListMenu, LanguageSets.class);
            } else if (ExpListMenu.getContentType(expListMenu).equals("FlashCards")) {
                i = new Intent(expListMenu, FlashCards.class);
            } else {
                i = new Intent(expListMenu, MultiQuiz.class);
            }
            i.putExtra(expListMenu.getString(R.string.intent_key_set_name),
                    ExpListMenu.getEnglishLists(expListMenu).get(ExpListMenu.getCategoryNames(expListMenu)[groupPosition]).get(childPosition));
            // A language index of 1 takes the XML file name from icon names A; any other index
            // uses icon names B. Both are indexed by group.
            if (ExpListMenu.getLangIndex(expListMenu) == 1)
                i.putExtra(expListMenu.getString(R.string.intent_key_xml_file), ExpListMenu.getIconNamesA(expListMenu)[groupPosition]);
            else
                i.putExtra(expListMenu.getString(R.string.intent_key_xml_file), ExpListMenu.getIconNamesB(expListMenu)[groupPosition]);
            i.putExtra(expListMenu.getString(R.string.intent_key_set_no), set_no);
            expListMenu.startActivity(i);
            expListMenu.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        }
        // Returning false reports the child click as not handled by this listener.
        return false;
    }
}
