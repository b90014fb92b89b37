/*
 * Shows the end-of-quiz result for the alphabet quiz. It plays a win or defeat sound, inflates the
 * result layout and picks a happy or sad bunny and a cup image from the score. It then wires the
 * menu and replay buttons and shows the dialog, which it stores as the quiz's exit dialog. The
 * cutoff is 50 for both the sound and the image: a score of 49 counts as defeat and 50 as a win.
 */
package app.listeners;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet1;
import com.silvermoonapps.luvlingualearnczech.R;

public class AlphabetResultDialogRunnable implements Runnable {

	public final XQuizAlphabet1 alphabet;

	public AlphabetResultDialogRunnable(XQuizAlphabet1 toCall) {
		this.alphabet = toCall;
	}

	@Override
	public void run() {
		// play a sound
		if (!XQuizAlphabet1.isSoundsOff(alphabet)
				&& XQuizAlphabet1.getSoundPool(alphabet) != null) {
			// Scores under 50 play the defeat sound, 50 and up the win sound; a sound id of 0 is
			// treated as no sound and skipped.
			if (XQuizAlphabet1.getScore(alphabet) < 50) {
				// The sound plays at full left and right volume, with priority 0, no loop and
				// normal rate.
				if (XQuizAlphabet1.getDefeatSoundId(alphabet) != 0)
					XQuizAlphabet1.getSoundPool(alphabet).play(
							XQuizAlphabet1.getDefeatSoundId(alphabet), 1, 1, 0, 0,
							1);
			} else {
				if (XQuizAlphabet1.getWinSoundId(alphabet) != 0)
					XQuizAlphabet1.getSoundPool(alphabet).play(
							XQuizAlphabet1.getWinSoundId(alphabet), 1, 1, 0, 0,
							1);

			}

		}

		// Build and create dialog with good and bad images
		LayoutInflater inflater = alphabet.getLayoutInflater();

		final View dialogView = inflater
				.inflate(R.layout.d_mquiz2, null);
		final ImageView bunny = (ImageView) dialogView
				.findViewById(R.id.iBunny);
		final TextView cup = (TextView) dialogView.findViewById(R.id.tCup);
		final TextView score = (TextView) dialogView
				.findViewById(R.id.tScore);

		final ImageView bMenu = (ImageView) dialogView
				.findViewById(R.id.bMenu);
		final ImageView bReplay = (ImageView) dialogView
				.findViewById(R.id.bReplay);
		Button bNextSet = (Button) dialogView.findViewById(R.id.bNextSet);

		bReplay.setImageResource(R.drawable.mi_replay);
		bMenu.requestLayout();
		// The menu and replay icons are both sized square to the quiz's answer icon size.
		bMenu.getLayoutParams().height = XQuizAlphabet1.getAnswerIconSize(alphabet);
		bMenu.getLayoutParams().width = XQuizAlphabet1.getAnswerIconSize(alphabet);

		bReplay.requestLayout();
		bReplay.getLayoutParams().height = XQuizAlphabet1.getAnswerIconSize(alphabet);
		bReplay.getLayoutParams().width = XQuizAlphabet1.getAnswerIconSize(alphabet);

		// The next-set button is hidden, so this dialog offers only menu and replay.
		bNextSet.setVisibility(View.GONE);

		int textsize;
		// Large layouts get 42 dip score text and others get 36 dip.
		if (!XQuizAlphabet1.isLargeLayout(alphabet)) {
			textsize = 36;
		} else {
			textsize = 42;
		}

		score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);

		int bunnyimage = R.drawable.i_bunnysad;
		// The same cutoff as the sound check: a score of 50 shows the smiling bunny and 49 keeps
		// the sad one.
		if (XQuizAlphabet1.getScore(alphabet) > 49) {
			bunnyimage = R.drawable.i_bunnysml;
		}

		bunny.setImageResource(bunnyimage);
		score.setText(XQuizAlphabet1.getScore(alphabet) + "%");

		// The cup background is looked up by name, so getScoreText must return a drawable name in
		// this package; an unknown name makes getIdentifier return 0.
		cup.setBackgroundResource(alphabet.getResources().getIdentifier(
				XQuizAlphabet1.getScoreText(alphabet), "drawable",
				alphabet.getPackageName()));

		// Both button listeners receive this runnable, through which they reach the quiz.
		bMenu.setOnClickListener(new AlphabetNextListener(
				AlphabetResultDialogRunnable.this));
		bReplay.setOnClickListener(new AlphabetQuizRetryListener(
				AlphabetResultDialogRunnable.this));

		// A new dialog replaces whatever exit dialog the quiz held, and it cannot be cancelled, so
		// the user must choose menu or replay.
		XQuizAlphabet1.setExitDialog(alphabet, new AlertDialog.Builder(
				alphabet).create());
		XQuizAlphabet1.getExitDialog(alphabet).setCancelable(false);
		XQuizAlphabet1.getExitDialog(alphabet).setView(dialogView);

		// The transparent window background lets the layout draw its own shape, and the animation
		// style is set before show so it applies when the dialog opens.
		XQuizAlphabet1.getExitDialog(alphabet).getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		XQuizAlphabet1.getExitDialog(alphabet).getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		
		XQuizAlphabet1.getExitDialog(alphabet).show();
	}

}
