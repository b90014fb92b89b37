/*
 * Click handler that builds and shows a dialog on the alphabet menu with tone text from two string
 * resources, after pointing the menu's sound ID at the raw clip "v_tonesall" when that clip
 * exists. All resources are looked up by name at runtime, and the new dialog replaces the one
 * stored on XMenuAlphabet.
 */
package app.listeners;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.dalvivel.learnlanguagesluvlingua.XMenuAlphabet;
import com.silvermoonapps.luvlingualearnczech.R;

public class ToneInfoClickListener implements View.OnClickListener {
    public final XMenuAlphabet alphabet;

    public ToneInfoClickListener(XMenuAlphabet alphabet) {
        this.alphabet = alphabet;
    }

    @Override
    public void onClick(View v) {
        int id;
        // getIdentifier returns 0 for a missing name, and getString(0) then throws
        // Resources.NotFoundException, so both strings must exist.
        id = alphabet.getResources().getIdentifier("vi_tones", "string", alphabet.getPackageName());
        String tones = alphabet.getString(id);
        id = alphabet.getResources().getIdentifier("vi_tones_types", "string", alphabet.getPackageName());
        String tone_types = alphabet.getString(id);
        //update speaker audio id to "v_tonesall"
        if (alphabet.getResources().getIdentifier("v_tonesall", "raw", alphabet.getPackageName()) != 0) {
            // With no pool the load is skipped; otherwise the returned sample ID replaces the
            // menu's sound ID right away, because SoundPool keeps loading after load returns.
            if (XMenuAlphabet.getSoundPool(alphabet) != null)
                XMenuAlphabet.setSoundId(alphabet, XMenuAlphabet.getSoundPool(alphabet).load(alphabet, alphabet.getResources().getIdentifier("v_tonesall", "raw", alphabet.getPackageName()), 1));
        }
        android.view.LayoutInflater factory = alphabet.getLayoutInflater();
        View view = factory.inflate(R.layout.z_d_alp_vi2, null);
        ImageView iExit = view.findViewById(R.id.iExit);
        TextView tAlphabet1 = view.findViewById(R.id.tAlphabet1);
        TextView tAlphabet2 = view.findViewById(R.id.tAlphabet2);
        ImageView bSpeak = view.findViewById(R.id.bSpeak);
        bSpeak.requestLayout();
        // The speak button gets the grid icon size in pixels for both width and height.
        bSpeak.getLayoutParams().height = XMenuAlphabet.getGridIconSize(alphabet);
        bSpeak.getLayoutParams().width = XMenuAlphabet.getGridIconSize(alphabet);

        tAlphabet1.setText(tones);
        tAlphabet2.setText(tone_types);
        XMenuAlphabet.setDialog(alphabet, new AlertDialog.Builder(alphabet).create());
        XMenuAlphabet.getDialog(alphabet).setCancelable(true);
        XMenuAlphabet.getDialog(alphabet).setView(view);
        // A transparent window background shows the inflated layout's own shape instead of the
        // default dialog frame.
        XMenuAlphabet.getDialog(alphabet).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        XMenuAlphabet.getDialog(alphabet).show();

        bSpeak.setOnClickListener(new AlphabetMenuListener(this));
        iExit.setOnClickListener(new AlphabetDismissListener(this));
    }
}
