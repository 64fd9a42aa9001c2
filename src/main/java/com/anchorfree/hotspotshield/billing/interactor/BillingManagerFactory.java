/*
 * Builds BillingManager instances for dependency injection from one Provider per constructor
 * argument. get and createBillingManager build a new manager on every call. The EliteApi provider
 * is wrapped in DoubleCheck.lazy, so the API is fetched on first use and then reused by that
 * manager, while every other provider is resolved at once. create builds the factory itself, and
 * provideBillingManager builds a manager from dependencies that are already resolved.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.ProductsLoader;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.repository.GracePeriodManager;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManagerFactory implements Factory<BillingManager> {
  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<ProductsLoader> productsLoaderProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<GracePeriodManager> gracePeriodManagerProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  private final Provider<AppSchedulers> appSchedulersProvider;

  /**
   * Only stores the providers; nothing is resolved until a manager is built.
   */
  public BillingManagerFactory(
      Provider<EliteApi> eliteApiProvider,
      Provider<ProductsLoader> productsLoaderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<GracePeriodManager> gracePeriodManagerProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider,
      Provider<AppSchedulers> appSchedulersProvider) {
    this.eliteApiProvider = eliteApiProvider;
    this.productsLoaderProvider = productsLoaderProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.gracePeriodManagerProvider = gracePeriodManagerProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
    this.appSchedulersProvider = appSchedulersProvider;
  }

  @Override
  public BillingManager get() {
    // Nothing is cached here: each call returns a separate BillingManager with its own Lazy
    // EliteApi.
    return createBillingManager();
  }

  public BillingManager createBillingManager() {
    return createBillingManager(
        eliteApiProvider,
        productsLoaderProvider,
        userAccountRepositoryProvider,
        trackerProvider,
        gracePeriodManagerProvider,
        networkStateMonitorProvider,
        appSchedulersProvider);
  }

  public static BillingManager createBillingManager(
      Provider<EliteApi> eliteApiProvider,
      Provider<ProductsLoader> productsLoaderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<GracePeriodManager> gracePeriodManagerProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider,
      Provider<AppSchedulers> appSchedulersProvider) {
    // Arguments must follow the constructor order: eliteApi, productsLoader,
    // userAccountRepository, tracker, gracePeriodManager, networkStateMonitor, appSchedulers.
    // Calling get on the other providers here creates or fetches their objects at build time.
    return new BillingManager(
        DoubleCheck.lazy(eliteApiProvider),
        productsLoaderProvider.get(),
        userAccountRepositoryProvider.get(),
        trackerProvider.get(),
        gracePeriodManagerProvider.get(),
        networkStateMonitorProvider.get(),
        appSchedulersProvider.get());
  }

  /**
   * Returns a new factory on each call, holding the providers without resolving them.
   */
  public static BillingManagerFactory create(
      Provider<EliteApi> eliteApiProvider,
      Provider<ProductsLoader> productsLoaderProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<GracePeriodManager> gracePeriodManagerProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider,
      Provider<AppSchedulers> appSchedulersProvider) {
    return new BillingManagerFactory(
        eliteApiProvider,
        productsLoaderProvider,
        userAccountRepositoryProvider,
        trackerProvider,
        gracePeriodManagerProvider,
        networkStateMonitorProvider,
        appSchedulersProvider);
  }

  /**
   * Bypasses the providers: the caller supplies a ready Lazy and resolved objects, so no
   * DoubleCheck wrapping happens here.
   */
  public static BillingManager provideBillingManager(
      Lazy<EliteApi> eliteApiLazy,
      ProductsLoader productsLoader,
      UserAccountRepository userAccountRepository,
      Tracker2 tracker,
      GracePeriodManager gracePeriodManager,
      NetworkStateMonitor networkStateMonitor,
      AppSchedulers appSchedulers) {
    return new BillingManager(
        eliteApiLazy,
        productsLoader,
        userAccountRepository,
        tracker,
        gracePeriodManager,
        networkStateMonitor,
        appSchedulers);
  }
}
