/*
 * Dagger module that holds the Application and provides it, along with its application Context,
 * its Resources, the process Lifecycle, two singleton EventBus instances and a singleton Tracker2.
 * The tracker type is chosen once per component, at first injection. When the VPN service is
 * running, it is a TrackerRemote built with no arguments. Otherwise it is a TrackerMain that
 * receives the other dependencies. Lazy parameters hold back creating those dependencies until
 * TrackerMain calls get on them.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.ProcessUtils;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;
import com.anchorfree.hotspotshield.tracking.FirebaseEventTracker;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.TrackerMain;
import com.anchorfree.hotspotshield.tracking.TrackerRemote;
import com.anchorfree.hotspotshield.vpn.VpnController;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule3 {

    private final Application application;

    public AppModule3(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    public Context provideContext() {
        // Context bindings get the application-wide context rather than an activity context.
        return application.getApplicationContext();
    }

    @Provides
    public Resources provideResources() {
        return application.getResources();
    }

    @Provides
    @Singleton
    EventBus provideBrFirst() {
        return new EventBus();
    }

    /**
     * A separate provider with its own EventBus, reached through SecondBrFactory.
     */
    @Provides
    @Singleton
    EventBus provideBrSecond() {
        return new EventBus();
    }

    @Provides
    @Singleton
    public Tracker2 provideTracking(Context context,
                                    UserAccountRepository userRepository,
                                    Lazy<VpnController> vpnController,
                                    Lazy<DeviceIdSource> deviceId,
                                    Lazy<AdjustTracker> adjust,
                                    Lazy<ABTestConfig> abTestConfig,
                                    EventBus eventBus,
                                    AppSchedulers schedulers,
                                    Lazy<RemoteConfigRepository> remoteConfig,
                                    Lazy<FirebaseEventTracker> firebase,
                                    Lazy<HostStore> hostStore,
                                    CacheRepository cacheRepository,
                                    Lazy<ConfigRepository2> globalConfig,
                                    Lazy<AccountService> accountServiceLazy,
                                    Lazy<okhttp3.OkHttpClient> okHttpClientLazy,
                                    LocationSource locationSource,
                                    AppPreferences appPreferences,
                                    NetworkStateMonitor networkStateMonitor,
                                    SharedPrefsStore sharedPrefsStore) {
        // Checked only when the singleton is first created, so the tracker type stays fixed for
        // the component's lifetime even if the service state changes later. TrackerRemote receives
        // none of the other parameters.
        if (ProcessUtils.isVpnServiceRunning(context)) {
            return new TrackerRemote();
        } else {
            // Argument order differs from this method's parameter order: globalConfig comes before
            // abTestConfig, and eventBus comes after schedulers. Edits must follow TrackerMain's
            // constructor order.
            return new TrackerMain(context, userRepository, vpnController, deviceId,
                    adjust, globalConfig, abTestConfig, schedulers, eventBus, remoteConfig,
                    firebase, hostStore, cacheRepository,
                    accountServiceLazy, okHttpClientLazy, locationSource, appPreferences, networkStateMonitor, sharedPrefsStore);
        }
    }

    @Provides
    Lifecycle provideLifecycle() {
        // Lifecycle of the whole process rather than one activity. Since this method is unscoped,
        // it is looked up again on each injection.
        return ProcessLifecycleOwner.get().getLifecycle();
    }
}
