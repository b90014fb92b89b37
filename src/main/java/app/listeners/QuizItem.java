package app.listeners;

/**
 * One kanji quiz question: the word with the kanji in it, its reading and translation, the
 * correct reading of the kanji and the four shuffled options, one of which is that answer.
 */
public class QuizItem {
    public String word;
    public String kanji;
    public String reading;
    public String translation;

    // the correct reading; it equals exactly one of the four options
    public String answer;

    /**
     * The four options are in shuffled order. The answer's position among them is not stored, only
     * its text.
     */
    public String option1;
    public String option2;
    public String option3;
    public String option4;
}
