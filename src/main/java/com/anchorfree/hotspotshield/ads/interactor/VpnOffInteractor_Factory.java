/*
 * Dagger Factory that builds VpnOffInteractor instances from nine providers. The constructor only
 * stores the providers. get() and provideInstance() call each provider's get() once per instance,
 * in constructor order. create() wraps providers into a factory, and newVpnOffInteractor() builds
 * directly from values that are already resolved. Each call builds a new VpnOffInteractor, so any
 * single-instance rule must come from the component that uses this factory.
 */
package com.anchorfree.hotspotshield.ads.interactor;

import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobInterstitialWrapper;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnOffInteractor_Factory implements Factory<VpnOffInteractor> {
	/**
	 * Providers are held unresolved; nothing is fetched until get() runs.
	 */
	private final Provider<AdMobInterstitialWrapper> interstitialAdProvider;

	private final Provider<PublisherAdRequestFactory> adRequestFactoryProvider;

	private final Provider<NetworkStateMonitor> rxNetworkReceiverProvider;

	private final Provider<UserAccountRepository> userAccountRepositoryProvider;

	private final Provider<NetworkTypeSource> networkTypeSourceProvider;

	private final Provider<VpnController> vpnControllerProvider;

	private final Provider<AppPreferences> commonPrefsProvider;

	/**
	 * Yields a boxed flag that provideInstance unboxes, so a null from this provider throws
	 * NullPointerException there.
	 */
	private final Provider<Boolean> policyComplianceProvider;

	private final Provider<AppSchedulers> schedulersProvider;

	/**
	 * Argument order must match provideInstance and the VpnOffInteractor constructor, which take
	 * the same nine types in this order.
	 */
	public VpnOffInteractor_Factory(Provider<AdMobInterstitialWrapper> interstitialAdProvider, Provider<PublisherAdRequestFactory> adRequestFactoryProvider, Provider<NetworkStateMonitor> rxNetworkReceiverProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<NetworkTypeSource> networkTypeSourceProvider, Provider<VpnController> vpnControllerProvider, Provider<AppPreferences> commonPrefsProvider, Provider<Boolean> policyComplianceProvider, Provider<AppSchedulers> schedulersProvider) {
		this.interstitialAdProvider = interstitialAdProvider;
		this.adRequestFactoryProvider = adRequestFactoryProvider;
		this.rxNetworkReceiverProvider = rxNetworkReceiverProvider;
		this.userAccountRepositoryProvider = userAccountRepositoryProvider;
		this.networkTypeSourceProvider = networkTypeSourceProvider;
		this.vpnControllerProvider = vpnControllerProvider;
		this.commonPrefsProvider = commonPrefsProvider;
		this.policyComplianceProvider = policyComplianceProvider;
		this.schedulersProvider = schedulersProvider;
	}

	@Override
	public VpnOffInteractor get() {
		// Delegates to the static method, so this factory and direct callers share one
		// construction path.
		return provideInstance(interstitialAdProvider, adRequestFactoryProvider, rxNetworkReceiverProvider, userAccountRepositoryProvider, networkTypeSourceProvider, vpnControllerProvider, commonPrefsProvider, policyComplianceProvider, schedulersProvider);
	}

	public static VpnOffInteractor provideInstance(Provider<AdMobInterstitialWrapper> interstitialAdProvider, Provider<PublisherAdRequestFactory> adRequestFactoryProvider, Provider<NetworkStateMonitor> rxNetworkReceiverProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<NetworkTypeSource> networkTypeSourceProvider, Provider<VpnController> vpnControllerProvider, Provider<AppPreferences> commonPrefsProvider, Provider<Boolean> policyComplianceProvider, Provider<AppSchedulers> schedulersProvider) {
		// Each provider is resolved at this call. The argument order mirrors the constructor,
		// where rxNetworkReceiver comes third and vpnController sixth, unlike the field order.
		return new VpnOffInteractor(interstitialAdProvider.get(), adRequestFactoryProvider.get(), rxNetworkReceiverProvider.get(), userAccountRepositoryProvider.get(), networkTypeSourceProvider.get(), vpnControllerProvider.get(), commonPrefsProvider.get(), policyComplianceProvider.get(), schedulersProvider.get());
	}

	public static VpnOffInteractor_Factory create(Provider<AdMobInterstitialWrapper> interstitialAdProvider, Provider<PublisherAdRequestFactory> adRequestFactoryProvider, Provider<NetworkStateMonitor> rxNetworkReceiverProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<NetworkTypeSource> networkTypeSourceProvider, Provider<VpnController> vpnControllerProvider, Provider<AppPreferences> commonPrefsProvider, Provider<Boolean> policyComplianceProvider, Provider<AppSchedulers> schedulersProvider) {
		// Only stores the providers; no dependency is resolved until get().
		return new VpnOffInteractor_Factory(interstitialAdProvider, adRequestFactoryProvider, rxNetworkReceiverProvider, userAccountRepositoryProvider, networkTypeSourceProvider, vpnControllerProvider, commonPrefsProvider, policyComplianceProvider, schedulersProvider);
	}

	public static VpnOffInteractor newVpnOffInteractor(AdMobInterstitialWrapper interstitialAd, PublisherAdRequestFactory adRequestFactory, NetworkStateMonitor rxNetworkReceiver, UserAccountRepository userAccountRepository, NetworkTypeSource networkTypeSource, VpnController vpnController, AppPreferences commonPrefs, boolean policyCompliance, AppSchedulers schedulers) {
		// Builds without providers, for callers that already hold the dependencies; the flag is a
		// primitive here, so no unboxing happens.
		return new VpnOffInteractor(interstitialAd, adRequestFactory, rxNetworkReceiver, userAccountRepository, networkTypeSource, vpnController, commonPrefs, policyCompliance, schedulers);
	}
}
