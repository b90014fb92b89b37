package com.dalvivel.learnlanguagesluvlingua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's part: starts MainActivity from its MAIN/LAUNCHER intent, lets the 2 s splash pass
 * and prints the title of each item that the main menu's grid then shows. Not a test (surefire's
 * default includes skip it); run it with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Prints the menu titles and asserts nothing.
     */
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The grid has no adapter until the splash has passed, so skipping this idle would fail on
        // getAdapter().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        ListAdapter grid = main.gridView.getAdapter();
        System.out.println("Main menu (" + grid.getCount() + " items):");
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convertView inflates a fresh cell for each item.
            TextView title = grid.getView(i, null, main.gridView).findViewById(R.id.iconText);
            System.out.println((i + 1) + ". " + title.getText());
        }
    }
}
