/*
 * Shows one grammar rule: a title, the rule text and an example, all taken at the same index from
 * three string arrays that ResourceHelper loads by name. The index comes from the intent extras
 * under the key returned by ResourceHelper.getIntentKey and falls back to 0. The back button is
 * sized from the screen width and handled by GrammarPlainBackClick.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.helpers.ResourceHelper;

import app.listeners.GrammarPlainBackClick;

import com.silvermoonapps.luvlingualearnczech.R;

public class XGrammarPlain extends Activity {

    public SharedPreferences prefs;

    public int grammarIndex;
    /**
     * Parallel arrays read at the same index, so each needs an entry at grammarIndex.
     */
    public String[] titles, infoTexts, exampleTexts;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get intent extra strings
        String setNoKey = ResourceHelper.getIntentKey(this, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN, R.string.intent_key_set_no);

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        prefs.getString(getString(R.string.sp_keylang), "en");
        getString(R.string.app_language);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // Falls back to 0 when the key is missing; without any extras the field also stays 0.
            grammarIndex = extras.getInt(setNoKey, 0);
        }

        titles = ResourceHelper.loadStringArray(this, getResources(), "grammar_titles", "array", getResources());
        infoTexts = ResourceHelper.loadStringArray(this, getResources(), "grammar_info", "array", getResources());
        exampleTexts = ResourceHelper.loadStringArray(this, getResources(), "grammar_examples", "array", getResources());

        //get display metrics
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // One tenth of the screen width, e.g. 108 px on a 1080 px wide screen, used for both sides
        // of the back button.
        int iconSize = screenWidth / 10;

        //selecting layout
        setContentView(R.layout.z_grammar_view);

        //defining ui elements
        ImageView goBackButton = (ImageView) findViewById(R.id.iGoBack);
        TextView title = (TextView) findViewById(R.id.tTitle);
        TextView info = (TextView) findViewById(R.id.tInfo);
        TextView example = (TextView) findViewById(R.id.tExample);

        goBackButton.requestLayout();
        goBackButton.getLayoutParams().height = iconSize;
        goBackButton.getLayoutParams().width = iconSize;

        title.setText(titles[grammarIndex]);
        // The rule and example texts get fixed English labels on their own first lines.
        info.setText("Rule:\n" + infoTexts[grammarIndex]);
        example.setText("Example:\n" + exampleTexts[grammarIndex]);

        goBackButton.setOnClickListener(new GrammarPlainBackClick(this));
    }

    @Override
    public void onBackPressed() {
        // Finishes through the superclass, then sets a slide in from the left and out to the right
        // as the exit animation.
        super.onBackPressed();

        overridePendingTransition(R.anim.slidein_left, R.anim.slideout_right);
    }
}
