/*
 * Dagger factory for NetworkTypeSource. get() fetches the Application from its provider, hands it
 * to NetworkModule2.provideNetworkClient, and turns a null result into a NullPointerException. The
 * factory keeps nothing, so each get() runs the module method again.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<NetworkTypeSource> {
  private final NetworkModule2 module;
  private final Provider<Application> applicationProvider;

  public NetworkClientFactory(NetworkModule2 module, Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkTypeSource get() {  
    return provideInstance(module, applicationProvider);
  }

  public static NetworkTypeSource provideInstance(NetworkModule2 module, Provider<Application> applicationProvider) {  
    return provide(module, applicationProvider.get());
  }

  public static NetworkClientFactory create(NetworkModule2 module, Provider<Application> applicationProvider) {  
    return new NetworkClientFactory(module, applicationProvider);
  }

  public static NetworkTypeSource provide(NetworkModule2 instance, Application applicationProvider) {  
    return Preconditions.checkNotNull(instance.provideNetworkClient(applicationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
