/*
 * Tests the free user's interstitial paths with the base set-up. The interactors start; the VPN-on
 * ad holds the disconnect back until it is closed, and the interval stops a second ad. A watched
 * app in the foreground gets an ad activity first, and the connect ad either times out or shows a
 * loaded ad first. Each ad test turns fill on itself and closes the shown ad through
 * NoFill.closeShown.
 */
package com.anchorfree.hotspotshield.ads;

import android.content.Intent;

import com.anchorfree.hotspotshield.ui.activity.foregrounded.ForegroundAdActivity;
import com.anchorfree.kraken.vpn.VpnState;
import com.google.android.gms.ads.NoFill;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import hssb.android.free.app.R;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A free user's interstitials, the ad stand-in filled only by the test's own call. */
public class PresentationServiceTest extends AdServiceTest {
    @Test
    public void startsInteractorsForFreeUser() {
        // Both interactors appear for a free user without any fill.
        assertTrue(waitLong(() -> PresentationService.getVpnOffInteractorInstance() != null
                && PresentationService.getVpnOnInteractorInstance() != null));
    }

    @Test
    public void connectedAndDisconnectInterstitialsWaitForTheAdAndKeepTheirInterval() {
        NoFill.setFill(true);
        // Waiting for the interactor first means it is in place to see the connect.
        assertTrue(waitLong(() -> PresentationService.getVpnOnInteractorInstance() != null));
        connect();

        // The VPN-on interactor loads its ad once connected; the disconnect waits until it closes.
        TestObserver<Void> disconnect = component.getVpnController().disconnect("m_ui").test();
        assertTrue(waitLong(() -> toast(R.string.toast_ad_disconnect_notification)));
        // The disconnect is held while the ad shows, so the VPN is still connected.
        assertEquals(VpnState.CONNECTED, state());
        // Closing the ad releases the held disconnect.
        NoFill.closeShown();
        assertTrue(waitLong(() -> disconnect.isTerminated()));
        disconnect.assertComplete();

        // A connect ad (now that one connection succeeded) comes within 30 s of the last ad: none.
        ShadowToast.reset();
        connect();
        TestObserver<Void> again = component.getVpnController().disconnect("m_ui").test();
        assertTrue(waitLong(() -> again.isTerminated()));
        assertFalse(toast(R.string.toast_ad_connect_notification) || toast(R.string.toast_ad_disconnect_notification));
    }

    @Test
    public void aProtectedAppComingToTheForegroundGetsTheAdFirst() {
        NoFill.setFill(true);
        assertTrue(waitLong(() -> PresentationService.getVpnOnInteractorInstance() != null));
        connect();

        // The ads config lists no apps: the default list (with the browser) is watched.
        foreground("com.android.chrome", 0);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        assertTrue(waitLong(() -> {
            // Drains the started activities each round until the ForegroundAdActivity intent turns
            // up; other activities are passed over.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && started[0] == null;
                 next = shadowOf(app).getNextStartedActivity()) {
                if (ForegroundAdActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        }));

        // A notice with back blocked; the ad 3 s later, then the app is back 2 s after.
        ForegroundAdActivity activity = Robolectric.buildActivity(ForegroundAdActivity.class, started[0]).setup().get();
        assertTrue(waitLong(() -> toast(R.string.foreground_ad_loading_ad_toast_message)));
        // Back is ignored while the notice shows.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(waitLong(() -> toast(R.string.foreground_ad_loading_app_toast_message)));
        // The activity finishes on its own once the app is brought back.
        assertTrue(waitLong(activity::isFinishing));
        NoFill.closeShown();
    }

    @Test
    public void connectAdGivesUpAfterItsTimeoutElseShowsTheLoadedAd() {
        // setAdTimeout(0) still leaves a wait of at least 4 s, as the check after the connect
        // shows.
        component.getAdsIntervalRepository().setAdTimeout(0);
        // A recorded successful connection makes the connect eligible for a connect ad.
        component.getAppPreferences().recordSuccessfulConnection();
        assertTrue(waitLong(() -> PresentationService.getVpnOffInteractorInstance() != null));
        // The VPN-off interactor's first load (5 s after it starts) fails before the connect, so
        // that it can't take the place of the load after the disconnect below.
        long firstLoad = System.currentTimeMillis() + 7000;
        assertTrue(waitLong(() -> System.currentTimeMillis() > firstLoad));

        // No fill: the connect waits the ad timeout (4 s at least), then goes on without an ad.
        long start = System.currentTimeMillis();
        connect();
        // Measured in real time from just before the connect.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertNull(ShadowToast.getLatestToast());
        component.getVpnController().disconnect("m_ui").test();
        // The disconnect itself isn't awaited; the state reaching IDLE is.
        assertTrue(waitLong(() -> state() == VpnState.IDLE));

        // Filled: the VPN-off interactor loads an ad while idle (5 s after the state settles) and
        // the connect shows it first.
        NoFill.setFill(true);
        // 10 s covers the 5 s after the state settles plus the load itself.
        long loaded = System.currentTimeMillis() + 10000;
        assertTrue(waitLong(() -> System.currentTimeMillis() > loaded));
        TestObserver<Void> connect = component.getVpnController().connect("m_ui").test();
        assertTrue(waitLong(() -> toast(R.string.toast_ad_connect_notification)));
        // The connect stays pending while the loaded ad shows.
        assertFalse(connect.isTerminated());
        // Closing the ad lets the connect go on to CONNECTED.
        NoFill.closeShown();
        assertTrue(waitLong(() -> state() == VpnState.CONNECTED));
    }
}
