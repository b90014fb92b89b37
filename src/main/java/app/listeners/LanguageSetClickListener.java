/*
 * Click handler for one row of the language sets list: it plays the sound for its fixed position
 * and then updates the score for that same position, both on the adapter's outer LanguageSets.
 */
package app.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvivel.learnlanguagesluvlingua.LanguageSets;

public class LanguageSetClickListener implements OnClickListener {
	public final int setPosition;
	public final LanguageSets.SetListAdapter holder;

	public LanguageSetClickListener(LanguageSets.SetListAdapter holder, int setPosition) {
		this.holder = holder;
		this.setPosition = setPosition;
	}

	@Override
	public void onClick(View view) {
		LanguageSets.playSound(holder.outer, setPosition);
		LanguageSets.updateScore(holder.outer, setPosition);
	}
}
