/*
 * Dagger factory that builds TimeWallController from seven providers. get delegates to
 * provideInstance, and create only wraps the providers without resolving anything. Each get
 * constructs a new controller. provideInstance resolves five providers immediately but passes the
 * VpnController and TimeWallRewardVideoLoader providers through unresolved, so the controller
 * obtains those two only when it calls get on them.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeWallControllerFactory implements Factory<TimeWallController> {
  private final Provider<ConnectionSessionRxWrapper> connectionSessionWrapperProvider;

  private final Provider<AppPreferences> storageProvider;

  /**
   * Kept as a Provider and handed to the controller as is. The controller calls get each time it
   * needs the VPN controller.
   */
  private final Provider<VpnController> vpnManagerProvider;

  /**
   * Also passed through unresolved. An ad loader is obtained only when a rewarded-ad load starts.
   */
  private final Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider;

  private final Provider<UserAccountRepository> userRepositoryProvider;

  private final Provider<ABTestConfig> abTestRepositoryProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public TimeWallControllerFactory(
      Provider<ConnectionSessionRxWrapper> connectionSessionWrapperProvider, 
      Provider<AppPreferences> storageProvider, 
      Provider<VpnController> vpnManagerProvider, 
      Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider, 
      Provider<UserAccountRepository> userRepositoryProvider, 
      Provider<ABTestConfig> abTestRepositoryProvider, 
      Provider<AppSchedulers> schedulersProvider) {  
    this.connectionSessionWrapperProvider = connectionSessionWrapperProvider;
    this.storageProvider = storageProvider;
    this.vpnManagerProvider = vpnManagerProvider;
    this.rewardVideoLoaderProvider = rewardVideoLoaderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Each call builds a new controller, so sharing a single instance depends on scoping applied
   * around this factory.
   */
  @Override
  public TimeWallController get() {    
    return provideInstance(
        connectionSessionWrapperProvider, 
        storageProvider, 
        vpnManagerProvider, 
        rewardVideoLoaderProvider, 
        userRepositoryProvider, 
        abTestRepositoryProvider, 
        schedulersProvider);
  }

  /**
   * Arguments follow the controller constructor's parameter order. The wrapper, storage, user
   * repository, A/B config and schedulers are resolved here, in that order, on every call.
   */
  public static TimeWallController provideInstance(
      Provider<ConnectionSessionRxWrapper> connectionSessionWrapperProvider, 
      Provider<AppPreferences> storageProvider, 
      Provider<VpnController> vpnManagerProvider, 
      Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider, 
      Provider<UserAccountRepository> userRepositoryProvider, 
      Provider<ABTestConfig> abTestRepositoryProvider, 
      Provider<AppSchedulers> schedulersProvider) {
    return 
        new TimeWallController(
        connectionSessionWrapperProvider.get(), 
        storageProvider.get(), 
        vpnManagerProvider, 
        rewardVideoLoaderProvider, 
        userRepositoryProvider.get(), 
        abTestRepositoryProvider.get(), 
        schedulersProvider.get());
  }

  /**
   * Only stores the seven providers. Nothing is resolved until get or provideInstance runs.
   */
  public static TimeWallControllerFactory create(
      Provider<ConnectionSessionRxWrapper> connectionSessionWrapperProvider, 
      Provider<AppPreferences> storageProvider, 
      Provider<VpnController> vpnManagerProvider, 
      Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider, 
      Provider<UserAccountRepository> userRepositoryProvider, 
      Provider<ABTestConfig> abTestRepositoryProvider, 
      Provider<AppSchedulers> schedulersProvider) {
    return new TimeWallControllerFactory(
        connectionSessionWrapperProvider, 
        storageProvider, 
        vpnManagerProvider, 
        rewardVideoLoaderProvider, 
        userRepositoryProvider, 
        abTestRepositoryProvider, 
        schedulersProvider);
  }
}
