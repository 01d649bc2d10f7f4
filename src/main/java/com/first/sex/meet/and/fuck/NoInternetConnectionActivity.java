/*
 * Placeholder screen shown while the device is offline. It replaces the layout container's content
 * with a centered message and returns to the activity named in the launching intent once
 * connectivity is back. The check runs on every resume; when still offline, a connectivity-change
 * receiver stays registered until the next pause and rechecks on each broadcast. The caller
 * supplies the activity class under "activity" and, optionally, its extras under
 * "activity_bundle"; both are read once in onCreate and reused on every relaunch.
 */
package com.first.sex.meet.and.fuck;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrorio.adsdk.ads.util.ActivityUtil;
import com.elrorio.analytics.AnalyticsHelper;
import com.elrorio.analytics.EventTracker;
import com.first.sex.meet.and.fuck.util.ConnectivityHelper;
import com.umeng.analytics.MobclickAgent;

public class NoInternetConnectionActivity extends Activity {
    private TextView textView;
    private Class<? extends Activity> callingActivity;
    private Bundle bundle;

    private final BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also arrive for disconnects, so the state is checked again
            // rather than assumed to be online.
            if (ConnectivityHelper.isInternetConnected(context)) {
                startMainActivity();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.label_no_internet_connection));
        textView.setTextColor(Color.BLACK);

        // Unchecked cast of the caller's extra, with no fallback when it is missing.
        callingActivity = (Class<? extends Activity>) getIntent().getSerializableExtra("activity");
        bundle = getIntent().getParcelableExtra("activity_bundle");

        FrameLayout container = (FrameLayout) findViewById(R.id.layout_container);
        // Drops the layout's existing children so only the message is shown, filling the
        // container.
        container.removeAllViews();
        container.addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    private void startMainActivity() {
        final Intent intent = new Intent(NoInternetConnectionActivity.this, callingActivity);
        // Passes the original extras on, so the relaunched activity receives the same input it had
        // before.
        if (null != bundle) intent.putExtras(bundle);

        // CLEAR_TOP closes everything above an existing instance of the target in the task,
        // including this screen; this screen does not call finish itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();

        // The connectivity check runs on every resume, so returning while online skips the
        // receiver entirely.
        if (ConnectivityHelper.isInternetConnected(this)) {
            startMainActivity();
        } else {
            // Listens for the platform's connectivity-change broadcast action until onPause
            // unregisters it.
            registerReceiver(networkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();

        try {
            unregisterReceiver(networkBroadcastReceiver);
        } catch (Throwable e) {
            // the receiver is not registered when the connection was already up on resume
        }

        // The home event is sent only when ActivityUtil.isHome reports true for this pause.
        if (ActivityUtil.isHome(this)) {
            EventTracker.getInstance(this).sendEvent("home_pressed_no_internet", AnalyticsHelper.constructParams(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the default back handling, with the shared base parameters.
        EventTracker.getInstance(this).sendEvent("back_pressed_no_internet", AnalyticsHelper.constructParams(this));
    }
}
