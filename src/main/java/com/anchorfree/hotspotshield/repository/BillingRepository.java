/*
 * Reports the package name of the app now in the foreground, and picks one of two platform sources
 * by API level. On API 22 and up it asks usage stats for the entry with the latest last-used time
 * in the past ten minutes. On older devices it reads the top running task. Both paths return an
 * empty string instead of null when they find no entry.
 */
package com.anchorfree.hotspotshield.repository;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BillingRepository {

    private final Context context;

    public BillingRepository(Application application) {
        this.context = application;
    }

    public String getForegroundPackage() {
        // LOLLIPOP_MR1 is API 22, so devices on API 21 and below use the running-tasks list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getPackageFromUsageStats();
        }
        return getPackageFromRunningTasks();

    }

    @SuppressWarnings("deprecation")
    private String getPackageFromRunningTasks() {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for one task returns at most the top task; if the list is empty, get(0)
            // throws and the catch below returns "".
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            return foregroundTaskInfo.baseActivity.getPackageName();
        } catch (Throwable ex) {
            return "";
        }
    }

    private String getPackageFromUsageStats() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        // The window is the ten minutes up to now, e.g. from T - 600000 to T in milliseconds; the
        // returned list may be null or empty, and both cases are handled below.
        List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - TimeUnit.MINUTES.toMillis(10), time);
        if (appList != null && !appList.isEmpty()) {
            // Takes the entry with the latest last-used time: with entries last used at 100 and
            // 250, the one at 250 wins.
            UsageStats recentStat = Collections.max(appList, BillingRepository::compareLastTimeUsed);

            return recentStat.getPackageName();

        } else {
            return "";
        }
    }

    /**
     * Comparing instead of subtracting keeps the sign right however far apart the two timestamps
     * are.
     */
    private static int compareLastTimeUsed(UsageStats lhs, UsageStats rhs) {
        long l = lhs.getLastTimeUsed();
        long r = rhs.getLastTimeUsed();
        if (l < r) {
            return -1;
        } else if (l == r) {
            return 0;
        } else {
            return 1;
        }
    }

}
