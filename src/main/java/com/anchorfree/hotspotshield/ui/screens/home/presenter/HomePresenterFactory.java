/*
 * Builds HomeScreenPresenter instances for Dagger from eight stored providers. The static create
 * method wraps the providers in a factory. On each get() call, every provider is resolved once, in
 * a fixed order, and the results are passed to the presenter constructor. Since the providers are
 * resolved anew on each call, whether two presenters share a dependency depends only on how each
 * provider is scoped.
 */
package com.anchorfree.hotspotshield.ui.screens.home.presenter;

import android.content.res.Resources;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomeScreenPresenter> {
    private final Provider<Resources> resources;
    private final Provider<AppPreferences> repository;
    private final Provider<UserAccountRepository> userRepository;
    private final Provider<TimeWallController> timeWallManager;
    private final Provider<CacheRepository> cacheRepository;
    private final Provider<SubscriptionPlanRepository> billingManager;
    private final Provider<Tracker2> tracker;
    private final Provider<AppSchedulers> schedulersProvider;

    /**
     * The constructor only stores the providers and calls none of them, so no dependency is
     * created until a presenter is requested.
     */
    public HomePresenterFactory(Provider<Resources> provider, Provider<AppPreferences> provider2, Provider<UserAccountRepository> provider3, Provider<TimeWallController> provider4, Provider<CacheRepository> provider5, Provider<SubscriptionPlanRepository> provider6, Provider<Tracker2> provider7, Provider<AppSchedulers> provider8) {
        this.resources = provider;
        this.repository = provider2;
        this.userRepository = provider3;
        this.timeWallManager = provider4;
        this.cacheRepository = provider5;
        this.billingManager = provider6;
        this.tracker = provider7;
        this.schedulersProvider = provider8;
    }

    @Override
    public HomeScreenPresenter get() {
        return createPresenter();
    }

    /**
     * Passes the stored providers, in the same order the constructor received them, to the static
     * newInstance method.
     */
    public HomeScreenPresenter createPresenter() {
        return newInstance(resources, repository, userRepository, timeWallManager, cacheRepository, billingManager, tracker, schedulersProvider);
    }

    /**
     * Calls each provider's get() once, left to right, for every presenter built. If any provider
     * throws, the exception propagates and no presenter is created.
     */
    public static HomeScreenPresenter newInstance(Provider<Resources> provider, Provider<AppPreferences> provider2, Provider<UserAccountRepository> provider3, Provider<TimeWallController> provider4, Provider<CacheRepository> provider5, Provider<SubscriptionPlanRepository> provider6, Provider<Tracker2> provider7, Provider<AppSchedulers> provider8) {
        return new HomeScreenPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
    }

    /**
     * The static entry point used to build the factory. It only forwards the providers to the
     * constructor, so no presenter is built here.
     */
    public static HomePresenterFactory create(Provider<Resources> provider, Provider<AppPreferences> provider2, Provider<UserAccountRepository> provider3, Provider<TimeWallController> provider4, Provider<CacheRepository> provider5, Provider<SubscriptionPlanRepository> provider6, Provider<Tracker2> provider7, Provider<AppSchedulers> provider8) {
        return new HomePresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }
}
