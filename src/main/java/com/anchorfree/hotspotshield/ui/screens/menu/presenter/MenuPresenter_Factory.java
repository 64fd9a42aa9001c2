package com.anchorfree.hotspotshield.ui.screens.menu.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds MenuPresenter from providers.
 */
public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private Provider<UserAccountRepository> repositoryProvider;

  private Provider<LocationSource> settingsProvider;

  private Provider<Tracker2> trackerProvider;

  private Provider<AppSchedulers> schedulersProvider;

  @Override
  public MenuPresenter get() {
    // Relies on all four provider fields having been set; they are never assigned in this class.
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
    // Each provider is asked for its value once per presenter built.
    return new MenuPresenter(
        repositoryProvider.get(),
        settingsProvider.get(),
        trackerProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Builds a presenter straight from resolved dependencies, as DaggerMenuComponent does.
   */
  public static MenuPresenter newInstance(
      UserAccountRepository repository,
      LocationSource settings,
      Tracker2 tracker,
      AppSchedulers schedulers) {
    return new MenuPresenter(repository, settings, tracker, schedulers);
  }
}
