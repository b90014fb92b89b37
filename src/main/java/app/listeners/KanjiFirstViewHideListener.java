/*
 * Removes the kanji quiz's kanji text view from the layout when the animation it is attached to
 * ends, setting it to GONE so the space it took collapses.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class KanjiFirstViewHideListener extends AnimatorListenerAdapter {
    public final XQuizAlphabetKanji kanji;

    public KanjiFirstViewHideListener(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizAlphabetKanji.getKanjiText(kanji).setVisibility(View.GONE);
    }
}
