/*
 * Dagger factory for ToolsNotifications. It holds one Provider per constructor dependency and
 * builds a new instance on each get(). newInstance resolves the context at once, but wraps
 * preferences, the junk interactor, the traffic repository and the tracker with DoubleCheck.lazy.
 * Each of these becomes a Lazy that resolves its provider on the first get() and then returns that
 * value. This is what lets ToolsNotifications defer creating those services until a check or a
 * show call needs them. This factory does not cache the ToolsNotifications it builds.
 */
package com.anchorfree.hotspotshield.tools;

import android.content.Context;

import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepository;
import com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractor;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolsNotificationsFactory implements Factory<ToolsNotifications> {
  private final Provider<Context> contextProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CleanJunkFileInteractor> junkFilesInteractorProvider;
  private final Provider<TrafficStatsRepository> trafficRepositoryProvider;
  private final Provider<Tracker2> eventTrackerProvider;

  public ToolsNotificationsFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleanJunkFileInteractor> junkFilesInteractorProvider,
      Provider<TrafficStatsRepository> trafficRepositoryProvider,
      Provider<Tracker2> eventTrackerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.junkFilesInteractorProvider = junkFilesInteractorProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public ToolsNotifications get() {
    return createInstance();
  }

  public ToolsNotifications createInstance() {
    return newInstance(contextProvider, preferencesProvider, junkFilesInteractorProvider, trafficRepositoryProvider, eventTrackerProvider);
  }

  public static ToolsNotifications newInstance(Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleanJunkFileInteractor> junkFilesInteractorProvider,
      Provider<TrafficStatsRepository> trafficRepositoryProvider,
      Provider<Tracker2> eventTrackerProvider) {
    // Each Lazy is created per instance, so two ToolsNotifications built here do not share their
    // lazily resolved values, although the providers behind them may.
    return new ToolsNotifications(contextProvider.get(), DoubleCheck.lazy(preferencesProvider), DoubleCheck.lazy(junkFilesInteractorProvider), DoubleCheck.lazy(trafficRepositoryProvider), DoubleCheck.lazy(eventTrackerProvider));
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ToolsNotificationsFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleanJunkFileInteractor> junkFilesInteractorProvider,
      Provider<TrafficStatsRepository> trafficRepositoryProvider,
      Provider<Tracker2> eventTrackerProvider) {
    return new ToolsNotificationsFactory(contextProvider, preferencesProvider, junkFilesInteractorProvider, trafficRepositoryProvider, eventTrackerProvider);
  }
}
