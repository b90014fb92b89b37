/*
 * Data for one set cell, with string fields read by SetGridAdapter, plus setPrize, which maps a
 * numeric score to a prize drawable name.
 */
package app.listeners;

public class SetEntry {
   public String background;
   public String image;
   public String percent;
   public String prize;
   public String setName;
   public void setPercent(String s) {
      percent = s;
   }

   // picks the prize icon name for a score from 0 to 100
   public void setPrize(String s) {
      // Non-numeric text parses as 0 and keeps the arrow icon, as does any value above 100;
      // negative values land in the grapes band.
      int i;
      try
      {
         i = Integer.parseInt(s);
      }
      catch (NumberFormatException numberformatexception)
      {
         i = 0;
      }
      prize = "a_icon_arrow";
      if (i != 0)
      {
         // Bands: 1–24 grapes, 25–36 strawberry, 37–49 silvercup, 50–61 goldcup, 62–74 gemred,
         // 75–86 gemgreen, 87–99 gempink; e.g. "80" gives gemgreen.
         if (i < 25)
            prize = "a_prize_grapes";
         else
         if (i < 37)
            prize = "a_prize_strawberry";
         else
         if (i < 50)
            prize = "a_prize_silvercup";
         else
         if (i < 62)
            prize = "a_prize_goldcup";
         else
         if (i < 75)
            prize = "a_prize_gemred";
         else
         if (i < 87)
            prize = "a_prize_gemgreen";
         else
         if (i < 100)
            prize = "a_prize_gempink";
         else
         if (i == 100)
            prize = "a_prize_gemturq";
      }
   }
}
