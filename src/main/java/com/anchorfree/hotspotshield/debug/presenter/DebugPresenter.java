/*
 * Injected singleton that keeps the VPN controller, the event bus and the scheduler set it is
 * built with, along with a composite disposable for the subscriptions it owns.
 */
package com.anchorfree.hotspotshield.debug.presenter;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.vpn.VpnController;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DebugPresenter {

    private final VpnController vpnManager;
    private final EventBus settingsStore;
    private final AppSchedulers schedulers;
    /**
     * Starts empty; the subscriptions added to it are grouped so they can be disposed together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Inject
    DebugPresenter(VpnController vpnManager, EventBus settingsStore, AppSchedulers schedulers) {
        this.vpnManager = vpnManager;
        this.settingsStore = settingsStore;
        this.schedulers = schedulers;
    }
}
