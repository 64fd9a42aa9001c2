/*
 * Builds a VpnController by resolving eleven collaborators and passing them to
 * VpnModule.provideVpnManager. get() calls provide(), which forwards the stored providers to the
 * static provide. That overload resolves nine providers immediately and wraps
 * BackendConfigRepository and VersionEnforcer in Lazy handles. provideVpnController then invokes
 * the module and turns a null result into a NullPointerException. Because nothing is cached here,
 * each get() runs the whole chain again, including the nine eager resolutions.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.HydraCredentialsHandler;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link com.anchorfree.hotspotshield.vpn.VpnController}.
 */
public final class VpnFactory implements dagger.internal.Factory<com.anchorfree.hotspotshield.vpn.VpnController> {
  /**
   * Module whose provideVpnManager builds the controller; the static methods here have other names
   * but only forward to it.
   */
  private final VpnModule module;

  private final Provider<com.anchorfree.kraken.vpn.KrakenVpn> krakenVpnProvider;

  /**
   * This class only ever wraps this provider in a Lazy, so no BackendConfigRepository is built
   * when a controller is created; it is built on the first Lazy.get() call.
   */
  private final Provider<com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository> backendConfigRepositoryProvider;

  /**
   * Also only wrapped in a Lazy, so it is resolved on the first get() through that handle.
   */
  private final Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider;

  private final Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider;

  private final Provider<com.anchorfree.hotspotshield.vpn.timewall.TimeWallController> timeWallControllerProvider;

  private final Provider<com.anchorfree.hotspotshield.repository.UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<com.anchorfree.hotspotshield.repository.CountryListParser> countryListParserProvider;

  private final Provider<HydraCredentialsHandler> hydraCredentialsHandlerProvider;

  private final Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider;

  private final Provider<com.anchorfree.hotspotshield.tracking.Tracker2> tracker2Provider;

  private final Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider;

  @Override
  public com.anchorfree.hotspotshield.vpn.VpnController get() {
    return provide();
  }

  /**
   * Stores the module and each provider without resolving anything, so constructing the factory
   * builds no collaborators.
   */
  public VpnFactory(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<com.anchorfree.kraken.vpn.KrakenVpn> krakenVpnProvider,
      Provider<com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository> backendConfigRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider,
      Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.vpn.timewall.TimeWallController> timeWallControllerProvider,
      Provider<com.anchorfree.hotspotshield.repository.UserAccountRepository> userAccountRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.repository.CountryListParser> countryListParserProvider,
      Provider<HydraCredentialsHandler> hydraCredentialsHandlerProvider,
      Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider,
      Provider<com.anchorfree.hotspotshield.tracking.Tracker2> tracker2Provider,
      Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider) {
    this.module = module;
    this.krakenVpnProvider = krakenVpnProvider;
    this.backendConfigRepositoryProvider = backendConfigRepositoryProvider;
    this.versionEnforcerProvider = versionEnforcerProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.timeWallControllerProvider = timeWallControllerProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.countryListParserProvider = countryListParserProvider;
    this.hydraCredentialsHandlerProvider = hydraCredentialsHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tracker2Provider = tracker2Provider;
    this.appSchedulersProvider = appSchedulersProvider;
  }

  public com.anchorfree.hotspotshield.vpn.VpnController provide() {
    // Forwards the stored fields unchanged; all resolution happens in the static overload below.
    return provide(module, krakenVpnProvider, backendConfigRepositoryProvider, versionEnforcerProvider, cacheRepositoryProvider, timeWallControllerProvider, userAccountRepositoryProvider, countryListParserProvider, hydraCredentialsHandlerProvider, appPreferencesProvider, tracker2Provider, appSchedulersProvider);
  }

  public static com.anchorfree.hotspotshield.vpn.VpnController provide(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<com.anchorfree.kraken.vpn.KrakenVpn> krakenVpnProvider,
      Provider<com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository> backendConfigRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider,
      Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.vpn.timewall.TimeWallController> timeWallControllerProvider,
      Provider<com.anchorfree.hotspotshield.repository.UserAccountRepository> userAccountRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.repository.CountryListParser> countryListParserProvider,
      Provider<HydraCredentialsHandler> hydraCredentialsHandlerProvider,
      Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider,
      Provider<com.anchorfree.hotspotshield.tracking.Tracker2> tracker2Provider,
      Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider) {
    // Arguments are resolved left to right: KrakenVpn first, then the two Lazy wrappers, which
    // resolve nothing. Then come the cache, time wall, user account, country list parser,
    // credentials handler, preferences, tracker and schedulers. If any eager provider throws,
    // those after it are not resolved and no controller is built. Each DoubleCheck.lazy handle
    // calls its provider at most once and returns that instance on later gets, so a single
    // controller sees one BackendConfigRepository and one VersionEnforcer.
    return provideVpnController(module, krakenVpnProvider.get(), dagger.internal.DoubleCheck.lazy(backendConfigRepositoryProvider), dagger.internal.DoubleCheck.lazy(versionEnforcerProvider), cacheRepositoryProvider.get(), timeWallControllerProvider.get(), userAccountRepositoryProvider.get(), countryListParserProvider.get(), hydraCredentialsHandlerProvider.get(), appPreferencesProvider.get(), tracker2Provider.get(), appSchedulersProvider.get());
  }

  public static VpnFactory create(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<com.anchorfree.kraken.vpn.KrakenVpn> krakenVpnProvider,
      Provider<com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository> backendConfigRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider,
      Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.vpn.timewall.TimeWallController> timeWallControllerProvider,
      Provider<com.anchorfree.hotspotshield.repository.UserAccountRepository> userAccountRepositoryProvider,
      Provider<com.anchorfree.hotspotshield.repository.CountryListParser> countryListParserProvider,
      Provider<HydraCredentialsHandler> hydraCredentialsHandlerProvider,
      Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider,
      Provider<com.anchorfree.hotspotshield.tracking.Tracker2> tracker2Provider,
      Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider) {
    return new VpnFactory(module, krakenVpnProvider, backendConfigRepositoryProvider, versionEnforcerProvider, cacheRepositoryProvider, timeWallControllerProvider, userAccountRepositoryProvider, countryListParserProvider, hydraCredentialsHandlerProvider, appPreferencesProvider, tracker2Provider, appSchedulersProvider);
  }

  public static com.anchorfree.hotspotshield.vpn.VpnController provideVpnController(
      com.anchorfree.hotspotshield.di.VpnModule instance,
      com.anchorfree.kraken.vpn.KrakenVpn krakenVpn,
      Lazy<com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository> backendConfigRepository,
      Lazy<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcer,
      com.anchorfree.hotspotshield.repository.CacheRepository cacheRepository,
      com.anchorfree.hotspotshield.vpn.timewall.TimeWallController timeWallController,
      com.anchorfree.hotspotshield.repository.UserAccountRepository userAccountRepository,
      com.anchorfree.hotspotshield.repository.CountryListParser countryListParser,
      HydraCredentialsHandler hydraCredentialsHandler,
      com.anchorfree.hotspotshield.repository.AppPreferences appPreferences,
      com.anchorfree.hotspotshield.tracking.Tracker2 tracker2,
      com.anchorfree.hotspotshield.common.AppSchedulers appSchedulers) {
    // The module method called is provideVpnManager even though this static method is
    // provideVpnController. The result is returned only after checkNotNull confirms it, and a null
    // from the module throws with the message shown.
    return dagger.internal.Preconditions.checkNotNull(instance.provideVpnManager(krakenVpn, backendConfigRepository, versionEnforcer, cacheRepository, timeWallController, userAccountRepository, countryListParser, hydraCredentialsHandler, appPreferences, tracker2, appSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
