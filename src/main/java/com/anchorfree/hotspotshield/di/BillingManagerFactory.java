/*
 * Builds a SubscriptionPlanRepository by resolving six collaborators from their providers and
 * handing them to BillingModule.provideSubscriptionPlanRepository. The constructor or create
 * stores the module and the providers. get() then runs provide(), which forwards those fields to
 * the static provide. That overload calls get() on each provider in parameter order and passes the
 * results to the static overload that takes concrete values. Nothing is cached here, so every
 * get() resolves the providers again and asks the module for another repository; the @Singleton on
 * the module method is not enforced by this class.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.billing.ProductsLoader;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link
 * SubscriptionPlanRepository}.
 */
public final class BillingManagerFactory implements dagger.internal.Factory<
        com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository> {
    /**
     * Module instance whose provideSubscriptionPlanRepository does the actual construction; it is
     * set once in the constructor and used on every call.
     */
    private final BillingModule module;

    /**
     * Providers are held rather than values, so nothing is resolved until get() runs, and each run
     * receives whatever instance the provider hands out at that moment.
     */
    private final Provider<ConfigRepository2> configRepositoryProvider;

    private final Provider<ProductsLoader> productsLoaderProvider;

    private final Provider<AdjustTracker> adjustTrackerProvider;

    private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<AppSchedulers> appSchedulersProvider;

    @Override
    public SubscriptionPlanRepository get() {
        return provide();
    }

    public BillingManagerFactory(
            BillingModule module,
            Provider<ConfigRepository2> configRepositoryProvider,
            Provider<ProductsLoader> productsLoaderProvider,
            Provider<AdjustTracker> adjustTrackerProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<AppSchedulers> appSchedulersProvider) {
        this.module = module;
        this.configRepositoryProvider = configRepositoryProvider;
        this.productsLoaderProvider = productsLoaderProvider;
        this.adjustTrackerProvider = adjustTrackerProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.appSchedulersProvider = appSchedulersProvider;
    }

    public com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository provide() {
        return provide(
                module,
                configRepositoryProvider,
                productsLoaderProvider,
                adjustTrackerProvider,
                remoteConfigRepositoryProvider,
                appPreferencesProvider,
                appSchedulersProvider);
    }

    /**
     * Bridges provider fields to the concrete-value overload; a caller that holds providers but no
     * factory instance can use it directly.
     */
    public static SubscriptionPlanRepository provide(
            BillingModule module,
            Provider<ConfigRepository2> configRepositoryProvider,
            Provider<ProductsLoader> productsLoaderProvider,
            Provider<AdjustTracker> adjustTrackerProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<AppSchedulers> appSchedulersProvider) {
        // Java evaluates these arguments left to right, so configuration is resolved first and
        // schedulers last; if any provider throws, the later ones are not resolved and no
        // repository is built.
        return provide(
                module,
                configRepositoryProvider.get(),
                productsLoaderProvider.get(),
                adjustTrackerProvider.get(),
                remoteConfigRepositoryProvider.get(),
                appPreferencesProvider.get(),
                appSchedulersProvider.get());
    }

    public static BillingManagerFactory create(
            BillingModule module,
            Provider<ConfigRepository2> configRepositoryProvider,
            Provider<ProductsLoader> productsLoaderProvider,
            Provider<AdjustTracker> adjustTrackerProvider,
            Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
            Provider<AppPreferences> appPreferencesProvider,
            Provider<AppSchedulers> appSchedulersProvider) {
        // Static equivalent of the constructor, taking the same arguments in the same order.
        return new BillingManagerFactory(
                module,
                configRepositoryProvider,
                productsLoaderProvider,
                adjustTrackerProvider,
                remoteConfigRepositoryProvider,
                appPreferencesProvider,
                appSchedulersProvider);
    }

    public static com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository provide(
            BillingModule instance,
            ConfigRepository2 configRepository,
            ProductsLoader productsLoader,
            AdjustTracker adjustTracker,
            RemoteConfigRepository remoteConfigRepository2,
            AppPreferences appPreferences,
            AppSchedulers appSchedulers) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so callers of get() never receive null.
        return dagger.internal.Preconditions.checkNotNull(
                instance.provideSubscriptionPlanRepository(
                        configRepository,
                        productsLoader,
                        adjustTracker,
                        remoteConfigRepository2,
                        appPreferences,
                        appSchedulers),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
