/*
 * Supplies BroadcastObservable by passing the resolved Application to
 * AppModule.provideBroadcastObservable. get() forwards to the static provideNetworkStatus, which
 * calls the proxy, and the proxy rejects a null module result with a NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.common.BroadcastObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkStatusFactory implements Factory<BroadcastObservable> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public NetworkStatusFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * This factory stores no BroadcastObservable, so each call reaches the module method again.
   */
  @Override
  public BroadcastObservable get() {
    return provideNetworkStatus(module, applicationProvider);
  }

  public static BroadcastObservable provideNetworkStatus(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideNetworkStatus(module, applicationProvider.get());
  }

  public static NetworkStatusFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new NetworkStatusFactory(module, applicationProvider);
  }

  /**
   * Usable directly with an Application in hand; it bypasses the provider but not the null check.
   */
  public static BroadcastObservable proxyProvideNetworkStatus(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideBroadcastObservable(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
