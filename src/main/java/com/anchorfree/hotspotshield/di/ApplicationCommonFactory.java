/*
 * Dagger factory that produces a NetworkStateMonitor by calling
 * AppModule.provideNetworkStateMonitor with the Application from its provider. Nothing is cached:
 * every get resolves the Application again and asks the module again. Whether that yields a new
 * object depends on the module method.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.common.NetworkStateMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationCommonFactory implements Factory<NetworkStateMonitor> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationCommonFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkStateMonitor get() {
    return createInstance();
  }

  public NetworkStateMonitor createInstance() {
    return createWithProvider(module, applicationProvider);
  }

  public static NetworkStateMonitor createWithProvider(AppModule module,
                                                       Provider<Application> applicationProvider) {
    // The Application is fetched at call time, not when the factory is built.
    return provideCommon(module, applicationProvider.get());
  }

  public static ApplicationCommonFactory create(AppModule module,
                                                Provider<Application> applicationProvider) {
    return new ApplicationCommonFactory(module, applicationProvider);
  }

  public static NetworkStateMonitor provideCommon(AppModule instance,
                                                  Application application) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(instance.provideNetworkStateMonitor(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
