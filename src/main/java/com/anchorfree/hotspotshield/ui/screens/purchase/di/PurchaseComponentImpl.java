/*
 * Wires a ReEngagementPromoPresenter for the purchase screen from an AppComponent and a
 * FragmentBillingModule. The Builder must receive both before build(). After that, each
 * purchaseScreen() call builds a fresh chain: a UiCheckout from the app checkout and a common
 * helper, a PurchaseSession around that checkout, a BillingConnection over the session and app
 * services, and then the presenter. Only the EliteApi provider is kept between calls. Each
 * AppComponent getter result passes through Preconditions.checkNotNull before use.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.PurchaseSession;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingHelperFactory;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingManagerFactory;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.billing.injection.FragmentCheckoutFactory;
import com.anchorfree.hotspotshield.billing.injection.FragmentCommonHelperFactory;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.billing.interactor.BillingRepositoryFactory;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.ReEngagementPromoPresenter;

import com.anchorfree.hotspotshield.common.Preconditions;

import javax.inject.Provider;

import org.solovyev.android.checkout.UiCheckout;

public final class PurchaseComponentImpl implements PurchaseScreenComponent {
    private AppComponent appModule;
    private FragmentBillingModule billingModule;
    /**
     * Created once in the constructor and reused; each createPurchaseInteractor call wraps it in a
     * new lazy handle.
     */
    private PurchaseComponentImpl.EliteApiProvider eliteApiProvider;

    private PurchaseComponentImpl(PurchaseComponentImpl.Builder builder) {
        // Reads builder.appModule directly; build() has already rejected a missing app component,
        // so the provider always gets one.
        this.eliteApiProvider = new PurchaseComponentImpl.EliteApiProvider(builder.appModule);
        this.appModule = builder.appModule;
        this.billingModule = builder.billingModule;
    }

    public static PurchaseComponentImpl.Builder builder() {
        return new PurchaseComponentImpl.Builder();
    }

    /**
     * The common helper comes from the billing module and the checkout from the app component;
     * both are combined by the billing module into the screen's UiCheckout.
     */
    private UiCheckout createCheckout() {
        return FragmentCheckoutFactory.provideCheckout(this.billingModule, Preconditions.checkNotNull(this.appModule.getCheckout(), "Cannot return null from a non-@Nullable component method"), FragmentCommonHelperFactory.provideCommonHelper(this.billingModule));
    }

    private PurchaseSession createBillingService() {
        // A new UiCheckout is built here each time, so every PurchaseSession gets its own
        // checkout.
        return FragmentBillingHelperFactory.provideBillingHelper(this.billingModule, this.createCheckout());
    }

    private BillingConnection createPurchaseInteractor() {
        // DoubleCheck.lazy delays getEliteApi until the connection first asks for it and then
        // returns that same value from the lazy handle. The other four arguments are fetched right
        // away.
        return BillingRepositoryFactory.newInstance(dagger.internal.DoubleCheck.lazy(this.eliteApiProvider), Preconditions.checkNotNull(this.appModule.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), this.createBillingService(), Preconditions.checkNotNull(this.appModule.getAppSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getTracker(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ReEngagementPromoPresenter purchaseScreen() {
        // Builds a new BillingConnection on every call; the tracker and settings are looked up
        // again here rather than shared with that connection's own lookups.
        return new ReEngagementPromoPresenter(this.createPurchaseInteractor(), Preconditions.checkNotNull(this.appModule.getBillingInteractor(), "Cannot return null from a non-@Nullable component method"), FragmentBillingManagerFactory.provideBillingManager(this.billingModule), Preconditions.checkNotNull(this.appModule.getAppPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Defers the app component's getEliteApi call until get(); each get() asks the app component
     * again.
     */
    private static class EliteApiProvider implements Provider<EliteApi> {
        private final AppComponent appModule;

        @Override
        public EliteApi get() {
            return this.provideEliteApi();
        }

        EliteApiProvider(AppComponent appModule) {
            this.appModule = appModule;
        }

        public EliteApi provideEliteApi() {
            return Preconditions.checkNotNull(this.appModule.getEliteApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private FragmentBillingModule billingModule;
        private AppComponent appModule;

        private Builder() {
        }

        /**
         * billingModule is checked first, so when both are missing the message names
         * FragmentBillingModule.
         */
        public PurchaseScreenComponent build() {
            if (this.billingModule == null) {
                throw new IllegalStateException(FragmentBillingModule.class.getCanonicalName() + " must be set");
            } else if (this.appModule == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new PurchaseComponentImpl(this);
            }
        }

        /**
         * Each setter passes its argument through Preconditions.checkNotNull and returns the
         * builder for chaining; setting again replaces the earlier value.
         */
        public PurchaseComponentImpl.Builder billingModule(FragmentBillingModule billingModule) {
            this.billingModule = Preconditions.checkNotNull(billingModule);
            return this;
        }

        public PurchaseComponentImpl.Builder appComponent(AppComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
