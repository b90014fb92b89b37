/*
 * Holds one row of quiz-set data: the name, icon drawable names, score text with a percent sign,
 * and a cup drawable name chosen from the numeric score.
 */
package app.listeners;

import java.util.ArrayList;

public class QuizSetItem {

    public String setName;
    public String image;
    public String score;
    public String backgroundIcon;
    public String cupIcon;


    /**
     * Builds one item per name and matches scores to names by index. A name with no score at its
     * index gets "0%" and the arrow icon.
     */
    public static ArrayList<QuizSetItem> buildItems(String[] names, ArrayList<String> scores) {
        ArrayList<QuizSetItem> items = new ArrayList<>();
        int numScores = scores.size();
        for (int ix = 0; ix < names.length; ++ix) {
            QuizSetItem item = new QuizSetItem();
            item.setName = names[ix];
            String val;
            if (numScores<=ix) {
                item.score = "0%";
                val = "0";
            }
            else {
                item.score = scores.get(ix) + "%";
                val = scores.get(ix);
            }
            item.assignCupIcon(val);
            items.add(item);
        }
        return items;
    }


    /**
     * Text that is not a whole number, such as "85.5", is treated as 0.
     */
    public void assignCupIcon(String value){
        int v;
        try {
            v = java.lang.Integer.parseInt(value);
        }catch(NumberFormatException e) {
            v = 0;
        }

        cupIcon = "a_icon_arrow";
        if (v == 0) {
            cupIcon = "a_icon_arrow";
            return;
        }
        // Bands run 1–24 grapes, 25–36 strawberry, 37–49 silver cup, 50–61 gold cup, 62–74 red
        // gem, 75–86 green gem, 87–99 pink gem and exactly 100 turquoise gem. For example, 60
        // fails the check for under 50 and passes the check for under 62, giving the gold cup.
        // Negative values fall into the grapes band, and values above 100 keep the arrow.
        if (v < 25) {
            cupIcon = "a_prize_grapes";
            return;
        }
        if (v < 37) {
            cupIcon = "a_prize_strawberry";
            return;
        }
        if (v < 50) {
            cupIcon = "a_prize_silvercup";
            return;
        }
        if (v < 62) {
            cupIcon = "a_prize_goldcup";
            return;
        }
        if (v < 75) {
            cupIcon = "a_prize_gemred";
            return;
        }
        if (v < 87 ) {
            cupIcon = "a_prize_gemgreen";
            return;
        }
        if (v < 100) {
            cupIcon = "a_prize_gempink";
            return;
        }
        if (v==100) {
            cupIcon = "a_prize_gemturq";
        }
    }

}
