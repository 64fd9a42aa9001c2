/*
 * Wires the app's object graph. A Builder collects the module instances, build() passes them to
 * the private constructor, and initialize() turns each binding into a Provider field, in
 * dependency order. Most bindings are wrapped in DoubleCheck: the first get() creates the object
 * and later calls return that same instance. A few stay unscoped and go back to their module or
 * factory on every call. Bindings that depend on each other in a loop start as DelegateFactory
 * placeholders and are pointed at their real providers before initialize() returns. The
 * AppComponent getters and inject methods then only read these fields, either returning a cached
 * object or assembling a new one per call from cached parts.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.anchorfree.hotspotshield.HydraCredentialsHandler;
import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.ads.AdRequestFactory_Factory;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory_Factory;
import com.anchorfree.hotspotshield.ads.dfp.banner.PublisherBannerAdapter;
import com.anchorfree.hotspotshield.ads.dfp.banner.PublisherBannerAdapter_MembersInjector;
import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;
import com.anchorfree.hotspotshield.ads.direct.DirectDealAdAdapter;
import com.anchorfree.hotspotshield.ads.direct.DirectDealAdAdapter_MembersInjector;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.ads.rewarded.AdMobRewardedWrapperFactory_Factory;
import com.anchorfree.hotspotshield.ads.rewarded.RewardInteractor;
import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;
import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader_Factory;
import com.anchorfree.hotspotshield.common.ReengagingNotificationController;
import com.anchorfree.hotspotshield.repository.db.HssDatabase;
import com.anchorfree.hotspotshield.tools.ToolsNotifications;
import com.anchorfree.hotspotshield.zendesk.ZendeskApi;

import javax.inject.Provider;

/**
 * Every field is assigned only inside initialize(), which the constructor runs once. After build()
 * returns, the provider graph never changes, and getters only call get() on it or on the stored
 * modules.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept so that getApplication, getContext, getResources, getLifecycleOwner and the migration
   * getters can call static provide methods on it directly, with no provider or cache in between.
   */
  private AppModule3 appModule3;
  /**
   * Read only by getCredentials, which passes it to CredentialsFactory on every call.
   */
  private VpnModule2 vpnModule2;
  /**
   * Read only by getTelephonyManager, which asks this module for a manager on each call instead of
   * going through telephonyManagerFactory.
   */
  private NetworkModule2 networkModule2;
  /**
   * Unscoped factory over appModule3. Many providers below share this one factory object as their
   * Application source, and each of its get() calls goes back to the module.
   */
  private ApplicationFactory applicationFactory;
  private Provider<HssDatabase> hssDatabaseProvider;
  private Provider<com.anchorfree.hotspotshield.repository.db.applist.AppListRepository> appListRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.repository.AppPreferences> appPreferencesProvider;
  private Provider<com.anchorfree.hotspotshield.repository.SharedPrefsStore> sharedPrefsStoreProvider;
  private ContextFactory contextFactory;
  private Provider<com.anchorfree.hotspotshield.common.storage.DeviceIdProvider> deviceIdProvider;
  private Provider<com.anchorfree.hotspotshield.common.storage.EncryptedPrefs> encryptedPrefsProvider;
  private Provider<com.anchorfree.eliteapi.host.HostStore> hostStoreProvider;
  /**
   * Holds the same provider object as sharedPrefsStoreProvider, so both fields yield one memoized
   * store.
   */
  private Provider<com.anchorfree.hotspotshield.repository.SharedPrefsStore> sharedPrefsStoreProvider2;
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  /**
   * A separate memoized binding from firstEventBusProvider. getBus returns this one and
   * getEventBus the other, and nothing here makes them the same instance.
   */
  private Provider<EventBus> secondEventBusProvider;
  private TelephonyManagerFactory telephonyManagerFactory;
  private Provider<com.anchorfree.hotspotshield.repository.DeviceIdSource> deviceIdSourceProvider;
  private Provider<com.anchorfree.eliteapi.account.AccountService> accountServiceProvider;
  /**
   * Starts as a DelegateFactory so that configRepositoryProvider can capture it before EliteApi's
   * own inputs exist. Near the end of initialize() it is reassigned to the memoized real provider.
   */
  private Provider<com.anchorfree.eliteapi.EliteApi> eliteApiProvider;
  private Provider<com.anchorfree.hotspotshield.repository.UserAccountRepository> userAccountRepositoryProvider;
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider<com.anchorfree.eliteapi.urlbuilder.DomainsParser> domainsParserProvider;
  private ResourcesFactory resourcesFactory;
  private FallbackHydraConfigFactory fallbackHydraConfigFactory;
  private Provider<com.anchorfree.hydrasdk.network.probe.ProbeSet> probeSetProvider;
  private Provider<com.anchorfree.hotspotshield.common.NetworkStateMonitor> networkStateMonitorProvider;
  private Provider<com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractor> hydraConfigTrackingDataExtractorProvider;
  private Provider<com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient> userProcessVpnClientProvider;
  private Provider<com.anchorfree.kraken.adapter.KrakenVpnClient> krakenVpnClientProvider;
  private Provider<com.anchorfree.kraken.vpn.KrakenVpn> krakenVpnProvider;
  /**
   * Also begins as a placeholder. Its final provider is not wrapped in DoubleCheck, so unlike most
   * fields here the component keeps no cached repository for it.
   */
  private Provider<com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository> backendConfigRepositoryProvider;
  private Provider<com.anchorfree.hydrasdk.network.NetworkTypeSource> networkTypeSourceProvider;
  private Provider<com.anchorfree.hotspotshield.common.BroadcastObservable> broadcastObservableProvider;
  private Provider<com.anchorfree.hotspotshield.common.AppSchedulers> appSchedulersProvider;
  private Provider<EventBus> firstEventBusProvider;
  private Provider<com.google.gson.Gson> gsonProvider2;
  private Provider<com.anchorfree.hotspotshield.repository.ConfigRepository2> configRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.common.VersionEnforcer> versionEnforcerProvider;
  private Provider<com.anchorfree.hotspotshield.repository.CacheRepository> cacheRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.vpn.timewall.ConnectionSessionRxWrapper> connectionSessionRxWrapperProvider;
  /**
   * Placeholder first, then the memoized VpnController. The time wall providers hold the
   * placeholder object itself, not this field's final value.
   */
  private Provider<com.anchorfree.hotspotshield.vpn.VpnController> vpnControllerProvider;
  private Provider<com.anchorfree.hotspotshield.geo.GeoGenerator> geoGeneratorProvider;
  private Provider<com.anchorfree.hotspotshield.common.location.LocationSource> locationSourceProvider;
  private Provider<AdRequestFactory> adRequestFactoryProvider;
  /**
   * Placeholder first because the ad wrapper factory, VpnController, AdjustTracker and the backend
   * config repository all need Tracker2 before Tracker2's own inputs are ready.
   */
  private Provider<com.anchorfree.hotspotshield.tracking.Tracker2> trackerProvider;
  /**
   * Stored as the concrete factory type rather than a Provider and never memoized. Its only
   * consumer is TimeWallRewardVideoLoader_Factory.
   */
  private AdMobRewardedWrapperFactory_Factory adMobRewardedWrapperFactory;
  private Provider<com.anchorfree.hotspotshield.common.RetryHandler> retryHandlerProvider;
  private Provider<TimeWallRewardVideoLoader> timeWallRewardVideoLoaderProvider;
  private Provider<com.anchorfree.hotspotshield.repository.ABTestConfig> abTestConfigProvider;
  private Provider<com.anchorfree.hotspotshield.vpn.timewall.TimeWallController> timeWallControllerProvider;
  private Provider<com.anchorfree.hotspotshield.repository.CountryListParser> countryListParserProvider;
  /**
   * Unscoped factory whose only consumer is hydraConfigRepositoryProvider.
   */
  private HydraConfigFactory hydraConfigFactory;
  private Provider<com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigRepository> hydraConfigRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.repository.vpnconfig.authstring.AuthStringBuilder> authStringBuilderProvider;
  private Provider<HydraCredentialsHandler> hydraCredentialsHandlerProvider;
  private Provider<org.solovyev.android.checkout.Billing> checkoutProvider;
  /**
   * Unscoped factory used by productsLoaderFactory and createProductsLoader; it is handed over as
   * a factory, not as a built inventory.
   */
  private CheckoutInventoryFactory checkoutInventoryFactory;
  private com.anchorfree.hotspotshield.billing.ProductsLoaderFactory productsLoaderFactory;
  /**
   * Placeholder first, because subscriptionPlanRepositoryProvider and the AdjustTracker provider
   * each take the other as input.
   */
  private Provider<com.anchorfree.hotspotshield.tracking.AdjustTracker> adjustTrackerProvider;
  private Provider<com.anchorfree.hotspotshield.repository.RemoteConfigRepository> remoteConfigRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository> subscriptionPlanRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.tracking.FirebaseEventTracker> firebaseEventTrackerProvider;
  private UrlBuilderFactory urlBuilderFactory;
  private Provider<com.anchorfree.eliteapi.urlbuilder.UrlBuilder> urlBuilderProvider;
  private Provider<com.anchorfree.eliteapi.network.NetworkCallback> networkCallbackProvider;
  private Provider<com.anchorfree.hotspotshield.repository.GracePeriodManager> gracePeriodManagerProvider;
  private Provider<ZendeskApi> zendeskApiProvider;
  private Provider<com.anchorfree.hotspotshield.appmonitor.AppMonitorSource> appMonitorSourceProvider;
  private Provider<com.anchorfree.hotspotshield.repository.ScreenStateChecker> screenStateCheckerProvider;
  private Provider<com.anchorfree.hotspotshield.repository.BillingRepository> billingRepositoryProvider;
  private Provider<WebViewInterstitialAdHolder> webViewInterstitialAdHolderProvider;
  private Provider<PublisherBannerHolder> publisherBannerHolderProvider;
  private Provider<com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher> vpnComponentProvider;
  private Provider<com.anchorfree.kraken.vpn.VpnCommands> vpnCommandsProvider;
  private Provider<PublisherAdRequestFactory> publisherAdRequestFactoryProvider;
  private Provider<com.anchorfree.hotspotshield.common.PowerMonitor> powerMonitorProvider;
  /**
   * Unscoped factory, not memoized here; its only consumer is
   * subscriptionRepositoryInitializerProvider.
   */
  private com.anchorfree.hotspotshield.billing.interactor.BillingManagerFactory billingManagerFactory;
  private Provider<com.anchorfree.hotspotshield.common.subscription.SubscriptionRepositoryInitializer> subscriptionRepositoryInitializerProvider;
  private Provider<com.anchorfree.hotspotshield.debug.presenter.DebugPresenter> debugPresenterProvider;
  private Provider<com.squareup.picasso.Picasso> picassoProvider;
  private Provider<RewardInteractor> rewardInteractorProvider;
  private Provider<com.anchorfree.hotspotshield.firebase.RegisterFirebaseTokenOperation> registerFirebaseTokenOperationProvider;
  private Provider<com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepository> trafficStatsRepositoryProvider;
  private Provider<com.anchorfree.hotspotshield.repository.CountryRepository> countryRepositoryProvider;
  /**
   * Unscoped factory whose only consumer is the ToolsNotifications provider.
   */
  private com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractorFactory cleanJunkFileInteractorFactory;
  private Provider<ToolsNotifications> toolsNotificationsProvider;
  private Provider<com.anchorfree.hotspotshield.vpn.timewall.TimeWallNotifier> timeWallNotifierProvider;
  private Provider<ReengagingNotificationController> reengagingNotificationControllerProvider;

  /**
   * Private, so the only way to get an instance is Builder.build(), which makes sure every module
   * field is non-null before initialize() reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set appModule3 on the returned builder before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only creates and links providers; no step here calls get(), so app objects are built later, on
   * first request. Order matters: a provider must exist before it is passed as an argument. That
   * is why cyclic bindings get placeholders first. The suppression covers the raw DelegateFactory
   * casts and their setDelegatedProvider calls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Stored for the getters. The factories below read builder.appModule3 directly, so this copy
    // matters only after construction.
    this.appModule3 = builder.appModule3;
    this.applicationFactory = ApplicationFactory.create(builder.appModule3);
    // Created ahead of appListRepositoryProvider, which takes it as input, so the database and the
    // repository share one memoized instance.
    this.hssDatabaseProvider =
        dagger.internal.DoubleCheck.provider(HssDatabaseFactory.create(builder.appModule2, applicationFactory));
    this.appListRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            AppListRepositoryFactory.create(
                builder.appModule2, hssDatabaseProvider, applicationFactory));
    this.appPreferencesProvider =
        dagger.internal.DoubleCheck.provider(SettingsRepositoryFactory.create(builder.appModule, applicationFactory));
    // Derived from appPreferencesProvider, so the first request for the store also creates the
    // shared AppPreferences if it does not exist yet.
    this.sharedPrefsStoreProvider =
        dagger.internal.DoubleCheck.provider(UserRepositoryProviderFactory.create(builder.appModule, appPreferencesProvider));
    this.contextFactory = ContextFactory.create(builder.appModule3);
    // Has no inputs. The memoized DeviceIdProvider is shared by encrypted prefs, the device id
    // source, and the two migration objects returned by getBillingComponent and getBillingStore.
    this.deviceIdProvider =
        dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.common.storage.DeviceIdProviderFactory.create());
    this.encryptedPrefsProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.common.storage.EncryptedPrefsFactory.create(
                contextFactory, deviceIdProvider));
    // Needs both the plain prefs store and the encrypted prefs, so both must already be assigned
    // at this point.
    this.hostStoreProvider =
        dagger.internal.DoubleCheck.provider(
            EliteSessionFactory.create(
                builder.networkModule, sharedPrefsStoreProvider, encryptedPrefsProvider));
    // Most consumers below use this second field. It is the same store as the first, backed by
    // AppPreferences: the module's other SharedPrefsStore method gives null.
    this.sharedPrefsStoreProvider2 = sharedPrefsStoreProvider;
    // One memoized client, shared by EliteApi, ZendeskApi, Tracker2 and DirectDealAdAdapter
    // injection.
    this.okHttpClientProvider =
        dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule2, sharedPrefsStoreProvider2));
    this.secondEventBusProvider =
        dagger.internal.DoubleCheck.provider(SecondBrFactory.create(builder.appModule3));
    // Unscoped, and used only as an input to the device id source; getTelephonyManager does not
    // use this factory.
    this.telephonyManagerFactory =
        TelephonyManagerFactory.create(builder.networkModule2, applicationFactory);
    // Combines prefs, the second event bus, the device id provider and the telephony factory. Many
    // later bindings read device identity through this one memoized source.
    this.deviceIdSourceProvider =
        dagger.internal.DoubleCheck.provider(
            VpnRepositoryFactory2.create(
                builder.appModule,
                applicationFactory,
                sharedPrefsStoreProvider2,
                secondEventBusProvider,
                appPreferencesProvider,
                deviceIdProvider,
                telephonyManagerFactory));
    // Depends only on the device id source, so it can be built before any of the placeholders are
    // needed.
    this.accountServiceProvider =
        dagger.internal.DoubleCheck.provider(
            EliteApiFactory2.create(builder.appModule, applicationFactory, deviceIdSourceProvider));
    // Cyclic dependencies start as delegates and get their real providers further down.
    this.eliteApiProvider = new dagger.internal.DelegateFactory<>();
    // Needed by the time wall controller, VpnController, the backend config repository and
    // Tracker2 before its real provider exists; it is filled last, once EliteApi and
    // GracePeriodManager are ready.
    this.userAccountRepositoryProvider = new dagger.internal.DelegateFactory<>();
    // Comes from vpnModule; gsonProvider2, from appModule2, is a separate binding. Consumers
    // choose one or the other by field.
    this.gsonProvider =
        dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.vpnModule));
    this.domainsParserProvider =
        dagger.internal.DoubleCheck.provider(GsonUrlBuilderFactory.create(builder.networkModule, gsonProvider));
    this.resourcesFactory = ResourcesFactory.create(builder.appModule3);
    // Unscoped, and consumed only by the backend config repository provider.
    this.fallbackHydraConfigFactory =
        FallbackHydraConfigFactory.create(builder.vpnModule, resourcesFactory);
    this.probeSetProvider =
        dagger.internal.DoubleCheck.provider(NetworkProbeFactory.create(builder.networkModule2, contextFactory));
    this.networkStateMonitorProvider =
        dagger.internal.DoubleCheck.provider(ApplicationCommonFactory.create(builder.appModule, applicationFactory));
    this.hydraConfigTrackingDataExtractorProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractorFactory.create(
                deviceIdSourceProvider));
    this.userProcessVpnClientProvider =
        dagger.internal.DoubleCheck.provider(UserProcessFactory.create(builder.vpnModule, applicationFactory));
    this.krakenVpnClientProvider =
        dagger.internal.DoubleCheck.provider(KrakenClientFactory.create(builder.vpnModule, userProcessVpnClientProvider));
    // Chain from UserProcessVpnClient to KrakenVpnClient to KrakenVpn. vpnCommandsProvider later
    // reuses the same memoized KrakenVpnClient.
    this.krakenVpnProvider =
        dagger.internal.DoubleCheck.provider(KrakenVpnFactory.create(builder.vpnModule2, krakenVpnClientProvider));
    // The hydra config repository, VpnController and the URL builder capture this placeholder
    // before its real provider is set.
    this.backendConfigRepositoryProvider = new dagger.internal.DelegateFactory<>();
    this.networkTypeSourceProvider =
        dagger.internal.DoubleCheck.provider(NetworkClientFactory.create(builder.networkModule2, applicationFactory));
    this.broadcastObservableProvider =
        dagger.internal.DoubleCheck.provider(NetworkStatusFactory.create(builder.appModule, applicationFactory));
    this.appSchedulersProvider =
        dagger.internal.DoubleCheck.provider(SchedulersFactory.create(builder.schedulersModule));
    this.firstEventBusProvider =
        dagger.internal.DoubleCheck.provider(BrFactory.create(builder.appModule3));
    this.gsonProvider2 =
        dagger.internal.DoubleCheck.provider(GsonFactory2.create(builder.appModule2));
    // Receives the EliteApi placeholder. Calling get() on that placeholder before it is filled
    // would throw, which is safe here only because nothing calls get() until initialize() has
    // finished.
    this.configRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ServerRepositoryFactory.create(
                builder.appModule,
                contextFactory,
                eliteApiProvider,
                resourcesFactory,
                networkTypeSourceProvider,
                broadcastObservableProvider,
                appSchedulersProvider,
                firstEventBusProvider,
                gsonProvider2));
    // VersionEnforcer reads both prefs and the config repository, so it must follow
    // configRepositoryProvider.
    this.versionEnforcerProvider =
        dagger.internal.DoubleCheck.provider(
            RepositoryAdFactory.create(builder.appModule, appPreferencesProvider, configRepositoryProvider));
    this.cacheRepositoryProvider =
        dagger.internal.DoubleCheck.provider(CacheRepositoryFactory.create(builder.appModule, applicationFactory));
    this.connectionSessionRxWrapperProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.vpn.timewall.ConnectionSessionRxWrapperFactory.create(
                contextFactory, appSchedulersProvider));
    // The time wall loader and controller built below receive this placeholder object.
    this.vpnControllerProvider = new dagger.internal.DelegateFactory<>();
    this.geoGeneratorProvider =
        dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.geo.GeoGeneratorFactory.create());
    this.locationSourceProvider =
        dagger.internal.DoubleCheck.provider(
            AnalyticsTrackerFactory.create(
                builder.appModule,
                applicationFactory,
                geoGeneratorProvider,
                appPreferencesProvider,
                configRepositoryProvider,
                sharedPrefsStoreProvider2,
                appSchedulersProvider));
    this.adRequestFactoryProvider =
        dagger.internal.DoubleCheck.provider(AdRequestFactory_Factory.create(locationSourceProvider));
    // The placeholder captured by the ad wrapper factory on the next step, and later by
    // VpnController, the AdjustTracker provider and the backend config repository.
    this.trackerProvider = new dagger.internal.DelegateFactory<>();
    this.adMobRewardedWrapperFactory =
        AdMobRewardedWrapperFactory_Factory.create(contextFactory, trackerProvider, appSchedulersProvider);
    this.retryHandlerProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkMonitorFactory.create(builder.networkModule2, networkStateMonitorProvider, appSchedulersProvider));
    // Takes the VpnController placeholder plus memoized config, ad request, retry and scheduler
    // providers; the wrapper factory is passed in unmemoized.
    this.timeWallRewardVideoLoaderProvider =
        dagger.internal.DoubleCheck.provider(
            TimeWallRewardVideoLoader_Factory.create(
                vpnControllerProvider,
                configRepositoryProvider,
                adRequestFactoryProvider,
                adMobRewardedWrapperFactory,
                retryHandlerProvider,
                appSchedulersProvider));
    this.abTestConfigProvider =
        dagger.internal.DoubleCheck.provider(
            LocalRepositoryFactory.create(
                builder.appModule,
                contextFactory,
                deviceIdSourceProvider,
                appPreferencesProvider,
                sharedPrefsStoreProvider2));
    // Gets placeholders for both VpnController and UserAccountRepository; they resolve only once
    // their delegates are set further down.
    this.timeWallControllerProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.vpn.timewall.TimeWallControllerFactory.create(
                connectionSessionRxWrapperProvider,
                appPreferencesProvider,
                vpnControllerProvider,
                timeWallRewardVideoLoaderProvider,
                userAccountRepositoryProvider,
                abTestConfigProvider,
                appSchedulersProvider));
    this.countryListParserProvider =
        dagger.internal.DoubleCheck.provider(JsonHelperFactory.create(builder.appModule2, gsonProvider));
    this.hydraConfigFactory =
        HydraConfigFactory.create(builder.vpnModule, resourcesFactory);
    // Combines the hydra config factory with the backend placeholder and the tracking data
    // extractor into one memoized repository.
    this.hydraConfigRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            VpnConfigRepositoryFactory.create(
                builder.vpnModule,
                contextFactory,
                hydraConfigFactory,
                deviceIdSourceProvider,
                backendConfigRepositoryProvider,
                hydraConfigTrackingDataExtractorProvider,
                gsonProvider));
    this.authStringBuilderProvider =
        dagger.internal.DoubleCheck.provider(
            VpnAuthStringFactory.create(
                builder.vpnModule, hostStoreProvider, deviceIdSourceProvider, networkTypeSourceProvider));
    // Joins the hydra config repository and the auth string builder. getCredentials and
    // VpnController both use this one memoized handler.
    this.hydraCredentialsHandlerProvider =
        dagger.internal.DoubleCheck.provider(
            HotspotCredentialsFactory.create(
                builder.vpnModule2,
                hydraConfigRepositoryProvider,
                authStringBuilderProvider,
                appSchedulersProvider));
    // Keep the placeholder before the field is overwritten. The time wall providers hold this
    // exact object, and only setDelegatedProvider on it routes their calls to the real provider.
    // Casting after the reassignment would throw, because the field would then hold a DoubleCheck.
    dagger.internal.DelegateFactory vpnControllerDelegate =
        (dagger.internal.DelegateFactory) vpnControllerProvider;
    // Still receives the tracker and user account placeholders, which are filled later in this
    // method.
    this.vpnControllerProvider =
        dagger.internal.DoubleCheck.provider(
            VpnFactory.create(
                builder.vpnModule,
                krakenVpnProvider,
                backendConfigRepositoryProvider,
                versionEnforcerProvider,
                cacheRepositoryProvider,
                timeWallControllerProvider,
                userAccountRepositoryProvider,
                countryListParserProvider,
                hydraCredentialsHandlerProvider,
                appPreferencesProvider,
                trackerProvider,
                appSchedulersProvider));
    // From here, get() on the placeholder or on the field yields the same VpnController. For
    // example, the time wall controller calls placeholder.get(), which goes to DoubleCheck.get(),
    // which runs VpnFactory on the first call only.
    vpnControllerDelegate.setDelegatedProvider(vpnControllerProvider);
    this.checkoutProvider =
        dagger.internal.DoubleCheck.provider(CheckoutFactory.create(builder.billingModule, applicationFactory));
    this.checkoutInventoryFactory = CheckoutInventoryFactory.create(builder.billingModule, checkoutProvider);
    // Unscoped factory built from the inventory factory plus schedulers; the subscription plan
    // repository and the interactor BillingManagerFactory both take it.
    this.productsLoaderFactory =
        com.anchorfree.hotspotshield.billing.ProductsLoaderFactory.create(checkoutInventoryFactory, appSchedulersProvider);
    // Breaks the loop between AdjustTracker and SubscriptionPlanRepository. The repository is
    // built first against this placeholder.
    this.adjustTrackerProvider = new dagger.internal.DelegateFactory<>();
    this.remoteConfigRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ConnectionRepositoryFactory.create(
                builder.appModule,
                configRepositoryProvider,
                appPreferencesProvider,
                retryHandlerProvider,
                appSchedulersProvider));
    // The unqualified BillingManagerFactory here is the class in this package that yields
    // SubscriptionPlanRepository, not the billing.interactor factory used for BillingManager.
    this.subscriptionPlanRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            BillingManagerFactory.create(
                builder.billingModule,
                configRepositoryProvider,
                productsLoaderFactory,
                adjustTrackerProvider,
                remoteConfigRepositoryProvider,
                appPreferencesProvider,
                appSchedulersProvider));
    // Same capture-before-reassign step as for VpnController; subscriptionPlanRepositoryProvider
    // holds this placeholder object.
    dagger.internal.DelegateFactory adjustTrackerDelegate =
        (dagger.internal.DelegateFactory) adjustTrackerProvider;
    // The qualified tracking.TrackerFactory builds the AdjustTracker. The unqualified
    // TrackerFactory below builds Tracker2, so the two names refer to different classes.
    this.adjustTrackerProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.tracking.TrackerFactory.create(
                contextFactory,
                subscriptionPlanRepositoryProvider,
                accountServiceProvider,
                trackerProvider,
                appSchedulersProvider));
    // Filled before Tracker2's real provider is created, so Tracker2 receives the memoized
    // AdjustTracker directly rather than a placeholder.
    adjustTrackerDelegate.setDelegatedProvider(adjustTrackerProvider);
    this.firebaseEventTrackerProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.tracking.FirebaseEventTrackerFactory.create(
                contextFactory, deviceIdSourceProvider));
    // Captured before reassignment so that the ad wrapper factory, VpnController, AdjustTracker
    // and backend repository, which all hold the placeholder, reach the real Tracker2.
    dagger.internal.DelegateFactory trackerDelegate =
        (dagger.internal.DelegateFactory) trackerProvider;
    // Tracker2 takes appModule3 and nineteen providers, nearly every memoized binding assigned so
    // far, so it is among the last to be wired.
    this.trackerProvider =
        dagger.internal.DoubleCheck.provider(
            TrackerFactory.create(
                builder.appModule3,
                contextFactory,
                userAccountRepositoryProvider,
                vpnControllerProvider,
                deviceIdSourceProvider,
                adjustTrackerProvider,
                abTestConfigProvider,
                firstEventBusProvider,
                appSchedulersProvider,
                remoteConfigRepositoryProvider,
                firebaseEventTrackerProvider,
                hostStoreProvider,
                cacheRepositoryProvider,
                configRepositoryProvider,
                accountServiceProvider,
                okHttpClientProvider,
                locationSourceProvider,
                appPreferencesProvider,
                networkStateMonitorProvider,
                sharedPrefsStoreProvider2));
    trackerDelegate.setDelegatedProvider(trackerProvider);
    // The backend placeholder is held by the hydra config repository and VpnController; it is
    // filled before the URL builder receives this field.
    dagger.internal.DelegateFactory backendConfigRepositoryDelegate =
        (dagger.internal.DelegateFactory) backendConfigRepositoryProvider;
    // Not wrapped in DoubleCheck, so each get() on this provider, or on its placeholder, asks
    // VpnConfigProviderFactory again rather than returning a cached value.
    this.backendConfigRepositoryProvider =
        VpnConfigProviderFactory.create(
            builder.vpnModule,
            contextFactory,
            eliteApiProvider,
            userAccountRepositoryProvider,
            domainsParserProvider,
            fallbackHydraConfigFactory,
            sharedPrefsStoreProvider2,
            gsonProvider,
            probeSetProvider,
            networkStateMonitorProvider,
            hydraConfigTrackingDataExtractorProvider,
            trackerProvider,
            appSchedulersProvider);
    backendConfigRepositoryDelegate.setDelegatedProvider(backendConfigRepositoryProvider);
    // Unscoped and used only by the URL builder provider; it reads VpnController and the location
    // source.
    this.urlBuilderFactory =
        UrlBuilderFactory.create(
            builder.networkModule, vpnControllerProvider, locationSourceProvider);
    // Receives the final backend provider, not the placeholder, because the field was reassigned
    // on the previous steps.
    this.urlBuilderProvider =
        dagger.internal.DoubleCheck.provider(
            VpnUrlBuilderFactory.create(
                builder.networkModule,
                backendConfigRepositoryProvider,
                urlBuilderFactory,
                sharedPrefsStoreProvider2));
    this.networkCallbackProvider =
        dagger.internal.DoubleCheck.provider(EliteClientFactory.create(builder.networkModule, networkTypeSourceProvider));
    // EliteApi's placeholder is held by configRepositoryProvider. Filling it here completes that
    // earlier link.
    dagger.internal.DelegateFactory eliteApiDelegate =
        (dagger.internal.DelegateFactory) eliteApiProvider;
    // Needs the host store, HTTP client, account service, URL builder and network callback, all of
    // which are now final providers.
    this.eliteApiProvider =
        dagger.internal.DoubleCheck.provider(
            EliteApiFactory.create(
                builder.networkModule,
                hostStoreProvider,
                okHttpClientProvider,
                accountServiceProvider,
                urlBuilderProvider,
                networkCallbackProvider,
                sharedPrefsStoreProvider2,
                gsonProvider));
    eliteApiDelegate.setDelegatedProvider(eliteApiProvider);
    // Built just before the user account repository, which needs it as input.
    this.gracePeriodManagerProvider =
        dagger.internal.DoubleCheck.provider(LocationRepositoryFactory.create(builder.appModule, appPreferencesProvider));
    // The last placeholder to be filled. After this step all six placeholders, for VpnController,
    // AdjustTracker, Tracker2, backend config, EliteApi and UserAccountRepository, have delegates.
    dagger.internal.DelegateFactory userAccountRepositoryDelegate =
        (dagger.internal.DelegateFactory) userAccountRepositoryProvider;
    this.userAccountRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            VpnRepositoryFactory.create(
                builder.appModule2,
                eliteApiProvider,
                appPreferencesProvider,
                gracePeriodManagerProvider,
                gsonProvider2,
                retryHandlerProvider,
                secondEventBusProvider,
                appSchedulersProvider));
    userAccountRepositoryDelegate.setDelegatedProvider(userAccountRepositoryProvider);
    this.zendeskApiProvider =
        dagger.internal.DoubleCheck.provider(ZendeskApiFactory.create(builder.appModule2, okHttpClientProvider));
    // Stored here for getCredentials; no provider in this method reads the field, so where it is
    // placed does not matter.
    this.vpnModule2 = builder.vpnModule2;
    this.appMonitorSourceProvider =
        dagger.internal.DoubleCheck.provider(AppMonitorFactory.create(builder.appModule));
    this.screenStateCheckerProvider =
        dagger.internal.DoubleCheck.provider(PrefsRepositoryFactory.create(builder.appModule, applicationFactory));
    this.billingRepositoryProvider =
        dagger.internal.DoubleCheck.provider(BillingRepositoryFactory.create(builder.appModule, applicationFactory));
    this.webViewInterstitialAdHolderProvider =
        dagger.internal.DoubleCheck.provider(WebViewInterstitialAdHolderFactory.create(builder.appModule));
    this.publisherBannerHolderProvider =
        dagger.internal.DoubleCheck.provider(PublisherBannerHolderFactory.create(builder.appModule));
    // Yields VpnAutoSwitcher despite the field name. getVpnAutoSwitcher returns this memoized
    // instance.
    this.vpnComponentProvider =
        dagger.internal.DoubleCheck.provider(
            ConnectionFactory.create(
                builder.vpnModule,
                broadcastObservableProvider,
                networkTypeSourceProvider,
                appPreferencesProvider,
                vpnControllerProvider,
                versionEnforcerProvider,
                appSchedulersProvider,
                cacheRepositoryProvider));
    // Shares the memoized KrakenVpnClient with krakenVpnProvider, so commands and state go through
    // one client.
    this.vpnCommandsProvider =
        dagger.internal.DoubleCheck.provider(KrakenVpnProviderFactory.create(builder.vpnModule2, krakenVpnClientProvider));
    this.publisherAdRequestFactoryProvider =
        dagger.internal.DoubleCheck.provider(PublisherAdRequestFactory_Factory.create(locationSourceProvider));
    this.powerMonitorProvider =
        dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.common.PowerMonitorFactory.create(contextFactory));
    // An unscoped BillingManager factory. It is separate from getBillingManager, which builds its
    // own instance by calling the static provide method.
    this.billingManagerFactory =
        com.anchorfree.hotspotshield.billing.interactor.BillingManagerFactory.create(
            eliteApiProvider,
            productsLoaderFactory,
            userAccountRepositoryProvider,
            trackerProvider,
            gracePeriodManagerProvider,
            networkStateMonitorProvider,
            appSchedulersProvider);
    // Memoized initializer that receives the BillingManager factory itself, not a built manager.
    this.subscriptionRepositoryInitializerProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.common.subscription.SubscriptionRepositoryInitializerFactory.create(
                userAccountRepositoryProvider,
                subscriptionPlanRepositoryProvider,
                billingManagerFactory,
                appSchedulersProvider));
    // Stored for getTelephonyManager only.
    this.networkModule2 = builder.networkModule2;
    this.debugPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.debug.presenter.DebugPresenterFactory.create(
                vpnControllerProvider, secondEventBusProvider, appSchedulersProvider));
    this.picassoProvider =
        dagger.internal.DoubleCheck.provider(PicassoFactory.create(builder.picassoModule, contextFactory));
    this.rewardInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            RewardInteractorFactory.create(
                builder.appModule,
                appSchedulersProvider,
                userAccountRepositoryProvider,
                eliteApiProvider,
                trackerProvider));
    this.registerFirebaseTokenOperationProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.firebase.RegisterFirebaseTokenOperationFactory.create(
                eliteApiProvider, appPreferencesProvider, appSchedulersProvider));
    // Reads traffic from the same memoized KrakenVpn that getKrakenVpnBuilder returns.
    this.trafficStatsRepositoryProvider = dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepositoryFactory.create(contextFactory, krakenVpnProvider));
    this.countryRepositoryProvider = dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.repository.CountryRepositoryFactory.getInstance());
    this.cleanJunkFileInteractorFactory = com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractorFactory.create(applicationFactory, cacheRepositoryProvider);
    // Combines prefs, the junk file interactor factory, traffic stats and Tracker2 into one
    // memoized notifier.
    this.toolsNotificationsProvider = dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.tools.ToolsNotificationsFactory.create(contextFactory, appPreferencesProvider, cleanJunkFileInteractorFactory, trafficStatsRepositoryProvider, trackerProvider));
    // Shares the time wall controller and reward video loader with getTimeWallComponent and
    // getTimeWallRewardVideoLoader.
    this.timeWallNotifierProvider =
        dagger.internal.DoubleCheck.provider(
            com.anchorfree.hotspotshield.vpn.timewall.TimeWallNotifier_Factory.create(
                contextFactory, timeWallControllerProvider, timeWallRewardVideoLoaderProvider));
    this.reengagingNotificationControllerProvider =
        dagger.internal.DoubleCheck.provider(com.anchorfree.hotspotshield.common.ReengagingNotificationControllerFactory.create());
  }

  @Override
  public Application getApplication() {
    // Goes straight to the module on each call; no cache sits in between.
    return ApplicationFactory.provideApplication(appModule3);
  }

  @Override
  public Context getContext() {
    return ContextFactory.provideContext(appModule3);
  }

  @Override
  public Resources getResources() {
    return ResourcesFactory.provideResources(appModule3);
  }

  @Override
  public com.anchorfree.hotspotshield.repository.db.applist.AppListRepository getApplistBuilder() {
    // Delegates to the memoized provider; the first call also creates the database it depends on.
    return appListRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.UserAccountRepository getUserAccountRepository() {
    // By the time any getter runs, the user account placeholder is filled, so this returns the
    // single memoized repository.
    return userAccountRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.DeviceIdSource getDeviceIdSource() {
    return deviceIdSourceProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.CacheRepository getCacheRepository() {
    return cacheRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.ConfigRepository2 getConfigRepository() {
    return configRepositoryProvider.get();
  }

  @Override
  public ZendeskApi getZendeskApi() {
    return zendeskApiProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.common.location.LocationSource getLocationSource() {
    return locationSourceProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.vpn.VpnController getVpnBuilder() {
    // Same VpnController that the time wall providers reach through their placeholder.
    return vpnControllerProvider.get();
  }

  @Override
  public com.anchorfree.kraken.vpn.KrakenVpn getKrakenVpnBuilder() {
    return krakenVpnProvider.get();
  }

  @Override
  public com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsSource getCredentials() {
    // Each call runs CredentialsFactory with vpnModule2 and the memoized credentials handler.
    // Whether the result is a new object depends on that factory.
    return CredentialsFactory.provideCredentials(vpnModule2, hydraCredentialsHandlerProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.repository.AppPreferences getAppPreferences() {
    return appPreferencesProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.SharedPrefsStore getSharedPrefsStore() {
    // Reads the first field, which is the same provider as sharedPrefsStoreProvider2, so all
    // consumers share one store.
    return sharedPrefsStoreProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.common.VersionEnforcer getVersionEnforcer() {
    return versionEnforcerProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.tracking.Tracker2 getTracker() {
    // Returns the memoized Tracker2; Tracker2's first get() also drives creation of whichever of
    // its inputs do not exist yet.
    return trackerProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.tracking.AdjustTracker getAdjustTracker() {
    return adjustTrackerProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.RemoteConfigRepository getRemoteConfigRepository() {
    return remoteConfigRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.eliteapi.EliteApi getEliteApi() {
    // The same memoized EliteApi that configRepositoryProvider reaches through its filled
    // placeholder.
    return eliteApiProvider.get();
  }

  @Override
  public org.solovyev.android.checkout.Billing getCheckout() {
    return checkoutProvider.get();
  }

  /**
   * Builds a new ProductsLoader on every call from the inventory factory and the memoized
   * schedulers; it is not part of the AppComponent overrides.
   */
  public com.anchorfree.hotspotshield.billing.ProductsLoader createProductsLoader() {
    return new com.anchorfree.hotspotshield.billing.ProductsLoader(checkoutInventoryFactory, appSchedulersProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.billing.interactor.BillingManager getBillingManager() {
    // Creates a new BillingManager on each call. EliteApi is wrapped in a Lazy, so it is built
    // only when the manager first asks, and that Lazy then keeps the instance. The other inputs
    // are memoized singletons, and the products loader is new each time.
    return com.anchorfree.hotspotshield.billing.interactor.BillingManagerFactory.provideBillingManager(
        dagger.internal.DoubleCheck.lazy(eliteApiProvider),
        createProductsLoader(),
        userAccountRepositoryProvider.get(),
        trackerProvider.get(),
        gracePeriodManagerProvider.get(),
        networkStateMonitorProvider.get(),
        appSchedulersProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository getSubscriptionPlanRepository() {
    return subscriptionPlanRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.tracking.CrashlyticsReporter getCrashlyticsReporter() {
    // A new reporter on every call, built from memoized dependencies.
    return new com.anchorfree.hotspotshield.tracking.CrashlyticsReporter(
        locationSourceProvider.get(),
        vpnControllerProvider.get(),
        broadcastObservableProvider.get(),
        networkTypeSourceProvider.get(),
        accountServiceProvider.get(),
        appSchedulersProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.common.AppSchedulers getAppSettings() {
    // Returns the memoized AppSchedulers, despite the getter's name.
    return appSchedulersProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.appmonitor.interactor.AppMonitorInteractor appMonitorInteractor() {
    // Creates a new interactor on each call. All ten inputs are memoized, so different interactors
    // share the same underlying objects.
    return new com.anchorfree.hotspotshield.appmonitor.interactor.AppMonitorInteractor(
        vpnControllerProvider.get(),
        appMonitorSourceProvider.get(),
        networkTypeSourceProvider.get(),
        cacheRepositoryProvider.get(),
        screenStateCheckerProvider.get(),
        broadcastObservableProvider.get(),
        billingRepositoryProvider.get(),
        appListRepositoryProvider.get(),
        firstEventBusProvider.get(),
        appSchedulersProvider.get());
  }

  @Override
  public void injectDirectDealAdAdapter(DirectDealAdAdapter directDealAdAdapter) {
    // The helper returns the instance, and that return value is discarded here; injection works by
    // mutating the argument.
    injectDirectDealAdAdapter2(directDealAdAdapter);
  }

  @Override
  public void injectPublisherBannerAdapter(PublisherBannerAdapter publisherBannerAdapter) {
    injectPublisherBannerAdapter2(publisherBannerAdapter);
  }

  @Override
  public EventBus getEventBus() {
    // First event bus. getBus returns the other binding, so the two getters are not
    // interchangeable.
    return firstEventBusProvider.get();
  }

  @Override
  public EventBus getBus() {
    return secondEventBusProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher getVpnAutoSwitcher() {
    return vpnComponentProvider.get();
  }

  @Override
  public WebViewInterstitialAdHolder getWebViewInterstitialAdHolder() {
    return webViewInterstitialAdHolderProvider.get();
  }

  @Override
  public PublisherBannerHolder getPublisherBannerHolder() {
    return publisherBannerHolderProvider.get();
  }

  @Override
  public com.anchorfree.kraken.vpn.VpnCommands getKrakenVpnComponent() {
    return vpnCommandsProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.common.storage.AppListMigration getBillingComponent() {
    // Returns a new AppListMigration on every call, despite the name. The context comes directly
    // from appModule3, and the other inputs are memoized.
    return new com.anchorfree.hotspotshield.common.storage.AppListMigration(
        ContextFactory.provideContext(appModule3),
        appPreferencesProvider.get(),
        deviceIdProvider.get(),
        appListRepositoryProvider.get(),
        appSchedulersProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.common.storage.SettingsMigration getBillingStore() {
    // Returns a new SettingsMigration on each call, with context from the module and the shared
    // AppPreferences and DeviceIdProvider.
    return new com.anchorfree.hotspotshield.common.storage.SettingsMigration(
        ContextFactory.provideContext(appModule3),
        appPreferencesProvider.get(),
        deviceIdProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.common.storage.DeviceIdProvider getDeviceIdProvider() {
    return deviceIdProvider.get();
  }

  @Override
  public com.anchorfree.hydrasdk.network.NetworkTypeSource getNetworkClient() {
    return networkTypeSourceProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.BillingRepository getBillingRepository() {
    return billingRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.appmonitor.AppMonitorSource getAppMonitor() {
    return appMonitorSourceProvider.get();
  }

  @Override
  public AdRequestFactory getAdRequestFactory() {
    return adRequestFactoryProvider.get();
  }

  @Override
  public PublisherAdRequestFactory getPublisherAdRequestFactory() {
    return publisherAdRequestFactoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.common.PowerMonitor getPowerMonitor() {
    return powerMonitorProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.common.subscription.SubscriptionRepositoryInitializer getSubscriptionRepositoryInitializer() {
    return subscriptionRepositoryInitializerProvider.get();
  }

  @Override
  public TelephonyManager getTelephonyManager() {
    // Asks networkModule2 on each call, passing a fresh provideApplication result; no cached
    // manager is kept.
    return networkModule2.provideTelephonyManager(ApplicationFactory.provideApplication(appModule3));
  }

  @Override
  public com.squareup.picasso.Picasso getPicasso() {
    return picassoProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.firebase.RegisterFirebaseTokenOperation getFirebaseComponent() {
    return registerFirebaseTokenOperationProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepository getTrafficStatsRepository() {
    return trafficStatsRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.repository.CountryRepository getCountryRepository() {
    return countryRepositoryProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.common.NetworkStateMonitor getNetworkStateMonitor() {
    return networkStateMonitorProvider.get();
  }

  @Override
  public ToolsNotifications getToolsNotifications() {
    return toolsNotificationsProvider.get();
  }

  @Override
  public com.anchorfree.hotspotshield.vpn.notifications.VpnNotificationBuilder getNotificationsBuilder() {
    // Builds a new notification builder on each call; its VpnController, time wall notifier and
    // repositories are the shared memoized instances.
    return com.anchorfree.hotspotshield.vpn.notifications.VpnNotificationBuilderProvider.newInstanceFrom(
        ContextFactory.provideContext(appModule3),
        vpnControllerProvider.get(),
        timeWallNotifierProvider.get(),
        subscriptionPlanRepositoryProvider.get(),
        userAccountRepositoryProvider.get(),
        appSchedulersProvider.get());
  }

  @Override
  public com.anchorfree.hotspotshield.common.BroadcastObservable getBroadcastObservable() {
    return broadcastObservableProvider.get();
  }

  @Override
  public androidx.lifecycle.Lifecycle getLifecycleOwner() {
    // Resolved from appModule3 on each call, with no caching here.
    return LifecycleFactory.provideLifecycle(appModule3);
  }

  @Override
  public com.anchorfree.hotspotshield.vpn.timewall.TimeWallController getTimeWallComponent() {
    return timeWallControllerProvider.get();
  }

  @Override
  public TimeWallRewardVideoLoader getTimeWallRewardVideoLoader() {
    return timeWallRewardVideoLoaderProvider.get();
  }

  @Override
  public ReengagingNotificationController getReengagingNotificationController() {
    return reengagingNotificationControllerProvider.get();
  }

  /**
   * Sets fields on an existing adapter. Each value is a memoized singleton except EliteApi, which
   * gets a new Lazy per call so it is created only on first use. Injecting the same adapter twice
   * overwrites its fields with the same singletons, apart from a new Lazy wrapper.
   */
  private DirectDealAdAdapter injectDirectDealAdAdapter2(DirectDealAdAdapter instance) {
    DirectDealAdAdapter_MembersInjector.injectDeviceIdSource(instance, deviceIdSourceProvider.get());
    DirectDealAdAdapter_MembersInjector.injectGson(instance, gsonProvider.get());
    DirectDealAdAdapter_MembersInjector.injectEliteApiLazy(instance, dagger.internal.DoubleCheck.lazy(eliteApiProvider));
    DirectDealAdAdapter_MembersInjector.injectCommonPrefs(instance, appPreferencesProvider.get());
    DirectDealAdAdapter_MembersInjector.injectLocationSource(instance, locationSourceProvider.get());
    DirectDealAdAdapter_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    DirectDealAdAdapter_MembersInjector.injectVpnController(instance, vpnControllerProvider.get());
    DirectDealAdAdapter_MembersInjector.injectNetworkTypeSource(instance, networkTypeSourceProvider.get());
    DirectDealAdAdapter_MembersInjector.injectAdHolder(instance, webViewInterstitialAdHolderProvider.get());
    DirectDealAdAdapter_MembersInjector.injectAdsConfigRepository(instance, configRepositoryProvider.get());
    DirectDealAdAdapter_MembersInjector.injectSchedulers(instance, appSchedulersProvider.get());
    return instance;
  }

  private PublisherBannerAdapter injectPublisherBannerAdapter2(PublisherBannerAdapter instance) {
    // Only the ad holder is injected; it is the same memoized holder that getPublisherBannerHolder
    // returns.
    PublisherBannerAdapter_MembersInjector.injectAdHolder(instance, publisherBannerHolderProvider.get());
    return instance;
  }

  /**
   * Only appModule3 has a setter, so every other module used by the component is the default
   * instance that build() creates.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private NetworkModule2 networkModule2;

    private AppModule2 appModule2;

    private VpnModule vpnModule;

    private AppModule3 appModule3;

    private BillingModule billingModule;

    private PicassoModule picassoModule;

    private VpnModule2 vpnModule2;

    private SchedulersModule schedulersModule;

    private Builder() {
    }

    public AppComponent build() {
      // The one required module: without it, build() throws IllegalStateException naming
      // AppModule3 before any wiring happens.
      if (appModule3 == null) {
        throw new IllegalStateException(AppModule3.class.getCanonicalName() + " must be set");
      }
      // The remaining modules can never be set from outside this class, so these checks always
      // create default instances.
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule2 == null) {
        this.networkModule2 = new NetworkModule2();
      }
      if (vpnModule == null) {
        this.vpnModule = new VpnModule();
      }
      if (vpnModule2 == null) {
        this.vpnModule2 = new VpnModule2();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      // The constructor runs initialize(), so the returned component is fully wired, with every
      // placeholder filled.
      return new DaggerAppComponent(this);
    }

    public Builder appModule3(AppModule3 appModule3) {
      // A null argument throws here, so the error shows up at the call that passed it rather than
      // later in build().
      this.appModule3 = dagger.internal.Preconditions.checkNotNull(appModule3);
      return this;
    }

  }
}
