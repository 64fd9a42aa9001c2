/*
 * Drives the app monitor service end to end under Robolectric. Two packages are installed and one
 * is marked selected through the app list builder, usage access and VPN consent are granted, and
 * usage stats name the foreground app. The service is created, woken by a screen-on broadcast and
 * given time to poll through waitFor. The VPN controller's state then shows whether it reacted:
 * idle for the unselected app, connected once the selected one is the most recent.
 */
package com.anchorfree.hotspotshield.appmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.VpnState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

/** The app monitor connects the VPN when an app that the user selected comes to the foreground. */
public class AppMonitorServiceTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void selectedAppInTheForegroundConnectsTheVpn() throws Exception {
        AppComponent component = HssApp.from(app).getAppComponent();
        shadowOf(app.getPackageManager()).addPackage("com.example.bank");
        shadowOf(app.getPackageManager()).addPackage("com.example.game");
        component.getApplistBuilder().setAppSelected("com.example.bank", true).blockingAwait();
        // The user has given usage access and accepted the VPN dialog.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A null prepare result makes VpnService.prepare report that consent is already given, so
        // connecting needs no dialog.
        ShadowVpnService.setPrepareResult(null);
        VpnController vpn = component.getVpnController();

        foreground("com.example.game", 2000);
        Robolectric.buildService(AppMonitorService.class).create();
        // Real time passes here, not just looper time, so that work off the main thread gets to
        // run before the broadcast below.
        Thread.sleep(1000);
        // The screen comes on again once the selection has loaded.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The condition never holds, so waitFor runs to its full limit of 300 steps, advancing the
        // main looper 100 ms each time.
        waitFor(() -> false); // two polls
        assertEquals("an app not selected", VpnState.IDLE, vpn.getState().blockingGet());

        // Stamped 1000 ms before this call, the bank's last use falls after the game's, which was
        // 2000 ms before an earlier call, so the bank becomes the latest-used package.
        foreground("com.example.bank", 1000);
        assertTrue(waitFor(() -> vpn.getState().blockingGet() == VpnState.CONNECTED));
    }
}
