package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Puts the course quiz into mode 3 before showing the round; showInstructions depends on it.
 */
public class CourseQuizSetupTask implements Runnable {
   public final CourseQuiz quiz;
   @Override
   public void run() {
      CourseQuiz.setMode(quiz, 3);
      CourseQuiz.callShowInstructions(quiz);
   }

   public CourseQuizSetupTask(CourseQuiz coursequiz) {
      quiz = coursequiz;
   }
}
