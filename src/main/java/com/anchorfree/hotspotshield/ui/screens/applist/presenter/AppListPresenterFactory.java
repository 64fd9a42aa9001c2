/*
 * Constructs AppListPresenter instances from three dependencies, either pulled from providers or
 * passed in directly. get and create fetch each provider once per call and return a new presenter,
 * with no caching. newAppListPresenter skips providers and is the path DaggerAppListComponent
 * uses.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListPresenterFactory implements Factory<AppListPresenter> {
  private final Provider<AppListRepository> repositoryProvider;
  private final Provider<AppSchedulers> schedulersProvider;
  /**
   * Supplies the EventBus, which the presenter keeps in its settings field.
   */
  private final Provider<EventBus> settingsProvider;

  public AppListPresenterFactory(Provider<AppListRepository> repositoryProvider, Provider<AppSchedulers> schedulersProvider, Provider<EventBus> settingsProvider) {
		this.repositoryProvider = repositoryProvider;
		this.schedulersProvider = schedulersProvider;
		this.settingsProvider = settingsProvider;
	}

  @Override
  public AppListPresenter get() {
		return create();
	}

  public AppListPresenter create() {
		return provideInstance(repositoryProvider, schedulersProvider, settingsProvider);
	}

  /**
   * Calls get on each provider exactly once, in repository, schedulers, event bus order, matching
   * the presenter constructor's parameters.
   */
  public static AppListPresenter provideInstance(
    Provider<AppListRepository> repositoryProvider,
    Provider<AppSchedulers> schedulersProvider,
    Provider<EventBus> settingsProvider) {
		return new AppListPresenter(
        repositoryProvider.get(), schedulersProvider.get(), settingsProvider.get());
	}

  public static AppListPresenter newAppListPresenter(
    AppListRepository repository, AppSchedulers schedulers, EventBus settings) {
		return new AppListPresenter(repository, schedulers, settings);
	}
}
