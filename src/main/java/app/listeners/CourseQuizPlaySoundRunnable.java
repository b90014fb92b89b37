/*
 * Plays the course quiz's correct or wrong sound, chosen by the flag given at construction, but
 * only when listening is enabled and a sound pool exists.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizPlaySoundRunnable implements Runnable {
	public final CourseQuiz quiz;
	public final boolean isCorrect;

	public CourseQuizPlaySoundRunnable(CourseQuiz toCall,
			boolean correctorwrong) {
		this.quiz = toCall;
		this.isCorrect = correctorwrong;
	}

	@Override
	public void run() {
		if (CourseQuiz.canListen(quiz) && CourseQuiz.getSoundPool(quiz) != null) {
			if (isCorrect) {
				// A sound id of 0 ends the run silently instead of playing.
				if (CourseQuiz.getCorrectSound(quiz) == 0)
					return;
				CourseQuiz.getSoundPool(quiz).play(CourseQuiz.getCorrectSound(quiz), 1, 1, 0, 0,
						1);
			} else {
				if (CourseQuiz.getWrongSound(quiz) == 0)
					return;
				CourseQuiz.getSoundPool(quiz).play(CourseQuiz.getWrongSound(quiz), 1, 1, 0, 0,
						1);
			}
		}
	}

}
