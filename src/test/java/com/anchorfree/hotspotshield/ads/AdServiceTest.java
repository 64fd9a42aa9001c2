/*
 * Base class for the ad tests. The class hooks put the ads config on the shared backend for the
 * whole class. Each test's set-up grants the VPN and usage permissions, gets the app component and
 * builds PresentationService from the intent the app itself started. The helpers connect, read the
 * VPN state, match the latest toast and wait in longer steps than AppTest allows.
 */
package com.anchorfree.hotspotshield.ads;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.kraken.vpn.VpnState;
import com.google.android.gms.ads.NoFill;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import hssb.android.free.app.R;

import io.reactivex.observers.TestObserver;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the ad presentation service as HssApp starts it, with the backend stand-in's ads config
 * (set by the test class) and the user's permissions for a connect given.
 */
abstract class AdServiceTest extends AppTest {
    /** Connect (13), VPN-on (16) and rewarded (31) placements; 30 s between two interstitials. */
    static final String ADS_CONFIG = "{\"to\":30,\"policy_compliance\":false,\"list\":["
            + "{\"ev\":13,\"placement_id\":\"connect\"},{\"ev\":16,\"placement_id\":\"vpn-on\"},"
            + "{\"ev\":31,\"placement_id\":\"reward\"}]}";

    Application app;
    AppComponent component;
    private ServiceController<PresentationService> service;

    @BeforeClass
    public static void serveAdsConfig() {
        // Set once before any test of the subclass and cleared after the last one, so other test
        // classes get no ads config.
        backend().setAdsConfig(ADS_CONFIG);
    }

    @AfterClass
    public static void dropAdsConfig() {
        backend().setAdsConfig("");
    }

    @Before
    public void startService() {
        // The user has accepted the system's VPN dialog and given usage access.
        ShadowVpnService.setPrepareResult(null);
        app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        component = HssApp.from(app).getAppComponent();
        // The app may start other services first, so the queue is drained until
        // PresentationService turns up; if it never started, the queue ends in null and set-up
        // fails.
        Intent started = shadowOf(app).getNextStartedService();
        while (!PresentationService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Created, then started with flags 0 and start id 1, as the system would do after the
        // intent.
        service = Robolectric.buildService(PresentationService.class, started).create().startCommand(0, 1);
    }

    @After
    public void reset() {
        // service is null if set-up failed before it was built.
        if (service != null) {
            service.destroy();
        }
        // Fill goes back off so that it doesn't carry into the next test.
        NoFill.setFill(false);
    }




    void connect() {
        // connect subscribes at once; completion alone isn't enough, so the state is then awaited
        // until it reads CONNECTED.
        TestObserver<Void> connect = component.getVpnController().connect("m_ui").test();
        assertTrue(waitLong(() -> connect.isTerminated()));
        connect.assertComplete();
        assertTrue(waitLong(() -> state() == VpnState.CONNECTED));
    }

    VpnState state() {
        return component.getVpnController().getState().blockingGet();
    }

    boolean toast(int message) {
        // False when no toast has shown, since the latest text is then null.
        return app.getString(message).equals(ShadowToast.getTextOfLatestToast());
    }

    /** As AppTest.waitFor, for up to 20 s (the connect ad's debounce and timeout run on real time). */
    static boolean waitLong(BooleanSupplier condition) {
        // Up to four waitFor rounds, stopping as soon as the condition holds; the final check
        // decides, so a condition met during the last round still counts.
        for (int i = 0; i < 4 && !condition.getAsBoolean(); i++) {
            waitFor(condition);
        }
        return condition.getAsBoolean();
    }
}
