/*
 * Checks that the activity under test loads its widget page in a WebView with JavaScript enabled.
 */
package com.first.sex.meet.and.fuck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppliftActivityTest {
    @Test
    public void loadsTheWidgetWithJavaScript() {
        AppliftActivity activity = Robolectric.buildActivity(AppliftActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // getLastLoadedUrl on the shadow holds the last address passed to the WebView.
        assertEquals("http://ad2games.com/widgets/YOUR_WIDGET_ID/4/", shadowOf(webView).getLastLoadedUrl());
    }
}
