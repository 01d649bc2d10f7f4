/*
 * Final title-less screen whose exit and send buttons both just close it. Its lifecycle callbacks
 * report start and stop to the event tracker, back and home presses as named events carrying the
 * shared base parameters, and resume and pause to the session analytics agent.
 */
package com.first.sex.meet.and.fuck;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.elrorio.adsdk.ads.util.ActivityUtil;
import com.elrorio.analytics.AnalyticsHelper;
import com.elrorio.analytics.EventTracker;
import com.umeng.analytics.MobclickAgent;

public class LastActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.last_activity);
        initViews();
    }

    private void initViews() {
        final Button exitButton = (Button) findViewById(R.id.buttonExit);
        exitButton.setOnClickListener(getExitListener());

        final Button sendButton = (Button) findViewById(R.id.buttonSend);
        // Shares the closing behavior of the exit button, so send does nothing beyond finishing.
        sendButton.setOnClickListener(getExitListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Returns a new listener instance per call; each one only calls finish.
     */
    private View.OnClickListener getExitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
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
        // Sent after the default back handling, followed by an explicit finish.
        EventTracker.getInstance(this).sendEvent("back_pressed_last", AnalyticsHelper.constructParams(this));
        finish();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // The home event is sent only when ActivityUtil.isHome reports true for this pause.
        if (ActivityUtil.isHome(this)) {
            EventTracker.getInstance(this).sendEvent("home_pressed_last", AnalyticsHelper.constructParams(this));
        }
    }
}
