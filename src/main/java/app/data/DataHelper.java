package app.data;

import android.content.Context;
import android.content.res.XmlResourceParser;

import app.listeners.QuizSetItem;

import com.silvermoonapps.luvlingualearnczech.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The app's data helper: loaders for the {@code res/xml} data files and the rules for the score
 * strings that the screens keep in the "prefs_string" preferences.
 *
 * <p><b>Data files.</b> Every loader reads a file {@code res/xml/NAME.xml} by its name and turns
 * each matching element into one HashMap that holds every attribute of the element (name to
 * value), in document order, as SearchWord's own parser does. The attributes are one per language
 * code ({@code en}, {@code cs}, {@code de}, ...) plus data keys such as {@code sf} (raw sound
 * name), {@code ph} (phonetics), {@code pc} (picture drawable), {@code ic}/{@code bg} (menu icon
 * and background drawables), {@code sn} (section), {@code lk} (link or lock flag). Errors while
 * parsing keep the entries read so far.
 * <ul>
 * <li>Menus ({@link #loadMenuSets}, also loadMenu, loadMenuList, loadList):
 * every child element of the root, whatever its name, one map per row in file order. A missing
 * file gives an empty list, as the menus size themselves from the list and never test for null.
 * Files: {@code menu_sets} (ic, bg, language codes), {@code menu_titles} (25 rows, language
 * codes, in the order of MainActivity's title keys), {@code menu_course_sets},
 * {@code menu_easy_sets}, {@code menu_quiz_sets}, {@code menu_phrase_sets} (one row per set: en,
 * language codes, ic), {@code menu_pbook} (one row per phrase-book set: sn, lk, en, language
 * codes), {@code menu_grammar_parents} (en, sn, language codes), {@code menu_grammar_children}
 * (sn, lk, un, language codes), {@code menu_grammar_sets_en} and {@code adjectives_sets} (en,
 * language codes).</li>
 * <li>Sets ({@link #loadQuestions}, also loadQuiz, loadLangData,
 * and {@link #loadSetItems} by resource id): every element named as the set's tag, anywhere in
 * the file. A missing file gives null, which CourseQuiz, EasyCourse, MultiQuiz and LanguageSets
 * test for. Word sets hold ten elements per tag (MultiQuiz needs exactly ten, LanguageSets and
 * QuizIntro read ten and eight) with en, the target language (cs), every user-language code of the
 * file's group, sf, ph, pc. Quiz games read {@code quizK_N} ({@link #xmlFileName}) with the tag
 * R.array.quiz_x[set]; CourseQuiz {@code course1_N..course6_N} and {@code a_course}, EasyCourse
 * {@code easy1_N..easy3_N} (tags from course_sets / easy_sets); MultiQuiz and LanguageSets the
 * section's z-file with the set's English name, lowercased without spaces, as tag.</li>
 * <li>Search lists ({@link #loadSets}, loadKoreanSets, loadFreeSets): the z-files that SearchWord
 * and ExpListMenu name per section (zgre_1, zint_1, ..., zani_1 twice for two sections). Within a
 * file the free sets come first, section by section (zani: animals1, animals2, body1, body2, then
 * the rest).</li>
 * </ul>
 *
 * <p><b>Language index.</b> The data files are split in two groups of user languages, named by
 * the suffix {@code _1} or {@code _2}: the first fourteen codes of the screens' language list (en,
 * chs, cht, ja, ko, es, fr, ru, pt, ar, th, vi, in, tr) are group 1, the other fourteen (de, it,
 * fa, sv, cs, nl, pl, hi, da, fi, km, ms, ne, ro) group 2. An unknown code counts as group 1, the
 * screens' default.
 *
 * <p><b>Scores.</b> A score string lists one percentage per set, joined with commas and no
 * trailing comma, for example "10,0,55"; "0" is the value of a list never written.
 */
public class DataHelper {

	/** The user languages in the order that EasyCourse and XMenuQuizPhrase list them. */
	private static final String[] LANGUAGE_CODES = {"en", "chs", "cht", "ja", "ko", "es", "fr", "ru",
			"pt", "ar", "th", "vi", "in", "tr", "de", "it", "fa", "sv", "cs", "nl",
			"pl", "hi", "da", "fi", "km", "ms", "ne", "ro"};

	/** The first this many codes of LANGUAGE_CODES are group 1, the rest group 2. */
	private static final int GROUP_ONE_SIZE = 14;

	/** Quiz sets are kept in files of this many sets: sets 0 to 19 in "quiz1_N", 20 to 39 in "quiz2_N". */
	private static final int SETS_PER_QUIZ_FILE = 20;

	/**
	 * Reads every element of the xml resource resId named tagName, or every element below the
	 * root when tagName is null. Each element becomes one map of all its attributes. Gives null
	 * when resId is 0 (no such file).
	 */
	private static ArrayList<HashMap<String, String>> readElements(Context context, int resId, String tagName) {
		if (resId == 0) {
			return null;
		}
		// Created before the try, so entries already added survive a parse error and are still
		// returned.
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		XmlResourceParser xpp = context.getResources().getXml(resId);
		try {
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// The root has depth 1, so with no tag name every element nested below it is
				// taken, grandchildren too. A row with child elements adds them as further rows
				// right after it.
				if (eventType == XmlPullParser.START_TAG
						&& (tagName == null ? xpp.getDepth() > 1 : xpp.getName().equals(tagName))) {
					HashMap<String, String> map = new HashMap<String, String>();
					// An element with no attributes still adds an empty map, so the list keeps one
					// entry per matching element.
					for (int i = 0; i < xpp.getAttributeCount(); i++) {
						map.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
					}
					entries.add(map);
				}
				eventType = xpp.next();
			}
		} catch (IOException | XmlPullParserException e) {
			// keep the entries read so far
		} finally {
			// Closed in finally, so the parser is released both after a full read and after a
			// parse error.
			xpp.close();
		}
		return entries;
	}

	private static int xmlId(Context context, String fileName) {
		// getIdentifier gives 0 for a name with no xml resource, which readElements turns into
		// null.
		return context.getResources().getIdentifier(fileName, "xml", context.getPackageName());
	}

	// ---- loaders ----

	/** The rows of the menu file fileName (every child of the root); empty when there is no such file. */
	public static ArrayList<HashMap<String, String>> loadMenuSets(Context context, String fileName) {
		ArrayList<HashMap<String, String>> rows = readElements(context, xmlId(context, fileName), null);
		// A missing file gives an empty list, not null, since the menus take the list's size
		// without a null test.
		if (rows == null) {
			rows = new ArrayList<HashMap<String, String>>();
		}
		return rows;
	}

	public static ArrayList<HashMap<String, String>> loadMenu(Context context, String fileName) {
		return loadMenuSets(context, fileName);
	}

	public static ArrayList<HashMap<String, String>> loadMenuList(Context context, String fileName) {
		return loadMenuSets(context, fileName);
	}

	public static ArrayList<HashMap<String, String>> loadList(Context context, String fileName) {
		return loadMenuSets(context, fileName);
	}

	/** The elements named setName in the xml file resId; null when resId is 0. */
	public static ArrayList<HashMap<String, String>> loadSetItems(Context context, int resId, String setName) {
		return readElements(context, resId, setName);
	}

	/** The elements named setName in the file fileName; null when there is no such file. */
	public static ArrayList<HashMap<String, String>> loadQuestions(Context context, String fileName, String setName) {
		return loadSetItems(context, xmlId(context, fileName), setName);
	}

	public static ArrayList<HashMap<String, String>> loadQuiz(Context context, String fileName, String setName) {
		return loadQuestions(context, fileName, setName);
	}

	public static ArrayList<HashMap<String, String>> loadLangData(Context context, String fileName, String setName) {
		return loadQuestions(context, fileName, setName);
	}

	/**
	 * The search list: the elements of every file in fileNames (one name per section; a file
	 * that holds two sections is named twice), in order. Each pass over a file goes on where the
	 * previous pass over the same file stopped. With freeOnly, a pass reads only
	 * R.array.free_set_lengths[i] groups of ten elements for fileNames[i], so each file must list
	 * its free sets first, section by section; otherwise a pass reads to the end of the file.
	 * Missing files are skipped.
	 */
	public static ArrayList<HashMap<String, String>> loadSets(Context context, String[] fileNames, boolean freeOnly) {
		// Read only with freeOnly. The array then needs an entry for every index of fileNames.
		int[] lengths = null;
		if (freeOnly) {
			lengths = context.getResources().getIntArray(R.array.free_set_lengths);
		}
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		HashMap<String, Integer> readSoFar = new HashMap<String, Integer>();
		for (int f = 0; f < fileNames.length; f++) {
			// Each pass parses the whole file again, and only the slice from start is kept.
			ArrayList<HashMap<String, String>> fileEntries = readElements(context, xmlId(context, fileNames[f]), null);
			if (fileEntries == null) {
				continue;
			}
			// This is where the last pass over the same file stopped; it is 0 on the first pass.
			int start = readSoFar.containsKey(fileNames[f]) ? readSoFar.get(fileNames[f]) : 0;
			int end = fileEntries.size();
			if (freeOnly) {
				// lengths[f] counts sets of ten elements. For zani_1 named twice with lengths 4
				// and 3, the first pass takes elements 0 to 39 and the second 40 to 69. Without
				// freeOnly the first pass already reads to the end, so the second adds nothing.
				end = Math.min(end, start + lengths[f] * 10);
			}
			for (int i = start; i < end; i++) {
				entries.add(fileEntries.get(i));
			}
			// Math.max keeps the position when start is already past the file's end. end is then
			// smaller than start, and the loop adds nothing.
			readSoFar.put(fileNames[f], Math.max(start, end));
		}
		return entries;
	}

	public static ArrayList<HashMap<String, String>> loadKoreanSets(Context context, String[] fileNames, boolean freeOnly) {
		return loadSets(context, fileNames, freeOnly);
	}

	public static ArrayList<HashMap<String, String>> loadFreeSets(Context context, String[] fileNames) {
		return loadSets(context, fileNames, true);
	}

	// ---- languages and file names ----

	/** The data file group (1 or 2) of the user language code; see the class comment. */
	public static int languageIndex(String languageCode) {
		for (int i = 0; i < LANGUAGE_CODES.length; i++) {
			if (LANGUAGE_CODES[i].equals(languageCode)) {
				// Indexes 0 to 13 give 1 and 14 to 27 give 2; for example "cs" at index 18 gives
				// 2.
				return i < GROUP_ONE_SIZE ? 1 : 2;
			}
		}
		// Unknown codes, and null (equals gives false), fall back to group 1.
		return 1;
	}

	public static int getLanguageIndex(String languageCode) {
		return languageIndex(languageCode);
	}

	/** The quiz file of set setNo for language group langIndex, e.g. set 25 in group 2 gives "quiz2_2". */
	public static String xmlFileName(int setNo, int langIndex) {
		// Integer division: set 19 in group 1 is "quiz1_1", and set 20 is "quiz2_1".
		return "quiz" + (setNo / SETS_PER_QUIZ_FILE + 1) + "_" + langIndex;
	}

	/** The R.xml id of xmlFileName(setNo, langIndex), or 0 when the app has no such file. */
	public static int getSetArrayId(int setNo, int langIndex) {
		try {
			// Reads a static field of the generated R.xml class by reflection, hence the null
			// instance. The file name must match the resource name exactly, as no build step
			// checks the string.
			return R.xml.class.getField(xmlFileName(setNo, langIndex)).getInt(null);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return 0;
		}
	}

	/**
	 * Told the user language that LanguageSets read from the preferences. Every loader hands back
	 * all of an element's attributes, so no loader needs it and nothing is kept.
	 */
	public static void setLanguage(String language) {
	}

	/**
	 * Told SearchWord's language settings: the number of text fields of the target language (3
	 * for Japanese, which adds "ja2"; otherwise 2), the target and user languages, whether entries
	 * carry phonetics, and the user language's file group. As with setLanguage, the loaders hand
	 * back every attribute (SearchWord reads "cht" for chs itself), so nothing is kept.
	 */
	public static void setupLanguages(int fieldCount, String targetLanguage, String language, boolean phonetics, int group) {
	}

	// ---- scores ----

	/**
	 * The comma-separated scores as a list of exactly count entries: extra entries are dropped,
	 * missing or empty ones are "0". For example, 4 and "10,55" give 10, 55, 0, 0.
	 */
	public static ArrayList<String> parseScores(int count, String scores) {
		// split drops trailing empty strings, so "10,55," gives two parts. An empty string gives
		// one empty part, which becomes "0". scores must not be null.
		String[] parts = scores.split(",");
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Empty middle entries, as in "10,,55", also become "0".
			if (i < parts.length && parts[i].length() > 0) {
				list.add(parts[i]);
			} else {
				list.add("0");
			}
		}
		return list;
	}

	public static ArrayList<String> splitCounters(int count, String scores) {
		return parseScores(count, scores);
	}

	/**
	 * Merges score into the comma-separated list at setIndex and gives the new list: the entry
	 * keeps the best score (the higher one), entries up to setIndex are padded with "0", and
	 * text that is not a number counts as 0. For example, "10,0,55" with 40 at 1 gives
	 * "10,40,55", and with 5 at 2 stays "10,0,55".
	 */
	public static String updateScores(String scores, int score, int setIndex) {
		// The size never drops below the number of stored entries, so merging into set 1 of a list
		// of five keeps all five. "10" with 30 at 2 gives "10,0,30". setIndex must be 0 or more.
		ArrayList<String> list = parseScores(Math.max(setIndex + 1, scores.split(",").length), scores);
		int best;
		try {
			best = Integer.parseInt(list.get(setIndex));
		} catch (NumberFormatException e) {
			best = 0;
		}
		// Only a strictly higher score is written; an equal one leaves the stored text as it was.
		if (score > best) {
			list.set(setIndex, String.valueOf(score));
		}
		String joined = "";
		// Commas go between entries and none after the last, as the class comment's score format
		// requires.
		for (int i = 0; i < list.size(); i++) {
			joined = joined + list.get(i);
			if (i != list.size() - 1) {
				joined = joined + ",";
			}
		}
		return joined;
	}

	public static String mergeScore(String scores, int score, int setIndex) {
		return updateScores(scores, score, setIndex);
	}

	public static String updateHighScores(String scores, int score, int setIndex) {
		return updateScores(scores, score, setIndex);
	}

	/**
	 * The preference key of the pending scores of a set list, read by the menus before
	 * "scores_" + set and reset to "0" once merged: "pending_scores_" + set.
	 */
	public static String pendingScoresKey(String set) {
		return "pending_scores_" + set;
	}

	public static String getTempScoreKey(String set) {
		return pendingScoresKey(set);
	}

	/** The prize drawable name for a percentage, by the menus' own rule (QuizSetItem). */
	public static String getPrizeImage(int percent) {
		// A fresh item per call, so nothing carries over between percentages. The percentage goes
		// in as text, as the menus pass it.
		QuizSetItem item = new QuizSetItem();
		item.assignCupIcon(String.valueOf(percent));
		return item.cupIcon;
	}

	public static String getPrizeName(int percent) {
		return getPrizeImage(percent);
	}

	public static String getScoreIcon(int percent) {
		return getPrizeImage(percent);
	}

	public static String scoreText(int percent) {
		return getPrizeImage(percent);
	}

	public static String getResultMessage(int percent) {
		return getPrizeImage(percent);
	}

	public static String getScoreMessage(int percent) {
		return getPrizeImage(percent);
	}
}
