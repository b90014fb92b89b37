/*
 * Runnable that shows the CourseQuiz answer dialog when run, so the display can be handed to
 * anything that schedules Runnables.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.CourseQuiz;

public class CourseQuizShowTask implements Runnable {

    public final CourseQuiz courseQuiz;

    public CourseQuizShowTask(CourseQuiz courseQuiz) {
        this.courseQuiz = courseQuiz;
    }

    @Override
    public void run() {
        CourseQuiz.getAnswerDialog(courseQuiz).show();
    }
}
