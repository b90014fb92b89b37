/*
 * Click handler that only dismisses ExpListMenu's buy dialog and leaves the menu state unchanged.
 */
package app.listeners;

import android.view.View;

import com.dalvivel.learnlanguagesluvlingua.ExpListMenu;

public class ExpListCloseListener implements View.OnClickListener {

    public final ExpListMenu expListMenu;

    public ExpListCloseListener(ExpListMenu expListMenu) {
        this.expListMenu = expListMenu;
    }

    @Override
    public void onClick(View v) {
        ExpListMenu.getBuyDialog(expListMenu).dismiss();
    }
}
