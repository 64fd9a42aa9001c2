/*
 * Factory for the VersionEnforcer binding. On each get it resolves AppPreferences and
 * ConfigRepository2 from their providers and passes them, in that order, to
 * AppModule.provideVersionEnforcer, rejecting a null result. The static create and provideAd
 * methods let callers build the factory, or run the module method directly, without an instance.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryAdFactory implements Factory<VersionEnforcer> {
  private final AppModule module;

  /**
   * Resolved on every get, since the factory holds providers rather than values.
   */
  private final Provider<AppPreferences> firstRepositoryProvider;

  private final Provider<ConfigRepository2> secondRepositoryProvider;

  public RepositoryAdFactory(AppModule module, Provider<AppPreferences> firstRepositoryProvider,
                             Provider<ConfigRepository2> secondRepositoryProvider) {
    this.module = module;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public VersionEnforcer get() {
    return createInstance();
  }

  public VersionEnforcer createInstance() {
    return createWithProviders(module, firstRepositoryProvider, secondRepositoryProvider);
  }

  public static VersionEnforcer createWithProviders(AppModule module,
                                                    Provider<AppPreferences> firstRepositoryProvider,
                                                    Provider<ConfigRepository2> secondRepositoryProvider) {
    // Java evaluates arguments left to right, so AppPreferences is resolved before
    // ConfigRepository2. An exception while creating the first stops the second from being
    // requested.
    return provideAd(module, firstRepositoryProvider.get(), secondRepositoryProvider.get());
  }

  public static RepositoryAdFactory create(AppModule module,
                                           Provider<AppPreferences> firstRepositoryProvider,
                                           Provider<ConfigRepository2> secondRepositoryProvider) {
    return new RepositoryAdFactory(module, firstRepositoryProvider, secondRepositoryProvider);
  }

  public static VersionEnforcer provideAd(AppModule instance,
                                          AppPreferences firstRepository,
                                          ConfigRepository2 secondRepository) {
    // The module receives the preferences first and the config second. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVersionEnforcer(firstRepository, secondRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
