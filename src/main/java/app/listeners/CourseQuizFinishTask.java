package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

/**
 * Sets stage 4 before finishing, so finishCourse sees the final stage.
 */
public class CourseQuizFinishTask implements Runnable {
   public final CourseQuiz quiz;
   @Override
   public void run() {
      CourseQuiz.setStage(quiz, 4);
      CourseQuiz.finishCourse(quiz);
   }

   public CourseQuizFinishTask(CourseQuiz coursequiz) {
      quiz = coursequiz;
   }
}
