/*
 * Builds CountryPickerPresenter instances either from three providers or from ready dependencies.
 * get goes through createPresenter to provideInstance, which pulls a fresh value from each
 * provider on every call. The static newInstance skips providers entirely; this is the path
 * DaggerCountryPickerComponent uses.
 */
package com.anchorfree.hotspotshield.ui.dialogs.countrypicker.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryPickerPresenter_Factory implements Factory<CountryPickerPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public CountryPickerPresenter_Factory(Provider<EventBus> eventBusProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<AppSchedulers> schedulersProvider) {
    this.eventBusProvider = eventBusProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CountryPickerPresenter get() {
    return createPresenter();
  }

  public CountryPickerPresenter createPresenter() {
    // Each call yields a new presenter, since nothing is cached in this factory.
    return provideInstance(eventBusProvider, countryRepositoryProvider, schedulersProvider);
  }

  public static CountryPickerPresenter provideInstance(Provider<EventBus> eventBusProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // The argument order must match the constructor: event bus, repository, schedulers.
    return new CountryPickerPresenter(eventBusProvider.get(), countryRepositoryProvider.get(), schedulersProvider.get());
  }

  public static CountryPickerPresenter newInstance(EventBus eventBus,
      CountryRepository countryRepository, AppSchedulers schedulers) {
    return new CountryPickerPresenter( eventBus, countryRepository, schedulers);
  }
}
