package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Sets mode 4 before showRound4, so the round sees it.
 */
public class CourseQuizFinishTask implements Runnable {
   public final CourseQuiz quiz;
   @Override
   public void run() {
      CourseQuiz.setMode(quiz, 4);
      CourseQuiz.showRound4(quiz);
   }

   public CourseQuizFinishTask(CourseQuiz coursequiz) {
      quiz = coursequiz;
   }
}
