/*
 * Click handler that moves from an Answers screen to the QuizIntro screen for the next set. If
 * that set is locked for a user without premium, it opens the premium dialog and returns instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.QuizIntro;
import com.silvermoonapps.luvlingualearnczech.R;

public class AnswersNextSetIntroClick implements View.OnClickListener {
    public final Answers answers;

    public AnswersNextSetIntroClick(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void onClick(View view) {
        // Without premium, sets below 20 are always open, sets 20 to 23 are open only for the
        // eight listed app languages, and sets from 24 up are never open. For example, index 22
        // with "en" goes on, while index 22 with another code, or index 24 with "en", opens the
        // dialog.
        if (!Answers.getPremiumFlag(this.answers).equals("yes") && Answers.getNextSetIndex(this.answers) >= 20 && (Answers.getNextSetIndex(this.answers) >= 24 || !Answers.getAppLanguage(this.answers).equals("chs") && !Answers.getAppLanguage(this.answers).equals("en") && !Answers.getAppLanguage(this.answers).equals("fr") && !Answers.getAppLanguage(this.answers).equals("de") && !Answers.getAppLanguage(this.answers).equals("it") && !Answers.getAppLanguage(this.answers).equals("ja") && !Answers.getAppLanguage(this.answers).equals("ko") && !Answers.getAppLanguage(this.answers).equals("es"))) {
            Answers.openPremiumDialog(this.answers);
            return;
        }
        Intent intent = new Intent(this.answers, QuizIntro.class);
        intent.putExtra(Answers.getSetNoKey(this.answers), Answers.getNextSetIndex(this.answers));
        this.answers.startActivity(intent);
        this.answers.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // finish takes Answers off the back stack, so pressing Back in QuizIntro does not return
        // to it.
        this.answers.finish();
    }
}
