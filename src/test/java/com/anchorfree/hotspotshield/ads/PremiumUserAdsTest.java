/*
 * Marks the backend user as paid for the whole class, then checks that a connect and a disconnect
 * with ads filled leave both interactors unset and show no toast.
 */
package com.anchorfree.hotspotshield.ads;

import com.google.android.gms.ads.NoFill;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A premium user (elite from the backend stand-in, set by the test) sees no ad. */
public class PremiumUserAdsTest extends AdServiceTest {
    @BeforeClass
    public static void eliteUser() {
        // Set before the base class's set-up builds the service, and reset after the class.
        backend().setPaid(true);
    }

    @AfterClass
    public static void freeUser() {
        backend().setPaid(false);
    }

    @Test
    public void interactorsStopAndNoInterstitialShows() {
        NoFill.setFill(true);
        // The connect waits until the status stream has reported elite at least once, so the
        // service has seen a paid user.
        TestObserver<Boolean> elite = component.getUserAccountRepository().getUserStatusStream().map(s -> s.isElite()).test();
        assertTrue(waitLong(() -> elite.values().contains(true)));
        connect();
        TestObserver<Void> disconnect = component.getVpnController().disconnect("m_ui").test();
        assertTrue(waitLong(disconnect::isTerminated));
        disconnect.assertComplete();
        assertNull(PresentationService.getVpnOffInteractorInstance());
        assertNull(PresentationService.getVpnOnInteractorInstance());
        assertNull(ShadowToast.getLatestToast());
    }
}
