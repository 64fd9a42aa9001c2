/*
 * Supplies CacheRepository by resolving the Application and passing it to
 * AppModule.provideCacheRepository. get() goes through the static provideCacheRepository to the
 * proxy, which throws a NullPointerException if the module returns null.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.CacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<CacheRepository> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public CacheRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheRepository get() {
    return provideCacheRepository(module, applicationProvider);
  }

  public static CacheRepository provideCacheRepository(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideCacheRepository(module, applicationProvider.get());
  }

  public static CacheRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new CacheRepositoryFactory(module, applicationProvider);
  }

  /**
   * Static entry point that skips the provider step, for callers that already have the
   * Application; it still applies the null check.
   */
  public static CacheRepository proxyProvideCacheRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideCacheRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
