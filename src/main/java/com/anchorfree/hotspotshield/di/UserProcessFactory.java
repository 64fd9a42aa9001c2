/*
 * Supplies a UserProcessVpnClient by resolving the Application from its provider and passing it to
 * VpnModule.provideUserProcess, rejecting a null result with a NullPointerException. The static
 * overloads let callers pass either the Application provider or an already resolved Application.
 * Each get() resolves the provider again and asks the module for a new client, since nothing is
 * cached here.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient}.
 */
public final class UserProcessFactory implements dagger.internal.Factory<com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient> {
  private final VpnModule module;

  private final Provider<Application> application;

  @Override
  public com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient get() {
    return provide();
  }

  public UserProcessFactory(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient provide() {
    return provide(module, application);
  }

  public static com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient provide(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<Application> application) {
    // The Application is resolved only when a client is requested, not when the factory is
    // constructed.
    return provide(module, application.get());
  }

  public static UserProcessFactory create(
      com.anchorfree.hotspotshield.di.VpnModule module,
      Provider<Application> application) {
    return new UserProcessFactory(module, application);
  }

  public static com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient provide(
      com.anchorfree.hotspotshield.di.VpnModule instance,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideUserProcess(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
