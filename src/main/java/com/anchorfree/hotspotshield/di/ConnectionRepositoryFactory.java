/*
 * Supplies RemoteConfigRepository from AppModule.provideRemoteConfigRepository, which receives a
 * ConfigRepository2, AppPreferences, RetryHandler and AppSchedulers. The constructor only stores
 * the four providers, and get() hands them to provideConnectionRepository. That method resolves
 * all four at once and passes the instances to the proxy. Unlike the LocationSource factory, this
 * one fetches the ConfigRepository2 directly instead of wrapping it in a Lazy, so it exists before
 * the module method runs.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionRepositoryFactory implements Factory<RemoteConfigRepository> {
  private final AppModule module;
  private final Provider<ConfigRepository2> serverRepositoryProvider;
  private final Provider<AppPreferences> settingsRepositoryProvider;
  private final Provider<RetryHandler> errorReporterProvider;
  private final Provider<AppSchedulers> schedulersProvider;

  public ConnectionRepositoryFactory(AppModule module,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<RetryHandler> errorReporterProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.module = module;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * This factory keeps no instance between calls, so each call runs the module method again.
   */
  @Override
  public RemoteConfigRepository get() {
    return provideConnectionRepository(module, serverRepositoryProvider, settingsRepositoryProvider, errorReporterProvider, schedulersProvider);
  }

  public static RemoteConfigRepository provideConnectionRepository(AppModule module,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<RetryHandler> errorReporterProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Providers are called in argument order: ConfigRepository2, then AppPreferences, RetryHandler
    // and AppSchedulers. An exception from any one stops the later ones and the module call.
    return proxyProvideConnectionRepository(module, serverRepositoryProvider.get(), settingsRepositoryProvider.get(), errorReporterProvider.get(), schedulersProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static ConnectionRepositoryFactory create(AppModule module,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<RetryHandler> errorReporterProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new ConnectionRepositoryFactory(module, serverRepositoryProvider, settingsRepositoryProvider, errorReporterProvider, schedulersProvider);
  }

  public static RemoteConfigRepository proxyProvideConnectionRepository(AppModule instance,
      ConfigRepository2 serverRepository, AppPreferences settingsRepository,
      RetryHandler errorReporter, AppSchedulers appSchedulers) {
    // A null from provideRemoteConfigRepository throws here with this message instead of reaching
    // consumers.
    return Preconditions.checkNotNull(instance.provideRemoteConfigRepository(serverRepository, settingsRepository, errorReporter, appSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
