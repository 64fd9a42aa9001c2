/*
 * A parameterized test. Each row pairs an intent action with an expectation: either a fragment tag
 * that must be started or a view id that must become shown. opensWhatItNames installs a Play Store
 * package and launches home, and for SHOW_HOME_SCREEN it first opens About. It then starts
 * recording fragment starts, delivers the action through onNewIntent, and waits for the expected
 * tag or view.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;


import com.anchorfree.hotspotshield.testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Collection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each intent action that notifications, receivers and services send to MainActivity opens what it
 * names: a screen or dialog under its tag, or a view of home by its id.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityIntentActionsTest extends AppTest {

    /**
     * Each run is named after its action, the first value of its row.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> actions() {
        return Arrays.asList(new Object[][] {
                {"SHOW_UPDATE_DIALOG", "tag:Update_Dialog"},
                {"SHOW_NO_NETWORK_DIALOG", "tag:No_Network_Dialog"},
                {"SHOW_VPN_ERROR_DIALOG", "tag:Vpn_Error_Dialog"},
                {"SHOW_APP_ACCESS", "id:app_access_allow_button"},
                {"SHOW_TIME_WALL", "tag:TimeWallFragment"},
                // The ad stand-in has no fill: home stays as it is and nothing fails.
                {"SHOW_REWARDED_AD", "id:btn_connect"},
                // About is opened first; the action takes the app back to home.
                {"SHOW_HOME_SCREEN", "id:btn_connect"},
                {"SHOW_JUNK_FILES", "tag:JunkFilesFragment"},
                {"DATA_CONSUMPTION", "tag:VpnDataConsumptionFragment"},
                {"RE_ENGAGEMENT_SCREEN", "tag:ReEngagementPromoFragment"},
        });
    }

    private final String action;
    /**
     * Has the form prefix:name; the prefix chooses between the tag check and the id check.
     */
    private final String expected;

    public MainActivityIntentActionsTest(String action, String expected) {
        this.action = action;
        this.expected = expected;
    }

    @Test
    public void opensWhatItNames() {
        // The device has Play Store, the update dialog's route when the config names no link.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
        MainActivity activity = launchHome();
        // Home has to be left first; otherwise btn_connect would already be shown and the check
        // would pass without the action doing anything.
        if (action.equals("SHOW_HOME_SCREEN")) {
            activity.showAbout("test");
            idle();
        }
        // Screens that find nothing due (no time-wall cool-down, no promo time left) close again
        // at once: what counts is that they started.
        List<String> started = startedFragments(activity);
        // The full action is the app's prefix plus the row's action; the SOURCE extra marks the
        // intent as coming from a notification.
        activity.onNewIntent(new Intent("hssb.android.free.app." + action).putExtra("SOURCE", "notification"));
        // Drops the prefix: "tag:Update_Dialog" gives "Update_Dialog".
        String name = expected.substring(expected.indexOf(':') + 1);
        if (expected.startsWith("tag:")) {
            assertTrue(action + " " + started, waitFor(() -> started.contains(name)));
        } else {
            // Rows carry id names rather than R constants, so the name is resolved to a resource
            // id at run time.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            // On failure, the message lists the current fragments, which shows where navigation
            // ended up.
            assertTrue(action + " " + activity.getSupportFragmentManager().getFragments(), waitFor(() -> shown(activity.findViewById(id))));
        }
    }
}
