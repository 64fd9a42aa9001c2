/*
 * Foreground service that keeps the VPN notification posted and reacts to its connect and
 * disconnect buttons. onCreate posts the idle notification at once. Each onStartCommand then drops
 * earlier subscriptions and subscribes again, both to VpnNotificationBuilder's stream, which
 * replaces notification 1 on every emission, and to the START_VPN and STOP_VPN broadcasts. A
 * button press checks the current VPN state, records a click event, collapses the notification
 * shade and calls connect or disconnect; start failures are routed to a dialog or screen chosen by
 * the error message. All subscriptions live in one CompositeDisposable that onDestroy disposes.
 */
package com.anchorfree.hotspotshield.vpn.notifications;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tracking.ErrorDescriptions;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

public class VpnNotificationsForegroundService extends Service {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by the first streamed notification and never reset, even when onStartCommand
     * subscribes again; the idle notification from onCreate leaves it false.
     */
    private boolean foregroundStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only; binding is not supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent appComponent = HssApp.from(this).getAppComponent();
        // The combined stream emits nothing until all of its sources have, so this idle
        // notification gives the service foreground status at once, under the same id 1 that the
        // stream later replaces.
        startForeground(1, appComponent.getNotificationsBuilder().getIdleNotification());
    }

    /**
     * Each start command clears earlier subscriptions before subscribing again, so repeated
     * starts do not add more listeners to the same container.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        disposables.clear();
        startNotificationUpdates();
        subscribeActions();
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again with a null intent, which this method never reads.
        return START_STICKY;
    }

    void subscribeActions() {
        AppComponent appComponent = HssApp.from(this).getAppComponent();

        BroadcastObservable common = appComponent.getBroadcastObservable();
        VpnController vpnManager = appComponent.getVpnBuilder();
        Tracker2 tracker2 = appComponent.getTracker();

        AppSchedulers schedulers = appComponent.getAppSettings();

        // concatMapSingle reads the state for each STOP_VPN broadcast one at a time and in order,
        // and only a CONNECTED result goes on to disconnect. A disconnect error is logged and
        // swallowed inside flatMapCompletable, so later taps still work. An error earlier in the
        // chain is logged and completes it, which ends stop handling until the next
        // onStartCommand.
        disposables.add(
                common
                        .observeAction("hssb.android.free.app.STOP_VPN")
                        .concatMapSingle(intent -> observeConnectedForStop(vpnManager, intent))
                        .filter(VpnNotificationsForegroundService::isConnected)
                        .flatMapCompletable((connected) -> Completable.wrap(disconnectVpn(tracker2, vpnManager, connected)).doOnError(VpnNotificationsForegroundService::logStopError).onErrorComplete())
                        .doOnError((e) -> logStopError(e))
                        .onErrorComplete()
                        .subscribeOn(schedulers.getMainScheduler())
                        .subscribe(Functions.EMPTY_ACTION));

        // Same shape as the stop chain, except the filter passes any state that is not CONNECTED.
        // For example, CONNECTING maps to false, passes isDisconnected, and connect is called.
        disposables.add(
                common
                        .observeAction("hssb.android.free.app.START_VPN")
                        .concatMapSingle(intent -> observeConnectedForStart(vpnManager, intent))
                        .filter(VpnNotificationsForegroundService::isDisconnected)
                        .flatMapCompletable((connected) -> Completable.wrap(connectVpn(tracker2, vpnManager, connected)).doOnError(this::handleStartError).onErrorComplete())
                        .doOnError((e) -> handleStartError(e))
                        .onErrorComplete()
                        .subscribeOn(schedulers.getMainScheduler())
                        .subscribe(Functions.EMPTY_ACTION));
    }

    private static SingleSource<Boolean> observeConnectedForStop(VpnController vpnManager, Intent intent)
            throws Exception {
        return vpnManager.getState().map(VpnState.CONNECTED::equals);
    }

    private static boolean isConnected(Boolean connected) throws Exception {
        return connected;
    }

    private CompletableSource disconnectVpn(
            Tracker2 tracker2, VpnController vpnManager, Boolean connected) throws Exception {
        // Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade after the
        // button press.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        tracker2.track(
                new ButtonClickEvent("btn_tray_connect")
                        .withSource("VpnNotificationsForegroundService")
                        .withAction("disconnect"));
        return vpnManager.disconnect("m_tray");
    }

    private static void logStopError(Throwable e) throws Exception {
        Log2.warning("VpnNotificationsForegroundService",
                "Error on stop vpn on action from notification; " + e.getMessage());
    }

    private static SingleSource<Boolean> observeConnectedForStart(VpnController vpnManager, Intent intent)
            throws Exception {
        return vpnManager.getState().map(VpnState.CONNECTED::equals);
    }

    private static boolean isDisconnected(Boolean connected) throws Exception {
        return !connected;
    }

    private CompletableSource connectVpn(Tracker2 tracker2, VpnController vpnManager, Boolean connected)
            throws Exception {
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        tracker2.track(
                new ButtonClickEvent("btn_tray_connect")
                        .withSource("VpnNotificationsForegroundService")
                        .withAction("connect"));
        return vpnManager.connect("m_tray");
    }

    private void handleStartError(Throwable throwable) throws Exception {
        Log2.warning("VpnNotificationsForegroundService",
                "Error on start vpn on action from notification; " + throwable.getMessage());
        String msg = throwable.getMessage();
        // The reaction is chosen by exact string comparison with the exception message, so any
        // other wording reaches the final branch.
        if ("Update required".equals(msg)) {
            Dialogs.openUpdateDialog("VpnNotificationsForegroundService", this, true);
        } else if ("App Permissions Required".equals(msg)) {
            // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra("source", "VpnNotificationsForegroundService")
                    .setAction("hssb.android.free.app.SHOW_APP_ACCESS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (ErrorDescriptions.describeError(162).equals(msg)) {
            Dialogs.openNoNetworkDialog("VpnNotificationsForegroundService", this);
        } else {
            Dialogs.openVpnErrorDialog("VpnNotificationsForegroundService", this);
        }
    }

    void startNotificationUpdates() {
        AppComponent appComponent = HssApp.from(this).getAppComponent();
        AppSchedulers schedulers = appComponent.getAppSettings();
        // The stream is subscribed on the main scheduler, but notifications are delivered on the
        // computation scheduler. So showForegroundNotification and its flag update run there, one
        // emission at a time.
        disposables.add(
                appComponent
                        .getNotificationsBuilder()
                        .createNotificationStream()
                        .subscribeOn(schedulers.getMainScheduler())
                        .observeOn(schedulers.getComputationScheduler())
                        .subscribe(notification -> showForegroundNotification(appComponent, notification)));
    }

    /**
     * The marker is posted on the event bus only once, on the first streamed notification. Every later
     * call just replaces notification 1.
     */
    private void showForegroundNotification(
            AppComponent appComponent, Notification notification) throws Exception {
        if (!foregroundStarted) {
            appComponent.getEventBus().post(new EmptyNotificationObserver());
            foregroundStarted = true;
        }
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        // Unlike the clear in onStartCommand, dispose also makes the container immediately dispose
        // anything added to it later.
        disposables.dispose();
        super.onDestroy();
    }
}
