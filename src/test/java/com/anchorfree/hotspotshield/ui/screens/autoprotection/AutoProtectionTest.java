/*
 * Registers a launcher app with Robolectric's package manager and adds it to the auto-protected
 * list from home's add-app row and the app list's grid. It then taps the app on home and expects
 * the launch of its main activity. The install happens after connecting but before the app list is
 * opened, so the list can include the new package. row finds entries by their visible text and is
 * polled through waitFor because the lists fill after the click that opens them.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.connection.ConnectionTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's auto-protected apps: chosen from the app list of installed launcher apps, launched from home. */
public class AutoProtectionTest extends AppTest {
    /**
     * Used both as the package name and as the prefix of the launched component's class name.
     */
    private static final String NOTES = "org.example.notes";

    @Test
    public void appChosenFromTheListIsAutoProtectedAndLaunchesFromHome() {
        // The auto-protection panel shows while connected.
        MainActivity activity = ConnectionTest.connectFromHome();
        install(activity, NOTES, "Notes");
        String addApp = activity.getString(R.string.auto_protection_add_app);
        assertTrue(waitFor(() -> row(activity, R.id.selected_apps_list, addApp) != null));
        row(activity, R.id.selected_apps_list, addApp).performClick();

        assertTrue(waitFor(() -> row(activity, R.id.app_list_others_grid, "Notes") != null));
        row(activity, R.id.app_list_others_grid, "Notes").performClick();
        // Back leaves the app list for home, where the selected list should now hold the new app.
        activity.onBackPressed();

        assertTrue(waitFor(() -> row(activity, R.id.selected_apps_list, "Notes") != null));
        row(activity, R.id.selected_apps_list, "Notes").performClick();
        idle();
        // getNextStartedActivity removes the recorded intent from the queue; the expected
        // component is the package plus ".Main", the activity that install registered.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(NOTES, NOTES + ".Main"), started.getComponent());
    }

    /** An installed app with a launcher activity. */
    private static void install(MainActivity activity, String packageName, String label) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        // The ACTION_MAIN filter with CATEGORY_LAUNCHER gives the package a launcher entry point,
        // the kind of app the list is said to show.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** The shown row of the list with the given id that holds the given text. */
    private static View row(MainActivity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        // The loop ends at once if the list is missing or not shown, so a list hidden behind
        // another screen yields null and the caller keeps waiting.
        for (int i = 0; list != null && shown(list) && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text contained in any descendant while ignoring case,
            // so "Notes" would also match a row reading "My notes".
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        return null;
    }
}
