/*
 * Supplies ScreenStateChecker from AppModule.provideScreenStateChecker using the Application.
 * get() passes the stored provider to providePrefsRepository, which resolves it and calls the
 * proxy. There, a null module result is turned into a NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.ScreenStateChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsRepositoryFactory implements Factory<ScreenStateChecker> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public PrefsRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScreenStateChecker get() {
    return providePrefsRepository(module, applicationProvider);
  }

  public static ScreenStateChecker providePrefsRepository(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application is requested from its provider on each call; the constructor never touches
    // it.
    return proxyProvidePrefsRepository(module, applicationProvider.get());
  }

  /**
   * Does the same as the constructor: it stores the provider and resolves nothing.
   */
  public static PrefsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new PrefsRepositoryFactory(module, applicationProvider);
  }

  public static ScreenStateChecker proxyProvidePrefsRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideScreenStateChecker(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
