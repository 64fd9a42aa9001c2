/*
 * Covers connect and disconnect from home through the app's VpnController. Robolectric shadows
 * supply the system's VPN consent result and the usage-access app op. grantPermissions and
 * connectFromHome are public so other screen tests can start from a connected home; they set
 * shadow state that the rest of that test relies on. The other tests either grant both permissions
 * or set usage access to ignored to drive the app-access prompt. Results are checked both on
 * screen and in the controller's state.
 */
package com.anchorfree.hotspotshield.ui.screens.connection;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.vpn.notifications.VpnNotificationsForegroundService;
import com.anchorfree.kraken.vpn.VpnState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The connect button on home, through VpnController and the VPN stand-in. */
public class ConnectionTest extends AppTest {

    /** The user has accepted the system's VPN dialog and given usage access. */
    public static void grantPermissions() {
        // A null prepare result makes VpnService.prepare report that no consent dialog is needed,
        // as if the user had already accepted it.
        ShadowVpnService.setPrepareResult(null);
        Context app = RuntimeEnvironment.getApplication();
        // MODE_ALLOWED for the usage-stats op on this process's uid and package makes
        // AppOpsManager checks of that op report access granted.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** MainActivity's home once the user, permissions given, has connected with its button. */
    public static MainActivity connectFromHome() {
        grantPermissions();
        MainActivity activity = launchHome();
        activity.findViewById(R.id.btn_connect).performClick();
        // Connecting takes about 3 s of the test clock and longer on a loaded machine: two rounds.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.stop_label)))
                || waitFor(() -> shown(activity.findViewById(R.id.stop_label))));
        return activity;
    }

    private static VpnState state(MainActivity activity) {
        // blockingGet waits for the controller's state value, so tests compare the controller's
        // own state rather than what the screen shows.
        return HssApp.from(activity).getAppComponent().getVpnController().getState().blockingGet();
    }

    @Test
    public void connectsAndDisconnectsFromTheConnectButton() {
        grantPermissions();
        MainActivity activity = launchHome();
        activity.findViewById(R.id.btn_connect).performClick();
        // Connected is required both in the controller and on screen; the stop label showing is
        // the UI's sign that the connect finished.
        assertTrue(waitFor(() -> state(activity) == VpnState.CONNECTED
                && shown(activity.findViewById(R.id.stop_label))));

        // The same button toggles: a second click while connected disconnects.
        activity.findViewById(R.id.btn_connect).performClick();
        assertTrue(waitFor(() -> state(activity) == VpnState.IDLE));
    }

    @Test
    public void cancelStopsTheTunnel() {
        grantPermissions();
        MainActivity activity = launchHome();
        activity.findViewById(R.id.btn_connect).performClick();
        assertTrue(waitFor(() -> state(activity) == VpnState.CONNECTED));

        // The cancel button is expected to end a connected tunnel with the same IDLE end state as
        // the button toggle.
        activity.findViewById(R.id.cancel_button).performClick();
        assertTrue(waitFor(() -> state(activity) == VpnState.IDLE));
    }

    /** A free user without usage access gets the app-access prompt from the connect instead of a tunnel; Back closes the prompt. */
    @Test
    public void connectWithoutUsageAccessAsksForIt() {
        // This is the same setup as grantPermissions except that usage access is MODE_IGNORED, so
        // only usage access is missing.
        ShadowVpnService.setPrepareResult(null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = launchHome();
        // The start's daily prompt is closed first.
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.app_access_close_button))));
        activity.findViewById(R.id.app_access_close_button).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.app_access_close_button) == null));

        activity.findViewById(R.id.btn_connect).performClick();
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.app_access_allow_button))));
        // State stays IDLE because the connect asked for access instead of starting a tunnel.
        assertEquals(VpnState.IDLE, state(activity));

        activity.onBackPressed();
        assertTrue(waitFor(() -> !shown(activity.findViewById(R.id.app_access_allow_button))));
        // Back must close only the prompt and not finish the activity.
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity.findViewById(R.id.btn_connect)));
    }

    /** A connect from the notification that fails, usage access not yet given, leaves the next one working. */
    @Test
    public void theNotificationsConnectWorksAgainAfterAFailedOne() {
        ShadowVpnService.setPrepareResult(null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = launchHome();
        // The notification service is created and started before the broadcasts, and idle lets its
        // startup work run.
        Robolectric.buildService(VpnNotificationsForegroundService.class).create().startCommand(0, 1);
        idle();
        app.sendBroadcast(new Intent("hssb.android.free.app.START_VPN"));
        // The failed connect shows up as a started activity whose action is SHOW_APP_ACCESS; peek
        // leaves the intent queued for the get in the next assert.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals("hssb.android.free.app.SHOW_APP_ACCESS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Once access is granted, the same broadcast must reach CONNECTED, which shows the earlier
        // failure left nothing stuck.
        grantPermissions();
        app.sendBroadcast(new Intent("hssb.android.free.app.START_VPN"));
        assertTrue(waitFor(() -> state(activity) == VpnState.CONNECTED));
    }
}
