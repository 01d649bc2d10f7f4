/*
 * Tests both branches of MainActivity's start-up. With a network it launches the interstitial,
 * carrying LastActivity as the next screen. Without one it opens the no-connection screen, told to
 * return to MainActivity. In both cases it finishes itself.
 */
package com.first.sex.meet.and.fuck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void onlineStartsTheInterstitialThatLeadsToTheLastScreen() {
        // Robolectric starts with a connected active network, so this takes the online branch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), next.getComponent().getClassName());
        // The next screen travels as a serializable Class extra.
        assertEquals(LastActivity.class, next.getSerializableExtra(InterstitialActivity.EXTRA_NEXT_ACTIVITY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineStartsTheNoConnectionScreenThatReturnsHere() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityHelper reports offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoInternetConnectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class, next.getSerializableExtra("activity"));
        assertTrue(activity.isFinishing());
    }
}
