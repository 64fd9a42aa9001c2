/*
 * Builds AdMobInterstitialWrapper from five providers, one for each constructor argument. get()
 * asks every provider again on each call, so each call returns a new wrapper with its own SDK
 * interstitial and listener sets. The static helpers either build the factory from providers or
 * construct a wrapper directly from values already at hand.
 */
package com.anchorfree.hotspotshield.ads.wrapper;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdMobInterstitialWrapper_Factory implements Factory<AdMobInterstitialWrapper> {
  private final Provider<AdAction> adActionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public AdMobInterstitialWrapper_Factory(
      Provider<AdAction> adActionProvider,
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.adActionProvider = adActionProvider;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdMobInterstitialWrapper get() {
    return provideInstance(
        adActionProvider, contextProvider, trackerProvider, lifecycleProvider, schedulersProvider);
  }

  /**
   * Calls each provider in constructor order: action, context, tracker, lifecycle, schedulers.
   */
  public static AdMobInterstitialWrapper provideInstance(
      Provider<AdAction> adActionProvider,
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new AdMobInterstitialWrapper(
        adActionProvider.get(),
        contextProvider.get(),
        trackerProvider.get(),
        lifecycleProvider.get(),
        schedulersProvider.get());
  }

  public static AdMobInterstitialWrapper_Factory create(
      Provider<AdAction> adActionProvider,
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new AdMobInterstitialWrapper_Factory(
        adActionProvider,
        contextProvider,
        trackerProvider,
        lifecycleProvider,
        schedulersProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor.
   */
  public static AdMobInterstitialWrapper newAdMobInterstitialWrapper(
      AdAction adAction,
      Context context,
      Tracker2 tracker,
      Lifecycle lifecycle,
      AppSchedulers schedulers) {
    return new AdMobInterstitialWrapper(adAction, context, tracker, lifecycle, schedulers);
  }
}
