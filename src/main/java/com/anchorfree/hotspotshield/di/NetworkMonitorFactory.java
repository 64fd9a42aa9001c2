/*
 * Dagger factory for the RetryHandler produced by NetworkModule2.provideNetworkMonitor. get()
 * resolves the NetworkStateMonitor and AppSchedulers providers in that order, builds the handler
 * through the module and null-checks the result. No instance is kept, so each get() builds a new
 * RetryHandler with the policy set in NetworkModule2.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.RetryHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<RetryHandler> {
  private final NetworkModule2 module;
  /**
   * Supplies the NetworkStateMonitor passed as the first argument to provideNetworkMonitor.
   */
  private final Provider<NetworkStateMonitor> okHttpFactoryProvider;
  private final Provider<AppSchedulers> appSchedulersProvider;

  public NetworkMonitorFactory(NetworkModule2 module, Provider<NetworkStateMonitor> okHttpFactoryProvider, Provider<AppSchedulers> appSchedulersProvider) {  
    this.module = module;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
    this.appSchedulersProvider = appSchedulersProvider;
  }

  @Override
  public RetryHandler get() {  
    return provideInstance(module, okHttpFactoryProvider, appSchedulersProvider);
  }

  public static RetryHandler provideInstance(NetworkModule2 module, Provider<NetworkStateMonitor> okHttpFactoryProvider, Provider<AppSchedulers> appSchedulersProvider) {  
    return provide(module, okHttpFactoryProvider.get(), appSchedulersProvider.get());
  }

  public static NetworkMonitorFactory create(NetworkModule2 module, Provider<NetworkStateMonitor> okHttpFactoryProvider, Provider<AppSchedulers> appSchedulersProvider) {  
    return new NetworkMonitorFactory(module, okHttpFactoryProvider, appSchedulersProvider);
  }

  /**
   * The arguments are already-resolved objects; a null from the module raises a
   * NullPointerException with a fixed message.
   */
  public static RetryHandler provide(NetworkModule2 instance, NetworkStateMonitor okHttpFactoryProvider, AppSchedulers appSchedulersProvider) {  
    return Preconditions.checkNotNull(instance.provideNetworkMonitor(okHttpFactoryProvider, appSchedulersProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
