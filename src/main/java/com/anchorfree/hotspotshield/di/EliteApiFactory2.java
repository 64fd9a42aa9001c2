/*
 * Supplies AccountService by resolving an Application and a DeviceIdSource and passing them to
 * AppModule.provideEliteStorage. get() forwards the stored providers to provideEliteApi, which
 * calls get() on both and hands the instances to the proxy. The proxy throws a
 * NullPointerException when the module returns null.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EliteApiFactory2 implements Factory<AccountService> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<DeviceIdSource> vpnRepositoryProvider;

  public EliteApiFactory2(AppModule module, Provider<Application> applicationProvider,
      Provider<DeviceIdSource> vpnRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.vpnRepositoryProvider = vpnRepositoryProvider;
  }

  @Override
  public AccountService get() {
    return provideEliteApi(module, applicationProvider, vpnRepositoryProvider);
  }

  public static AccountService provideEliteApi(AppModule module,
      Provider<Application> applicationProvider,
      Provider<DeviceIdSource> vpnRepositoryProvider) {
    // The Application is fetched before the DeviceIdSource, and both providers are asked once per
    // call, so each AccountService request reaches the DeviceIdSource provider again.
    return proxyProvideEliteApi(module, applicationProvider.get(), vpnRepositoryProvider.get());
  }

  public static EliteApiFactory2 create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<DeviceIdSource> vpnRepositoryProvider) {
    return new EliteApiFactory2(module, applicationProvider, vpnRepositoryProvider);
  }

  /**
   * Takes resolved values, so a caller can pass its own Application and DeviceIdSource without
   * providers.
   */
  public static AccountService proxyProvideEliteApi(AppModule instance, Application application,
      DeviceIdSource vpnRepository) {
    return Preconditions.checkNotNull(instance.provideEliteStorage(application, vpnRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
