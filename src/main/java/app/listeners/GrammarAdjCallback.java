package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarAdj;

//@formatter:off
public class GrammarAdjCallback extends c.b.b.a.a.b_2 {
//@formatter:on

    public final XQuizGrammarAdj quiz;

    public GrammarAdjCallback(XQuizGrammarAdj quiz) {
        this.quiz = quiz;
    }

    @Override
    public void a(int code) {

        // The first callback handles at most two reload attempts, counted by the quiz counter.
        if (XQuizGrammarAdj.getCounter(quiz) < 2) {

            XQuizGrammarAdj.nextCounter(quiz);

            XQuizGrammarAdj.setAdShown(quiz, true);

            XQuizGrammarAdj.loadAd(quiz);
        }
    }

    @Override
    public void a() {
        // Loads the next ad, then leaves the quiz.
        XQuizGrammarAdj.loadAd(quiz);

        quiz.onBackPressed();
    }
}
