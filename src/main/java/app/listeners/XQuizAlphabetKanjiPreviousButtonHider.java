/*
 * Animator listener that, when the animation it is attached to ends, sets the view from
 * XQuizAlphabetKanji.getPrevButton to GONE so it no longer takes layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class XQuizAlphabetKanjiPreviousButtonHider extends AnimatorListenerAdapter {
    public final XQuizAlphabetKanji kanji;

    public XQuizAlphabetKanjiPreviousButtonHider(XQuizAlphabetKanji kanji) {
        this.kanji = kanji;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        XQuizAlphabetKanji.getPrevButton(kanji).setVisibility(View.GONE);
    }
}
