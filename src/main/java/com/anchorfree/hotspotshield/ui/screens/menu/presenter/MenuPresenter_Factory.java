/*
 * Dagger factory for MenuPresenter. The instance get and newInstance call Provider.get on each of
 * the four providers every time, so every call yields a new presenter built from whatever the
 * providers return at that moment. The static overload that takes plain objects skips the
 * providers and calls the constructor directly.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private final Provider<UserAccountRepository> repositoryProvider;

  private final Provider<LocationSource> settingsProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public MenuPresenter_Factory(Provider<UserAccountRepository> repositoryProvider, Provider<LocationSource> settingsProvider, Provider<Tracker2> trackerProvider, Provider<AppSchedulers> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public MenuPresenter get() {
    return newInstance();
  }

  public MenuPresenter newInstance() {
    return newInstance(repositoryProvider, settingsProvider, trackerProvider, schedulersProvider);
  }

  public static MenuPresenter newInstance(
      Provider<UserAccountRepository> repositoryProvider,
      Provider<LocationSource> settingsProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Providers are called in constructor-argument order: repository, settings, tracker,
    // schedulers.
    return new MenuPresenter(
        repositoryProvider.get(),
        settingsProvider.get(),
        trackerProvider.get(),
        schedulersProvider.get());
  }

  public static MenuPresenter newInstance(
      UserAccountRepository repository,
      LocationSource settings,
      Tracker2 tracker,
      AppSchedulers schedulers) {
    // Bypasses the providers entirely; the caller supplies ready instances.
    return new MenuPresenter(repository, settings, tracker, schedulers);
  }
}
