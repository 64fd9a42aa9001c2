/*
 * Dagger factory for the NetworkCallback binding. get() resolves the NetworkTypeSource provider,
 * passes it to NetworkModule.provideNetworkCallback, and fails with a NullPointerException if the
 * module returns null. Nothing is cached, so each get() makes a fresh module call.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.network.NetworkCallback;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EliteClientFactory implements Factory<NetworkCallback> {
  private final NetworkModule module;
  private final Provider<NetworkTypeSource> networkClientProvider;

  public EliteClientFactory(NetworkModule module, Provider<NetworkTypeSource> networkClientProvider) {  
    this.module = module;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public NetworkCallback get() {  
    return provideInstance(module, networkClientProvider);
  }

  public static NetworkCallback provideInstance(NetworkModule module, Provider<NetworkTypeSource> networkClientProvider) {  
    return provide(module, networkClientProvider.get());
  }

  public static EliteClientFactory create(NetworkModule module, Provider<NetworkTypeSource> networkClientProvider) {  
    return new EliteClientFactory(module, networkClientProvider);
  }

  /**
   * networkClientProvider here is the resolved NetworkTypeSource, not a Provider.
   */
  public static NetworkCallback provide(NetworkModule instance, NetworkTypeSource networkClientProvider) {  
    return Preconditions.checkNotNull(instance.provideNetworkCallback(networkClientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
