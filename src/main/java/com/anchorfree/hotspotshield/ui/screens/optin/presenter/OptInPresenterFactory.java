package com.anchorfree.hotspotshield.ui.screens.optin.presenter;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds OptInPresenter instances from six Providers, one per constructor argument. The get method
 * and createPresenter pull a value from every provider on each call and pass them to a new
 * presenter, so each call returns a separate instance. Callers that already hold the objects, such
 * as OptInComponentImpl, can use newInstance to skip the providers.
 */
public final class OptInPresenterFactory
implements Factory<OptInPresenter> {
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<UserAccountRepository> userRepositoryProvider;
    private final Provider<BillingConnection> billingRepositoryProvider;
    private final Provider<SubscriptionPlanRepository> billingServiceProvider;
    private final Provider<AdjustTracker> trackerProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    /**
     * Only stores the providers; nothing is requested until get is called, so a dependency is not
     * built before a presenter is actually needed.
     */
    public OptInPresenterFactory(Provider<AppPreferences> preferencesProvider, Provider<UserAccountRepository> userRepositoryProvider, Provider<BillingConnection> billingRepositoryProvider, Provider<SubscriptionPlanRepository> billingServiceProvider, Provider<AdjustTracker> trackerProvider, Provider<AppSchedulers> schedulersProvider) {
        this.preferencesProvider = preferencesProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.trackerProvider = trackerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public OptInPresenter get() {
        return this.createPresenter();
    }

    public OptInPresenter createPresenter() {
        return OptInPresenterFactory.createFromProviders(this.preferencesProvider, this.userRepositoryProvider, this.billingRepositoryProvider, this.billingServiceProvider, this.trackerProvider, this.schedulersProvider);
    }

    public static OptInPresenter createFromProviders(Provider<AppPreferences> provider, Provider<UserAccountRepository> provider2, Provider<BillingConnection> provider3, Provider<SubscriptionPlanRepository> provider4, Provider<AdjustTracker> provider5, Provider<AppSchedulers> provider6) {
        // Providers are read in constructor order: preferences, user repository, billing
        // connection, plan repository, tracker, then schedulers.
        return new OptInPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
    }

    public static OptInPresenter newInstance(AppPreferences appPreferences, UserAccountRepository userAccountRepository, BillingConnection billingConnection, SubscriptionPlanRepository subscriptionPlanRepository, AdjustTracker adjustTracker, AppSchedulers appSchedulers) {
        // Passes the values straight to the package-private constructor, which this factory can
        // reach because it shares the presenter's package.
        return new OptInPresenter(appPreferences, userAccountRepository, billingConnection, subscriptionPlanRepository, adjustTracker, appSchedulers);
    }
}
