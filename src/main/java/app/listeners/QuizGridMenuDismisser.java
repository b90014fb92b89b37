/*
 * Click handler that dismisses the QuizGridMenu pro dialog and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.QuizGridMenu;

public class QuizGridMenuDismisser implements View.OnClickListener {

    public final QuizGridMenu menu;

    public QuizGridMenuDismisser(QuizGridMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        QuizGridMenu.getProDialog(menu).dismiss();
    }
}
