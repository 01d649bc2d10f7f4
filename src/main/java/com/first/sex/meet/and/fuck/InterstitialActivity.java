/*
 * Screen shown between two others. It requests a full-screen interstitial ad, loads three banner
 * ads each time it resumes, and forwards to the activity class passed in the intent extra. The
 * proceed button starts disabled; a 5-second timer or a restored state enables it, and the timer
 * also forwards on its own. adDisplayed is saved across recreation, so a recreated screen skips
 * the interstitial and waits for the button. Lifecycle callbacks report start, stop, back and home
 * events to the event tracker, and resume and pause to the session analytics agent.
 */
package com.first.sex.meet.and.fuck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrorio.adsdk.ads.Interstitial;
import com.elrorio.adsdk.ads.util.ActivityUtil;
import com.elrorio.adsdk.model.AdParameters;
import com.elrorio.adsdk.widget.BannerView;
import com.elrorio.analytics.AnalyticsHelper;
import com.elrorio.analytics.EventTracker;
import com.umeng.analytics.MobclickAgent;

public class InterstitialActivity extends BannerActivity implements View.OnClickListener {
    /**
     * Opens this screen, which moves on to nextActivity once the user proceeds or the ad times out.
     */
    public static void startMe(final Context activity, final Class<? extends Activity> nextActivity) {
        activity.startActivity(getIntent(activity, nextActivity));
    }

    /**
     * The target class travels as a Serializable extra and is read back in onCreate.
     */
    public static Intent getIntent(final Context activity, final Class<? extends Activity> nextActivity) {
        final Intent intent = new Intent(activity, InterstitialActivity.class);
        intent.putExtra(EXTRA_NEXT_ACTIVITY, nextActivity);

        return intent;
    }

    private final BannerView.Listener bannerListener = new BannerView.Listener() {
    };

    /**
     * Filled from the layout in onCreate, before onResume iterates it without null checks.
     */
    private final BannerView[] banners = {null, null, null};

    public static final String EXTRA_NEXT_ACTIVITY = "com.first.sex.meet.and.fuck.InterstitialActivity.EXTRA_NEXT_ACTIVITY";
    private Class<? extends Activity> nextActivity;
    private Button btnNext;
    private ProgressBar progress;

    private Interstitial interstitial;
    private boolean adDisplayed;
    private TextView titleView;
    private final Handler handler = new Handler();

    /**
     * Fires 5 s after the ad request: it enables the button and forwards without waiting for a
     * click.
     */
    private final Runnable cancelAdRunnable = new Runnable() {
        @Override
        public void run() {
            onAdDisplayed();
            startNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_interstitial);

        banners[0] = (BannerView) findViewById(R.id.banner1);
        banners[1] = (BannerView) findViewById(R.id.banner2);
        banners[2] = (BannerView) findViewById(R.id.banner3);

        // A recreated screen keeps the flag, so the ad is not requested again.
        if (null != savedInstanceState) {
            adDisplayed = savedInstanceState.getBoolean("adDisplayed", false);
        }

        // Unchecked cast of the extra set by getIntent; it is null when the extra is absent.
        nextActivity = (Class<? extends Activity>) getIntent().getSerializableExtra(EXTRA_NEXT_ACTIVITY);
        btnNext = (Button) findViewById(R.id.btn_next);
        progress = (ProgressBar) findViewById(android.R.id.progress);
        btnNext.setOnClickListener(this);
        // Stays disabled until onAdDisplayed runs.
        btnNext.setEnabled(false);

        titleView = (TextView) findViewById(R.id.title);
        // In the restored case no ad is requested and no timer is posted, so the user must tap the
        // button.
        if (adDisplayed) {
            onAdDisplayed();
        } else {
            AdParameters interstitialParam = new AdParameters.Builder()
                    .setAppKey("swf")
                    .setAffId(getString(R.string.aff_id))
                    .setPlacementKey(getString(R.string.placement_i))
                    .setPublisherId(getString(R.string.user_id))
                    .setMarket(getString(R.string.market))
                    .build();

            interstitial = new Interstitial(this, interstitialParam);
            interstitial.showAd();
            // Removed in onDestroy, so the timer cannot forward after the screen is gone.
            handler.postDelayed(cancelAdRunnable, 5000);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("adDisplayed", adDisplayed);
    }

    private void onAdDisplayed() {
        adDisplayed = true;
        progress.setVisibility(View.INVISIBLE);
        btnNext.setEnabled(true);
        titleView.setText(R.string.label_proceed_to_the_next);
    }


    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();

        // Banners use the fixed placement "r_game", while the interstitial takes its placement
        // from resources.
        final AdParameters params = new AdParameters.Builder()
                .setAppKey("swf")
                .setAffId(getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(getString(R.string.user_id))
                .setMarket(getString(R.string.market))
                .build();
        // The banners are reloaded on every resume because onPause destroys them.
        for (BannerView b : banners) {

            b.setListener(bannerListener);

            b.loadAd(params);
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        for (BannerView b : banners) {
            if (null != b) b.destroy();
        }

        // The home event is sent only when ActivityUtil.isHome reports true for this pause.
        if (ActivityUtil.isHome(this)) {
            EventTracker.getInstance(this).sendEvent("home_pressed_interstitial", AnalyticsHelper.constructParams(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is sent after the default back handling.
        EventTracker.getInstance(this).sendEvent("back_pressed_interstitial", AnalyticsHelper.constructParams(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != interstitial) {
            interstitial.destroy();
        }
        // Cancels a pending timer so it cannot run against a destroyed screen.
        handler.removeCallbacks(cancelAdRunnable);
    }

    private void startNext() {
        // Guards against starting the next screen twice when both the click and the timer fire:
        // after the first call, finish() makes isFinishing true.
        if (!isFinishing()) {
            finish();
            Intent intent = new Intent(this, nextActivity);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        startNext();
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
}
