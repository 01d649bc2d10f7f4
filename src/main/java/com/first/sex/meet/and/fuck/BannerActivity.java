/*
 * Declares an empty activity that adds nothing to Activity.
 */
package com.first.sex.meet.and.fuck;

import android.app.Activity;

public class BannerActivity extends Activity {
}
