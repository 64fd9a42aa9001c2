package com.anchorfree.hotspotshield.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Purchases and their checks: Play's billing service is absent here, so nothing is paid. */
public class BillingTest extends AppTest {
    private final AppComponent app = HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent();

    @Test
    public void googlePlayPurchaseEndsUnpaidAndTheUserStaysFree() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("PAYMENT_METHOD", 0);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        idle();

        activity.onPlanIdSelected("elite_1m"); // what the plan list does for a Play Store plan
        Fragment[] dialog = new Fragment[1];
        waitFor(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag("Billing_Not_Supported_Dialog")) != null);
        assertNotNull("billing not supported shown", dialog[0]);
        assertFalse(status().isElite());
        assertFalse(app.getBillingManager().isPurchaseRestored()); // no grace period was started
    }

    @Test
    public void restoreLeavesAFreeUserFree() {
        TestObserver<Boolean> restore = app.getBillingManager().restorePurchases().test();
        waitFor(restore::isTerminated);

        restore.assertValue(false);
        assertFalse(status().isElite());
    }

    @Test
    public void gracePeriodKeepsAccessUntilItEnds() {
        UserAccountRepository users = app.getUserAccountRepository();
        users.startGracePeriod(); // as a Play purchase does while the server confirms it
        assertTrue(waitFor(() -> status().isElite() && status().isGracePeriod()));

        // the stored end of the grace period passes
        app.getAppPreferences().putLong2("grace_period", System.currentTimeMillis() - 1);
        assertTrue(waitFor(() -> !status().isElite()));
    }

    private UserStatus status() {
        TestObserver<UserStatus> observer = app.getUserAccountRepository().getUserStatusStream().test();
        waitFor(() -> observer.valueCount() > 0);
        observer.dispose();
        return observer.values().get(observer.valueCount() - 1);
    }
}
