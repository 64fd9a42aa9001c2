/*
 * Sets up one installed app with recent usage and opens the battery-usage screen. It checks that
 * the app's label appears in the list, and that the screen asked the ActivityManager to stop that
 * app's background work. Package and usage data go in through Robolectric's PackageManager and
 * UsageStatsManager shadows, which the screen reads through the normal system services.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import hssb.android.free.app.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BatteryConsumptionTest extends AppTest {

    @Test
    public void recentlyUsedAppsAreListedByNameAndTheirBackgroundWorkStopped() {
        Context context = RuntimeEnvironment.getApplication();
        // Installed before launch, so the package is known by the time the screen reads it.
        install(context, "com.example.mail", "Mail");
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The same stats are added under two intervals, so the screen finds them whichever of the
        // two it queries.
        for (int interval : new int[]{UsageStatsManager.INTERVAL_DAILY, UsageStatsManager.INTERVAL_BEST}) {
            // First seen an hour ago (3,600,000 ms) and last used a minute ago (60,000 ms), with
            // ten minutes (600,000 ms) in the foreground.
            shadowOf(usage).addUsageStats(interval, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName("com.example.mail").setFirstTimeStamp(now - 3_600_000L).setLastTimeStamp(now - 60_000L)
                    .setLastTimeUsed(now - 60_000L).setTotalTimeInForeground(600_000L).build());
        }

        MainActivity activity = launchHome();
        activity.showBatteryUsage("test");
        // The label is searched for anywhere in the list's view tree, so the test does not depend
        // on the row layout.
        assertTrue(waitFor(() -> hasText(activity.findViewById(R.id.battery_consumption_list), "Mail")));
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow keeps the package last passed to killBackgroundProcesses, so this shows the
        // screen acted on the listed app.
        assertTrue(waitFor(() -> "com.example.mail".equals(shadowOf(manager).getBackgroundPackage())));
    }

    /**
     * Registers the package both as installed and as a launcher activity. The label is set on both
     * the application info and the resolve info, so a lookup by either route finds the name.
     */
    private static void install(Context context, String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.name = label;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = app;
        launcher.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text; returns
     * false for an empty group or for a view that is neither kind.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
