// Stand-in for the ad SDK's activity helper (com.elrorio.adsdk, served by no registry).
package com.elrorio.adsdk.ads.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ActivityUtil {
    /**
     * True when the top running task belongs to the home screen, the app that answers
     * ACTION_MAIN with CATEGORY_HOME.
     */
    public static boolean isHome(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        final Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo home = context.getPackageManager().resolveActivity(homeIntent, 0);
        if (tasks.isEmpty() || null == tasks.get(0).topActivity || null == home) {
            return false;
        }
        return home.activityInfo.packageName.equals(tasks.get(0).topActivity.getPackageName());
    }
}
