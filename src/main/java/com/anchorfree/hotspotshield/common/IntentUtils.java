/*
 * Static helpers that build and launch intents for outside screens: web pages, social apps, the
 * Play Store, system settings and the share sheet. Most launchers catch any Throwable thrown by
 * startActivity and log it through Log2 under the caller's tag, so a missing handler or a denied
 * permission does not reach the caller. openAppDetailsSettings catches only
 * ActivityNotFoundException and retries with the applications list.
 */
package com.anchorfree.hotspotshield.common;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.common.log.Log2;

import hssb.android.free.app.R;

@SuppressWarnings("deprecation")
public class IntentUtils {

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the intent is started from a Context that is not an
     * Activity.
     */
    public static Intent createViewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Checks whether the Facebook app is installed. If getPackageInfo throws
     * (NameNotFoundException when it is absent), the web URL is used instead. Both paths then
     * share a single start attempt.
     */
    public static void openFacebookPage(@NonNull String tag, @NonNull Context context, @NonNull String url, @NonNull String app_url) {
        Intent shareIntent;
        try {
            // Only the presence of the package matters here. Flag 0 requests no extra package
            // details.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
        } catch (Throwable e) {
            Log2.warning(tag, e.getMessage(), e);
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        try {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (Throwable e) {
            Log2.warning(tag, e.getMessage(), e);
        }
    }

    public static void openTwitterFollow(@NonNull String tag, @NonNull Context context, @NonNull String twitterId) {
        try {
            // Opens the web follow page. Which app handles it is left to the system's resolution
            // of https links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://twitter.com/intent/follow?screen_name=%s", twitterId)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Throwable e) {
            //ActivityNotFoundException and SecurityException can be thrown
            Log2.warning(tag, e.getMessage(), e);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openUsageAccessSettings(@NonNull String tag, @NonNull Context context) {
        // This runtime check matches the TargetApi annotation. On older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags keep the settings screen out of recents and history, so leaving it does
            // not leave a stale entry behind.
            Intent usageAccessSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(usageAccessSettings);
            } catch (Throwable e) {
                //ActivityNotFoundException and SecurityException can be thrown
                Log2.warning(tag, e.getMessage(), e);
            }
        }
    }

    /**
     * Returns true only when the lookup succeeds. Any exception, including the one thrown for an
     * absent package, yields false.
     */
    public static boolean isPlayStoreInstalled(@NonNull Context context) {
        try {
            // Check the package manager for the Play Store package
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            return null != packageInfo;
        } catch (Throwable t) {
            // Play Store isn't installed
            return false;
        }
    }

    public static void openPlayStore(@NonNull String tag, @NonNull Context context, @NonNull String name) {
        Log2.verbose(tag, name);
        try {
            // createPlayStoreIntent can return null. Whatever startActivity then throws is caught
            // by this same handler.
            context.startActivity(createPlayStoreIntent(tag, context, name));
        } catch (Throwable e) {
            //ActivityNotFoundException and SecurityException can be thrown
            Log2.warning(tag, e.getMessage(), e);
        }
    }

    public static void launchApp(@NonNull String tag, @NonNull Context context, @NonNull String appId) {
        Log2.verbose(tag, appId);
        try {
            // Returns null when the package is not installed or has no launcher entry, and nothing
            // is started in that case. REORDER_TO_FRONT brings an already running activity of that
            // app forward.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(appId);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(launch);
            }
        } catch (Throwable e) {
            //ActivityNotFoundException and SecurityException can be thrown
            Log2.warning(tag, e.getMessage(), e);
        }
    }

    public static void openWifiSettings(@NonNull String tag, @NonNull Context context) {
        Log2.ignore(tag);
        try {
            // No FLAG_ACTIVITY_NEW_TASK is added here. Any failure from startActivity is only
            // logged.
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Throwable e) {
            //ActivityNotFoundException and SecurityException can be thrown
            Log2.warning(tag, e.getMessage(), e);
        }
    }

    public static void openDateSettings(String tag, Context context) {
        Log2.ignore(tag);
        try {
            context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        } catch (Throwable e) {
            //ActivityNotFoundException and SecurityException can be thrown
            Log2.warning(tag, e.getMessage(), e);
        }
    }

    public static void openAppDetailsSettings(String tag, Context context, String packageName) {
        Log2.ignore(tag);
        try {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI selects which app's details page opens.
            settings.setData(Uri.parse("package:" + packageName));
            context.startActivity(settings);
        } catch (ActivityNotFoundException e) {
            Log2.warning(tag, e.getMessage(), e);
            // This fallback is outside any try block, so an exception from it reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    public static Intent createPlayStoreIntent(@NonNull String tag, @NonNull Context context, @NonNull String name) {
        Log2.ignore(tag);
        Intent intent = null;
        try {
            // The Play Store URL is the play_url resource followed by name. If anything here
            // throws, the method returns null. NO_HISTORY keeps the store page off the back stack.
            final Uri uri = Uri.parse(context.getString(R.string.play_url) + name);
            intent = new Intent(Intent.ACTION_VIEW)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        } catch (Throwable e) {
            Log2.warning(tag, e.getMessage(), e);
        }
        return intent;
    }

    public static Intent createShareTextIntent(String subject, String text) {
        // Plain-text share intent. The subject and text travel as the standard extras.
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
