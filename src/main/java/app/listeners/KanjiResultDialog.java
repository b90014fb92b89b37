package app.listeners;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;
import com.silvermoonapps.luvlingualearnczech.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Runnable that ends a kanji quiz. It plays a win or lose sound based on the percent score, then
 * inflates the result layout and fills in the score, a mood image and a cup background. It wires
 * the menu and replay buttons and shows the layout in a non-cancelable dialog, which it stores on
 * the quiz.
 */
public class KanjiResultDialog implements Runnable {
	public final XQuizAlphabetKanji kanji;

	public KanjiResultDialog(XQuizAlphabetKanji kanji) {
		this.kanji = kanji;
	}

	@Override
	public void run() {
		// A sound plays only when sound is on and a pool exists.
		if (!XQuizAlphabetKanji.isSoundOff(kanji) && XQuizAlphabetKanji.getSoundPool(kanji) != null) {
			// Scores below 50 take the lose sound, so 49 loses and 50 wins; a sound id of 0 is
			// skipped in both branches.
			if (XQuizAlphabetKanji.getPercentScore(kanji) < 50) {
				if (XQuizAlphabetKanji.getLoseSoundId(kanji) != 0) {
					XQuizAlphabetKanji.getSoundPool(kanji).play(XQuizAlphabetKanji.getLoseSoundId(kanji), 1, 1, 0, 0, 1);
				}
			} else {
				if (XQuizAlphabetKanji.getWinSoundId(kanji) != 0) {
					XQuizAlphabetKanji.getSoundPool(kanji).play(XQuizAlphabetKanji.getWinSoundId(kanji), 1, 1, 0, 0, 1);
				}
			}
		}
		// A null parent is passed because the dialog supplies the window that holds the view.
		View dialog = kanji.getLayoutInflater().inflate(R.layout.d_mquiz2, null);

		ImageView iBunny   = (ImageView)dialog.findViewById(R.id.iBunny);
		TextView  tCup     = (TextView)dialog.findViewById(R.id.tCup);
		TextView  tScore   = (TextView)dialog.findViewById(R.id.tScore);
		ImageView bMenu    = (ImageView)dialog.findViewById(R.id.bMenu);
		ImageView bReplay  = (ImageView)dialog.findViewById(R.id.bReplay);
		Button    bNextSet = (Button)dialog.findViewById(R.id.bNextSet);

		// Both icon buttons are resized to the quiz's answer-button size so that they match the
		// quiz's own buttons.
		bReplay.setImageResource                 (R.drawable.mi_replay);
		bMenu.requestLayout                      ( );
		bMenu.getLayoutParams( ).height = XQuizAlphabetKanji.getAnswerButtonSize(kanji);
		bMenu.getLayoutParams( ).width  = XQuizAlphabetKanji.getAnswerButtonSize(kanji);
		bReplay.requestLayout                    ( );
		bReplay.getLayoutParams( ).height = XQuizAlphabetKanji.getAnswerButtonSize(kanji);
		bReplay.getLayoutParams( ).width  = XQuizAlphabetKanji.getAnswerButtonSize(kanji);
		// The next-set button is hidden, which leaves only menu and replay.
		bNextSet.setVisibility(View.GONE);
		// The score text is 42dp on large layouts and 36dp otherwise.
		tScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (XQuizAlphabetKanji.isLargeLayout(kanji) ? 42 : 36));
		// For whole-number scores, the test against 49 gives the same split as the sound branch:
		// 50 shows the smiling image and 49 the sad one.
		iBunny.setImageResource(XQuizAlphabetKanji.getPercentScore(kanji) > 49 ? R.drawable.i_bunnysml : R.drawable.i_bunnysad);
		tScore.setText(XQuizAlphabetKanji.getPercentScore(kanji) + "%");
		// The result text is used as a drawable name in this package; getIdentifier returns 0 when
		// no drawable has that name.
		tCup.setBackgroundResource(kanji.getResources( ).getIdentifier(XQuizAlphabetKanji.getResultText(kanji), "drawable", kanji.getPackageName( )));

		// Both handlers get this runnable rather than the quiz.
		bMenu.setOnClickListener   (new KanjiQuizExitClick(this));
		bReplay.setOnClickListener (new KanjiQuizDismissClick(this));

		// The dialog is stored first, so every later step, and any code that calls getInfoDialog,
		// works on the same instance.
		XQuizAlphabetKanji.setInfoDialog(kanji, new AlertDialog.Builder(kanji).create());
		// Because the dialog is not cancelable, back and outside taps leave it open, and only its
		// buttons close it.
		XQuizAlphabetKanji.getInfoDialog(kanji).setCancelable  (false);
		XQuizAlphabetKanji.getInfoDialog(kanji).setView(dialog);
		// A transparent window background lets the inflated layout's own shape show through.
		XQuizAlphabetKanji.getInfoDialog(kanji).getWindow( ).setBackgroundDrawableResource(android.R.color.transparent);
		XQuizAlphabetKanji.getInfoDialog(kanji).getWindow( ).getAttributes( ).windowAnimations = R.style.dialog_animation;
		XQuizAlphabetKanji.getInfoDialog(kanji).show( );
	}
}
