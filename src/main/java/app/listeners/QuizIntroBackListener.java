/*
 * Click handler that makes a button act like the system back key by calling onBackPressed on
 * QuizIntro.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.QuizIntro;

public class QuizIntroBackListener implements View.OnClickListener {

    public final QuizIntro intro;

    public QuizIntroBackListener(QuizIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        intro.onBackPressed();
    }
}
