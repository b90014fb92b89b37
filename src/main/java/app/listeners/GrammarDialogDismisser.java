package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizGrammarJA;

/**
 * GrammarDialogDismisser.java
 *
 * Purpose: dismisses the toast dialog if it is showing.
 */
public class GrammarDialogDismisser implements Runnable {
    /**
     * Holds a reference to the enclosing XQuizGrammarJA instance being controlled.
     */
    public final XQuizGrammarJA grammarQuiz;

    /**
     * Constructs a new GrammarDialogDismisser, using the supplied instance of XQuizGrammarJA.
     */
    public GrammarDialogDismisser(XQuizGrammarJA grammarQuiz) {
        this.grammarQuiz = grammarQuiz;
    }

    /**
     * Dismisses the toast dialog.
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // The dialog may not exist yet or may already be closed; both cases are skipped.
        if (XQuizGrammarJA.getToastDialog(grammarQuiz) != null
        && XQuizGrammarJA.getToastDialog(grammarQuiz).isShowing()) {
            XQuizGrammarJA.getToastDialog(grammarQuiz).dismiss();
        }
    }
}
