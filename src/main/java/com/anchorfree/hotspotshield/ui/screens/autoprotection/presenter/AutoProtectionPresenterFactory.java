/*
 * Creates AutoProtectionPresenter instances for Dagger in two ways: from Providers held by the
 * factory, or from ready values passed straight in. get delegates to create, which goes through
 * provideInstance. As a result, each call pulls values from the four providers again and builds a
 * new presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoProtectionPresenterFactory implements Factory<AutoProtectionPresenter> {
  private final Provider<VpnController> vpnManagerProvider;

  private final Provider<AppListRepository> appListRepositoryProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  private final Provider<EventBus> settingsProvider;

  public AutoProtectionPresenterFactory(Provider<VpnController> vpnManagerProvider, Provider<AppListRepository> appListRepositoryProvider, Provider<AppSchedulers> schedulersProvider, Provider<EventBus> settingsProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.appListRepositoryProvider = appListRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AutoProtectionPresenter get() {
    return create();
  }

  public AutoProtectionPresenter create(
      ) {
    return provideInstance(vpnManagerProvider, appListRepositoryProvider, schedulersProvider, settingsProvider);
  }

  public static AutoProtectionPresenter provideInstance(
      Provider<VpnController> vpnManager,
      Provider<AppListRepository> appListRepository,
      Provider<AppSchedulers> schedulers,
      Provider<EventBus> settings) {
    // Each provider's get runs once per presenter built. Whether it returns a new object or a
    // shared one is up to that provider.
    return new AutoProtectionPresenter(vpnManager.get(), appListRepository.get(), schedulers.get(), settings.get());
  }

  /**
   * DaggerAutoProtectionComponent uses this method, passing values read from AppComponent instead
   * of providers.
   */
  public static AutoProtectionPresenter newInstance(
      VpnController vpnManager,
      AppListRepository appListRepository,
      AppSchedulers schedulers,
      EventBus settings) {
    return new AutoProtectionPresenter(
        vpnManager, appListRepository, schedulers, settings);
  }
}
