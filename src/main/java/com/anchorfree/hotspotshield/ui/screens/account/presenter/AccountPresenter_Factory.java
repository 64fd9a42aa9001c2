/*
 * Builds AccountPresenter instances either from five Providers or from ready values. get()
 * resolves each provider at call time except the EliteApi one, which is wrapped in
 * DoubleCheck.lazy and asked only when the presenter first needs the API. newInstance bypasses
 * providers, and it is the path DaggerAccountComponent uses.
 */
package com.anchorfree.hotspotshield.ui.screens.account.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<Tracker2> tracker;

  private final Provider<EliteApi> eliteApi;

  private final Provider<UserAccountRepository> repository;

  private final Provider<AppSchedulers> schedulers;

  private final Provider<BillingManager> billing;

  public AccountPresenter_Factory(Provider<Tracker2> tracker, Provider<EliteApi> eliteApi, Provider<UserAccountRepository> repository, Provider<AppSchedulers> schedulers, Provider<BillingManager> billing) {
    this.tracker = tracker;
    this.eliteApi = eliteApi;
    this.repository = repository;
    this.schedulers = schedulers;
    this.billing = billing;
  }

  @Override
  public AccountPresenter get() {
    return newPresenter();
  }

  /**
   * Every call builds a new presenter; nothing is cached between calls.
   */
  public AccountPresenter newPresenter() {
    return create(tracker, eliteApi, repository, schedulers, billing);
  }

  public static AccountPresenter create(
      Provider<Tracker2> trackerProvider,
      Provider<EliteApi> eliteApiProvider,
      Provider<UserAccountRepository> repositoryProvider,
      Provider<AppSchedulers> schedulersProvider,
      Provider<BillingManager> billingProvider) {
    // The tracker, repository, schedulers and billing providers are each called once per presenter
    // here.
    return new AccountPresenter(trackerProvider.get(), DoubleCheck.lazy(eliteApiProvider), repositoryProvider.get(), schedulersProvider.get(), billingProvider.get());
  }

  public static AccountPresenter newInstance(
      Tracker2 tracker, 
      Lazy<EliteApi> eliteApi, 
      UserAccountRepository repository, 
      AppSchedulers schedulers, 
      BillingManager billing) {
    // The caller supplies the Lazy directly, so how the API is cached depends on that Lazy.
    return new AccountPresenter(tracker, eliteApi, repository, schedulers, billing);
  }
}
