package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Fades out the round 3 views of the quiz when run.
 */
public class CourseQuizLoadTask implements Runnable {
   public final CourseQuiz quiz;
   @Override
   public void run() {
      CourseQuiz.fadeOutRound3(quiz);
   }

   public CourseQuizLoadTask(CourseQuiz coursequiz) {
      quiz = coursequiz;
   }
}
