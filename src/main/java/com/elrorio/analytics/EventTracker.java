/*
 * Records how long each activity stays visible and sends named events with string parameters to
 * the tracker_url endpoint. One tracker is shared process-wide through getInstance. activityStart
 * stores a start time per activity instance, and activityStop turns it into an activity_visible
 * event. sendEvent builds the URL on the caller's thread and hands it to a single worker thread,
 * so requests leave strictly in call order, each finishing before the next starts.
 */
package com.elrorio.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.first.sex.meet.and.fuck.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends events as GET requests to the tracker_url setting, one at a time and in order, off the
 * main thread. A request that fails, for example offline, is dropped.
 */
public class EventTracker {
    /**
     * Created once with the application context, so the contexts passed by later callers are
     * ignored.
     */
    private static EventTracker instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by activity instance; a plain HashMap is not synchronized, so start and stop must come
     * from one thread.
     */
    private final Map<Activity, Long> startTimes = new HashMap<Activity, Long>();

    private EventTracker(final Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls still create only one tracker.
     */
    public static synchronized EventTracker getInstance(final Context context) {
        if (null == instance) {
            instance = new EventTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void activityStart(final Activity activity) {
        // A second start before a stop replaces the earlier time, which restarts the period.
        startTimes.put(activity, SystemClock.elapsedRealtime());
    }

    /**
     * Sends the visible period that began with the matching activityStart, once.
     */
    public void activityStop(final Activity activity) {
        // remove makes a second stop for the same start find null and send nothing.
        final Long startTime = startTimes.remove(activity);
        if (null != startTime) {
            final Map<String, String> params = AnalyticsHelper.constructParams(activity);
            params.put("activity", activity.getClass().getSimpleName());
            // Milliseconds on the monotonic elapsed clock: a start at 10000 and a stop at 13250
            // send duration=3250.
            params.put("duration", Long.toString(SystemClock.elapsedRealtime() - startTime));
            sendEvent("activity_visible", params);
        }
    }

    public void sendEvent(final String name, final Map<String, String> params) {
        final StringBuilder url = new StringBuilder(context.getString(R.string.tracker_url));
        url.append("?event=").append(encode(name));
        // Parameters follow the map's iteration order; for example, event "back pressed" with {a:
        // "x&y"} gives ?event=back+pressed&a=x%26y.
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Any IOException, including having no network, drops the event with no retry.
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    // Reading the response code is what sends the request; the body is never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException ignored) {
                }
            }
        });
    }

    private static String encode(final String value) {
        try {
            // String.valueOf turns a null key or value into the text "null" instead of failing.
            // UTF-8 is always supported, so the AssertionError cannot occur.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
