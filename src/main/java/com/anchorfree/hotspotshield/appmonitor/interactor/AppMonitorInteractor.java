/*
 * Watches screen, user-presence, connectivity and VPN-state signals. While all of them allow it,
 * polls the foreground package every 2 seconds and connects the VPN once a selected app appears.
 * start subscribes to the selected-package list, kept in appList, and to the combined signals;
 * each combined value calls startMonitoring or stopMonitoring on the single scheduler. The running
 * poll is held both in monitorSubscription and in disposables, so stop ends it with everything
 * else. start has no guard, so calling it twice doubles every subscription.
 */
package com.anchorfree.hotspotshield.appmonitor.interactor;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.anchorfree.hotspotshield.appmonitor.AppMonitorSource;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.stub.marker.MarkerStub;
import com.anchorfree.hotspotshield.repository.BillingRepository;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.ScreenStateChecker;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.exceptions.VpnException;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppMonitorInteractor {

    /**
     * Owns every subscription made here, including the current poll; clear in stop disposes them
     * all but leaves the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled on the computation scheduler by subscribeAppList and read by the poll, which also
     * runs on the computation scheduler. The list object is never replaced, so the poll always sees its current
     * contents.
     */
    private final List<String>                        appList            = new ArrayList<>();
    private final VpnController                               vpnManager;
    private final AppMonitorSource                    appSource;
    private final NetworkTypeSource                   networkState;
    private final CacheRepository                     stateRepository;
    private final ScreenStateChecker repository;
    private final BroadcastObservable                        prefs;
    private final BillingRepository             currentAppProvider;
    private final AppListRepository                   appListRepository;
    private final EventBus config;
    private final AppSchedulers                      schedulers;
    /**
     * The current foreground poll, or null; read and written only inside the synchronized
     * startMonitoring, stopMonitoring and setMonitorSubscription.
     */
    private       Disposable        monitorSubscription = null;

    @Inject
    public AppMonitorInteractor(VpnController vpnManager,
                                AppMonitorSource appSource,
                                NetworkTypeSource networkState,
                                CacheRepository stateRepository,
                                ScreenStateChecker repository,
                                BroadcastObservable prefs,
                                BillingRepository currentAppProvider,
                                AppListRepository appListRepository,
                                EventBus config,
                                AppSchedulers schedulers) {
        this.vpnManager = vpnManager;
        this.appSource = appSource;
        this.networkState = networkState;
        this.stateRepository = stateRepository;
        this.repository = repository;
        this.prefs = prefs;
        this.currentAppProvider = currentAppProvider;
        this.appListRepository = appListRepository;
        this.config = config;
        this.schedulers = schedulers;
    }

    public void start() {
        subscribeAppList();
        observeConditions();
    }

    public void stop() {
        // clear disposes each subscription, the poll included. monitorSubscription keeps its
        // disposed value, which startMonitoring treats like null, so a later start can begin a new
        // poll.
        disposables.clear();
    }

    private void subscribeAppList() {
        // The startWith marker triggers an initial load without waiting for a bus event. Each
        // MarkerStub posted later reloads the selected package names, and concatMapSingle keeps
        // those loads in arrival order.
        disposables.add(config.observe(MarkerStub.class)
                .startWith(new MarkerStub())
                .concatMapSingle(config1 -> appListRepository.observeSelectedPackageNames())
                .observeOn(schedulers.getComputationScheduler())
                .doOnNext(list -> {
                    appList.clear();
                    appList.addAll(list);
                })
                .subscribeOn(schedulers.getSingleScheduler())
                .subscribe(list -> {
                    Log2.debug("AppMonitorInteractor", "updateActualList");
                }));
    }

    private void observeConditions() {
        // combineLatest emits only after all four streams have emitted, so the three broadcast
        // streams start with their current values, while the VPN stream must emit a state first.
        // SCREEN_OFF sets both the screen flag and the user-present flag to false; only
        // USER_PRESENT sets the second back to true. appList and stateRepository are read only
        // when one of the four streams emits.
        Disposable subscribe = Observable.combineLatest(prefs.observeActions(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF)
                        .map(Intent.ACTION_SCREEN_ON::equals)
                        .startWith(repository.isScreenOn2()),
                prefs.observeActions(Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_OFF)
                        .map(Intent.ACTION_USER_PRESENT::equals)
                        .startWith(repository.isScreenOn2()),
                prefs.observeActions(ConnectivityManager.CONNECTIVITY_ACTION)
                        .map(s -> networkState.isNetworkAvailable())
                        .startWith(networkState.isNetworkAvailable()),
                vpnManager.getStateStream().map(VpnState.IDLE::equals),
                (screenOn, userPresent, connected, vpnIdle) -> areConditionsMet(screenOn, userPresent, connected, vpnIdle))
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getSingleScheduler())
                .subscribe(met -> {
                    Log2.info("AppMonitorInteractor", "conditions met ? " + met);
                    // Handling results on the single scheduler keeps start and stop calls in the
                    // order the values arrive.
                    if (met) {
                        startMonitoring();
                    } else {
                        stopMonitoring();
                    }
                });
        disposables.add(subscribe);
    }

    private boolean areConditionsMet(Boolean screenState,
                                     Boolean userPresent,
                                     Boolean networkConnected,
                                     Boolean vpnState) {
        // Every value must be true. Example: screen on, user present, network up and VPN IDLE, but
        // an empty appList, gives false, so any running poll is stopped.
        return screenState
                && userPresent
                && networkConnected
                && vpnState
                && appList.size() > 0
                && stateRepository.isLoaded()
                && stateRepository.isAvailable();
    }

    synchronized void startMonitoring() {
        // Starts a poll only if none is running, so repeated true values do not stack polls. The
        // chain ends after the first connect. A VpnException from the watch or the connect
        // resubscribes it and restarts the 2-second poll, while any other error stops monitoring
        // and is passed on.
        if (monitorSubscription == null || monitorSubscription.isDisposed()) {
            Log2.debug("AppMonitorInteractor", "starting");
            setMonitorSubscription(appSource.watchAppChanges(
                    appList,
                    currentAppProvider,
                    2,
                    TimeUnit.SECONDS,
                    schedulers.getComputationScheduler())
                    .subscribeOn(schedulers.getIoScheduler())
                    .flatMapCompletable(pkg -> {
                        Log2.verbose("AppMonitorInteractor", pkg);
                        return vpnManager.connect("a_app_run")
                                .subscribeOn(schedulers.getIoScheduler());
                    })
                    .retryWhen(this::handleError)
                    .subscribe(() -> Log2.debug("AppMonitorInteractor", "monitor complete")));
        }
    }

    private synchronized void stopMonitoring() {
        // Disposing here ends the poll and any connect still in flight; the field is then cleared
        // even when nothing was running.
        if (monitorSubscription != null && !monitorSubscription.isDisposed()) {
            Log2.warning("AppMonitorInteractor", "disposing");
            monitorSubscription.dispose();
        }
        setMonitorSubscription(null);
    }

    private synchronized void setMonitorSubscription(Disposable subscription) {
        if (this.monitorSubscription != null) {
            // CompositeDisposable.remove also disposes the removed subscription, so the old poll
            // ends when it is replaced.
            disposables.remove(this.monitorSubscription);
        }

        this.monitorSubscription = subscription;

        // An already disposed subscription is stored in the field but not added to the container.
        if (this.monitorSubscription != null && !this.monitorSubscription.isDisposed()) {
            disposables.add(this.monitorSubscription);
        }
    }

    private Flowable<Boolean> handleError(Flowable<Throwable> flowable) {
        // Feeds retryWhen: for a VpnException, emitting true resubscribes the poll. Any other
        // error first stops monitoring and then ends the chain with that error.
        return flowable.flatMap(throwable -> {
            if (throwable instanceof VpnException) {
                return Flowable.just(true);
            }
            stopMonitoring();
            return Flowable.error(throwable);
        });
    }

}
