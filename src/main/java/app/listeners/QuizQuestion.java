package app.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * One three-choice question: the prompt, its answer, and the three shuffled choices, one of which
 * is the answer.
 */
public class QuizQuestion {
    // 1. Each question has to have a prompt
    public String prompt;

    // 2. The prompt question has one correct answer
    public String answer;

    // 3. to make a prompt question have 3 options, we use the correct answer
    // and 2 other randomized options. So option1 can be
    // either the correct answer or a randomized answer,
    // whichever is later shuffled into 3 options
    public String option1;
    public String option2;
    public String option3;

    /**
     * Shuffles the caller's list in place, so the order of the input list changes. Needs at least
     * three entries; otherwise arrayList.get(1) fails.
     */
    public static ArrayList<QuizQuestion> buildQuestions(
            ArrayList<HashMap<String, String>> list,
            String promptKey,
            String answerKey) {
        // to make a multiple-choice question with 3 options, we need to
        // have 3 choices for the response : 1 correct and 2 randomly chosen.
        // So we make a list of the correct answers (which contains duplicates)
        // and will use it to choose 2 randomly

        // create list of correct answers
        Collections.shuffle(list);
        // Holds every answer, repeats included, and is the pool the wrong choices are drawn from.
        String[] answersArray = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            answersArray[i] = list.get(i).get(answerKey);
        }

        // make the 3-option questions here
        ArrayList<QuizQuestion> questionsList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            String answer = list.get(i).get(answerKey);

            // take the correct answers and choose 2 randomly
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(answersArray));
            // remove drops only the first equal entry, so if the answer appears twice in the list
            // it can still be picked as a wrong choice.
            arrayList.remove(answer);
            Collections.shuffle(arrayList);
            ArrayList<String> twoOptions = new ArrayList<>();
            twoOptions.add(answer);
            // After the shuffle, the first two remaining entries become the wrong choices. For
            // example, with answers a,b,c,d and answer b, it picks two of a,c,d.
            twoOptions.add(arrayList.get(0));
            twoOptions.add(arrayList.get(1));

            // shuffle the three words we can choose (changing the index)
            Collections.shuffle(twoOptions);

            // The name pair is kept, but this holds a prompt and three choices.
            QuizQuestion pair = new QuizQuestion ();
            pair.prompt = list.get(i).get(promptKey);
            pair.answer = answer;
            pair.option1 = twoOptions.get(0);
            pair.option2 = twoOptions.get(1);
            pair.option3 = twoOptions.get(2);
            questionsList.add(pair);
        }
        return questionsList;
    }
}
