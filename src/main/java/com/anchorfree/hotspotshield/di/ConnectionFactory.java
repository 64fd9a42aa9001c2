/*
 * Builds a VpnAutoSwitcher by gathering seven collaborators and passing them to
 * VpnModule.provideVpnService. get() calls provide(), which passes the stored providers to the
 * static provide. That overload resolves each provider and calls provideVpnService, which invokes
 * the module and rejects a null result with a NullPointerException. Every collaborator except
 * VersionEnforcer is resolved immediately; VersionEnforcer is wrapped so that it is built only
 * when the switcher first reads it. Nothing is cached in this class, so each get() leads to a new
 * call to the module.
 */
package com.anchorfree.hotspotshield.di;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher}.
 */
public final class ConnectionFactory implements dagger.internal.Factory<com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher> {
  /**
   * Module whose provideVpnService method constructs the switcher; it is kept for the factory's
   * lifetime.
   */
  private final VpnModule module;

  private final Provider<com.anchorfree.hotspotshield.common.BroadcastObservable> broadcastObservableProvider;

  private final Provider<com.anchorfree.hydrasdk.network.NetworkTypeSource> networkTypeSourceProvider;

  private final Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider;

  /**
   * The controller is resolved eagerly, so building a VpnAutoSwitcher also builds a VpnController
   * through its own factory when unscoped.
   */
  private final Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider;

  /**
   * This class never calls get() on this provider itself; it only wraps it in a Lazy, so neither
   * constructing the factory nor building a switcher creates a VersionEnforcer.
   */
  private final Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider;

  private final Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider;

  private final Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider;

  @Override
  public com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher get() {
    return provide();
  }

  public ConnectionFactory(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<com.anchorfree.hotspotshield.common.BroadcastObservable> broadcastObservableProvider,
      Provider<com.anchorfree.hydrasdk.network.NetworkTypeSource> networkTypeSourceProvider,
      Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider,
      Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider,
      Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider) {
    this.module = module;
    this.broadcastObservableProvider = broadcastObservableProvider;
    this.networkTypeSourceProvider = networkTypeSourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.versionEnforcerProvider = versionEnforcerProvider;
    this.appSchedulersProvider = appSchedulersProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher provide() {
    return provide(module, broadcastObservableProvider, networkTypeSourceProvider, appPreferencesProvider, vpnControllerProvider, versionEnforcerProvider, appSchedulersProvider, cacheRepositoryProvider);
  }

  public static com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher provide(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<com.anchorfree.hotspotshield.common.BroadcastObservable> broadcastObservableProvider,
      Provider<com.anchorfree.hydrasdk.network.NetworkTypeSource> networkTypeSourceProvider,
      Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider,
      Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider,
      Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider) {
    // Java evaluates these arguments left to right, so the broadcast source, network type source,
    // preferences and controller are resolved before the schedulers and cache; an exception from
    // one provider leaves the later ones unresolved. DoubleCheck.lazy returns a Lazy that calls
    // the provider on its first get() and returns the same instance afterwards, so one switcher
    // sees one VersionEnforcer however often it asks.
    return provideVpnService(module, broadcastObservableProvider.get(), networkTypeSourceProvider.get(), appPreferencesProvider.get(), vpnControllerProvider.get(), dagger.internal.DoubleCheck.lazy(versionEnforcerProvider), appSchedulersProvider.get(), cacheRepositoryProvider.get());
  }

  public static ConnectionFactory create(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<com.anchorfree.hotspotshield.common.BroadcastObservable> broadcastObservableProvider,
      Provider<com.anchorfree.hydrasdk.network.NetworkTypeSource> networkTypeSourceProvider,
      Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider,
      Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider,
      Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider,
      Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider,
      Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider) {
    return new ConnectionFactory(module, broadcastObservableProvider, networkTypeSourceProvider, appPreferencesProvider, vpnControllerProvider, versionEnforcerProvider, appSchedulersProvider, cacheRepositoryProvider);
  }

  public static com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher provideVpnService(
      com.anchorfree.hotspotshield.di.VpnModule instance,
      com.anchorfree.hotspotshield.common.BroadcastObservable broadcastObservable,
      com.anchorfree.hydrasdk.network.NetworkTypeSource networkTypeSource,
      com.anchorfree.hotspotshield.repository.AppPreferences appPreferences,
      com.anchorfree.hotspotshield.vpn.VpnController vpnController,
      Lazy<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcer,
      com.anchorfree.hotspotshield.common.AppSchedulers appSchedulers,
      com.anchorfree.hotspotshield.repository.CacheRepository cacheRepository) {
    // The static method shares its name with the module method it calls. It returns what that
    // method builds once checkNotNull confirms it is non-null, so a null from the module surfaces
    // here rather than in the switcher's users.
    return dagger.internal.Preconditions.checkNotNull(instance.provideVpnService(broadcastObservable, networkTypeSource, appPreferences, vpnController, versionEnforcer, appSchedulers, cacheRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
