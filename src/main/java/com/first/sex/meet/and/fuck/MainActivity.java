/*
 * Entry screen with no layout: when online it opens the interstitial leading to LastActivity,
 * otherwise the no-connection screen, and finishes either way.
 */
package com.first.sex.meet.and.fuck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.first.sex.meet.and.fuck.util.ConnectivityHelper;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConnectivityHelper.isInternetConnected(this)) {
            InterstitialActivity.startMe(this, LastActivity.class);
        } else {
            final Intent intent = new Intent(this, NoInternetConnectionActivity.class);
            // Tells the no-connection screen to return here once online.
            intent.putExtra("activity", MainActivity.class);
            startActivity(intent);
        }
        // Finishing keeps this screen out of the back stack.
        finish();
    }
}
