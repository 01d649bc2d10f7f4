/*
 * Title-less screen whose WebView runs JavaScript and loads one fixed widget URL.
 */
package com.first.sex.meet.and.fuck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class AppliftActivity extends Activity {
    private static final String APPLIFT_URL = "http://ad2games.com/widgets/YOUR_WIDGET_ID/4/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_applift);
        initWebview();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // Turned on so the loaded widget page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(APPLIFT_URL);
    }
}
