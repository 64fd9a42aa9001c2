/*
 * Supplies ConfigRepository2 from AppModule.provideConfigRepository, which needs a Context,
 * EliteApi, Resources, NetworkTypeSource, BroadcastObservable, AppSchedulers, EventBus and Gson.
 * The constructor only stores the eight providers together with the module. get() passes them to
 * provideServerRepository, which resolves seven of them at once and wraps the EliteApi provider in
 * a Lazy. The proxy then calls the module and throws a NullPointerException if it returns null.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;
import android.content.res.Resources;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerRepositoryFactory implements Factory<ConfigRepository2> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * This dependency is not resolved in provideServerRepository. The module receives it as a Lazy
   * and decides if and when to request it.
   */
  private final Provider<EliteApi> eliteApiProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<NetworkTypeSource> networkClientProvider;
  private final Provider<BroadcastObservable> networkStatusProvider;
  private final Provider<AppSchedulers> schedulersProvider;
  private final Provider<EventBus> sessionTimerProvider;
  private final Provider<Gson> gsonProvider;

  public ServerRepositoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<EliteApi> eliteApiProvider, Provider<Resources> resourcesProvider,
      Provider<NetworkTypeSource> networkClientProvider,
      Provider<BroadcastObservable> networkStatusProvider,
      Provider<AppSchedulers> schedulersProvider, Provider<EventBus> sessionTimerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eliteApiProvider = eliteApiProvider;
    this.resourcesProvider = resourcesProvider;
    this.networkClientProvider = networkClientProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigRepository2 get() {
    // Builds the repository anew on each call; this class caches nothing.
    return provideServerRepository(module, contextProvider, eliteApiProvider, resourcesProvider, networkClientProvider, networkStatusProvider, schedulersProvider, sessionTimerProvider, gsonProvider);
  }

  public static ConfigRepository2 provideServerRepository(AppModule module,
      Provider<Context> contextProvider, Provider<EliteApi> eliteApiProvider,
      Provider<Resources> resourcesProvider, Provider<NetworkTypeSource> networkClientProvider,
      Provider<BroadcastObservable> networkStatusProvider,
      Provider<AppSchedulers> schedulersProvider, Provider<EventBus> sessionTimerProvider,
      Provider<Gson> gsonProvider) {
    // Providers are called left to right, Context first and Gson last, with the EliteApi skipped.
    // An exception from any of them stops the remaining calls and the module call. The Lazy is new
    // on each call, so the EliteApi is fetched at most once per ConfigRepository2 built, and only
    // if something calls get() on it.
    return proxyProvideServerRepository(module, contextProvider.get(), DoubleCheck.lazy(eliteApiProvider), resourcesProvider.get(), networkClientProvider.get(), networkStatusProvider.get(), schedulersProvider.get(), sessionTimerProvider.get(), gsonProvider.get());
  }

  /**
   * Stores the providers without resolving any, so building this factory creates none of the
   * dependencies.
   */
  public static ServerRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<EliteApi> eliteApiProvider,
      Provider<Resources> resourcesProvider, Provider<NetworkTypeSource> networkClientProvider,
      Provider<BroadcastObservable> networkStatusProvider,
      Provider<AppSchedulers> schedulersProvider, Provider<EventBus> sessionTimerProvider,
      Provider<Gson> gsonProvider) {
    return new ServerRepositoryFactory(module, contextProvider, eliteApiProvider, resourcesProvider, networkClientProvider, networkStatusProvider, schedulersProvider, sessionTimerProvider, gsonProvider);
  }

  /**
   * Takes resolved values except the EliteApi, which stays a Lazy; callers using this method
   * directly must supply that Lazy themselves.
   */
  public static ConfigRepository2 proxyProvideServerRepository(AppModule instance, Context context,
      Lazy<EliteApi> eliteApi, Resources resources, NetworkTypeSource networkType,
      BroadcastObservable broadcastObservable, AppSchedulers appSchedulers, EventBus sessionTimer,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideConfigRepository(context, eliteApi, resources, networkType, broadcastObservable, appSchedulers, sessionTimer, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
