/*
 * A Dagger-style factory that builds AdMobAdvancedNativeAd from six Providers. It takes one value
 * from each Provider in constructor order every time an instance is built. create wraps the
 * Providers into a factory, get and provideInstance resolve them, and newAdMobAdvancedNativeAd
 * takes already-resolved values. None of these paths caches an instance.
 */
package com.anchorfree.hotspotshield.ads.natives;

import android.content.Context;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdMobAdvancedNativeAd_Factory implements Factory<AdMobAdvancedNativeAd> {
  /**
   * The Providers are kept unresolved, so each one is asked for a value only when an instance is
   * built, not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<AdRequestFactory> adRequestFactoryProvider;

  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<AdAction> adActionProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public AdMobAdvancedNativeAd_Factory(
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<AdAction> adActionProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.adRequestFactoryProvider = adRequestFactoryProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.adActionProvider = adActionProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdMobAdvancedNativeAd get() {
    // Each call resolves all six Providers again and returns a new AdMobAdvancedNativeAd, so two
    // calls give separate instances with separate trackers and requestHolder fields.
    return provideInstance(
        contextProvider,
        trackerProvider,
        adRequestFactoryProvider,
        vpnControllerProvider,
        adActionProvider,
        schedulersProvider);
  }

  /**
   * The Providers are resolved in the order the constructor takes its parameters: context,
   * tracker, request factory, VPN controller, ad action, schedulers.
   */
  public static AdMobAdvancedNativeAd provideInstance(
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<AdAction> adActionProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new AdMobAdvancedNativeAd(
        contextProvider.get(),
        trackerProvider.get(),
        adRequestFactoryProvider.get(),
        vpnControllerProvider.get(),
        adActionProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Only stores the Providers; nothing is resolved until get or provideInstance is called.
   */
  public static AdMobAdvancedNativeAd_Factory create(
      Provider<Context> contextProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AdRequestFactory> adRequestFactoryProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<AdAction> adActionProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new AdMobAdvancedNativeAd_Factory(
        contextProvider,
        trackerProvider,
        adRequestFactoryProvider,
        vpnControllerProvider,
        adActionProvider,
        schedulersProvider);
  }

  /**
   * Builds an instance directly from values the caller has already resolved, passing them straight
   * to the constructor.
   */
  public static AdMobAdvancedNativeAd newAdMobAdvancedNativeAd(Context context,
      Tracker2 tracker,
      AdRequestFactory adRequestFactory,
      VpnController vpnController,
      AdAction adAction,
      AppSchedulers schedulers) {
    return new AdMobAdvancedNativeAd(context, tracker, adRequestFactory, vpnController, adAction, schedulers);
  }
}
