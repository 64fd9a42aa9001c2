/*
 * Declares the application-wide singleton Dagger component. Abstract accessors hand out objects
 * from the graph, two inject methods fill the fields of ad adapters that already exist, and
 * default methods add further names that only delegate to those accessors. ComponentFactory.create
 * builds the graph from an Application wrapped in AppModule3, and no accessor can be used until
 * that has been done. Singleton bindings are cached per component instance, so two components
 * built by create each hold their own copies.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory;
import com.anchorfree.hotspotshield.ads.dfp.banner.PublisherBannerAdapter;
import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;
import com.anchorfree.hotspotshield.ads.direct.DirectDealAdAdapter;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;
import com.anchorfree.hotspotshield.appmonitor.AppMonitorSource;
import com.anchorfree.hotspotshield.appmonitor.interactor.AppMonitorInteractor;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.PowerMonitor;
import com.anchorfree.hotspotshield.common.ReengagingNotificationController;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.storage.AppListMigration;
import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.common.storage.SettingsMigration;
import com.anchorfree.hotspotshield.common.subscription.SubscriptionRepositoryInitializer;
import com.anchorfree.hotspotshield.firebase.RegisterFirebaseTokenOperation;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.BillingRepository;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.CountryRepository;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepository;
import com.anchorfree.hotspotshield.tools.ToolsNotifications;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;
import com.anchorfree.hotspotshield.tracking.CrashlyticsReporter;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hotspotshield.vpn.notifications.VpnNotificationBuilder;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsSource;
import com.anchorfree.kraken.vpn.KrakenVpn;
import com.anchorfree.kraken.vpn.VpnCommands;
import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface AppComponent {
	EliteApi getEliteApi();

	/**
	 * getEventBus and getBus both resolve the one EventBus binding, so they are two routes to the
	 * same dependency.
	 */
	EventBus getEventBus();

	EventBus getBus();

	/**
	 * Returns the androidx Lifecycle binding itself, not a LifecycleOwner.
	 */
	androidx.lifecycle.Lifecycle getLifecycleOwner();

	org.solovyev.android.checkout.Billing getCheckout();

	VpnController getVpnBuilder();

	AppMonitorInteractor appMonitorInteractor();

	AppListRepository getApplistBuilder();

	VpnAutoSwitcher getVpnAutoSwitcher();

	WebViewInterstitialAdHolder getWebViewInterstitialAdHolder();

	PublisherBannerHolder getPublisherBannerHolder();

	CountryRepository getCountryRepository();

	KrakenVpn getKrakenVpnBuilder();

	VpnCommands getKrakenVpnComponent();

	AppListMigration getBillingComponent();

	SettingsMigration getBillingStore();

	DeviceIdProvider getDeviceIdProvider();

	NetworkTypeSource getNetworkClient();

	NetworkStateMonitor getNetworkStateMonitor();

	BillingRepository getBillingRepository();

	BillingManager getBillingManager();

	AppMonitorSource getAppMonitor();

	ToolsNotifications getToolsNotifications();

	CredentialsSource getCredentials();

	SubscriptionPlanRepository getSubscriptionPlanRepository();

	AdRequestFactory getAdRequestFactory();

	PublisherAdRequestFactory getPublisherAdRequestFactory();

	PowerMonitor getPowerMonitor();

	CrashlyticsReporter getCrashlyticsReporter();

	SubscriptionRepositoryInitializer getSubscriptionRepositoryInitializer();

	TelephonyManager getTelephonyManager();

	Picasso getPicasso();

	RegisterFirebaseTokenOperation getFirebaseComponent();

	TrafficStatsRepository getTrafficStatsRepository();

	void injectPublisherBannerAdapter(PublisherBannerAdapter publisherBannerAdapter);

	void injectDirectDealAdAdapter(DirectDealAdAdapter directDealAdAdapter);

	BroadcastObservable getBroadcastObservable();

	TimeWallController getTimeWallComponent();

	TimeWallRewardVideoLoader getTimeWallRewardVideoLoader();

	VpnNotificationBuilder getNotificationsBuilder();

	ReengagingNotificationController getReengagingNotificationController();

	Application getApplication();

	Context getContext();

	Resources getResources();

	UserAccountRepository getUserAccountRepository();

	DeviceIdSource getDeviceIdSource();

	CacheRepository getCacheRepository();

	ConfigRepository2 getConfigRepository();

	ZendeskApi getZendeskApi();

	RemoteConfigRepository getRemoteConfigRepository();

	LocationSource getLocationSource();

	VersionEnforcer getVersionEnforcer();

	AppPreferences getAppPreferences();

	SharedPrefsStore getSharedPrefsStore();

	AppSchedulers getAppSettings();

	Tracker2 getTracker();

	/**
	 * Names that callers use for the accessors above.
	 */
	default VpnController getVpnController() {
		return getVpnBuilder();
	}

	/**
	 * Each alias below delegates to one abstract accessor and adds no logic, so what it returns
	 * depends only on that accessor's binding. For example, getAppSchedulers and getSchedulers
	 * both go through getAppSettings, and four names end at getAppPreferences.
	 */
	default AppSchedulers getAppSchedulers() {
		return getAppSettings();
	}

	default AppSchedulers getSchedulers() {
		return getAppSettings();
	}

	default UserAccountRepository getUserRepository() {
		return getUserAccountRepository();
	}

	default AppPreferences getPreferencesRepository() {
		return getAppPreferences();
	}

	default RegisterFirebaseTokenOperation getPushTokenStore() {
		return getFirebaseComponent();
	}

	/**
	 * getVpnOnRepository hands back the BillingRepository binding, not a separate store.
	 */
	default BillingRepository getVpnOnRepository() {
		return getBillingRepository();
	}

	default AppPreferences getAdsIntervalRepository() {
		return getAppPreferences();
	}

	default AppPreferences getRepositoryF() {
		return getAppPreferences();
	}

	default NetworkStateMonitor getVpnOffHandler() {
		return getNetworkStateMonitor();
	}

	default AppPreferences getPurchaseRepository() {
		return getAppPreferences();
	}

	default ConfigRepository2 getPaymentRepository() {
		return getConfigRepository();
	}

	default CountryRepository getCreditCardRepository() {
		return getCountryRepository();
	}

	default LocationSource getCommonDB() {
		return getLocationSource();
	}

	default RemoteConfigRepository getRepository() {
		return getRemoteConfigRepository();
	}

	default SubscriptionPlanRepository getBillingInteractor() {
		return getSubscriptionPlanRepository();
	}

	/**
	 * These overloads let callers write inject(adapter). Java picks the overload from the
	 * argument's static type, so a variable typed as a common supertype of both adapters matches
	 * neither and will not compile.
	 */
	default void inject(PublisherBannerAdapter publisherBannerAdapter) {
		injectPublisherBannerAdapter(publisherBannerAdapter);
	}

	default void inject(DirectDealAdAdapter directDealAdAdapter) {
		injectDirectDealAdAdapter(directDealAdAdapter);
	}

	AdjustTracker getAdjustTracker();

	final class ComponentFactory {
		/**
		 * Each call builds a new, independent graph. The Application goes into AppModule3, the
		 * only module set explicitly on the builder.
		 */
		public static AppComponent create(Application application) {
			return DaggerAppComponent.builder()
					.appModule3(new AppModule3(application))
					.build();
		}
	}
}
