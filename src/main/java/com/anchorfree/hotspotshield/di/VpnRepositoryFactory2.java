package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.anchorfree.hotspotshield.common.storage.DeviceIdProvider;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces DeviceIdSource. The EventBus is passed lazily and the TelephonyManager as a raw
 * Provider, so neither is created when this factory runs.
 */
public final class VpnRepositoryFactory2 implements Factory<DeviceIdSource> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<SharedPrefsStore> userRepositoryProvider;
  private final Provider<EventBus> sessionTimerProvider;
  private final Provider<AppPreferences> settingsRepositoryProvider;
  /**
   * Despite its name, this provider supplies DeviceIdProvider.
   */
  private final Provider<DeviceIdProvider> carrierInfoProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public VpnRepositoryFactory2(AppModule module, Provider<Application> applicationProvider,
      Provider<SharedPrefsStore> userRepositoryProvider,
      Provider<EventBus> sessionTimerProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<DeviceIdProvider> carrierInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.carrierInfoProvider = carrierInfoProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public DeviceIdSource get() {
    return provideVpnRepository(module, applicationProvider, userRepositoryProvider, sessionTimerProvider, settingsRepositoryProvider, carrierInfoProvider, telephonyManagerProvider);
  }

  public static DeviceIdSource provideVpnRepository(AppModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPrefsStore> userRepositoryProvider,
      Provider<EventBus> sessionTimerProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<DeviceIdProvider> carrierInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    // EventBus goes through DoubleCheck.lazy, so it is created at most once and only on first
    // use; this can break a construction cycle. The TelephonyManager provider is passed on without
    // calling get(), so the module decides when to fetch it, and each get() may return a new
    // instance. The other dependencies are resolved right away. Making either one eager would
    // change when it is created and would require changing the module method's signature.
    return proxyProvideVpnRepository(module, applicationProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(sessionTimerProvider), settingsRepositoryProvider.get(), carrierInfoProvider.get(), telephonyManagerProvider);
  }

  public static VpnRepositoryFactory2 create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPrefsStore> userRepositoryProvider,
      Provider<EventBus> sessionTimerProvider,
      Provider<AppPreferences> settingsRepositoryProvider,
      Provider<DeviceIdProvider> carrierInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new VpnRepositoryFactory2(module, applicationProvider, userRepositoryProvider, sessionTimerProvider, settingsRepositoryProvider, carrierInfoProvider, telephonyManagerProvider);
  }

  public static DeviceIdSource proxyProvideVpnRepository(AppModule instance,
      Application application, SharedPrefsStore userRepository,
      Lazy<EventBus> sessionTimer, AppPreferences appPreferences, DeviceIdProvider carrierInfo,
      Provider<TelephonyManager> telephonyManager2) {
    // A null from provideDeviceIdSource throws here with this message.
    return Preconditions.checkNotNull(instance.provideDeviceIdSource(application, userRepository, sessionTimer, appPreferences, carrierInfo, telephonyManager2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
