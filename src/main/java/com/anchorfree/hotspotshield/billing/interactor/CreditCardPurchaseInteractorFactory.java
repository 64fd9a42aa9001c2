/*
 * Builds CreditCardPurchaseInteractor instances for injection from four providers: the server API,
 * the user account repository, the tracker and the schedulers. Each get resolves all four
 * providers in that order and calls the package-private @Inject constructor, which is reachable
 * because this factory sits in the same package. No instance is cached, so every get yields a new
 * interactor.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditCardPurchaseInteractorFactory implements Factory<CreditCardPurchaseInteractor> {
  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<UserAccountRepository> repositoryProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public CreditCardPurchaseInteractorFactory(
      Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> repositoryProvider,
      Provider<Tracker2> trackerProvider, Provider<AppSchedulers> schedulersProvider) {
    this.eliteApiProvider = eliteApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CreditCardPurchaseInteractor get() {
    return provideInstance(eliteApiProvider, repositoryProvider, trackerProvider, schedulersProvider);
  }

  public static CreditCardPurchaseInteractor provideInstance(
      Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> repositoryProvider,
      Provider<Tracker2> trackerProvider, Provider<AppSchedulers> schedulersProvider) {
    // Provider order here must match the constructor's parameter order: api, repository, tracker,
    // schedulers.
    return new CreditCardPurchaseInteractor(eliteApiProvider.get(), repositoryProvider.get(), trackerProvider.get(),
        schedulersProvider.get());
  }

  public static CreditCardPurchaseInteractorFactory create(
      Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> repositoryProvider,
      Provider<Tracker2> trackerProvider, Provider<AppSchedulers> schedulersProvider) {
    // create only stores the providers; nothing is resolved until get runs.
    return new CreditCardPurchaseInteractorFactory(eliteApiProvider, repositoryProvider, trackerProvider, schedulersProvider);
  }
}
