/*
 * Dagger factory for AdMobRewardedWrapperFactory. It keeps one Provider per constructor argument
 * and builds a fresh instance on each get by reading every provider. The static create builds the
 * factory from providers, while newAdMobRewardedWrapperFactory builds an instance directly from
 * plain values.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import android.content.Context;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdMobRewardedWrapperFactory_Factory implements Factory<AdMobRewardedWrapperFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public AdMobRewardedWrapperFactory_Factory(
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdMobRewardedWrapperFactory get() {
    // Delegates to provideInstance and caches nothing, so every get returns a new
    // AdMobRewardedWrapperFactory.
    return provideInstance(contextProvider, trackerProvider, schedulersProvider);
  }

  public static AdMobRewardedWrapperFactory provideInstance(
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // The providers are read only at this point, in constructor argument order, so each instance
    // gets whatever values they yield now.
    return new AdMobRewardedWrapperFactory(
        contextProvider.get(), trackerProvider.get(), schedulersProvider.get());
  }

  public static AdMobRewardedWrapperFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Only stores the providers; no provider is read until get is called.
    return new AdMobRewardedWrapperFactory_Factory(
        contextProvider, trackerProvider, schedulersProvider);
  }

  public static AdMobRewardedWrapperFactory newAdMobRewardedWrapperFactory(
      Context context, Tracker2 tracker, AppSchedulers schedulers) {
    return new AdMobRewardedWrapperFactory(context, tracker, schedulers);
  }
}
