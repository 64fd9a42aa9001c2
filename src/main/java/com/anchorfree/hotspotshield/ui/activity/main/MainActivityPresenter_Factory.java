/*
 * Builds MainActivityPresenter instances from ten providers. create() or the constructor stores
 * the providers, and each get() passes them to newMainActivityPresenter, which resolves every
 * provider at that moment and returns a new presenter. The VersionEnforcer provider is the
 * exception: it is wrapped with DoubleCheck.lazy, so it is resolved only when the presenter first
 * asks for it, and the result is cached after that first resolution.
 */
package com.anchorfree.hotspotshield.ui.activity.main;

import android.content.Context;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardInteractor;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the presenter's VersionEnforcer; it goes in second position to match the presenter
     * constructor.
     */
    private final Provider<VersionEnforcer> adProvider;
    private final Provider<AppPreferences> sessionRepositoryProvider;
    private final Provider<DeviceIdProvider> preferencesProvider;
    private final Provider<UserAccountRepository> userRepositoryProvider;
    private final Provider<BillingManager> billingRepositoryProvider;
    private final Provider<RemoteConfigRepository> purchaseRepositoryProvider;
    private final Provider<SubscriptionPlanRepository> billingManagerProvider;
    private final Provider<TimeWallRewardInteractor> timeWallInteractorProvider;
    private final Provider<AppSchedulers> schedulersProvider;

    /**
     * Providers are taken in the same order as MainActivityPresenter's constructor parameters:
     * Context, VersionEnforcer, AppPreferences, DeviceIdProvider, UserAccountRepository,
     * BillingManager, RemoteConfigRepository, SubscriptionPlanRepository,
     * TimeWallRewardInteractor, AppSchedulers.
     */
    public MainActivityPresenter_Factory(Provider<Context> provider, Provider<VersionEnforcer> provider2, Provider<AppPreferences> provider3, Provider<DeviceIdProvider> provider4, Provider<UserAccountRepository> provider5, Provider<BillingManager> provider6, Provider<RemoteConfigRepository> provider7, Provider<SubscriptionPlanRepository> provider8, Provider<TimeWallRewardInteractor> provider9, Provider<AppSchedulers> provider10) {
        this.contextProvider = provider;
        this.adProvider = provider2;
        this.sessionRepositoryProvider = provider3;
        this.preferencesProvider = provider4;
        this.userRepositoryProvider = provider5;
        this.billingRepositoryProvider = provider6;
        this.purchaseRepositoryProvider = provider7;
        this.billingManagerProvider = provider8;
        this.timeWallInteractorProvider = provider9;
        this.schedulersProvider = provider10;
    }

    @Override
    public MainActivityPresenter get() {
        // There is no caching at this level: two calls give two distinct presenters.
        return newMainActivityPresenter(this.contextProvider, this.adProvider, this.sessionRepositoryProvider, this.preferencesProvider, this.userRepositoryProvider, this.billingRepositoryProvider, this.purchaseRepositoryProvider, this.billingManagerProvider, this.timeWallInteractorProvider, this.schedulersProvider);
    }

    /**
     * Static entry point equivalent to the constructor, with the same parameter order.
     */
    public static MainActivityPresenter_Factory create(Provider<Context> provider, Provider<VersionEnforcer> provider2, Provider<AppPreferences> provider3, Provider<DeviceIdProvider> provider4, Provider<UserAccountRepository> provider5, Provider<BillingManager> provider6, Provider<RemoteConfigRepository> provider7, Provider<SubscriptionPlanRepository> provider8, Provider<TimeWallRewardInteractor> provider9, Provider<AppSchedulers> provider10) {
        return new MainActivityPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    public static MainActivityPresenter newMainActivityPresenter(Provider<Context> provider, Provider<VersionEnforcer> provider2, Provider<AppPreferences> provider3, Provider<DeviceIdProvider> provider4, Provider<UserAccountRepository> provider5, Provider<BillingManager> provider6, Provider<RemoteConfigRepository> provider7, Provider<SubscriptionPlanRepository> provider8, Provider<TimeWallRewardInteractor> provider9, Provider<AppSchedulers> provider10) {
        // Every parameter type differs, so swapping two arguments fails to compile. Every provider
        // except the second is called here, so any failure from those nine surfaces while the
        // presenter is being built rather than later.
        MainActivityPresenter mainActivityPresenter = new MainActivityPresenter(provider.get(), DoubleCheck.lazy(provider2), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get());
        return mainActivityPresenter;
    }
}
