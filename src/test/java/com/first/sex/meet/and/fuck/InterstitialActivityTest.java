/*
 * Tests the interstitial screen. Next stays disabled until the ad timeout; after that it starts
 * the screen named in the intent once and finishes. A saved state saying the ad was already shown
 * skips the wait and enables Next at once, but nothing starts until Next is tapped.
 */
package com.first.sex.meet.and.fuck;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {
    @Test
    public void nextIsEnabledAfterTheAdTimeoutAndTheNextScreenStartsOnce() {
        // Builds the interstitial from the intent that MainActivity actually starts, so its extras
        // match the app's own launch.
        Intent intent = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        Button next = activity.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        // The banner stub shows its placement key, so this checks which key the banner was loaded
        // with.
        assertEquals("r_game", ((TextView) activity.findViewById(R.id.banner3)).getText().toString());

        // Five seconds of looper time passes the ad timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        next.performClick();

        assertTrue(next.isEnabled());
        assertEquals(LastActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes each start, so null here means the click started only
        // one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedAfterTheAdWaitsForNext() {
        Bundle saved = new Bundle();
        // Restoring with adDisplayed true models a recreation after the ad was shown.
        saved.putBoolean("adDisplayed", true);
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class,
                InterstitialActivity.getIntent(RuntimeEnvironment.getApplication(), AppliftActivity.class))
                .create(saved).start().resume().visible().get();
        Button next = activity.findViewById(R.id.btn_next);
        assertTrue(next.isEnabled());
        assertEquals(activity.getString(R.string.label_proceed_to_the_next),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // Waiting well past the timeout must not start the next screen on its own.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivity());

        next.performClick();
        assertEquals(AppliftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
