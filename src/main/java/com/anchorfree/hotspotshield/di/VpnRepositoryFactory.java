/*
 * Supplies UserAccountRepository through AppModule2.provideVpnRepository. A call to get() hands
 * the seven stored providers to the static overload. That overload wraps the EliteApi provider in
 * a DoubleCheck Lazy and resolves the other six immediately, in parameter order. The value
 * overload then calls the module and throws NullPointerException on a null result. The factory
 * keeps no repository, so each get() builds a new one unless something above it caches.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.GracePeriodManager;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnRepositoryFactory implements Factory<UserAccountRepository> {
    private final AppModule2 module;
    private final Provider<EliteApi> eliteApi;
    /**
     * Field names do not follow their types: configRepository holds AppPreferences,
     * accountRepository holds GracePeriodManager and preferences holds RetryHandler. The
     * constructor assigns them by position, so keep the argument order matched when adding
     * dependencies.
     */
    private final Provider<AppPreferences> configRepository;
    private final Provider<GracePeriodManager> accountRepository;
    private final Provider<Gson> gson;
    private final Provider<RetryHandler> preferences;
    private final Provider<EventBus> eventBus;
    private final Provider<AppSchedulers> schedulers;

    @Override
    public UserAccountRepository get() {
        return provideVpnRepository();
    }

    public VpnRepositoryFactory(AppModule2 appModule2,
            Provider<EliteApi> provider,
            Provider<AppPreferences> provider2,
            Provider<GracePeriodManager> provider3,
            Provider<Gson> provider4,
            Provider<RetryHandler> provider5,
            Provider<EventBus> provider6,
            Provider<AppSchedulers> provider7) {
        this.module = appModule2;
        this.eliteApi = provider;
        this.configRepository = provider2;
        this.accountRepository = provider3;
        this.gson = provider4;
        this.preferences = provider5;
        this.eventBus = provider6;
        this.schedulers = provider7;
    }

    public UserAccountRepository provideVpnRepository() {
        return provideVpnRepository(this.module, this.eliteApi, this.configRepository, this.accountRepository,
                this.gson, this.preferences, this.eventBus, this.schedulers);
    }

    public static UserAccountRepository provideVpnRepository(AppModule2 appModule2,
            Provider<EliteApi> provider,
            Provider<AppPreferences> provider2,
            Provider<GracePeriodManager> provider3,
            Provider<Gson> provider4,
            Provider<RetryHandler> provider5,
            Provider<EventBus> provider6,
            Provider<AppSchedulers> provider7) {
        // Only EliteApi is deferred: its Lazy calls the provider at most once, on the repository's
        // first use, and returns that value afterwards. AppPreferences, GracePeriodManager, Gson,
        // RetryHandler, EventBus and AppSchedulers are all created now, before the repository
        // exists, so a failure in any of them surfaces from this get() call.
        return provideVpnRepository(appModule2, DoubleCheck.lazy(provider), provider2.get(), provider3.get(), provider4.get(),
                provider5.get(), provider6.get(), provider7.get());
    }

    public static VpnRepositoryFactory create(AppModule2 appModule2,
            Provider<EliteApi> provider,
            Provider<AppPreferences> provider2,
            Provider<GracePeriodManager> provider3,
            Provider<Gson> provider4,
            Provider<RetryHandler> provider5,
            Provider<EventBus> provider6,
            Provider<AppSchedulers> provider7) {
        return new VpnRepositoryFactory(appModule2, provider, provider2, provider3, provider4, provider5, provider6,
                provider7);
    }

    public static UserAccountRepository provideVpnRepository(AppModule2 appModule2,
            Lazy<EliteApi> lazy,
            AppPreferences appPreferences,
            GracePeriodManager gracePeriodManager,
            Gson gson,
            RetryHandler retryHandler,
            EventBus eventBus,
            AppSchedulers appSchedulers) {
        // The module reorders these for the UserAccountRepository constructor, putting
        // gracePeriodManager after eventBus, so this call passes them in the module's own
        // parameter order.
        return Preconditions.checkNotNull(
                appModule2.provideVpnRepository(lazy, appPreferences, gracePeriodManager, gson, retryHandler, eventBus,
                        appSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
