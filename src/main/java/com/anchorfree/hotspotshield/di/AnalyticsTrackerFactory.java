/*
 * Builds a LocationSource by handing an Application, GeoGenerator, AppPreferences,
 * ConfigRepository2, SharedPrefsStore and AppSchedulers to AppModule.provideLocationSource. The
 * instance get() forwards its stored providers to the static provideAnalyticsTracker. That method
 * resolves them and calls the static proxy, which invokes the module method and rejects a null
 * result. The constructor only keeps the providers, so nothing is created until get() runs, and
 * every get() repeats the whole chain.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.geo.GeoGenerator;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<LocationSource> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<GeoGenerator> adConfigProvider;
  private final Provider<AppPreferences> settingsRepositoryProvider;
  /**
   * This is the one provider not resolved during get(). It is wrapped in a Lazy, so the
   * ConfigRepository2 is only requested if and when that Lazy's get() is called.
   */
  private final Provider<ConfigRepository2> serverRepositoryProvider;
  private final Provider<SharedPrefsStore> userRepositoryProvider;
  private final Provider<AppSchedulers> schedulersProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<GeoGenerator> adConfigProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<SharedPrefsStore> userRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.adConfigProvider = adConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public LocationSource get() {
    return provideAnalyticsTracker(module, applicationProvider, adConfigProvider, settingsRepositoryProvider, serverRepositoryProvider, userRepositoryProvider, schedulersProvider);
  }

  public static LocationSource provideAnalyticsTracker(AppModule module,
      Provider<Application> applicationProvider,
      Provider<GeoGenerator> adConfigProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<SharedPrefsStore> userRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Arguments are evaluated left to right, so the providers are called in parameter order, and
    // an exception from one skips the rest and the module call. DoubleCheck.lazy makes a new Lazy
    // on each call, so the repository is fetched at most once per LocationSource built, not once
    // overall.
    return proxyProvideAnalyticsTracker(module, applicationProvider.get(), adConfigProvider.get(), settingsRepositoryProvider.get(), DoubleCheck.lazy(serverRepositoryProvider), userRepositoryProvider.get(), schedulersProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<GeoGenerator> adConfigProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<SharedPrefsStore> userRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new AnalyticsTrackerFactory(module, applicationProvider, adConfigProvider, settingsRepositoryProvider, serverRepositoryProvider, userRepositoryProvider, schedulersProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding the instances can build a
   * LocationSource without providers. It still applies the null check.
   */
  public static LocationSource proxyProvideAnalyticsTracker(AppModule instance,
      Application application, GeoGenerator geoGenerator, AppPreferences appPreferences,
      Lazy<ConfigRepository2> configRepository, SharedPrefsStore sharedPrefsStore,
      AppSchedulers appSchedulers) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLocationSource(application, geoGenerator, appPreferences, configRepository, sharedPrefsStore, appSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
