/*
 * Builds RewardedVideoLoader instances for dependency injection from eight providers, one for each
 * constructor argument. The constructor only stores the providers. get passes them to the static
 * provideInstance, which resolves each one and calls the loader's constructor, so every get
 * returns a new loader. The static create builds the factory itself, and newRewardedVideoLoader
 * builds a loader directly from values that are already resolved.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory can serve any number of get calls. None of
 * the providers is consulted until get runs.
 */
public final class RewardedVideoLoader_Factory implements Factory<RewardedVideoLoader> {
  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ConfigRepository2> configRepositoryProvider;

  private final Provider<AdRequestFactory> adRequestFactoryProvider;

  private final Provider<AppPreferences> commonPrefsProvider;

  private final Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider;

  private final Provider<RetryHandler> networkRetryStrategyProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency. A
   * null provider only fails, with a NullPointerException, when get reaches it.
   */
  public RewardedVideoLoader_Factory(
      Provider<VpnController> vpnControllerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ConfigRepository2> configRepositoryProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider,
      Provider<RetryHandler> networkRetryStrategyProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.vpnControllerProvider = vpnControllerProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.adRequestFactoryProvider = adRequestFactoryProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.adMobRewardedWrapperFactoryProvider = adMobRewardedWrapperFactoryProvider;
    this.networkRetryStrategyProvider = networkRetryStrategyProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RewardedVideoLoader get() {
    // Delegates to the static provideInstance with the stored providers, so get and direct callers
    // of provideInstance build the loader the same way.
    return provideInstance(vpnControllerProvider, userAccountRepositoryProvider, configRepositoryProvider, adRequestFactoryProvider, commonPrefsProvider, adMobRewardedWrapperFactoryProvider, networkRetryStrategyProvider, schedulersProvider);
  }

  public static RewardedVideoLoader provideInstance(
      Provider<VpnController> vpnControllerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ConfigRepository2> configRepositoryProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider,
      Provider<RetryHandler> networkRetryStrategyProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Calls each provider's get exactly once per invocation, left to right. A provider that
    // creates new objects gives this loader its own copy, while one that caches gives it a shared
    // one.
    return new RewardedVideoLoader(vpnControllerProvider.get(), userAccountRepositoryProvider.get(), configRepositoryProvider.get(), adRequestFactoryProvider.get(), commonPrefsProvider.get(), adMobRewardedWrapperFactoryProvider.get(), networkRetryStrategyProvider.get(), schedulersProvider.get());
  }

  public static RewardedVideoLoader_Factory create(
      Provider<VpnController> vpnControllerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ConfigRepository2> configRepositoryProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<AdMobRewardedWrapperFactory> adMobRewardedWrapperFactoryProvider,
      Provider<RetryHandler> networkRetryStrategyProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Only wraps the providers. No dependency is resolved and no loader is built here.
    return new RewardedVideoLoader_Factory(vpnControllerProvider, userAccountRepositoryProvider, configRepositoryProvider, adRequestFactoryProvider, commonPrefsProvider, adMobRewardedWrapperFactoryProvider, networkRetryStrategyProvider, schedulersProvider);
  }

  public static RewardedVideoLoader newRewardedVideoLoader(VpnController vpnController,
      UserAccountRepository userAccountRepository, ConfigRepository2 configRepository,
      AdRequestFactory adRequestFactory, AppPreferences commonPrefs,
      Object adMobRewardedWrapperFactory, RetryHandler networkRetryStrategy,
      AppSchedulers schedulers) {
    // The wrapper factory arrives as Object and is cast here, so passing any other type compiles
    // but throws ClassCastException at this line. The other arguments pass through unchanged.
    return new RewardedVideoLoader(vpnController, userAccountRepository, configRepository, adRequestFactory, commonPrefs, (AdMobRewardedWrapperFactory) adMobRewardedWrapperFactory, networkRetryStrategy, schedulers);
  }
}
