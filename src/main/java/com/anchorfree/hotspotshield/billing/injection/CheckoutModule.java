/*
 * Provides the activity-scoped billing objects: a new PriceFormatter, a UiCheckout tied to the
 * stored Activity, and a PurchaseSession that pairs the stored ActivityResultHandler with that
 * checkout. The UiCheckout is the input to createBillingHelper, so the checkout must exist before
 * any session is built.
 */
package com.anchorfree.hotspotshield.billing.injection;

import android.app.Activity;

import com.anchorfree.hotspotshield.billing.ActivityResultHandler;
import com.anchorfree.hotspotshield.billing.PriceFormatter;
import com.anchorfree.hotspotshield.billing.PurchaseSession;

import dagger.Module;
import dagger.Provides;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.UiCheckout;

@Module
public class CheckoutModule {
    private final Activity activity;
    private final ActivityResultHandler config;

    public CheckoutModule(Activity activity, ActivityResultHandler config) {
        this.activity = activity;
        this.config = config;
    }

    @Provides
    PriceFormatter createBillingManager() {
        return new PriceFormatter();
    }

    @Provides
    UiCheckout createCheckout(Billing checkout) {
        // Checkout.forActivity binds the injected Billing object to this module's Activity.
        return Checkout.forActivity(activity, checkout);
    }

    @Provides
    public PurchaseSession createBillingHelper(UiCheckout checkout) {
        return new PurchaseSession(config, checkout);
    }

}
