/*
 * Dependency-injection factory that builds DebugPresenter objects from three providers. get()
 * delegates to provide(), which calls the static newInstance(). That method asks each provider for
 * its value at that moment, so every call yields a fresh presenter built from whatever the
 * providers then return. create() is the static way to make the factory itself.
 */
package com.anchorfree.hotspotshield.debug.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugPresenterFactory
        implements Factory<DebugPresenter> {
  private final Provider<VpnController> vpnManagerProvider;

  private final Provider<EventBus> settingsStoreProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public DebugPresenterFactory(
      Provider<VpnController> vpnManagerProvider,
      Provider<EventBus> settingsStoreProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Passes the stored providers rather than their values, so resolving them is left to
   * newInstance().
   */
  public DebugPresenter provide() {
    return newInstance(vpnManagerProvider, settingsStoreProvider, schedulersProvider);
  }

  public static DebugPresenter newInstance(
      Provider<VpnController> vpnManagerProvider,
      Provider<EventBus> settingsStoreProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Providers are resolved in constructor argument order: controller, event bus, schedulers.
    return new DebugPresenter(vpnManagerProvider.get(), settingsStoreProvider.get(), schedulersProvider.get());
  }

  public static DebugPresenterFactory create(
      Provider<VpnController> vpnManagerProvider,
      Provider<EventBus> settingsStoreProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new DebugPresenterFactory(vpnManagerProvider, settingsStoreProvider, schedulersProvider);
  }

  @Override
  public DebugPresenter get()
  {
    return provide();
  }
}
