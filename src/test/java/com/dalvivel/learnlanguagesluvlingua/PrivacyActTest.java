/*
 * One Robolectric test opens the privacy screen from the main menu's privacy button through the
 * Intent MainActivity starts, checks that its text begins with the privacy policy and also holds
 * the terms of use, and checks that its back icon finishes the screen with a slide-in-from-left
 * transition.
 */
package com.dalvivel.learnlanguagesluvlingua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.silvermoonapps.luvlingualearnczech.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActTest {

    @Test
    public void showsThePolicyAndItsBackControlLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the main screen schedules in its first 2 s before its button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.privacyButton.performClick();
        PrivacyAct privacy = Robolectric.buildActivity(PrivacyAct.class, shadowOf(main).getNextStartedActivity()).setup().get();

        String text = ((TextView) privacy.findViewById(R.id.textView)).getText().toString();
        assertTrue(text.startsWith("PRIVACY POLICY\n"));
        assertTrue(text.contains("TERMS OF USE"));

        privacy.findViewById(R.id.iGoBack).performClick();
        assertTrue(privacy.isFinishing());
        // Leaving sets slidein_left as the enter animation of the pending transition.
        assertEquals(R.anim.slidein_left, shadowOf(privacy).getPendingTransitionEnterAnimationResourceId());
    }
}
