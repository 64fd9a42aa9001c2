/*
 * Supplies application-scoped storage, config, monitoring and ad-holder objects to the Dagger
 * graph. Every method is @Singleton, so each result is built once per component and then reused.
 * Several providers take Lazy or Provider handles instead of direct instances, which defers
 * building or looking up those dependencies until the consumer asks for them. AppPreferences is at
 * the centre: it is built from the application context, is returned again as the SharedPrefsStore,
 * and feeds many of the other providers.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.ads.rewarded.RewardInteractor;
import com.anchorfree.hotspotshield.appmonitor.AppMonitorSource;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.debug.AbTestDebugConfig;
import com.anchorfree.hotspotshield.geo.GeoGenerator;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.BillingRepository;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.ConfigRepository;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.GracePeriodManager;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.ScreenStateChecker;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.PersistentCache;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@Module
public class AppModule {

	@Singleton
	@Provides
	public CacheRepository provideCacheRepository(Application application) {
		return new CacheRepository(application);
	}

	@Singleton
	@Provides
	ScreenStateChecker provideScreenStateChecker(Application application) {
		return new ScreenStateChecker(application);
	}

	@Singleton
	@Provides
	public AppPreferences provideAppPreferences(Application application) {
		// Uses the application context rather than the Application object. The single instance is
		// shared through their parameters with GracePeriodManager, DeviceIdSource, LocationSource,
		// VersionEnforcer, RemoteConfigRepository and AbTestDebugConfig.
		return new AppPreferences(application.getApplicationContext());
	}

	@Singleton
	@Provides
	public GracePeriodManager provideGracePeriodManager(AppPreferences appPreferences) {
		return new GracePeriodManager(appPreferences);
	}

	@Singleton
	@Provides
	public DeviceIdSource provideDeviceIdSource(
			Application application,
			SharedPrefsStore prefs,
			Lazy<EventBus> eventBusLazy,
			AppPreferences appPreferences,
			DeviceIdProvider deviceIdProvider,
			Provider<TelephonyManager> telephonyProvider) {
		// The argument order differs from the parameter order: appPreferences comes before prefs.
		// Lazy<EventBus> keeps the bus unresolved while DeviceIdSource is built.
		// Provider<TelephonyManager> lets DeviceIdSource fetch a TelephonyManager on each get(),
		// and because that binding is unscoped in NetworkModule2, each fetch is a new
		// system-service lookup.
		return new DeviceIdSource(application, appPreferences, prefs, deviceIdProvider, eventBusLazy, telephonyProvider);
	}

	@Singleton
	@Provides
	AccountService provideEliteStorage(Application application, DeviceIdSource deviceIdStorage) {
		// Binds AccountService to a ConfigRepository built with the DeviceIdSource singleton.
		// Anything that asks for AccountService, such as EliteApiFactory's eliteConfigProvider,
		// receives this ConfigRepository.
		return new ConfigRepository(application, deviceIdStorage);
	}

	@Singleton
	@Provides
	public BillingRepository provideBillingRepository(Application application) {
		return new BillingRepository(application);
	}

	@Singleton
	@Provides
	AppMonitorSource provideAppMonitor() {
		return new AppMonitorSource();
	}

	@Singleton
	@Provides
	BroadcastObservable provideBroadcastObservable(Application application) {
		return new BroadcastObservable(application);
	}

	@Singleton
	@Provides
	public NetworkStateMonitor provideNetworkStateMonitor(Application application) {
		// A new relay for the connectivity broadcasts is passed in once, when the singleton
		// monitor is built.
		return new NetworkStateMonitor(application, com.jakewharton.rxrelay2.PublishRelay.create());
	}

	@Singleton
	@Provides
	WebViewInterstitialAdHolder provideWebViewInterstitialAdHolder() {
		return new WebViewInterstitialAdHolder();
	}

	@Singleton
	@Provides
	PublisherBannerHolder providePublisherBannerHolder() {
		return new PublisherBannerHolder();
	}

	@Singleton
	@Provides
	public ConfigRepository2 provideConfigRepository(
			Context context,
			Lazy<EliteApi> eliteApiLazy,
			Resources resources,
			NetworkTypeSource networkClient,
			BroadcastObservable broadcastObservable,
			AppSchedulers appSchedulers,
			EventBus eventBus,
			Gson gson) {
		// The PersistentCache named "Config" is created once here because the provider is
		// singleton. EliteApi arrives as a Lazy, so building ConfigRepository2 does not force the
		// API client, with its OkHttpClient and other inputs, into existence.
		return new ConfigRepository2(context, eliteApiLazy, new PersistentCache(context, "Config"),
				resources, networkClient, broadcastObservable, appSchedulers, eventBus, gson);
	}

	@Singleton
	@Provides
	LocationSource provideLocationSource(Application application, GeoGenerator geoGenerator,
			AppPreferences appPreferences,
			Lazy<ConfigRepository2> configRepositoryLazy, SharedPrefsStore prefs, AppSchedulers appSchedulers) {
		// ConfigRepository2 comes in as a Lazy, so LocationSource can be built before the config
		// repository exists.
		return new LocationSource(application, geoGenerator, appPreferences, configRepositoryLazy, prefs, appSchedulers);
	}

	@Singleton
	@Provides
	VersionEnforcer provideVersionEnforcer(AppPreferences appPreferences, ConfigRepository2 configRepository) {
		// Unlike LocationSource, VersionEnforcer takes ConfigRepository2 directly, so building it
		// also builds the config repository.
		return new VersionEnforcer(appPreferences, configRepository);
	}

	@Singleton
	@Provides
	public RemoteConfigRepository provideRemoteConfigRepository(ConfigRepository2 configRepository, AppPreferences appPreferences,
			RetryHandler retryHandler, AppSchedulers appSchedulers) {
		// Built through the static create method rather than a constructor. The RetryHandler it
		// receives is the singleton configured in NetworkModule2.
		return RemoteConfigRepository.create(configRepository, appPreferences, retryHandler, appSchedulers);
	}

	@Singleton
	@Provides
	ABTestConfig provideDebugRepository(Context context, DeviceIdSource deviceIdSource, AppPreferences appPreferences,
			SharedPrefsStore prefs) {
		// Every consumer of ABTestConfig gets the AbTestDebugConfig implementation built here.
		return new AbTestDebugConfig(context, deviceIdSource, appPreferences, prefs);
	}

	@Singleton
	@Provides
	RewardInteractor provideRewardInteractor(
			AppSchedulers appSchedulers,
			UserAccountRepository userAccountRepository,
			EliteApi eliteApi,
			Tracker2 tracker) {
		return new RewardInteractor(appSchedulers, userAccountRepository, eliteApi, tracker);
	}

	@Singleton
	@Provides
	SharedPrefsStore provideSharedPrefsStore(AppPreferences appPreferences) {
		// SharedPrefsStore resolves to the AppPreferences singleton itself, not a wrapper, so code
		// holding either type works on the same object.
		return appPreferences;
	}

	@Singleton
	@Provides
	public SharedPrefsStore provideNullSharedPrefsStore(Application application) {
		return null;
	}
}
