/*
 * Creates ServerLocationPresenter instances either from four providers or from dependencies that
 * are already resolved. get() and createPresenter() build a new presenter on every call and ask
 * each provider for a fresh value each time. The static newInstance overloads let callers build a
 * presenter without holding a factory object.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter;

import android.content.res.Resources;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerLocationPresenterFactory implements Factory<ServerLocationPresenter> {
  private final Provider<VpnController> vpnManagerProvider;

  private final Provider<UserAccountRepository> userRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public ServerLocationPresenterFactory(Provider<VpnController> vpnManagerProvider, Provider<UserAccountRepository> userRepositoryProvider, Provider<Resources> resourcesProvider, Provider<AppSchedulers> schedulersProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ServerLocationPresenter get() {
    return createPresenter();
  }

  public ServerLocationPresenter createPresenter() {
    return newInstance(vpnManagerProvider, userRepositoryProvider, resourcesProvider, schedulersProvider);
  }

  public static ServerLocationPresenter newInstance(Provider<VpnController> vpnManagerProvider, Provider<UserAccountRepository> userRepositoryProvider, Provider<Resources> resourcesProvider, Provider<AppSchedulers> schedulersProvider) {
    // Provider values are fetched in constructor order: VPN controller, user repository,
    // resources, then schedulers.
    return new ServerLocationPresenter(vpnManagerProvider.get(), userRepositoryProvider.get(), resourcesProvider.get(), schedulersProvider.get());
  }

  public static ServerLocationPresenter newInstance(VpnController vpnManager, UserAccountRepository userRepository, Resources resources, AppSchedulers schedulers) {
    return new ServerLocationPresenter(vpnManager, userRepository, resources, schedulers);
  }
}
