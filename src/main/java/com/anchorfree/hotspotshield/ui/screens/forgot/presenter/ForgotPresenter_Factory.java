/*
 * Creates ForgotPresenter instances in two ways. provideInstance, get and newPresenter pull fresh
 * values from the four providers on every call and wrap the API provider in a caching lazy handle.
 * newInstance takes ready-made values and passes them straight to the constructor, and
 * DaggerForgotComponent uses this path.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.presenter;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPresenter_Factory implements Factory<ForgotPresenter> {
  private final Provider<EliteApi> eliteApiProvider;

  private final Provider<UserAccountRepository> userRepositoryProvider;

  private final Provider<AppSchedulers> schedulerProvider;

  private final Provider<Tracker2> trackerProvider;

  public ForgotPresenter_Factory(Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> userRepositoryProvider, Provider<AppSchedulers> schedulerProvider, Provider<Tracker2> trackerProvider) {
    this.eliteApiProvider = eliteApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ForgotPresenter get() {
    return newPresenter();
  }

  /**
   * Each call makes a new presenter and calls get on the repository, scheduler and tracker
   * providers.
   */
  public ForgotPresenter newPresenter() {
    return provideInstance(eliteApiProvider, userRepositoryProvider, schedulerProvider, trackerProvider);
  }

  public static ForgotPresenter provideInstance(Provider<EliteApi> eliteApiProvider,
      Provider<UserAccountRepository> userRepositoryProvider,
      Provider<AppSchedulers> schedulerProvider, Provider<Tracker2> trackerProvider) {
    // The API provider is not invoked here. DoubleCheck.lazy defers it until the presenter first
    // reads it and then keeps that instance.
    return new ForgotPresenter(DoubleCheck.lazy(eliteApiProvider), userRepositoryProvider.get(), schedulerProvider.get(), trackerProvider.get());
  }

  /**
   * No wrapping is done, so the caller decides how the API handle caches.
   */
  public static ForgotPresenter newInstance(Lazy<EliteApi> eliteApi, UserAccountRepository userRepository, AppSchedulers schedulerProvider, Tracker2 tracker) {
    return new ForgotPresenter(eliteApi, userRepository, schedulerProvider, tracker);
  }
}
