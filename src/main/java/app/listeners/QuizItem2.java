package app.listeners;

/**
 * One quiz question built from a word set. MultiQuiz fills the word in three forms (app language,
 * phonetics, user's language) with four choices in each form; XQuizGrammarVerbs uses only the
 * question and its answer.
 */
public class QuizItem2 {
    // XQuizGrammarVerbs: the puzzle words and the sentence they make
    public String question, answer;

    // the word asked, in the app language, its phonetics and the user's language
    public String appAnswer, phoneticAnswer, langAnswer;
    public String appInitial, phoneticInitial; // first character, shown as a hint
    public String answerDisplay; // the word in all its forms, shown in the answer dialog
    public String soundFile;

    // the four choices, in each form
    public String appChoice1, appChoice2, appChoice3, appChoice4;
    public String phoneticChoice1, phoneticChoice2, phoneticChoice3, phoneticChoice4;
    public String langChoice1, langChoice2, langChoice3, langChoice4;
    public String choiceDisplay1, choiceDisplay2, choiceDisplay3, choiceDisplay4;

    public int answerIndex; // 1 to 4: the choice that is correct

    /**
     * A typed answer matches when it has the same letters and digits, whatever the case, spacing
     * and punctuation: "Good morning!" matches "good morning".
     */
    public static String normalize(String text) {
        // Every character that is not a letter or digit in any script is removed, so "Ça va ?"
        // becomes "çava". Input made only of punctuation becomes the empty string, and null input
        // throws.
        return text.toLowerCase().replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
