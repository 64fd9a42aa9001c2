/*
 * Supplies AppPreferences from AppModule.provideAppPreferences using the Application. get()
 * forwards the stored provider to provideSettingsRepository, which resolves it and calls the
 * proxy. The proxy throws a NullPointerException if the module returns null, so consumers never
 * get a null AppPreferences from this path.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<AppPreferences> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public SettingsRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreferences get() {
    return provideSettingsRepository(module, applicationProvider);
  }

  public static AppPreferences provideSettingsRepository(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched anew on each call rather than kept from construction.
    return proxyProvideSettingsRepository(module, applicationProvider.get());
  }

  public static SettingsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new SettingsRepositoryFactory(module, applicationProvider);
  }

  public static AppPreferences proxyProvideSettingsRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideAppPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
