/*
 * Builds and shows the end-of-game dialog for a MemoryGame. It plays a win or defeat sound and
 * inflates the result layout. It sizes the views from the game's gap and card sizes, then fills in
 * achievement, level, points, score and prize. It also wires the menu, replay and next-set
 * buttons. The dialog is stored on the game as its pending dialog, which is how the three button
 * listeners later reach and dismiss it. A final score of 50 or more counts as a pass, both for the
 * sound and for offering the next set.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.learnlanguagesluvlingua.MemoryGame;
import com.silvermoonapps.luvlingualearnczech.R;

import app.data.DataHelper;
import app.helpers.ResourceHelper;

public class MemoryGameResultRunnable implements Runnable {

	public final MemoryGame game;

	public MemoryGameResultRunnable(MemoryGame g) {
		game = g;
	}

	@Override
	public void run() {
		// Sound plays only when the game is not muted and a SoundPool exists; ids of 0 are skipped
		// as not loaded.
		if(!MemoryGame.isSoundOff(game) && MemoryGame.getSoundPool(game)!=null){
			// Scores below 50 get the defeat sound, so 49 loses and 50 wins, which matches the
			// greater-than-49 test for the next-set button below.
			if (MemoryGame.getFinalScore(game) < 50) {
				if(MemoryGame.getSoundDefeat(game)!=0)
					MemoryGame.getSoundPool(game).play(MemoryGame.getSoundDefeat(game), 1f, 1f, 0, 0, 1f);
			} else {
				if(MemoryGame.getSoundWin(game)!=0)
					MemoryGame.getSoundPool(game).play(MemoryGame.getSoundWin(game), 1f, 1f, 0, 0, 1f);
			}
		}

		LayoutInflater inflater = game.getLayoutInflater();
		// Inflated with no parent because the view is handed to the AlertDialog created at the
		// end.
		View layout = inflater.inflate(R.layout.d_mquiz_a, null);
		TextView tAchievementText = (TextView) layout.findViewById(R.id.tAchievementText);
		ImageView iAchieve = (ImageView) layout.findViewById(R.id.iAchievement);
		TextView tAchieve = (TextView) layout.findViewById(R.id.tAchievementLabel);
		TextView tLevelText = (TextView) layout.findViewById(R.id.tLevel);
		ImageView iLevelIcon = (ImageView) layout.findViewById(R.id.iLevelIcon);
		ImageView iLevelInc = (ImageView) layout.findViewById(R.id.iLevelInc);
		TextView tPointsText = (TextView) layout.findViewById(R.id.tPoints);
		ImageView iPointsIcon = (ImageView) layout.findViewById(R.id.iPointsIcon);
		TextView tPointsInc = (TextView) layout.findViewById(R.id.tPointsInc);
		TextView tScoreText = (TextView) layout.findViewById(R.id.tScore);
		ImageView iScoreIcon = (ImageView) layout.findViewById(R.id.iScoreIcon);
		ImageView iScorePrize = (ImageView) layout.findViewById(R.id.iScorePrize);
		ImageView bMenu = (ImageView) layout.findViewById(R.id.bMenu);
		ImageView bReplay = (ImageView) layout.findViewById(R.id.bReplay);
		Button bNextSet = (Button) layout.findViewById(R.id.bNextSet);
		bReplay.setImageResource(R.drawable.mi_replay);

		// Layout params are resized in place. The achievement icon uses the large gap. Text rows
		// and their icons use the small gap, with card width for the value texts. The menu, replay
		// and next-set buttons use the medium gap.
		iAchieve.requestLayout();
		iAchieve.getLayoutParams().height = MemoryGame.getGapLarge(game);
		iAchieve.getLayoutParams().width = MemoryGame.getGapLarge(game);
		tAchieve.requestLayout();
		tAchieve.getLayoutParams().height = MemoryGame.getGapSmall(game);
		tLevelText.requestLayout();
		tLevelText.getLayoutParams().height = MemoryGame.getGapSmall(game);
		tLevelText.getLayoutParams().width = MemoryGame.getCardWidth(game);
		iLevelIcon.requestLayout();
		iLevelIcon.getLayoutParams().height = MemoryGame.getGapSmall(game);
		iLevelIcon.getLayoutParams().width = MemoryGame.getGapSmall(game);
		iLevelInc.requestLayout();
		iLevelInc.getLayoutParams().height = MemoryGame.getGapSmall(game);
		iLevelInc.getLayoutParams().width = MemoryGame.getGapSmall(game);
		tPointsText.requestLayout();
		tPointsText.getLayoutParams().height = MemoryGame.getGapSmall(game);
		tPointsText.getLayoutParams().width = MemoryGame.getCardWidth(game);
		iPointsIcon.requestLayout();
		iPointsIcon.getLayoutParams().height = MemoryGame.getGapSmall(game);
		iPointsIcon.getLayoutParams().width = MemoryGame.getGapSmall(game);
		tPointsInc.requestLayout();
		tPointsInc.getLayoutParams().height = MemoryGame.getGapSmall(game);
		tScoreText.requestLayout();
		tScoreText.getLayoutParams().height = MemoryGame.getGapSmall(game);
		tScoreText.getLayoutParams().width = MemoryGame.getCardWidth(game);
		iScoreIcon.requestLayout();
		iScoreIcon.getLayoutParams().height = MemoryGame.getGapSmall(game);
		iScoreIcon.getLayoutParams().width = MemoryGame.getGapSmall(game);
		iScorePrize.requestLayout();
		iScorePrize.getLayoutParams().height = MemoryGame.getGapSmall(game);
		iScorePrize.getLayoutParams().width = MemoryGame.getGapSmall(game);
		bMenu.requestLayout();
		bMenu.getLayoutParams().height = MemoryGame.getGapMedium(game);
		bMenu.getLayoutParams().width = MemoryGame.getGapMedium(game);
		bReplay.requestLayout();
		bReplay.getLayoutParams().height = MemoryGame.getGapMedium(game);
		bReplay.getLayoutParams().width = MemoryGame.getGapMedium(game);
		bNextSet.requestLayout();
		bNextSet.getLayoutParams().height = MemoryGame.getGapMedium(game);

		if (MemoryGame.getLevelProgress(game).newAchievement) {
			// Strings are looked up by the user language, e.g. "en" reads congratulations_en and
			// new_achievement_en; these must exist for every language or getString fails.
			String text1 = game.getString(game.getResources().getIdentifier("congratulations_" + MemoryGame.getLanguageCode(game), "string", game.getPackageName()));
			String text2 = game.getString(game.getResources().getIdentifier("new_achievement_" + MemoryGame.getLanguageCode(game), "string", game.getPackageName()));
			tAchievementText.setText(text1 + "\n" + text2);
		} else {
			// Without a new achievement the message row collapses to a height of 16, given in raw
			// pixels as layout params take them.
			tAchievementText.requestLayout();
			tAchievementText.getLayoutParams().height = 16;
		}

		Resources mResources = game.getResources();
		// The achievement icon is resolved from iconName through ResourceHelper, while label and
		// level text are shown at 24 dip.
		ResourceHelper.setImageByName(game, mResources, MemoryGame.getLevelProgress(game).iconName, "drawable", iAchieve);
		tAchieve.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		tAchieve.setText(MemoryGame.getLevelProgress(game).label);
		tLevelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		tLevelText.setText(String.valueOf(MemoryGame.getLevelProgress(game).level));
		// The increase image is applied only when the level went up; otherwise iLevelInc keeps
		// what the inflated layout gives it.
		if (MemoryGame.getLevelProgress(game).levelIncreased) {
			Resources mResources2 = game.getResources();
			ResourceHelper.applyImageByName(game, mResources2, "a_increase", "drawable", iLevelInc);
		}
		tPointsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		tPointsText.setText(String.valueOf(MemoryGame.getLevelProgress(game).points));
		tPointsInc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		// A bonus shows as, for example, +15 only when positive; a bonus of 0 leaves tPointsInc as
		// inflated.
		if (MemoryGame.getBonus(game) > 0) {
			tPointsInc.setText("+".concat(String.valueOf(MemoryGame.getBonus(game))));
		}
		tScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		tScoreText.setText(MemoryGame.getFinalScore(game) + "%");
		// The prize drawable name comes from DataHelper.getPrizeName for the final score
		// percentage.
		String prize = DataHelper.getPrizeName(MemoryGame.getFinalScore(game));
		Resources mResources3 = game.getResources();
		ResourceHelper.applyImageByName(game, mResources3, prize, "drawable", iScorePrize);
		bNextSet.setText(MemoryGame.getNextSetTitle(game));
		bMenu.setOnClickListener(new MemoryGameExitListener(this));
		bReplay.setOnClickListener(new MemoryGameRetryListener(this));

		// Passing scores of 50 and up get the next-set listener; failing ones hide the button
		// entirely, leaving only menu and replay.
		if (MemoryGame.getFinalScore(game) > 49) {
			bNextSet.setOnClickListener(new MemoryGameNextSetListener(this));
		} else {
			bNextSet.setVisibility(View.GONE);
		}
		
		// Storing the dialog on the game before showing it lets the exit, retry and next-set
		// listeners dismiss this same instance; it is not cancelable, so the user has to press one
		// of the buttons.
		MemoryGame.setPendingDialog(game, new AlertDialog.Builder(game).create());
		MemoryGame.getPendingDialog(game).setCancelable(false);
		MemoryGame.getPendingDialog(game).setView(layout);
		// A transparent window background removes the default dialog frame behind the layout, and
		// dialog_animation sets the window's enter and exit animation.
		MemoryGame.getPendingDialog(game).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		MemoryGame.getPendingDialog(game).getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		MemoryGame.getPendingDialog(game).show();
	}
}
