/*
 * Factory for RewardInteractor. Each get resolves AppSchedulers, UserAccountRepository, EliteApi
 * and Tracker2 from their providers and hands them to AppModule.provideRewardInteractor, which
 * must not return null. Nothing is cached here, so each get makes exactly one module call.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.ads.rewarded.RewardInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardInteractorFactory implements Factory<RewardInteractor> {
  private final AppModule module;

  /**
   * Each provider field is called once per get, so any unscoped dependency is created anew for
   * every interactor.
   */
  private final Provider<AppSchedulers> schedulersProvider;

  private final Provider<UserAccountRepository> repositoryProvider;

  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<Tracker2> trackingProvider;

  public RewardInteractorFactory(AppModule module, Provider<AppSchedulers> schedulersProvider,
                                 Provider<UserAccountRepository> repositoryProvider, Provider<EliteApi> eliteApiProvider,
                                 Provider<Tracker2> trackingProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.eliteApiProvider = eliteApiProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public RewardInteractor get() {
    return createInstance();
  }

  public RewardInteractor createInstance() {
    return createWithProviders(module, schedulersProvider, repositoryProvider, eliteApiProvider, trackingProvider);
  }

  public static RewardInteractor createWithProviders(AppModule module,
                                                     Provider<AppSchedulers> schedulersProvider, Provider<UserAccountRepository> repositoryProvider,
                                                     Provider<EliteApi> eliteApiProvider, Provider<Tracker2> trackingProvider) {
    // Arguments are resolved left to right, schedulers first and tracking last, before the module
    // method runs. An exception from any provider stops creation before provideRewardInteractor is
    // called.
    return provideRewardInteractor(module, schedulersProvider.get(), repositoryProvider.get(), eliteApiProvider.get(), trackingProvider.get());
  }

  public static RewardInteractorFactory create(AppModule module,
                                               Provider<AppSchedulers> schedulersProvider, Provider<UserAccountRepository> repositoryProvider,
                                               Provider<EliteApi> eliteApiProvider, Provider<Tracker2> trackingProvider) {
    // Only stores the module and providers; nothing is resolved until get.
    return new RewardInteractorFactory(module, schedulersProvider, repositoryProvider, eliteApiProvider, trackingProvider);
  }

  public static RewardInteractor provideRewardInteractor(AppModule instance,
                                                         AppSchedulers schedulers,
                                                         UserAccountRepository repository, EliteApi eliteApi,
                                                         Tracker2 tracking) {
    // The module receives schedulers, repository, API and tracker in this order. A null interactor
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRewardInteractor(schedulers, repository, eliteApi, tracking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
