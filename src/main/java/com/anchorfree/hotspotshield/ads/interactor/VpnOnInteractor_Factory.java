/*
 * Dagger Factory for VpnOnInteractor, holding one Provider per dependency, eleven in all. get()
 * forwards the stored providers to provideInstance(), which resolves each provider once and passes
 * the values by position to the VpnOnInteractor constructor. create() and newVpnOnInteractor()
 * offer the same two steps to callers that hold providers or plain values. Every call to get()
 * builds a new instance, and the argument order in all four paths must stay aligned with that
 * constructor.
 */
package com.anchorfree.hotspotshield.ads.interactor;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobInterstitialWrapper;
import com.anchorfree.hotspotshield.appmonitor.AppMonitorSource;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.BillingRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnOnInteractor_Factory implements Factory<VpnOnInteractor> {
  /**
   * Fields keep providers rather than values, so each get() resolves its dependencies again.
   */
  private final Provider<AdMobInterstitialWrapper> interstitialAdProvider;

  private final Provider<PublisherAdRequestFactory> adRequestFactoryProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  /**
   * This BillingRepository provider goes under the name foregroundAppPackagesProvider and sits
   * fifth in every path.
   */
  private final Provider<BillingRepository> foregroundAppPackagesProvider;

  private final Provider<AppMonitorSource> appMonitorSourceProvider;

  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<AppPreferences> commonPrefsProvider;

  /**
   * Boxed flag, unboxed when passed on; a null value would throw NullPointerException in
   * provideInstance.
   */
  private final Provider<Boolean> policyComplianceProvider;

  /**
   * AdAction is resolved like the others, once per built instance.
   */
  private final Provider<AdAction> adActionProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Only stores the providers; resolution happens later, in provideInstance.
   */
  public VpnOnInteractor_Factory(
      Provider<AdMobInterstitialWrapper> interstitialAdProvider,
      Provider<PublisherAdRequestFactory> adRequestFactoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<BillingRepository> foregroundAppPackagesProvider,
      Provider<AppMonitorSource> appMonitorSourceProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<Boolean> policyComplianceProvider,
      Provider<AdAction> adActionProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.interstitialAdProvider = interstitialAdProvider;
    this.adRequestFactoryProvider = adRequestFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.foregroundAppPackagesProvider = foregroundAppPackagesProvider;
    this.appMonitorSourceProvider = appMonitorSourceProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.policyComplianceProvider = policyComplianceProvider;
    this.adActionProvider = adActionProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public VpnOnInteractor get() {
    // Passes the fields in the same order the constructor received them.
    return provideInstance(
        interstitialAdProvider,
        adRequestFactoryProvider,
        trackerProvider,
        userAccountRepositoryProvider,
        foregroundAppPackagesProvider,
        appMonitorSourceProvider,
        vpnControllerProvider,
        commonPrefsProvider,
        policyComplianceProvider,
        adActionProvider,
        schedulersProvider);
  }

  public static VpnOnInteractor provideInstance(
      Provider<AdMobInterstitialWrapper> interstitialAdProvider,
      Provider<PublisherAdRequestFactory> adRequestFactoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<BillingRepository> foregroundAppPackagesProvider,
      Provider<AppMonitorSource> appMonitorSourceProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<Boolean> policyComplianceProvider,
      Provider<AdAction> adActionProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Arguments are positional, so their order must match the VpnOnInteractor constructor; each
    // provider's get() runs exactly once here.
    return new VpnOnInteractor(
        interstitialAdProvider.get(),
        adRequestFactoryProvider.get(),
        trackerProvider.get(),
        userAccountRepositoryProvider.get(),
        foregroundAppPackagesProvider.get(),
        appMonitorSourceProvider.get(),
        vpnControllerProvider.get(),
        commonPrefsProvider.get(),
        policyComplianceProvider.get(),
        adActionProvider.get(),
        schedulersProvider.get());
  }

  public static VpnOnInteractor_Factory create(
      Provider<AdMobInterstitialWrapper> interstitialAdProvider,
      Provider<PublisherAdRequestFactory> adRequestFactoryProvider,
      Provider<Tracker2> trackerProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<BillingRepository> foregroundAppPackagesProvider,
      Provider<AppMonitorSource> appMonitorSourceProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<AppPreferences> commonPrefsProvider,
      Provider<Boolean> policyComplianceProvider,
      Provider<AdAction> adActionProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // No dependency is resolved here; that waits until get() is called.
    return new VpnOnInteractor_Factory(
        interstitialAdProvider,
        adRequestFactoryProvider,
        trackerProvider,
        userAccountRepositoryProvider,
        foregroundAppPackagesProvider,
        appMonitorSourceProvider,
        vpnControllerProvider,
        commonPrefsProvider,
        policyComplianceProvider,
        adActionProvider,
        schedulersProvider);
  }

  public static VpnOnInteractor newVpnOnInteractor(
      AdMobInterstitialWrapper interstitialAd,
      PublisherAdRequestFactory adRequestFactory,
      Tracker2 tracker,
      UserAccountRepository userAccountRepository,
      BillingRepository foregroundAppPackages,
      AppMonitorSource appMonitorSource,
      VpnController vpnController,
      AppPreferences commonPrefs,
      boolean policyCompliance,
      AdAction adAction,
      AppSchedulers schedulers) {
    // Direct construction from resolved values, bypassing the providers; policyCompliance arrives
    // as a primitive, so no unboxing happens.
    return new VpnOnInteractor(
        interstitialAd,
        adRequestFactory,
        tracker,
        userAccountRepository,
        foregroundAppPackages,
        appMonitorSource,
        vpnController,
        commonPrefs,
        policyCompliance,
        adAction,
        schedulers);
  }
}
