/*
 * Dagger factory for sign-up presenters. get, provide and provideInstance take a value from each
 * provider on every call and wrap only the API provider in DoubleCheck.lazy, so each presenter
 * resolves the API at most once, on first use. newInstance takes ready-made dependencies instead
 * of providers and is the path the component implementations use.
 */
package com.anchorfree.hotspotshield.ui.screens.login.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<Tracker2> eventTrackerProvider;

  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<UserAccountRepository> userRepositoryProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public SignUpPresenter_Factory(Provider<Tracker2> eventTrackerProvider, Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> userRepositoryProvider, Provider<AppSchedulers> schedulersProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.eliteApiProvider = eliteApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SignUpPresenter get() {
    return provide();
  }

  public SignUpPresenter provide() {
    return provideInstance(eventTrackerProvider, eliteApiProvider, userRepositoryProvider, schedulersProvider);
  }

  public static SignUpPresenter provideInstance(
      Provider<Tracker2> eventTrackerProvider,
      Provider<EliteApi> eliteApiProvider,
      Provider<UserAccountRepository> userRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Tracker, repository and schedulers are fetched immediately, while the API provider is left
    // untouched until first use.
    return new SignUpPresenter(eventTrackerProvider.get(), DoubleCheck.lazy(eliteApiProvider), userRepositoryProvider.get(), schedulersProvider.get());
  }

  /**
   * The lazy API comes from the caller, and no argument is checked for null.
   */
  public static SignUpPresenter newInstance(Tracker2 eventTracker, Lazy<EliteApi> eliteApi, UserAccountRepository userRepository, AppSchedulers schedulers) {
    return new SignUpPresenter(eventTracker, eliteApi, userRepository, schedulers);
  }
}
