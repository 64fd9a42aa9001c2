/*
 * Supplies GracePeriodManager from AppModule.provideGracePeriodManager, whose only input is
 * AppPreferences. get() passes the stored provider to provideLocationRepository, which resolves
 * the preferences and calls the proxy. The proxy checks the module result and throws a
 * NullPointerException if it is null.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.GracePeriodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory<GracePeriodManager> {
  private final AppModule module;
  /**
   * Kept as a provider, so AppPreferences is looked up on each get() and not when the factory is
   * constructed.
   */
  private final Provider<AppPreferences> settingsRepositoryProvider;

  public LocationRepositoryFactory(AppModule module,
      Provider<AppPreferences> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GracePeriodManager get() {
    return provideLocationRepository(module, settingsRepositoryProvider);
  }

  public static GracePeriodManager provideLocationRepository(AppModule module,
      Provider<AppPreferences> settingsRepositoryProvider) {
    return proxyProvideLocationRepository(module, settingsRepositoryProvider.get());
  }

  public static LocationRepositoryFactory create(AppModule module,
      Provider<AppPreferences> settingsRepositoryProvider) {
    return new LocationRepositoryFactory(module, settingsRepositoryProvider);
  }

  /**
   * Usable with AppPreferences already in hand; the null check still applies.
   */
  public static GracePeriodManager proxyProvideLocationRepository(AppModule instance,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNull(instance.provideGracePeriodManager(appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
