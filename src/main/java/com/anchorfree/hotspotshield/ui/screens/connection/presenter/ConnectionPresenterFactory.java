/*
 * Dagger-style factory that builds ConnectionPresenter instances from nine injected providers. The
 * constructor only stores the providers and resolves none of them. Each get() runs newInstance(),
 * which passes the stored providers to the static create(). That method calls get() on every
 * provider in parameter order and hands the results to the static newInstance(), where the
 * presenter constructor finally runs. The static methods let callers build a presenter either from
 * providers or from ready dependencies, without an instance of the factory.
 */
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
 * Creates connection presenters.
 */
public final class ConnectionPresenterFactory implements Factory<ConnectionPresenter> {
  /**
   * Providers are held rather than resolved values. Each presenter built by get() therefore
   * receives whatever its providers return at that moment, shared or fresh depending on how they
   * are bound.
   */
  private final Provider<MainActivityPresenter> activityProvider;

  private final Provider<HomeScreenPresenter> homeProvider;

  private final Provider<VpnController> vpnProvider;

  private final Provider<RemoteConfigRepository> repositoryProvider;

  private final Provider<AppPreferences> settingsRepositoryProvider;

  private final Provider<UserAccountRepository> subscriptionRepositoryProvider;

  private final Provider<SubscriptionPlanRepository> billingProvider;

  private final Provider<Tracker2> trackingProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Stores the nine providers as given, without null checks and without calling any of them.
   */
  public ConnectionPresenterFactory(Provider<MainActivityPresenter> activityProvider, Provider<HomeScreenPresenter> homeProvider, Provider<VpnController> vpnProvider, Provider<RemoteConfigRepository> repositoryProvider, Provider<AppPreferences> settingsRepositoryProvider, Provider<UserAccountRepository> subscriptionRepositoryProvider, Provider<SubscriptionPlanRepository> billingProvider, Provider<Tracker2> trackingProvider, Provider<AppSchedulers> schedulersProvider) {
    this.activityProvider = activityProvider;
    this.homeProvider = homeProvider;
    this.vpnProvider = vpnProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.billingProvider = billingProvider;
    this.trackingProvider = trackingProvider;
    this.schedulersProvider = schedulersProvider;
  }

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
   * Resolves every provider exactly once, in the order the parameters are declared, before the
   * presenter is constructed. A provider that throws stops construction before any presenter
   * exists.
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
   * Argument order must match the ConnectionPresenter constructor exactly, because several names
   * do not follow their types. For example, settingsRepository is an AppPreferences and billing is
   * a SubscriptionPlanRepository, so a swap would go unnoticed by the reader.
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
