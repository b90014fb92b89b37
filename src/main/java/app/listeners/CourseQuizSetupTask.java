package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Puts the course quiz into stage 3 and mode 3 before building it; setUpQuiz depends on both
 * values.
 */
public class CourseQuizSetupTask implements Runnable {
   public final CourseQuiz quiz;
   @Override
   public void run() {
      CourseQuiz.setStage(quiz, 3);
      CourseQuiz.setQuizMode(quiz, 3);
      CourseQuiz.setUpQuiz(quiz);
   }

   public CourseQuizSetupTask(CourseQuiz coursequiz) {
      quiz = coursequiz;
   }
}
