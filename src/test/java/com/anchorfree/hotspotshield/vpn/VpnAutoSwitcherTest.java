/*
 * Checks that a connectivity broadcast on an open Wi-Fi connects the VPN when the
 * "turn_on_if_unsecured_wifi" preference is true, and leaves it idle when it is false. setUp fixes
 * the VPN permission and the active network shared by both tests. Each test then writes the
 * preference, sends the broadcast and polls the VPN state through the app's controller.
 */
package com.anchorfree.hotspotshield.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.kraken.vpn.VpnState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

/** Auto-connect on an unsecured Wi-Fi, as the auto-switcher that the app starts does it. */
public class VpnAutoSwitcherTest extends AppTest {
    private Context context;
    private AppComponent app;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app = HssApp.from(context).getAppComponent();
        ShadowVpnService.setPrepareResult(null); // the VPN permission is granted
        // an open Wi-Fi (its security type unknown to the system) is the active network
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectsOnUnsecuredWifiWhenTheSettingIsOn() {
        // commit() writes synchronously, so the new value is in place before the broadcast below
        // is sent.
        app.getAppPreferences().getSharedPreferences().edit().putBoolean("turn_on_if_unsecured_wifi", true).commit();

        // This broadcast is what prompts a fresh look at the active network.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> state() == VpnState.CONNECTED));
    }

    @Test
    public void staysOffOnUnsecuredWifiWhenTheSettingIsOff() {
        app.getAppPreferences().getSharedPreferences().edit().putBoolean("turn_on_if_unsecured_wifi", false).commit();

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // waitFor gives false when its condition never holds, so this waits the full period and
        // fails if the state leaves IDLE at any poll.
        assertFalse(waitFor(() -> state() != VpnState.IDLE));
        assertEquals(VpnState.IDLE, state());
    }

    private VpnState state() {
        // blockingGet waits for the controller's current state.
        return app.getVpnController().getState().blockingGet();
    }
}
