/*
 * Fills every dependency field of a DirectDealAdAdapter for Dagger. Eleven providers are captured
 * at construction, either directly or through the create factory, and nothing is resolved until
 * injectMembers runs. That method asks each provider for a value in turn and hands it to a
 * matching static setter, which writes the adapter's field directly. The EliteApi provider is the
 * only one wrapped in a Lazy instead of being resolved. The static setters can also be called on
 * their own to set a single field.
 */
package com.anchorfree.hotspotshield.ads.direct;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DirectDealAdAdapter_MembersInjector implements MembersInjector<DirectDealAdAdapter> {
  private final Provider<DeviceIdSource> deviceIdSourceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Unlike the other providers, this one is never called during injection; it is only wrapped, so
   * the adapter receives a deferred handle to the EliteApi.
   */
  private final Provider<EliteApi> eliteApiLazyProvider;

  private final Provider<AppPreferences> commonPrefsProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<NetworkTypeSource> networkTypeSourceProvider;

  private final Provider<WebViewInterstitialAdHolder> adHolderProvider;

  private final Provider<ConfigRepository2> adsConfigRepositoryProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Only stores the providers and creates no dependency, so building the injector does no work
   * until an adapter is injected.
   */
  public DirectDealAdAdapter_MembersInjector(
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<Gson> gsonProvider, Provider<EliteApi> eliteApiLazyProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<LocationSource> locationSourceProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<NetworkTypeSource> networkTypeSourceProvider,
      Provider<WebViewInterstitialAdHolder> adHolderProvider,
      Provider<ConfigRepository2> adsConfigRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.deviceIdSourceProvider = deviceIdSourceProvider;
    this.gsonProvider = gsonProvider;
    this.eliteApiLazyProvider = eliteApiLazyProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.networkTypeSourceProvider = networkTypeSourceProvider;
    this.adHolderProvider = adHolderProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the providers in the same order.
   */
  public static MembersInjector<DirectDealAdAdapter> create(
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<Gson> gsonProvider, Provider<EliteApi> eliteApiLazyProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<LocationSource> locationSourceProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<NetworkTypeSource> networkTypeSourceProvider,
      Provider<WebViewInterstitialAdHolder> adHolderProvider,
      Provider<ConfigRepository2> adsConfigRepositoryProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new DirectDealAdAdapter_MembersInjector(deviceIdSourceProvider, gsonProvider, eliteApiLazyProvider, commonPrefsProvider, locationSourceProvider, okHttpClientProvider, vpnControllerProvider, networkTypeSourceProvider, adHolderProvider, adsConfigRepositoryProvider, schedulersProvider);
  }

  /**
   * Resolves each provider at the moment of injection, so each adapter gets whatever instance the
   * provider returns then: a shared one if the provider is scoped, otherwise possibly a new one.
   * Fields are set one after another, so if a provider throws, the fields assigned before it stay
   * set and the later ones stay untouched.
   */
  @Override
  public void injectMembers(DirectDealAdAdapter instance) {
    injectDeviceIdSource(instance, deviceIdSourceProvider.get());
    injectGson(instance, gsonProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first get() and caches
    // the result for later calls. The EliteApi is therefore not built when the adapter is
    // injected, only when the adapter first asks for it.
    injectEliteApiLazy(instance, DoubleCheck.lazy(eliteApiLazyProvider));
    injectCommonPrefs(instance, commonPrefsProvider.get());
    injectLocationSource(instance, locationSourceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectVpnController(instance, vpnControllerProvider.get());
    injectNetworkTypeSource(instance, networkTypeSourceProvider.get());
    injectAdHolder(instance, adHolderProvider.get());
    injectAdsConfigRepository(instance, adsConfigRepositoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Each static setter assigns one field directly with no null check, so the adapter's fields must
   * be non-private and reachable from this package, and a null returned by a provider is stored as
   * is.
   */
  public static void injectDeviceIdSource(DirectDealAdAdapter instance,
      DeviceIdSource deviceIdSource) {
    instance.deviceIdSource = deviceIdSource;
  }

  public static void injectGson(DirectDealAdAdapter instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Takes the Lazy handle itself, so a caller setting this field outside injectMembers must supply
   * its own Lazy wrapper.
   */
  public static void injectEliteApiLazy(DirectDealAdAdapter instance,
      Lazy<EliteApi> eliteApiLazy) {
    instance.eliteApiLazy = eliteApiLazy;
  }

  public static void injectCommonPrefs(DirectDealAdAdapter instance,
      AppPreferences commonPrefs) {
    instance.commonPrefs = commonPrefs;
  }

  public static void injectLocationSource(DirectDealAdAdapter instance,
      LocationSource locationSource) {
    instance.locationSource = locationSource;
  }

  public static void injectOkHttpClient(DirectDealAdAdapter instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectVpnController(DirectDealAdAdapter instance,
      VpnController vpnController) {
    instance.vpnController = vpnController;
  }

  public static void injectNetworkTypeSource(DirectDealAdAdapter instance,
      NetworkTypeSource networkTypeSource) {
    instance.networkTypeSource = networkTypeSource;
  }

  public static void injectAdHolder(DirectDealAdAdapter instance,
      WebViewInterstitialAdHolder adHolder) {
    instance.adHolder = adHolder;
  }

  public static void injectAdsConfigRepository(DirectDealAdAdapter instance,
      ConfigRepository2 adsConfigRepository) {
    instance.adsConfigRepository = adsConfigRepository;
  }

  public static void injectSchedulers(DirectDealAdAdapter instance,
      AppSchedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
