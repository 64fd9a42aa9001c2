/*
 * Runs as an unbound Android service that initialises the mobile ads SDK with sound off, then
 * keeps two ad interactors in step with the ads configuration and the user's account status. Each
 * distinct config stops the current interactors, rebuilds them through DaggerAdComponent from that
 * config's actions, and subscribes to the user status stream. That stream starts the interactors
 * for regular users and stops them for elite or business users. The interactors are also exposed
 * through static fields, which are cleared on stop and set again on start. All subscriptions share
 * one CompositeDisposable that is cleared in onDestroy.
 */
package com.anchorfree.hotspotshield.ads;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.eliteapi.data.AdsConfig;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ads.interactor.VpnOffInteractor;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.google.android.gms.ads.MobileAds;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class PresentationService extends Service {

    private static final String TAG = "ads::PresentationService";
    /**
     * Process-wide copies for other code to read. They are null before setup, while the
     * interactors are stopped, or when the config had no action for that interactor, so callers of
     * the getters must handle null.
     */
    private static VpnOffInteractor vpnOffInteractorInstance;
    private static VpnOnInteractor vpnOnInteractorInstance;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private VpnOffInteractor vpnOffInteractor;
    private VpnOnInteractor vpnOnInteractor;
    /**
     * Config most recently applied. The filter drops an emission equal to it, so an unchanged
     * config does not stop and rebuild the interactors.
     */
    private AdsConfig lastConfig = null;

    public static VpnOffInteractor getVpnOffInteractorInstance() {
        return vpnOffInteractorInstance;
    }

    public static VpnOnInteractor getVpnOnInteractorInstance() {
        return vpnOnInteractorInstance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only through start
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        Log2.ignore(TAG);
        super.onCreate();

        Context context = getApplicationContext();

        // The SDK is muted and its volume set to 0f, so ads play without sound.
        MobileAds.initialize(context);
        MobileAds.setAppMuted(true);
        MobileAds.setAppVolume(0f);

        AppComponent appComponent = HssApp.from(context).getAppComponent();

        // Config is fetched on the IO scheduler and handled on the main scheduler, so setUpAll and
        // interactor construction run on the main thread. An error is logged, and after that the
        // stream delivers no further configs.
        disposables.add(appComponent.getConfigRepository()
                .adsConfig()
                .filter(config -> !config.equals(lastConfig))
                .subscribeOn(appComponent.getAppSettings().getIoScheduler())
                .observeOn(appComponent.getAppSettings().getMainScheduler())
                .subscribe(lastConfig -> {
                            Log2.debug(TAG, lastConfig.toString());
                            // Stored before setUpAll so that a later identical config is filtered
                            // out.
                            this.lastConfig = lastConfig;
                            setUpAll(appComponent, lastConfig);
                        },
                        (e) -> {
                            Log2.warning(TAG, e.getMessage(), e);
                        }));
    }

    private void setUpAll(AppComponent appComponent, AdsConfig config) {
        Log2.verbose(TAG, config.describe());
        // The config gives the interval in seconds and the repository takes milliseconds, for
        // example 30 becomes 30000.
        appComponent.getAdsIntervalRepository().setAdTimeout(TimeUnit.SECONDS.toMillis(config.getAdsInterval()));
        // The old interactors are stopped before the fields are replaced. Both new interactors are
        // built before start() subscribes, because the first status value immediately starts or
        // stops whatever the fields hold.
        disposables.add(stopInteractors()
                .subscribe(() -> {
                    setUpVpnOnInteractor(appComponent, config);
                    setUpVpnOffInteractor(appComponent, config);
                    PresentationService.this.start(appComponent.getUserAccountRepository());
                })
        );
    }

    private void setUpVpnOnInteractor(AppComponent appComponent, AdsConfig config) {
        // Key 16 selects the action for this interactor. When the config has no action under that
        // key, no interactor is built here.
        int key = 16;
        AdAction action = config.getEvent(key);
        if (action == null) {
            return;
        }
        Log2.debug(TAG, "foreground = " + action);
        AdModule adModule = new AdModule(action, config.isPolicyCompliance());
        vpnOnInteractor = DaggerAdComponent.builder()
                .hssComponent(appComponent)
                .adModule(adModule)
                .build()
                .vpnOnInteractor();
        // Published right away, even before start() decides whether ads should run for this user.
        vpnOnInteractorInstance = vpnOnInteractor;
    }

    private void setUpVpnOffInteractor(AppComponent appComponent, AdsConfig config) {
        // Key 13 selects the action for this interactor, with the same early return when it is
        // absent.
        int key = 13;
        AdAction action = config.getEvent(key);
        if (action == null) {
            return;
        }
        Log2.debug(TAG, "connect = " + action);
        AdModule adModule = new AdModule(action, config.isPolicyCompliance());
        vpnOffInteractor = DaggerAdComponent.builder()
                .hssComponent(appComponent)
                .adModule(adModule)
                .build()
                .vpnOffInteractor();
        vpnOffInteractorInstance = vpnOffInteractor;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log2.ignore(TAG);
        // START_REDELIVER_INTENT asks the system to recreate the service after killing it and to
        // deliver the last intent again.
        return Service.START_REDELIVER_INTENT; // keep restarting a service
    }

    private void start(UserAccountRepository userAccountRepository) {
        // Maps each status to a no-ads flag that is true for elite or business users.
        // distinctUntilChanged lets only changes through, though the first value always acts. For
        // example, regular then elite yields start then stop.
        disposables.add(userAccountRepository.getUserStatusStream()
                .map(ads -> ads.isElite() || ads.isBusiness())
                .distinctUntilChanged()
                .flatMapCompletable(noAds -> noAds ? stopInteractors() : startInteractors())
                .subscribe(() -> Log2.info(TAG, "userStatus changed")));
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    @Override
    public void onDestroy() {
        // The stop subscription is not added to the disposables, so clear() cannot cancel it.
        // Completable.fromAction runs on subscribe, so the interactors are already stopped when
        // clear() runs.
        super.onDestroy();
        stopInteractors().subscribe(() -> Log2.debug(TAG, "interactors stopped"));
        disposables.clear();
    }

    private Completable startInteractors() {
        Log2.ignore(TAG);
        // Nothing runs until subscribed. The null checks cover an interactor that was never built
        // because its action was missing.
        return Completable.fromAction(() -> {
            if (vpnOnInteractor != null) {
                // Only this interactor takes a context when starting. The static reference is set
                // again after the start.
                vpnOnInteractor.start(getApplicationContext());

                vpnOnInteractorInstance = vpnOnInteractor;
            }
            if (vpnOffInteractor != null) {
                vpnOffInteractor.start();
                vpnOffInteractorInstance = vpnOffInteractor;
            }
        });
    }

    private Completable stopInteractors() {
        Log2.ignore(TAG);
        return Completable.fromAction(() -> {
            // Static references are cleared before the interactors are stopped, so the getters
            // return null from this point on.
            vpnOffInteractorInstance = null;

            stopVpnOnInteractor();

            if (vpnOffInteractor != null) {
                vpnOffInteractor.stop();
            }

        });
    }

    /**
     * Also called from stopInteractors, which clears the other static reference itself.
     */
    private void stopVpnOnInteractor() {
        vpnOnInteractorInstance = null;
        if (vpnOnInteractor != null) {
            vpnOnInteractor.stop();
        }
    }
}
