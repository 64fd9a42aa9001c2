/*
 * Provides the fragment-scoped billing objects as a chain. An intent starter wrapping the Fragment
 * feeds the UiCheckout, which in turn feeds the PurchaseSession, so provision runs
 * createCommonHelper, then createCheckout, then createBillingHelper. PriceFormatter stands apart
 * from that chain.
 */
package com.anchorfree.hotspotshield.billing.injection;

import androidx.fragment.app.Fragment;

import com.anchorfree.hotspotshield.billing.ActivityResultHandler;
import com.anchorfree.hotspotshield.billing.PriceFormatter;
import com.anchorfree.hotspotshield.billing.PurchaseSession;
import com.anchorfree.hotspotshield.common.FragmentIntentStarter;

import dagger.Module;
import dagger.Provides;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.UiCheckout;

@Module
public class FragmentBillingModule {
    private final Fragment fragment;
    private final ActivityResultHandler config;
    /**
     * One static lock object is shared by every instance of this module and passed to
     * Checkout.forUi, so all fragment checkouts hand the same object to the library.
     */
    private static final Object lock = new Object();

    public FragmentBillingModule(Fragment fragment, ActivityResultHandler config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Provides
    PriceFormatter createBillingManager() {
        return new PriceFormatter();
    }

    @Provides
    public FragmentIntentStarter createCommonHelper() {
        return new FragmentIntentStarter(fragment);
    }

    @Provides
    public UiCheckout createCheckout(Billing checkout, FragmentIntentStarter commonHelper) {
        return Checkout.forUi(commonHelper, lock, checkout);
    }

    @Provides
    public PurchaseSession createBillingHelper(UiCheckout checkout) {
        return new PurchaseSession(config, checkout);
    }
}
