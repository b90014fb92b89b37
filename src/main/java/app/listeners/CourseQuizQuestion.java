/*
 * Builds multiple-choice questions from a list of word entries, each entry a map from keys to
 * strings. For each of the first few entries it takes that entry plus randomly chosen others,
 * shuffles them into choices A to C and records which letter holds the right meaning. The wordset
 * value decides how many questions are built and whether phonetic and picture fields are filled.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CourseQuizQuestion {

	// word is the question and meaning is its correct answer
	public String word, meaning;

	public String choiceA, choiceB, choiceC; // containing wordtolearn strings
	public String choiceAMeaning, choiceBMeaning, choiceCMeaning;

	public String choiceAPhonetic, choiceBPhonetic, choiceCPhonetic;

	public String answer; // containing the correct answer. "1" = A, "2" = B, "3" = C
	public String phonetic;

	public String english, picture;

	// static method to create this
	public static ArrayList<CourseQuizQuestion> createQuestions(
			ArrayList<HashMap<String, String>> question_list,
			String wordtolearnstring, String categorystring, int wordset) {

		ArrayList<CourseQuizQuestion> returnlist = new ArrayList<CourseQuizQuestion>();

		// Decide on the number of questions
		int numberofquestions = 4;
		// Wordsets 3 and 4 build 2 questions and all others build 4, so question_list needs at
		// least that many entries.
		if (wordset == 3 || wordset == 4) {
			numberofquestions = 2;
		}

		// Each question offers its own entry and randomly picked other
		// entries as choices, shuffled together

		for (int i = 0; i < numberofquestions; i++) {
			ArrayList<HashMap<String, String>> localizedlist = new ArrayList<HashMap<String, String>>();

			for (int z = 0; z < question_list.size(); z++) {
				localizedlist.add(question_list.get(z));
			}
			// The entry is removed by map equality, so only the first entry equal to it is taken
			// out.
			localizedlist.remove(question_list.get(i));
			Collections.shuffle(localizedlist);
			// remove(2) needs at least 4 entries in question_list. With exactly 4 and i = 0:
			// removing entry 0 leaves 3, dropping index 2 leaves 2, and adding entry 0 back gives
			// 3 choices.
			localizedlist.remove(2);
			localizedlist.add(question_list.get(i));
			Collections.shuffle(localizedlist);

			// The answer letter is found by comparing meanings, checking B and then C and falling
			// back to A.
			String answertrue = "1";
			if (localizedlist.get(1).get(categorystring)
					.equals(question_list.get(i).get(categorystring))) {
				answertrue = "2";
			} else if (localizedlist.get(2).get(categorystring)
					.equals(question_list.get(i).get(categorystring))) {
				answertrue = "3";
			}

			CourseQuizQuestion question = new CourseQuizQuestion();

			question.word = question_list.get(i).get(wordtolearnstring);
			// Wordsets 2, 4 and 6 carry phonetics, and only wordsets 1 and 2 carry a picture.
			if (wordset == 2 || wordset == 4 || wordset == 6) {
				question.phonetic = question_list.get(i).get("ph");
			}
			question.meaning = question_list.get(i).get(categorystring);
			question.answer = answertrue;
			question.english = question_list.get(i).get("en");

			String word = question_list.get(i).get("sf");

			if (wordset == 1 || wordset == 2) {
				question.picture = question_list.get(i).get("pc");
			}

			question.choiceA = localizedlist.get(0).get(wordtolearnstring);
			question.choiceB = localizedlist.get(1).get(wordtolearnstring);
			question.choiceC = localizedlist.get(2).get(wordtolearnstring);

			if (wordset == 2 || wordset == 4 || wordset == 6) {
				question.choiceAPhonetic = localizedlist.get(0).get("ph");
				question.choiceBPhonetic = localizedlist.get(1).get("ph");
				question.choiceCPhonetic = localizedlist.get(2).get("ph");
			}

			question.choiceAMeaning = localizedlist.get(0).get(categorystring);
			question.choiceBMeaning = localizedlist.get(1).get(categorystring);
			question.choiceCMeaning = localizedlist.get(2).get(categorystring);

			returnlist.add(question);
		}

		// The finished questions are shuffled so they are not asked in list order.
		Collections.shuffle(returnlist);

		return returnlist;
	}
}
