/*
 * Robolectric tests that drive LastActivity and check the events EventTracker sends, by catching
 * them on a local HTTP server. The server records each request's raw query. await polls that list
 * until an event appears, while count checks that nothing was sent twice. Because the tracker
 * sends requests one after another, waiting for a later event proves that the earlier ones have
 * already arrived.
 */
package com.elrorio.analytics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.first.sex.meet.and.fuck.LastActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because server threads add entries while the test thread reads them; iteration
     * still has to take its lock.
     */
    private final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Events arrive here only if tracker_url points at this address and the /event path.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/event", exchange -> {
            // The trailing & lets every parameter, the last included, be matched as "&key=value&",
            // and keeps "event=name&" from matching a longer name.
            queries.add(exchange.getRequestURI().getRawQuery() + "&");
            // Status 204 with length -1 answers with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void backPressDeliversTheEventWithTheSharedParameters() throws Exception {
        // A back press on LastActivity sends back_pressed_last.
        Robolectric.buildActivity(LastActivity.class).setup().get().onBackPressed();

        String query = await("back_pressed_last");
        assertTrue(query, query.contains("&aff=YOUR_AFF_ID&") && query.contains("&pub=YOUR_USER_ID&") && query.contains("&app=swf&"));
    }

    @Test
    public void pauseSendsTheHomeEventOnlyWithTheHomeScreenOnTop() throws Exception {
        // Fakes a home screen on top: the top task's activity and the resolver of the HOME intent
        // share one package, which is what the home check compares.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.launcher", "Home");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);

        // Pausing while that task is on top sends home_pressed_last.
        ActivityController<LastActivity> controller = Robolectric.buildActivity(LastActivity.class).setup().pause();
        await("home_pressed_last");

        // The top activity is now the app's own, so the next pause must not send a second home
        // event. The later back_pressed_last is awaited to be sure that anything sent before it
        // has arrived.
        task.topActivity = new ComponentName(context, LastActivity.class);
        controller.resume().pause().get().onBackPressed();
        await("back_pressed_last");
        assertEquals(1, count("home_pressed_last"));
    }

    @Test
    public void eachVisiblePeriodIsSentOnce() throws Exception {
        ActivityController<LastActivity> controller = Robolectric.buildActivity(LastActivity.class).setup();
        // Advances the looper clock by 3 s, which SystemClock.elapsedRealtime follows, so duration
        // lands between 3000 and 3999.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop();
        // Stop has already sent the period, so this extra stop finds no start and sends nothing.
        EventTracker.getInstance(context).activityStop(controller.get());
        // The marker goes out last; once it arrives, every earlier event has too.
        EventTracker.getInstance(context).sendEvent("marker", new HashMap<String, String>());

        await("marker");
        assertEquals(1, count("activity_visible"));
        String query = await("activity_visible");
        assertTrue(query, query.contains("&activity=LastActivity&") && query.matches(".*&duration=3\\d\\d\\d&.*"));
    }

    private String await(String name) throws InterruptedException {
        // Up to 100 checks 50 ms apart, about 5 s in all; the sleep runs after each failed pass.
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            synchronized (queries) {
                for (String query : queries) {
                    if (query.startsWith("event=" + name + "&")) return query;
                }
            }
        }
        fail("no " + name + " event arrived");
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    private int count(String name) {
        int count = 0;
        synchronized (queries) {
            for (String query : queries) {
                if (query.startsWith("event=" + name + "&")) count++;
            }
        }
        return count;
    }
}
