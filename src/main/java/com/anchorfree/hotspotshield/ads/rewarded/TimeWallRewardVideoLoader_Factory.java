/*
 * Builds TimeWallRewardVideoLoader for dependency injection from six providers, one per
 * constructor argument. get passes the stored providers to provideInstance, which resolves each
 * one and calls the loader's package-private constructor, reachable because this factory is in the
 * same package. Each get builds a new loader, so the single shared instance that the loader's
 * Singleton annotation asks for depends on the caller caching the result.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeWallRewardVideoLoader_Factory implements Factory<TimeWallRewardVideoLoader> {
  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<ConfigRepository2> configRepositoryProvider;

  private final Provider<AdRequestFactory> adRequestFactoryProvider;

  private final Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider;

  private final Provider<RetryHandler> networkRetryStrategyProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Stores the providers unresolved. The loader's constructor builds its whole load chain, so none
   * of that work happens until get is called.
   */
  public TimeWallRewardVideoLoader_Factory(
      Provider<VpnController> vpnControllerProvider,
      Provider<ConfigRepository2> configRepositoryProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider,
      Provider<RetryHandler> networkRetryStrategyProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.vpnControllerProvider = vpnControllerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.adRequestFactoryProvider = adRequestFactoryProvider;
    this.adMobRewardedWrapperFactoryProvider = adMobRewardedWrapperFactoryProvider;
    this.networkRetryStrategyProvider = networkRetryStrategyProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TimeWallRewardVideoLoader get() {
    // Returns a fresh loader on each call, each with its own relay, cached wrapper and shared load
    // Completable. Two instances would load and track ads separately.
    return provideInstance(vpnControllerProvider, configRepositoryProvider, adRequestFactoryProvider, adMobRewardedWrapperFactoryProvider, networkRetryStrategyProvider, schedulersProvider);
  }

  public static TimeWallRewardVideoLoader provideInstance(
      Provider<VpnController> vpnControllerProvider,
      Provider<ConfigRepository2> configRepositoryProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider,
      Provider<RetryHandler> networkRetryStrategyProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Resolves each provider exactly once, in the order of the loader's constructor parameters.
    return new TimeWallRewardVideoLoader(vpnControllerProvider.get(), configRepositoryProvider.get(), adRequestFactoryProvider.get(), adMobRewardedWrapperFactoryProvider.get(), networkRetryStrategyProvider.get(), schedulersProvider.get());
  }

  public static TimeWallRewardVideoLoader_Factory create(
      Provider<VpnController> vpnControllerProvider,
      Provider<ConfigRepository2> configRepositoryProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider,
      Provider<RetryHandler> networkRetryStrategyProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Only wraps the providers. No loader or load chain is built here.
    return new TimeWallRewardVideoLoader_Factory(vpnControllerProvider, configRepositoryProvider, adRequestFactoryProvider, adMobRewardedWrapperFactoryProvider, networkRetryStrategyProvider, schedulersProvider);
  }

  public static TimeWallRewardVideoLoader newTimeWallRewardVideoLoader(VpnController vpnController,
      ConfigRepository2 configRepository, AdRequestFactory adRequestFactory,
      Object adMobRewardedWrapperFactory, RetryHandler networkRetryStrategy,
      AppSchedulers schedulers) {
    // The wrapper factory comes in as Object and is cast here, so a wrong type compiles but fails
    // with ClassCastException at this call.
    return new TimeWallRewardVideoLoader(vpnController, configRepository, adRequestFactory, (AdMobRewardedWrapperFactory) adMobRewardedWrapperFactory, networkRetryStrategy, schedulers);
  }
}
