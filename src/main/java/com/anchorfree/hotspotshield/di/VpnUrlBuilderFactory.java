/*
 * Dagger factory for UrlBuilder. get() resolves a BackendConfigRepository, a RoutingPolicy and a
 * SharedPrefsStore in that order and passes them to NetworkModule.provideUrlBuilder. A null result
 * becomes a NullPointerException with a fixed message. Nothing is cached, so each get() builds a
 * new UrlBuilder, which is one of the inputs EliteApiFactory hands to provideEliteApi.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.urlbuilder.RoutingPolicy;
import com.anchorfree.eliteapi.urlbuilder.UrlBuilder;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnUrlBuilderFactory implements Factory<UrlBuilder> {
  private final NetworkModule module;
  /**
   * Supplies the backend config passed as the module's first argument.
   */
  private final Provider<BackendConfigRepository> vpnConfigProvider;
  private final Provider<RoutingPolicy> urlBuilderConfigProvider;
  /**
   * Resolves the SharedPrefsStore binding, which AppModule maps to the AppPreferences singleton.
   */
  private final Provider<SharedPrefsStore> repositoryProvider;

  public VpnUrlBuilderFactory(NetworkModule module, Provider<BackendConfigRepository> vpnConfigProvider, Provider<RoutingPolicy> urlBuilderConfigProvider, Provider<SharedPrefsStore> repositoryProvider) {  
    this.module = module;
    this.vpnConfigProvider = vpnConfigProvider;
    this.urlBuilderConfigProvider = urlBuilderConfigProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UrlBuilder get() {  
    return provideInstance(module, vpnConfigProvider, urlBuilderConfigProvider, repositoryProvider);
  }

  public static UrlBuilder provideInstance(NetworkModule module, Provider<BackendConfigRepository> vpnConfigProvider, Provider<RoutingPolicy> urlBuilderConfigProvider, Provider<SharedPrefsStore> repositoryProvider) {  
    return provide(module, vpnConfigProvider.get(), urlBuilderConfigProvider.get(), repositoryProvider.get());
  }

  /**
   * create only stores the module and providers; resolution waits until get() is called.
   */
  public static VpnUrlBuilderFactory create(NetworkModule module, Provider<BackendConfigRepository> vpnConfigProvider, Provider<RoutingPolicy> urlBuilderConfigProvider, Provider<SharedPrefsStore> repositoryProvider) {  
    return new VpnUrlBuilderFactory(module, vpnConfigProvider, urlBuilderConfigProvider, repositoryProvider);
  }

  /**
   * Here the arguments are the resolved objects, despite their Provider names.
   */
  public static UrlBuilder provide(NetworkModule instance, BackendConfigRepository vpnConfigProvider, RoutingPolicy urlBuilderConfigProvider, SharedPrefsStore repositoryProvider) {  
    return Preconditions.checkNotNull(instance.provideUrlBuilder(vpnConfigProvider, urlBuilderConfigProvider, repositoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
