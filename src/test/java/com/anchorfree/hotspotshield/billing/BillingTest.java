/*
 * Runs each checkout of PurchaseActivity against the test API backend and checks that no path
 * makes the user elite. The screen is opened with a payment method extra, and the test calls the
 * activity's own callbacks in place of the plan list and router. It then waits for the dialog the
 * path ends in and looks at the backend's recorded purchases. status() reads the newest UserStatus
 * from the account repository, and the last test drives the grace period through the stored
 * preference that holds its end.
 */
package com.anchorfree.hotspotshield.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.anchorfree.eliteapi.data.AddressFormat;
import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.eliteapi.data.SubscriptionPeriod;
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
        PurchaseActivity activity = purchaseScreen(0);
        activity.onPlanIdSelected("elite_1m"); // what the plan list does for a Play Store plan
        Fragment[] dialog = new Fragment[1];
        // The one-slot array lets the lambda keep the fragment it found, since a lambda can only
        // capture effectively final locals.
        waitFor(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag("Billing_Not_Supported_Dialog")) != null);
        assertNotNull("billing not supported shown", dialog[0]);
        assertFalse(status().isElite());
        assertFalse(app.getBillingManager().isPurchaseRestored()); // no grace period was started
    }

    @Test
    public void payPalPurchaseAnswersUnpaidThroughTheApi() {
        PurchaseActivity activity = purchaseScreen(1);
        activity.onSkuSelected("elite_1m"); // what PurchaseRouter does for a PayPal plan

        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Generic_Billing_Error_Dialog") != null));
        // The backend records each purchase as its payment method and plan id, so this shows the
        // request went through the API.
        assertTrue(backend().purchases().contains("PAYPAL elite_1m"));
        assertFalse(status().isElite());
    }

    @Test
    public void cardPurchaseAnswersUnpaidThroughTheApi() {
        PurchaseActivity activity = purchaseScreen(2);
        // what PurchaseRouter does for a card plan, then for the card form's submit
        activity.showCreditCardInfo(new SubscriptionPlan("elite_1m", "Elite", new Price(12990000, "USD"),
                1, SubscriptionPeriod.MONTH, 0, SubscriptionPeriod.MONTH, 0), AddressFormat.SHORT_FORM_WITH_ZIP);
        // Lets the card form that showCreditCardInfo opened be created before the purchase is
        // requested from it.
        idle();
        activity.onPurchaseRequested("elite_1m", CreditCardInfo.newBuilder().setCardHoldersName("A B")
                .setNumber("4111111111111111").setExpirationMonth(12).setExpirationYear(2040).setCvv("123")
                .setZipCode("10001").build(), "a@example.com");

        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Generic_Billing_Error_Dialog") != null));
        assertTrue(backend().purchases().contains("CREDIT_CARD elite_1m"));
        assertFalse(status().isElite());
    }

    @Test
    public void restoreLeavesAFreeUserFree() {
        TestObserver<Boolean> restore = app.getBillingManager().restorePurchases().test();
        // isTerminated covers both completion and error, so a failed restore also ends the wait
        // and then fails assertValue.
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

    /**
     * Builds, creates, starts and resumes PurchaseActivity with the given payment method, then
     * runs the main looper so its first posted work has happened; the tests pass 0, 1 and 2 for
     * the three checkouts.
     */
    private static PurchaseActivity purchaseScreen(int paymentMethod) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("PAYMENT_METHOD", paymentMethod);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private UserStatus status() {
        // The stream is subscribed afresh on each call. Waiting for at least one value and taking
        // the last gives the newest status, and disposing first stops more values from arriving
        // while the list is read.
        TestObserver<UserStatus> observer = app.getUserAccountRepository().getUserStatusStream().test();
        waitFor(() -> observer.valueCount() > 0);
        observer.dispose();
        return observer.values().get(observer.valueCount() - 1);
    }
}
