package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.TargetGame;

/**
 * Runnable that plays the target game's correct or wrong sound, chosen by the flag given to its
 * constructor.
 */
public class TargetGamePlaySound implements Runnable {

	public final TargetGame game;
	/**
	 * True selects the correct sound and false the wrong sound.
	 */
	public final boolean    correct;

	public TargetGamePlaySound(TargetGame game, boolean correct) {
		this.game    = game;
		this.correct = correct;
	}

	@Override
	public void run ( ) {
		// Nothing plays when listening is off or no sound pool exists.
		if (!TargetGame.isListenEnabled(game) || TargetGame.getSoundPool(game) == null) {
			return;
		}
		if (correct) {
			// A sound id of 0 is skipped, here and for the wrong sound.
			if (TargetGame.getCorrectSound(game) != 0) {
				TargetGame.getSoundPool(game).play(TargetGame.getCorrectSound(game), 1, 1, 0, 0, 1);
			}
		} else {
			if (TargetGame.getWrongSound(game) != 0 ) {
				TargetGame.getSoundPool(game).play(TargetGame.getWrongSound(game), 1, 1, 0, 0, 1);
			}
		}
	}
}
