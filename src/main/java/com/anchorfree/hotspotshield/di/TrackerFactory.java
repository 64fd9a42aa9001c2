/*
 * Dagger factory that builds a Tracker2 through AppModule3.provideTracking from the module and
 * nineteen providers. get hands them all to provideInstance. provideInstance takes nine values at
 * once with get and wraps the other ten in DoubleCheck.lazy, so those ten are created only when
 * the tracker first asks for them. provideTracker then calls the module and rejects a null result.
 * Each get repeats this whole path, so it calls provideTracking again with fresh Lazy wrappers.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;
import com.anchorfree.hotspotshield.tracking.FirebaseEventTracker;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<Tracker2> {
  /**
   * Module whose provideTracking builds the tracker; it is passed as the instance itself, not
   * resolved from a provider.
   */
  private final AppModule3 module;

  /**
   * Resolved eagerly with get and passed as the Context argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved eagerly, so the UserAccountRepository exists before provideTracking runs.
   */
  private final Provider<UserAccountRepository> userRepositoryProvider;

  /**
   * Wrapped in DoubleCheck.lazy: the VpnController is requested only on the first Lazy.get, and
   * that Lazy returns the same instance afterwards.
   */
  private final Provider<VpnController> vpnManagerProvider;

  /**
   * Lazily wrapped like the VpnController provider; untouched until the tracker reads its Lazy.
   */
  private final Provider<DeviceIdSource> deviceIdSourceProvider;

  /**
   * Lazily wrapped; the AdjustTracker is not created during provideInstance.
   */
  private final Provider<AdjustTracker> trackingEventsProvider;

  /**
   * Lazily wrapped; it goes to the sixth argument position of provideTracking.
   */
  private final Provider<ABTestConfig> accountRepositoryProvider;

  /**
   * Resolved eagerly; the EventBus is passed directly.
   */
  private final Provider<EventBus> configProvider;

  /**
   * Resolved eagerly and passed straight to the module.
   */
  private final Provider<AppSchedulers> schedulersProvider;

  /**
   * Lazily wrapped, so no RemoteConfigRepository is obtained unless the tracker asks for it.
   */
  private final Provider<RemoteConfigRepository> sessionRepositoryProvider;

  /**
   * Lazily wrapped; this provider is called at most once per Lazy.
   */
  private final Provider<FirebaseEventTracker> eventSenderProvider;

  /**
   * Lazily wrapped HostStore provider.
   */
  private final Provider<HostStore> eliteApiProvider;

  /**
   * Resolved eagerly; the CacheRepository is a plain argument.
   */
  private final Provider<CacheRepository> stateRepositoryProvider;

  /**
   * Lazily wrapped ConfigRepository2 provider.
   */
  private final Provider<ConfigRepository2> serverRepositoryProvider;

  /**
   * Lazily wrapped; AccountService creation waits for the tracker's first use.
   */
  private final Provider<AccountService> apiProvider;

  /**
   * Lazily wrapped, so no OkHttpClient is obtained while the tracker is being created.
   */
  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Resolved eagerly; the LocationSource is the first of the last four plain arguments.
   */
  private final Provider<LocationSource> deviceInfoProvider;

  /**
   * Resolved eagerly as the AppPreferences argument.
   */
  private final Provider<AppPreferences> userStateProvider;

  /**
   * Resolved eagerly as the NetworkStateMonitor argument.
   */
  private final Provider<NetworkStateMonitor> appInfoProvider;

  /**
   * Resolved eagerly; becomes the last argument to provideTracking.
   */
  private final Provider<SharedPrefsStore> profileProvider;

  public TrackerFactory(
      AppModule3 module,
      Provider<Context> contextProvider,
      Provider<UserAccountRepository> userRepositoryProvider,
      Provider<VpnController> vpnManagerProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<AdjustTracker> trackingEventsProvider,
      Provider<ABTestConfig> accountRepositoryProvider,
      Provider<EventBus> configProvider,
      Provider<AppSchedulers> schedulersProvider,
      Provider<RemoteConfigRepository> sessionRepositoryProvider,
      Provider<FirebaseEventTracker> eventSenderProvider,
      Provider<HostStore> eliteApiProvider,
      Provider<CacheRepository> stateRepositoryProvider,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<AccountService> apiProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<LocationSource> deviceInfoProvider,
      Provider<AppPreferences> userStateProvider,
      Provider<NetworkStateMonitor> appInfoProvider,
      Provider<SharedPrefsStore> profileProvider) {
    // Only stores references; no provider is called until get.
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.vpnManagerProvider = vpnManagerProvider;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
    this.trackingEventsProvider = trackingEventsProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.configProvider = configProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.eliteApiProvider = eliteApiProvider;
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.apiProvider = apiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userStateProvider = userStateProvider;
    this.appInfoProvider = appInfoProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Tracker2 get() {
    // Nothing is cached in the factory, so each get builds through the module again and resolves
    // the eager providers again.
    return provideInstance(
        module,
        contextProvider,
        userRepositoryProvider,
        vpnManagerProvider,
        deviceIdSourceProvider,
        trackingEventsProvider,
        accountRepositoryProvider,
        configProvider,
        schedulersProvider,
        sessionRepositoryProvider,
        eventSenderProvider,
        eliteApiProvider,
        stateRepositoryProvider,
        serverRepositoryProvider,
        apiProvider,
        okHttpClientProvider,
        deviceInfoProvider,
        userStateProvider,
        appInfoProvider,
        profileProvider);
  }

  public static Tracker2 provideInstance(
      AppModule3 module,
      Provider<Context> contextProvider,
      Provider<UserAccountRepository> userRepositoryProvider,
      Provider<VpnController> vpnManagerProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<AdjustTracker> trackingEventsProvider,
      Provider<ABTestConfig> accountRepositoryProvider,
      Provider<EventBus> configProvider,
      Provider<AppSchedulers> schedulersProvider,
      Provider<RemoteConfigRepository> sessionRepositoryProvider,
      Provider<FirebaseEventTracker> eventSenderProvider,
      Provider<HostStore> eliteApiProvider,
      Provider<CacheRepository> stateRepositoryProvider,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<AccountService> apiProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<LocationSource> deviceInfoProvider,
      Provider<AppPreferences> userStateProvider,
      Provider<NetworkStateMonitor> appInfoProvider,
      Provider<SharedPrefsStore> profileProvider) {
    // Each DoubleCheck.lazy wrapper made here keeps the value from its first get. A fresh set is
    // made on every call, so trackers from two get calls do not share Lazy instances.
    return provideTracker(
        module,
        contextProvider.get(),
        userRepositoryProvider.get(),
        DoubleCheck.lazy(vpnManagerProvider),
        DoubleCheck.lazy(deviceIdSourceProvider),
        DoubleCheck.lazy(trackingEventsProvider),
        DoubleCheck.lazy(accountRepositoryProvider),
        configProvider.get(),
        schedulersProvider.get(),
        DoubleCheck.lazy(sessionRepositoryProvider),
        DoubleCheck.lazy(eventSenderProvider),
        DoubleCheck.lazy(eliteApiProvider),
        stateRepositoryProvider.get(),
        DoubleCheck.lazy(serverRepositoryProvider),
        DoubleCheck.lazy(apiProvider),
        DoubleCheck.lazy(okHttpClientProvider),
        deviceInfoProvider.get(),
        userStateProvider.get(),
        appInfoProvider.get(),
        profileProvider.get());
  }

  public static TrackerFactory create(
      AppModule3 module,
      Provider<Context> contextProvider,
      Provider<UserAccountRepository> userRepositoryProvider,
      Provider<VpnController> vpnManagerProvider,
      Provider<DeviceIdSource> deviceIdSourceProvider,
      Provider<AdjustTracker> trackingEventsProvider,
      Provider<ABTestConfig> accountRepositoryProvider,
      Provider<EventBus> configProvider,
      Provider<AppSchedulers> schedulersProvider,
      Provider<RemoteConfigRepository> sessionRepositoryProvider,
      Provider<FirebaseEventTracker> eventSenderProvider,
      Provider<HostStore> eliteApiProvider,
      Provider<CacheRepository> stateRepositoryProvider,
      Provider<ConfigRepository2> serverRepositoryProvider,
      Provider<AccountService> apiProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<LocationSource> deviceInfoProvider,
      Provider<AppPreferences> userStateProvider,
      Provider<NetworkStateMonitor> appInfoProvider,
      Provider<SharedPrefsStore> profileProvider) {
    // Only the constructor is called; the providers are stored, not resolved.
    return new TrackerFactory(
        module,
        contextProvider,
        userRepositoryProvider,
        vpnManagerProvider,
        deviceIdSourceProvider,
        trackingEventsProvider,
        accountRepositoryProvider,
        configProvider,
        schedulersProvider,
        sessionRepositoryProvider,
        eventSenderProvider,
        eliteApiProvider,
        stateRepositoryProvider,
        serverRepositoryProvider,
        apiProvider,
        okHttpClientProvider,
        deviceInfoProvider,
        userStateProvider,
        appInfoProvider,
        profileProvider);
  }

  /** Proxies {@link AppModule3#provideTracking(Context, UserAccountRepository, dagger.Lazy, dagger.Lazy, dagger.Lazy, dagger.Lazy, EventBus, AppSchedulers, dagger.Lazy, dagger.Lazy, dagger.Lazy, CacheRepository, dagger.Lazy, dagger.Lazy, dagger.Lazy, LocationSource, AppPreferences, NetworkStateMonitor, SharedPrefsStore)}. */
  public static Tracker2 provideTracker(
      AppModule3 instance,
      Context context,
      UserAccountRepository userRepository,
      Lazy<VpnController> vpnManager,
      Lazy<DeviceIdSource> deviceIdSource,
      Lazy<AdjustTracker> trackingEvents,
      Lazy<ABTestConfig> accountRepository,
      EventBus config,
      AppSchedulers schedulers,
      Lazy<RemoteConfigRepository> sessionRepository,
      Lazy<FirebaseEventTracker> eventSender,
      Lazy<HostStore> eliteApi,
      CacheRepository stateRepository,
      Lazy<ConfigRepository2> serverRepository,
      Lazy<AccountService> api,
      Lazy<okhttp3.OkHttpClient> okHttpClient,
      LocationSource deviceInfo,
      AppPreferences userState,
      NetworkStateMonitor appInfo,
      SharedPrefsStore profile) {
    // Arguments go in the exact parameter order of provideTracking; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTracking(
            context,
            userRepository,
            vpnManager,
            deviceIdSource,
            trackingEvents,
            accountRepository,
            config,
            schedulers,
            sessionRepository,
            eventSender,
            eliteApi,
            stateRepository,
            serverRepository,
            api,
            okHttpClient,
            deviceInfo,
            userState,
            appInfo,
            profile),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
