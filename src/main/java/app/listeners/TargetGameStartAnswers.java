package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.TargetGame;
import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Runnable that leaves the target game for the Answers screen. It passes the question, target and
 * chosen logs, the score and the set number as intent extras. It then finishes the game, so going
 * back from Answers does not return to it.
 */
public class TargetGameStartAnswers implements Runnable {

	public final TargetGame game;

	public TargetGameStartAnswers(TargetGame game) {
		this.game = game;
	}

	@Override
	public void run ( ) {
		Intent intent = new Intent(game, Answers.class);
		intent.putExtra(game.getString(R.string.intent_key_questions), TargetGame.getQuestionLog(game));
		intent.putExtra(game.getString(R.string.intent_key_corrects), TargetGame.getTargetLog(game));
		intent.putExtra(game.getString(R.string.intent_key_answers), TargetGame.getChosenLog(game));
		// The quiz type is the fixed value "drag", and the set name and XML file slots get fixed
		// strings instead of real values.
		intent.putExtra(TargetGame.getQuizTypeKey(game), "drag");
		// The score extra carries the game's last selection.
		intent.putExtra(TargetGame.getScoreKey(game), TargetGame.getLastSelection(game));
		intent.putExtra(TargetGame.getSetNameKey(game), "no_setname");
		intent.putExtra(TargetGame.getSetNoKey(game), TargetGame.getSetNumber(game));
		intent.putExtra(TargetGame.getXmlFileKey(game), "no_file");
		game.startActivity(intent);
		// The slide transition is set straight after startActivity, so it applies to this switch
		// of screens.
		game.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
		game.finish( );
	}
}
