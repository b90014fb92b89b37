/*
 * Click handler that restarts or continues a quiz from the Answers screen. For a "course" quiz
 * type it passes the current set number back to Answers.onAnswerSelected with a second argument of
 * 1. For any other type it picks a target activity from the ct value. It then copies the set
 * number, set name, kana type or XML file name into the Intent, depending on the file type.
 * Finally it launches the activity with a slide transition and finishes Answers.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.MemoryGame;
import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;
import com.dalvivel.learnlanguagesluvlingua.PicQuiz;
import com.dalvivel.learnlanguagesluvlingua.TargetGame;
import com.dalvivel.learnlanguagesluvlingua.WriteQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class AnswersStartActivityClickListener implements View.OnClickListener {
    public final Answers answers;

    public AnswersStartActivityClickListener(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        if (Answers.getQuizType(answers).equals("course")) {
            Answers.onAnswerSelected(answers, Answers.getSetNumber(answers), 1);
        } else {
            Intent in;
            // Maps the ct value to an activity class; "ListenQuiz" and "WriteQuiz2" also open
            // MultiQuiz, and any value that matches none of the branches falls back to PicQuiz.
            if (Answers.getCtValue(answers).equals("MemoryGame")) {
                in = new Intent(answers, MemoryGame.class);
            } else if (Answers.getCtValue(answers).equals("TargetGame")) {
                in = new Intent(answers, TargetGame.class);
            } else if (Answers.getCtValue(answers).equals("WriteQuiz")) {
                in = new Intent(answers, WriteQuiz.class);
            } else if (Answers.getCtValue(answers).equals("PicQuiz")) {
                in = new Intent(answers, PicQuiz.class);
            } else if (Answers.getCtValue(answers).equals("MultiQuiz")) {
                in = new Intent(answers, MultiQuiz.class);
            } else if (Answers.getCtValue(answers).equals("ListenQuiz")) {
                in = new Intent(answers, MultiQuiz.class);
            } else if (Answers.getCtValue(answers).equals("WriteQuiz2")) {
                in = new Intent(answers, MultiQuiz.class);
            } else {
                in = new Intent(answers, PicQuiz.class);
            }

            // "no_extras" sends the Intent with no extras at all; each other file type adds at
            // least the set number or the set name below.
            if (!Answers.getFileType(answers).equals("no_extras")) {
                if (Answers.getFileType(answers).equals("no_file") || Answers.getFileType(answers).equals("no_file_ex")) {
                    in.putExtra(Answers.getSetNoKey(answers), Answers.getSetNumber(answers));
                } else if (Answers.getFileType(answers).equals("other")) {
                    in.putExtra(Answers.getSetNoKey(answers), Answers.getSetNumber(answers));
                    in.putExtra(Answers.getSetNameKey(answers), Answers.getSetName(answers));
                } else if (Answers.getFileType(answers).equals("kana")
                        || Answers.getFileType(answers).equals("Hiragana")
                        || Answers.getFileType(answers).equals("Katakana")) {

                    in.putExtra(Answers.getSetNoKey(answers), Answers.getSetNumber(answers));
                    // For "kana" the set name itself is sent as KANA_TYPE; for "Hiragana" or
                    // "Katakana" the file type is sent as KANA_TYPE and the set name also goes
                    // under its own key.
                    if (Answers.getFileType(answers).equals("kana")) {
                        in.putExtra("KANA_TYPE", Answers.getSetName(answers));
                    } else {
                        in.putExtra("KANA_TYPE", Answers.getFileType(answers));
                        in.putExtra(Answers.getSetNameKey(answers), Answers.getSetName(answers));
                    }
                } else {
                    // any other value is passed on as the XML file name
                    in.putExtra(Answers.getSetNameKey(answers), Answers.getSetName(answers));
                    in.putExtra(Answers.getXmlFileKey(answers), Answers.getFileType(answers));
                    in.putExtra(Answers.getSetNoKey(answers), Answers.getSetNumber(answers));
                }
            }

            // The transition override comes right after startActivity so it applies to this
            // switch, and finish removes Answers so going back does not return to it.
            answers.startActivity(in);
            answers.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
            answers.finish();
        }
    }
}
