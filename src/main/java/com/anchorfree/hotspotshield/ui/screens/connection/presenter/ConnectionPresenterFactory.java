package com.anchorfree.hotspotshield.ui.screens.connection.presenter;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter;
import com.anchorfree.hotspotshield.ui.screens.home.presenter.HomeScreenPresenter;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates connection presenters; the provider fields are never assigned here, so calling get or
 * newInstance() on such an instance dereferences null.
 */
public final class ConnectionPresenterFactory implements Factory<ConnectionPresenter> {
  private Provider<MainActivityPresenter> activityProvider;

  private Provider<HomeScreenPresenter> homeProvider;

  private Provider<VpnController> vpnProvider;

  private Provider<RemoteConfigRepository> repositoryProvider;

  private Provider<AppPreferences> settingsRepositoryProvider;

  private Provider<UserAccountRepository> subscriptionRepositoryProvider;

  private Provider<SubscriptionPlanRepository> billingProvider;

  private Provider<Tracker2> trackingProvider;

  private Provider<AppSchedulers> schedulersProvider;

  @Override
  public ConnectionPresenter get() {
    return newInstance();
  }

  public ConnectionPresenter newInstance() {
    return create(
        activityProvider,
        homeProvider,
        vpnProvider,
        repositoryProvider,
        settingsRepositoryProvider,
        subscriptionRepositoryProvider,
        billingProvider,
        trackingProvider,
        schedulersProvider);
  }

  /**
   * Resolves every provider at call time, so each call gets whatever instance the providers
   * currently give and a new presenter.
   */
  public static ConnectionPresenter create(
      Provider<MainActivityPresenter> activityProvider,
      Provider<HomeScreenPresenter> homeProvider,
      Provider<VpnController> vpnProvider,
      Provider<RemoteConfigRepository> repositoryProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<UserAccountRepository> subscriptionRepositoryProvider,
      Provider<SubscriptionPlanRepository> billingProvider,
      Provider<Tracker2> trackingProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return newInstance(
        activityProvider.get(),
        homeProvider.get(),
        vpnProvider.get(),
        repositoryProvider.get(),
        settingsRepositoryProvider.get(),
        subscriptionRepositoryProvider.get(),
        billingProvider.get(),
        trackingProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Argument order must match the ConnectionPresenter constructor exactly, since several
   * parameters are passed positionally.
   */
  public static ConnectionPresenter newInstance(
      MainActivityPresenter activityPresenter,
      HomeScreenPresenter homePresenter,
      VpnController vpn,
      RemoteConfigRepository repository,
      AppPreferences settingsRepository,
      UserAccountRepository subscriptionRepository,
      SubscriptionPlanRepository billing,
      Tracker2 tracking,
      AppSchedulers schedulers) {
    return new ConnectionPresenter(
        activityPresenter,
        homePresenter,
        vpn,
        repository,
        settingsRepository,
        subscriptionRepository,
        billing,
        tracking,
        schedulers);
  }
}
