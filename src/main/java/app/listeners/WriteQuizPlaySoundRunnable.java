/*
 * Plays the write quiz's correct or wrong sound, chosen by the flag given at construction, but
 * only when listening is enabled and a sound pool exists.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;

public class WriteQuizPlaySoundRunnable implements Runnable {
	public final WriteQuiz quiz;
	public final boolean isCorrect;

	public WriteQuizPlaySoundRunnable(WriteQuiz toCall, boolean correctorwrong) {
		this.quiz = toCall;
		this.isCorrect = correctorwrong;
	}

	@Override
	public void run() {
		if (WriteQuiz.isListenEnabled(quiz) && WriteQuiz.getSoundPool(quiz) != null) {
			if (isCorrect) {
				// A sound id of 0 ends the run silently instead of playing.
				if (WriteQuiz.getCorrectSoundId(quiz) == 0)
					return;
				WriteQuiz.getSoundPool(quiz).play(WriteQuiz.getCorrectSoundId(quiz), 1,
						1, 0, 0, 1);
			} else {
				if (WriteQuiz.getWrongSoundId(quiz) == 0)
					return;
				WriteQuiz.getSoundPool(quiz).play(WriteQuiz.getWrongSoundId(quiz), 1,
						1, 0, 0, 1);
			}
		}
	}

}
