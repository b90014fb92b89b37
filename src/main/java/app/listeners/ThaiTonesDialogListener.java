/*
 * Click handler on the alphabet menu that opens a Thai tones dialog. It reads the dialog text and
 * a sound name from string resources, starts loading that sound into the menu's sound pool when
 * possible, builds the dialog view, stores the new AlertDialog on the menu, shows it, then wires
 * the speak and exit buttons.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.res.Resources;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;
import com.silvermoonapps.luvlingualearnczech.R;

import app.helpers.ResourceHelper;

public class ThaiTonesDialogListener implements android.view.View.OnClickListener {
   public final XMenuAlphabet menu;
   @Override
   public void onClick(View view) {
      // Both strings are found by resource name; the second holds the name of a raw sound
      // resource.
      String s = menu.getString(menu.getResources().getIdentifier("thai_tones_ex", "string", menu.getPackageName()));
      String s1 = menu.getString(menu.getResources().getIdentifier("thai_tones_sf", "string", menu.getPackageName()));
      // Loading is skipped when that raw resource is missing (id 0) or the menu has no sound pool;
      // the dialog still opens.
      if (menu.getResources().getIdentifier(s1, "raw", menu.getPackageName()) != 0 && XMenuAlphabet.getSoundPool(menu) != null)
      {
         SoundPool soundpool = XMenuAlphabet.getSoundPool(menu);
         Activity activity = menu;
         // SoundPool.load is asynchronous, so the stored id may not be playable yet when the speak
         // button is pressed.
         XMenuAlphabet.setSoundId(menu, soundpool.load(activity, activity.getResources().getIdentifier(s1, "raw", menu.getPackageName()), 1));
      }
      View view1 = menu.getLayoutInflater().inflate(R.layout.z_d_alp_th2, null);
      ImageView imageview = (ImageView)view1.findViewById(R.id.iExit);
      ImageView imageview1 = (ImageView)view1.findViewById(R.id.iAlphabet);
      ImageView imageview2 = (ImageView)view1.findViewById(R.id.bSpeak);
      TextView textview = (TextView)view1.findViewById(R.id.tAlphabet);
      imageview2.requestLayout();
      imageview2.getLayoutParams().height = XMenuAlphabet.getGridIconSize(menu);
      imageview2.getLayoutParams().width = XMenuAlphabet.getGridIconSize(menu);
      int i;
      // Text size in sp: 36 on large layouts, 24 otherwise.
      if (XMenuAlphabet.isLargeLayout(menu))
         i = 36;
      else
         i = 24;
      textview.setTextSize(1, i);
      Resources resources = menu.getResources();
      ResourceHelper.setImageFromName(menu, resources, "thaitonespic", "drawable", imageview1);
      textview.setText(s);
      // The dialog is stored on the menu before it is configured, and each later step reads it
      // back through getDialog.
      XMenuAlphabet.setDialog(menu, (new AlertDialog.Builder(menu)).create());
      XMenuAlphabet.getDialog(menu).setCancelable(true);
      XMenuAlphabet.getDialog(menu).setView(view1);
      XMenuAlphabet.getDialog(menu).getWindow().setBackgroundDrawableResource(17170445);
      XMenuAlphabet.getDialog(menu).show();
      // Listeners are attached after show; both get this listener, whose public menu field gives
      // them the menu.
      imageview2.setOnClickListener(new XMenuAlphabetLauncher(this));
      imageview.setOnClickListener(new AlphabetMenuDismissListener(this));
   }

   public ThaiTonesDialogListener(XMenuAlphabet xmenualphabet) {
      menu = xmenualphabet;
   }
}
