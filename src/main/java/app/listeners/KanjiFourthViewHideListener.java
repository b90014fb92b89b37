/*
 * Removes the kanji quiz's alternative translation text when its attached animation ends, setting
 * it to GONE so that view no longer takes any layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class KanjiFourthViewHideListener extends AnimatorListenerAdapter {
    public final XQuizAlphabetKanji kanji;

    public KanjiFourthViewHideListener(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizAlphabetKanji.getAltTranslationText(kanji).setVisibility(View.GONE);
    }
}
