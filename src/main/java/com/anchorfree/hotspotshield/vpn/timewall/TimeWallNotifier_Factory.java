/*
 * Dagger factory that builds TimeWallNotifier from three injected providers. get() delegates to
 * newInstance, which calls each provider at that moment and constructs a fresh notifier. The
 * factory itself caches nothing, so every get() returns a new instance. create() is a static way
 * to build the factory from the same providers.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import android.content.Context;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeWallNotifier_Factory implements Factory<TimeWallNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeWallController> configProvider;

  private final Provider<TimeWallRewardVideoLoader> loaderProvider;

  public TimeWallNotifier_Factory(Provider<Context> contextProvider,
      Provider<TimeWallController> configProvider,
      Provider<TimeWallRewardVideoLoader> loaderProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public TimeWallNotifier get() {
    return newInstance(contextProvider, configProvider, loaderProvider);
  }

  public static TimeWallNotifier_Factory create(Provider<Context> contextProvider,
      Provider<TimeWallController> configProvider,
      Provider<TimeWallRewardVideoLoader> loaderProvider) {
    return new TimeWallNotifier_Factory(contextProvider, configProvider, loaderProvider);
  }

  public static TimeWallNotifier newInstance(Provider<Context> contextProvider,
      Provider<TimeWallController> configProvider,
      Provider<TimeWallRewardVideoLoader> loaderProvider) {
    // Providers are resolved here on every call, in the constructor's parameter order: context,
    // controller, video loader.
    return new TimeWallNotifier(contextProvider.get(), configProvider.get(), loaderProvider.get());
  }
}
