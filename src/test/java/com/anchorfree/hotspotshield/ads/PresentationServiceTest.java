package com.anchorfree.hotspotshield.ads;

import com.anchorfree.kraken.vpn.VpnState;
import com.google.android.gms.ads.NoFill;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hssb.android.free.app.R;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A free user's interstitials, the ad stand-in filled only by the test's own call. */
public class PresentationServiceTest extends AdServiceTest {
    @Test
    public void startsInteractorsForFreeUser() {
        assertTrue(waitLong(() -> PresentationService.getVpnOffInteractorInstance() != null
                && PresentationService.getVpnOnInteractorInstance() != null));
    }

    @Test
    public void connectedAndDisconnectInterstitialsWaitForTheAdAndKeepTheirInterval() {
        NoFill.setFill(true);
        assertTrue(waitLong(() -> PresentationService.getVpnOnInteractorInstance() != null));
        connect();

        // The VPN-on interactor loads its ad once connected; the disconnect waits until it closes.
        TestObserver<Void> disconnect = component.getVpnController().disconnect("m_ui").test();
        assertTrue(waitLong(() -> toast(R.string.toast_ad_disconnect_notification)));
        assertEquals(VpnState.CONNECTED, state());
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
    public void connectAdGivesUpAfterItsTimeoutElseShowsTheLoadedAd() {
        component.getAdsIntervalRepository().setAdTimeout(0);
        component.getAppPreferences().recordSuccessfulConnection();
        assertTrue(waitLong(() -> PresentationService.getVpnOffInteractorInstance() != null));

        // No fill: the connect waits the ad timeout (4 s at least), then goes on without an ad.
        long start = System.currentTimeMillis();
        connect();
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertNull(ShadowToast.getLatestToast());
        component.getVpnController().disconnect("m_ui").test();
        assertTrue(waitLong(() -> state() == VpnState.IDLE));

        // Filled: the VPN-off interactor loads an ad while idle (5 s after the state settles) and
        // the connect shows it first.
        NoFill.setFill(true);
        long loaded = System.currentTimeMillis() + 10000;
        assertTrue(waitLong(() -> System.currentTimeMillis() > loaded));
        TestObserver<Void> connect = component.getVpnController().connect("m_ui").test();
        assertTrue(waitLong(() -> toast(R.string.toast_ad_connect_notification)));
        assertFalse(connect.isTerminated());
        NoFill.closeShown();
        assertTrue(waitLong(() -> state() == VpnState.CONNECTED));
    }
}
