/*
 * Tests LastActivity's two buttons. Send closes the screen on the first tap. Exit shows a count of
 * seconds and ignores taps until its delay has passed, then shows its label and closes the screen.
 */
package com.first.sex.meet.and.fuck;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.first.sex.meet.and.fuck")
public class LastActivityTest {
    @Test
    public void sendClosesAtOnce() {
        LastActivity activity = Robolectric.buildActivity(LastActivity.class).setup().get();
        tap(activity.findViewById(R.id.buttonSend));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitCountsSecondsAndIgnoresTapsForFiveSeconds() {
        LastActivity activity = Robolectric.buildActivity(LastActivity.class).setup().get();
        DelayedButton exit = activity.findViewById(R.id.buttonExit);

        // At 2.3 s the button reads "2", and a tap then is ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals("2", exit.getText().toString());
        tap(exit);
        assertFalse(activity.isFinishing());

        // By 6.3 s the delay is over and the label is back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(activity.getString(R.string.label_exit), exit.getText().toString());
        tap(exit);
        assertTrue(activity.isFinishing());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a click; the view posts the click to
        // the main looper, which idle then runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }
}
