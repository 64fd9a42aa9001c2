/*
 * Android application class that wires up the process. onCreate first sets the logger and the
 * RxJava error handler, then builds the AppComponent, whose getters supply every service started
 * afterwards. from, get and the three component getters are aliases for one cast and one field. In
 * the main process it then starts crash reporting, the billing migrations, the account and
 * eligibility watchers, the time wall, the VPN stats and auto-switching, and three services.
 */
package com.anchorfree.hotspotshield;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Configuration;

import com.anchorfree.hotspotshield.ads.PresentationService;
import com.anchorfree.hotspotshield.appmonitor.AppMonitorService;
import com.anchorfree.hotspotshield.common.ProcessUtils;
import com.anchorfree.hotspotshield.common.RxErrorHandler;
import com.anchorfree.hotspotshield.common.log.CrashlyticsLogger;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.vpn.notifications.VpnNotificationsForegroundService;
import com.anchorfree.hotspotshield.vpn.stats.VpnNetStatsRecorder;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The Application: builds the app component once and starts the work that runs for the whole
 * life of the process. A second process (the VPN service's) gets the component, the log, the
 * error handler and the tracker only.
 */
public class HssApp extends Application implements Configuration.Provider {

    /**
     * Null until onCreate runs; every component getter returns this same instance.
     */
    private AppComponent appComponent;

    public static HssApp from(Context context) {
        // The cast holds only while the manifest names HssApp as the application class; otherwise
        // it throws ClassCastException.
        return (HssApp) context.getApplicationContext();
    }

    public static HssApp get(Context context) {
        return from(context);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public AppComponent getApplicationRootComponent() {
        return appComponent;
    }

    /** WorkManager (the tools notification checker) starts on demand with this configuration. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration, built again each time WorkManager asks for it.
        return new Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The logger and error handler are set before the component is built, so any logging and
        // any undeliverable Rx error during setup already reach them.
        Log2.setLogger(new CrashlyticsLogger());
        RxJavaPlugins.setErrorHandler(new RxErrorHandler());
        appComponent = AppComponent.ComponentFactory.create(this);
        appComponent.getTracker().init(this);
        // Everything below runs only in the main process; other processes stop after the tracker
        // is set up.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }
        appComponent.getCrashlyticsReporter().start();
        // Adjust's start waits for the user status from the API, so it runs off the main thread.
        appComponent.getAppSettings().getIoScheduler()
                .scheduleDirect(() -> appComponent.getAdjustTracker().start(this));
        // The two billing migrations run synchronously on the main thread, before the repositories
        // below are started.
        appComponent.getBillingStore().migrate();
        appComponent.getBillingComponent().migrate();
        appComponent.getSubscriptionRepositoryInitializer().initialize();
        appComponent.getUserAccountRepository().scheduleRefreshOnExpiry();
        appComponent.getBillingManager().watchEligibility();
        appComponent.getTimeWallComponent().enforceTimeWall();
        appComponent.getToolsNotifications().scheduleNotificationChecker(this);
        new VpnNetStatsRecorder(this).start();
        appComponent.getVpnAutoSwitcher().start();
        // A service started with startForegroundService must call startForeground soon after, or
        // the system stops the app; the other two are ordinary started services.
        ContextCompat.startForegroundService(this, new Intent(this, VpnNotificationsForegroundService.class));
        startService(new Intent(this, PresentationService.class));
        startService(new Intent(this, AppMonitorService.class));
    }
}
