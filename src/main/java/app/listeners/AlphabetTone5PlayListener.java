/*
 * Plays the tone-5 sample once through XAlphabetZH2's SoundPool on click, at full left and right
 * volume, normal rate and no loop; clicks do nothing while the stored ID is 0.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XAlphabetZH2;

public class AlphabetTone5PlayListener implements View.OnClickListener {

	public final XAlphabetZH2	activity;

	public AlphabetTone5PlayListener(XAlphabetZH2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (XAlphabetZH2.getTone5SoundId(this.activity) != 0) {
			XAlphabetZH2.getSoundPool(this.activity).play(
					XAlphabetZH2.getTone5SoundId(this.activity), 1, 1, 0,
					0, 1);
		}
	}
	
}
