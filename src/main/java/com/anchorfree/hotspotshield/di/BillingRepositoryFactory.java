/*
 * Supplies BillingRepository from AppModule.provideBillingRepository, given the Application. get()
 * passes the stored provider to provideBillingRepository, which resolves the Application and calls
 * the proxy. The proxy rejects a null module result with a NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.repository.BillingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingRepositoryFactory implements Factory<BillingRepository> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public BillingRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingRepository get() {
    return provideBillingRepository(module, applicationProvider);
  }

  public static BillingRepository provideBillingRepository(AppModule module,
      Provider<Application> applicationProvider) {
    // The constructor never calls the provider, so the Application is fetched each time this
    // method runs.
    return proxyProvideBillingRepository(module, applicationProvider.get());
  }

  public static BillingRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new BillingRepositoryFactory(module, applicationProvider);
  }

  /**
   * Lets a caller that already has the Application skip the provider step; the null check still
   * applies.
   */
  public static BillingRepository proxyProvideBillingRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideBillingRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
