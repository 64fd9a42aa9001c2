/*
 * Dagger factory for ProbeSet. get() resolves the Context and delegates to
 * NetworkModule2.provideNetworkProbeFactory, and a null result raises a NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import com.anchorfree.hydrasdk.network.probe.ProbeSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkProbeFactory implements Factory<ProbeSet> {
  private final NetworkModule2 module;
  private final Provider<Context> contextProvider;

  public NetworkProbeFactory(NetworkModule2 module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProbeSet get() {  
    return provideInstance(module, contextProvider);
  }

  public static ProbeSet provideInstance(NetworkModule2 module, Provider<Context> contextProvider) {  
    // Each call resolves the Context again and has the module build a new ProbeSet, since nothing
    // is cached here.
    return provide(module, contextProvider.get());
  }

  public static NetworkProbeFactory create(NetworkModule2 module, Provider<Context> contextProvider) {  
    return new NetworkProbeFactory(module, contextProvider);
  }

  public static ProbeSet provide(NetworkModule2 instance, Context contextProvider) {  
    return Preconditions.checkNotNull(instance.provideNetworkProbeFactory(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
