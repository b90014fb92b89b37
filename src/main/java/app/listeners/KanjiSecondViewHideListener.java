/*
 * Removes the kanji quiz's reading text view when its attached animation ends, setting it to GONE
 * so that view no longer takes any space in the layout.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class KanjiSecondViewHideListener extends AnimatorListenerAdapter {
    public final XQuizAlphabetKanji kanji;

    public KanjiSecondViewHideListener(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizAlphabetKanji.getReadingText(kanji).setVisibility(View.GONE);
    }
}
