/*
 * Implements OptInComponent by building an OptInPresenter out of objects that the AppComponent and
 * a FragmentBillingModule supply. A Builder must receive both before build succeeds. getPresenter
 * then wires a chain: a checkout from the module plus the app's checkout, a purchase session on
 * top of it, and a BillingConnection that also takes a lazy EliteApi, the user repository,
 * schedulers and tracker. Every value read from AppComponent goes through checkNotNull, so a null
 * from the app graph fails at construction instead of later inside the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.PurchaseSession;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingHelperFactory;
import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.billing.injection.FragmentCheckoutFactory;
import com.anchorfree.hotspotshield.billing.injection.FragmentCommonHelperFactory;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.billing.interactor.BillingRepositoryFactory;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenter;
import com.anchorfree.hotspotshield.ui.screens.optin.presenter.OptInPresenterFactory;

import com.anchorfree.hotspotshield.common.Preconditions;

import javax.inject.Provider;

import org.solovyev.android.checkout.UiCheckout;

public final class OptInComponentImpl implements OptInComponent {
    private AppComponent appModule;

    private FragmentBillingModule billingModule;

    private ApiProvider apiProvider;

    /**
     * All state is copied from the builder here, so changes to the builder after build do not
     * affect this instance.
     */
    private OptInComponentImpl(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    private UiCheckout createCheckout() {
        return FragmentCheckoutFactory.provideCheckout(this.billingModule, Preconditions.checkNotNull(this.appModule.getCheckout(), "Cannot return null from a non-@Nullable component method"), FragmentCommonHelperFactory.provideCommonHelper(this.billingModule));
    }

    /**
     * Each call builds a fresh checkout through createCheckout, so no purchase session is shared
     * between calls.
     */
    private PurchaseSession createBillingService() {
        return FragmentBillingHelperFactory.provideBillingHelper(this.billingModule, this.createCheckout());
    }

    private BillingConnection createBillingRepository() {
        // DoubleCheck.lazy wraps apiProvider so EliteApi is only requested from AppComponent when
        // the billing connection first asks for it, and that same instance is reused through this
        // Lazy afterwards.
        return BillingRepositoryFactory.newInstance(dagger.internal.DoubleCheck.lazy(this.apiProvider), Preconditions.checkNotNull(this.appModule.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), this.createBillingService(), Preconditions.checkNotNull(this.appModule.getAppSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getTracker(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        this.appModule = builder.appModule;
        // ApiProvider keeps the builder's AppComponent, not this.appModule, though both hold the
        // same reference at this point.
        this.apiProvider = new ApiProvider(builder.appModule);
        this.billingModule = builder.billingModule;
    }

    @Override
    public OptInPresenter getPresenter() {
        // Every call builds a new presenter with its own BillingConnection via
        // createBillingRepository, while the preferences, user repository, plan repository,
        // tracker and schedulers come from AppComponent as given.
        return OptInPresenterFactory.newInstance(Preconditions.checkNotNull(this.appModule.getAppPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getUserAccountRepository(), "Cannot return null from a non-@Nullable component method"), this.createBillingRepository(), Preconditions.checkNotNull(this.appModule.getSubscriptionPlanRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getAdjustTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appModule.getAppSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Adapts AppComponent.getEliteApi to the Provider interface so the API client can be passed
     * lazily into the billing connection.
     */
    private static class ApiProvider
    implements Provider<EliteApi> {
        private final AppComponent appModule;

        @Override
        public EliteApi get() {
            return this.getApiClient();
        }

        ApiProvider(AppComponent appModule) {
            this.appModule = appModule;
        }

        public EliteApi getApiClient() {
            return Preconditions.checkNotNull(this.appModule.getEliteApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private FragmentBillingModule billingModule;
        private AppComponent appModule;

        private Builder() {
        }

        /**
         * The billing module is checked before the app component, so when both are missing the
         * message names FragmentBillingModule.
         */
        public OptInComponent build() {
            if (this.billingModule == null) {
                throw new IllegalStateException("" + FragmentBillingModule.class.getCanonicalName() + " must be set");
            }
            if (this.appModule == null) {
                throw new IllegalStateException("" + AppComponent.class.getCanonicalName() + " must be set");
            }
            return new OptInComponentImpl(this);
        }

        public Builder billingModule(FragmentBillingModule fragmentBillingModule) {
            // A null argument is rejected here, so a missing dependency surfaces either at this
            // setter or in build's IllegalStateException.
            this.billingModule = Preconditions.checkNotNull(fragmentBillingModule);
            return this;
        }

        public Builder appModule(AppComponent appComponent) {
            this.appModule = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

}
