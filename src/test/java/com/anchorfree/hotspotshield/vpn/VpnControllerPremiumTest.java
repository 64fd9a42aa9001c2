/*
 * Checks that a user whose account carries an active ELITE package connects on a walled-group
 * device despite used-up free time. The paid flag is set in @BeforeClass, before the app is
 * created for the test, and cleared in @AfterClass so later test classes get a free user again.
 * The test waits for the elite status, records the used-up time, then connects.
 */
package com.anchorfree.hotspotshield.vpn;

import static com.anchorfree.hotspotshield.vpn.VpnControllerTest.done;
import static com.anchorfree.hotspotshield.vpn.VpnControllerTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.kraken.vpn.VpnState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The time wall with a premium user on the walled device: the user's ELITE package comes from the
 * backend stand-in's data, set by this test's own call before the app starts and asks for it.
 */
@Config(application = VpnControllerTest.WalledDeviceApp.class)
public class VpnControllerPremiumTest extends AppTest {
    @BeforeClass
    public static void paidUser() {
        backend().setPaid(true);
    }

    @AfterClass
    public static void freeAgain() {
        backend().setPaid(false);
    }

    @Test
    public void timeWallLetsAPremiumUserThrough() {
        ShadowVpnService.setPrepareResult(null);
        AppComponent app = HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent();
        // Waiting for the elite status first makes sure the connect below is judged against the
        // paid account rather than an earlier free status.
        assertTrue(waitFor(() -> last(app.getUserAccountRepository().getUserStatusStream()).isElite()));
        VpnControllerTest.recordFreeTimeUsedUp(); // a free user would now be walled (VpnControllerTest)

        VpnController vpn = app.getVpnController();
        // Here the connect succeeds, where VpnControllerTest expects TimeWallWasReachedException
        // after the same recording.
        assertTrue(done(vpn.connect("m_ui")).errors().isEmpty());
        assertEquals(VpnState.CONNECTED, last(vpn.getStateStream()));
    }
}
