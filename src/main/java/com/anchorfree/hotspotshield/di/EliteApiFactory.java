/*
 * Dagger factory that produces an EliteApi by calling NetworkModule.provideEliteApi. get()
 * resolves each of the seven Provider fields once, left to right in argument order, and passes the
 * results to the static provide. provide turns a null from the module into a NullPointerException
 * carrying a fixed message. Nothing is cached here: each get() asks every provider again and calls
 * the module again, so a single shared EliteApi can only come from scoping outside this class.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.network.NetworkCallback;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.eliteapi.urlbuilder.UrlBuilder;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EliteApiFactory implements Factory<EliteApi> {
  private final NetworkModule module;
  private final Provider<HostStore> authProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Resolves whatever AccountService binding the graph holds; AppModule binds that type to a
   * ConfigRepository.
   */
  private final Provider<AccountService> eliteConfigProvider;
  private final Provider<UrlBuilder> urlBuilderProvider;
  private final Provider<NetworkCallback> eliteClientProvider;
  /**
   * AppModule binds SharedPrefsStore to the AppPreferences singleton.
   */
  private final Provider<SharedPrefsStore> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public EliteApiFactory(NetworkModule module, Provider<HostStore> authProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<AccountService> eliteConfigProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<NetworkCallback> eliteClientProvider, Provider<SharedPrefsStore> repositoryProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.authProvider = authProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.eliteConfigProvider = eliteConfigProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.eliteClientProvider = eliteClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EliteApi get() {  
    return provideInstance(module, authProvider, okHttpClientProvider, eliteConfigProvider, urlBuilderProvider, eliteClientProvider, repositoryProvider, gsonProvider);
  }

  public static EliteApi provideInstance(NetworkModule module, Provider<HostStore> authProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<AccountService> eliteConfigProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<NetworkCallback> eliteClientProvider, Provider<SharedPrefsStore> repositoryProvider, Provider<Gson> gsonProvider) {  
    return provide(module, authProvider.get(), okHttpClientProvider.get(), eliteConfigProvider.get(), urlBuilderProvider.get(), eliteClientProvider.get(), repositoryProvider.get(), gsonProvider.get());
  }

  /**
   * create only stores the module and providers; nothing is resolved until get() is called.
   */
  public static EliteApiFactory create(NetworkModule module, Provider<HostStore> authProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<AccountService> eliteConfigProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<NetworkCallback> eliteClientProvider, Provider<SharedPrefsStore> repositoryProvider, Provider<Gson> gsonProvider) {  
    return new EliteApiFactory(module, authProvider, okHttpClientProvider, eliteConfigProvider, urlBuilderProvider, eliteClientProvider, repositoryProvider, gsonProvider);
  }

  /**
   * Static path that needs no factory instance. Despite their Provider names, these arguments are
   * already-resolved objects.
   */
  public static EliteApi provide(NetworkModule instance, HostStore authProvider, OkHttpClient okHttpClientProvider, AccountService eliteConfigProvider, UrlBuilder urlBuilderProvider, NetworkCallback eliteClientProvider, SharedPrefsStore repositoryProvider, Gson gsonProvider) {  
    return Preconditions.checkNotNull(instance.provideEliteApi(authProvider, okHttpClientProvider, eliteConfigProvider, urlBuilderProvider, eliteClientProvider, repositoryProvider, gsonProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
