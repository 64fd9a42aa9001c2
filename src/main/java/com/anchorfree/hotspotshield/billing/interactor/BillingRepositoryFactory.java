/*
 * Builds BillingConnection instances for dependency injection in the same way as the
 * BillingManager factory. It keeps one Provider per constructor argument and builds a new
 * connection on every get. The EliteApi provider is wrapped in DoubleCheck.lazy, so each
 * connection resolves the API on first use. create returns a factory, and newInstance builds a
 * connection from resolved dependencies.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.PurchaseSession;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingRepositoryFactory implements Factory<BillingConnection> {
  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<PurchaseSession> purchaseSessionProvider;

  private final Provider<AppSchedulers> appSchedulersProvider;

  private final Provider<Tracker2> trackerProvider;

  public BillingRepositoryFactory(
      Provider<EliteApi> eliteApiProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PurchaseSession> purchaseSessionProvider,
      Provider<AppSchedulers> appSchedulersProvider,
      Provider<Tracker2> trackerProvider) {
    this.eliteApiProvider = eliteApiProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.purchaseSessionProvider = purchaseSessionProvider;
    this.appSchedulersProvider = appSchedulersProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BillingConnection get() {
    // Every call builds a new BillingConnection and calls purchaseSessionProvider.get again, so
    // whether connections share a session depends on that provider.
    return createBillingConnection();
  }

  public BillingConnection createBillingConnection() {
    return createBillingConnection(
        eliteApiProvider,
        userAccountRepositoryProvider,
        purchaseSessionProvider,
        appSchedulersProvider,
        trackerProvider);
  }

  public static BillingConnection createBillingConnection(
      Provider<EliteApi> eliteApiProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PurchaseSession> purchaseSessionProvider,
      Provider<AppSchedulers> appSchedulersProvider,
      Provider<Tracker2> trackerProvider) {
    // Arguments follow the constructor order eliteApi, userAccountRepository, purchaseSession,
    // appSchedulers, tracker. BillingConnection declares its fields in a different order, so match
    // against the constructor.
    return new BillingConnection(
        DoubleCheck.lazy(eliteApiProvider),
        userAccountRepositoryProvider.get(),
        purchaseSessionProvider.get(),
        appSchedulersProvider.get(),
        trackerProvider.get());
  }

  public static BillingRepositoryFactory create(
      Provider<EliteApi> eliteApiProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PurchaseSession> purchaseSessionProvider,
      Provider<AppSchedulers> appSchedulersProvider,
      Provider<Tracker2> trackerProvider) {
    return new BillingRepositoryFactory(
        eliteApiProvider,
        userAccountRepositoryProvider,
        purchaseSessionProvider,
        appSchedulersProvider,
        trackerProvider);
  }

  /**
   * Takes a Lazy built by the caller, so the caller, not DoubleCheck here, decides when EliteApi
   * is resolved.
   */
  public static BillingConnection newInstance(
      Lazy<EliteApi> eliteApiLazy,
      UserAccountRepository userAccountRepository,
      PurchaseSession purchaseSession,
      AppSchedulers appSchedulers,
      Tracker2 tracker) {
    return new BillingConnection(
        eliteApiLazy,
        userAccountRepository,
        purchaseSession,
        appSchedulers,
        tracker);
  }
}
