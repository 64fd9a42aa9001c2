/*
 * Dagger factory for RewardInteractor. It holds one Provider for each of the four constructor
 * arguments and builds a new interactor on every get by reading all of them. The static create
 * wraps the providers in a factory, and newRewardInteractor builds an interactor straight from
 * supplied values.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardInteractor_Factory implements Factory<RewardInteractor> {
  private final Provider<AppSchedulers> schedulersProvider;

  private final Provider<UserAccountRepository> accountRepositoryProvider;

  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<Tracker2> trackerProvider;

  public RewardInteractor_Factory(
      Provider<AppSchedulers> schedulersProvider,
      Provider<UserAccountRepository> accountRepositoryProvider,
      Provider<EliteApi> eliteApiProvider,
      Provider<Tracker2> trackerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.eliteApiProvider = eliteApiProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RewardInteractor get() {
    // Nothing is cached, so each call yields a separate RewardInteractor with its own dependencies
    // read from the providers.
    return provideInstance(
        schedulersProvider, accountRepositoryProvider, eliteApiProvider, trackerProvider);
  }

  public static RewardInteractor provideInstance(
      Provider<AppSchedulers> schedulersProvider,
      Provider<UserAccountRepository> accountRepositoryProvider,
      Provider<EliteApi> eliteApiProvider,
      Provider<Tracker2> trackerProvider) {
    // Provider values are read here in constructor order: schedulers, account repository, API,
    // then tracker.
    return new RewardInteractor(
        schedulersProvider.get(),
        accountRepositoryProvider.get(),
        eliteApiProvider.get(),
        trackerProvider.get());
  }

  public static RewardInteractor_Factory create(
      Provider<AppSchedulers> schedulersProvider,
      Provider<UserAccountRepository> accountRepositoryProvider,
      Provider<EliteApi> eliteApiProvider,
      Provider<Tracker2> trackerProvider) {
    // Keeps the providers without reading them, so no dependency is resolved until get.
    return new RewardInteractor_Factory(
        schedulersProvider, accountRepositoryProvider, eliteApiProvider, trackerProvider);
  }

  public static RewardInteractor newRewardInteractor(
      AppSchedulers schedulers,
      UserAccountRepository accountRepository,
      EliteApi eliteApi,
      Tracker2 tracker) {
    // Bypasses the providers; the caller must supply all four dependencies.
    return new RewardInteractor(schedulers, accountRepository, eliteApi, tracker);
  }
}
