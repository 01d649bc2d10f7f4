/*
 * Tests the no-connection screen. While offline it shows its message and ignores connectivity
 * broadcasts. Once a broadcast finds a connected network, it starts the class from the activity
 * extra, with the extras from activity_bundle and the clear-top and new-task flags. Opened while
 * already online, it returns at once.
 */
package com.first.sex.meet.and.fuck;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoInternetConnectionActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken once per test instance; JUnit builds a new instance for each test, and the tests
     * change it to switch between offline and online.
     */
    private final ShadowConnectivityManager connectivity =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

    @Test
    public void waitsOfflineThenReturnsWithTheBundleOnceOnline() {
        connectivity.setActiveNetworkInfo(null);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        Intent intent = new Intent(context, NoInternetConnectionActivity.class)
                .putExtra("activity", LastActivity.class).putExtra("activity_bundle", bundle);
        NoInternetConnectionActivity activity = Robolectric.buildActivity(NoInternetConnectionActivity.class, intent).setup().get();

        FrameLayout container = activity.findViewById(R.id.layout_container);
        // The message is the container's first child, a TextView showing the no-connection label.
        assertEquals(activity.getString(R.string.label_no_internet_connection),
                ((TextView) container.getChildAt(0)).getText().toString());
        // A broadcast while still offline must start nothing.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A connected Wi-Fi network makes the next broadcast take the online path.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LastActivity.class.getName(), started.getComponent().getClassName());
        // Entries from activity_bundle arrive as top-level extras of the started intent.
        assertEquals("value", started.getStringExtra("key"));
        // The started intent has exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void openedOnlineReturnsAtOnce() {
        // Robolectric's default network is connected, so the screen opens online.
        Intent intent = new Intent(context, NoInternetConnectionActivity.class).putExtra("activity", MainActivity.class);
        NoInternetConnectionActivity activity = Robolectric.buildActivity(NoInternetConnectionActivity.class, intent).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
