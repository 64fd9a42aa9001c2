/*
 * Turns the VPN on or off in response to system broadcasts: connectivity changes, screen off and
 * on, and a boot request. start subscribes three network watchers and a screen watcher, while
 * startOnBoot is called separately. All subscriptions go into one CompositeDisposable and run on
 * the I/O scheduler. Before connecting on a network change or screen-on, connectionStateOnNetwork
 * requires that no update is needed, the network is available, the VPN is IDLE and networkStatus
 * allows it. The boot path instead accepts IDLE or ERROR and only waits for an available network.
 * Each behaviour is gated by its own boolean preference, which defaults to false.
 */
package com.anchorfree.hotspotshield.vpn;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.kraken.vpn.VpnState;

import dagger.Lazy;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;

public class VpnAutoSwitcher {

	public VpnAutoSwitcher(BroadcastObservable intentSource,
			NetworkTypeSource networkMonitor,
			AppPreferences preferenceStore,
			VpnController vpnController,
			AppSchedulers schedulers,
			Lazy<VersionEnforcer> versionEnforcer,
			CacheRepository networkStatus) {
		this.intentSource = intentSource;
		this.networkMonitor = networkMonitor;
		this.preferenceStore = preferenceStore;
		this.vpnController = vpnController;
		this.schedulers = schedulers;
		this.versionEnforcer = versionEnforcer;
		this.networkStatus = networkStatus;

		// Built once and shared by the three network watchers and the boot path, so all of them
		// read CONNECTIVITY_ACTION broadcasts from the same source.
		this.connectivityChanges = intentSource.observeAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	public void start() {
		Log2.ignore(TAG);
		observeMobileNetwork();
		observeUnsecuredWifi();
		observeSecuredWifi();
		observeScreenState();
	}

	/**
	 * On screen off, if turn_off_while_sleep is set and the VPN is CONNECTED, the VPN is
	 * disconnected. The chain then waits for a screen-on at which connectionStateOnNetwork allows
	 * a reconnect. Any error is logged and turned into completion, which ends this watcher, so
	 * later screen events are ignored.
	 */
	void observeScreenState() {
		disposables.add(intentSource.observeAction(Intent.ACTION_SCREEN_OFF)
				.filter(this::shouldTurnOffWhileSleep)
				.concatMapSingle(this::onScreenOffTrigger)
				.filter(VpnAutoSwitcher::passIfTrue)
				.flatMapCompletable(this::waitForScreenOn)
				.doOnError(VpnAutoSwitcher::logScreenError)
				.onErrorComplete()
				.subscribeOn(schedulers.getIoScheduler())
				.observeOn(schedulers.getIoScheduler())
				.subscribe(VpnAutoSwitcher::logScreenStopped));

	}

	private boolean shouldTurnOffWhileSleep(Intent intent) throws Exception {
		return preferenceStore.getBoolean("turn_off_while_sleep", false);
	}

	private SingleSource<Boolean> onScreenOffTrigger(Intent intent) throws Exception {
		return connectedStateOnScreen();
	}

	private static boolean passIfTrue(Boolean value) throws Exception {
		return value;
	}

	/**
	 * The disconnect must finish before the screen-on watch begins. firstOrError takes the first
	 * screen-on whose check passes, so screen-ons that arrive while the device is offline or the
	 * VPN is not IDLE are skipped, and there is one reconnect per sleep.
	 */
	private CompletableSource waitForScreenOn(Boolean trigger) throws Exception {
		return vpnController.disconnect("a_sleep")
				.andThen(intentSource.observeAction(Intent.ACTION_SCREEN_ON)
						.concatMapSingle(this::onScreenOnTrigger)
						.filter(VpnAutoSwitcher::passIfSleepEnded)
						.firstOrError()
						.flatMapCompletable(this::stopSleepMode)
						.subscribeOn(schedulers.getIoScheduler())
				);
	}

	private SingleSource<Boolean> onScreenOnTrigger(Intent intent) throws Exception {
		return connectionStateOnNetwork();
	}

	private static boolean passIfSleepEnded(Boolean trigger) throws Exception {
		return trigger;
	}

	private CompletableSource stopSleepMode(Boolean trigger) throws Exception {
		return vpnController.connect("a_sleep");
	}

	private static void logScreenError(Throwable error) throws Exception {
		Log2.warning(TAG, "Error on observing screen states; " + error.getMessage());
	}

	private static void logScreenStopped() throws Exception {
		Log2.debug(TAG, "Stopped observing screen changes");
	}

	/**
	 * Only CONNECTED counts, so a VPN in any other state is left alone when the screen goes off.
	 */
	private Single<Boolean> connectedStateOnScreen() {
		return vpnController.getState()
				.map(VpnState.CONNECTED::equals);
	}

	/**
	 * Both the start_on_boot preference and networkStatus.isAllowed are checked once, at call
	 * time; if either is false, nothing is subscribed.
	 */
	void startOnBoot() {
		if (preferenceStore.getBoolean("start_on_boot", false)
				&& networkStatus.isAllowed()) {
			disposables.add(vpnController.getState()
					.flatMapCompletable(this::onBootState)
					.subscribeOn(schedulers.getIoScheduler())
					.observeOn(schedulers.getIoScheduler())
					.subscribe(VpnAutoSwitcher::logBootStarted));
		}
	}

	/**
	 * Any state other than IDLE or ERROR completes at once and leaves the VPN untouched. Otherwise
	 * the chain waits for the first connectivity broadcast after which the network is available,
	 * then connects once. The update check used by the other paths is not consulted here.
	 */
	private CompletableSource onBootState(VpnState state) throws Exception {
		if (!(state == VpnState.IDLE || state == VpnState.ERROR)) {
			return Completable.complete();
		}
		return connectivityChanges.map(this::isNetworkConnected)
				.filter(VpnAutoSwitcher::passIfConnected)
				.firstElement()
				.flatMapCompletable(this::stopNetworkMode);
	}

	private Boolean isNetworkConnected(Intent intent) throws Exception {
		return networkMonitor.isNetworkAvailable();
	}

	private static boolean passIfConnected(Boolean isConnected) throws Exception {
		return isConnected;
	}

	private CompletableSource stopNetworkMode(Boolean trigger) throws Exception {
		return vpnController.connect("a_network");
	}

	private static void logBootStarted() throws Exception {
		Log2.info(TAG, "booted up; let's start");
	}

	void observeSecuredWifi() {
		observeAndSwitch(connectivityChanges.observeOn(schedulers.getIoScheduler())
						.map(networkMonitor::isSecuredWifi)
						.doOnNext(VpnAutoSwitcher::logSecured),
				PREF_ON_SECURED_WIFI);
	}

	private static void logSecured(Boolean security) throws Exception {
		Log2.debug(TAG, "secured = " + security);
	}

	void observeUnsecuredWifi() {
		observeAndSwitch(connectivityChanges.observeOn(schedulers.getIoScheduler())
						.map(networkMonitor::isUnsecuredWifi)
						.doOnNext(VpnAutoSwitcher::logUnsecured),
				PREF_ON_UNSECURED_WIFI);
	}

	private static void logUnsecured(Boolean security) throws Exception {
		Log2.debug(TAG, "unsecured = " + security);
	}

	void observeMobileNetwork() {
		observeAndSwitch(connectivityChanges.observeOn(schedulers.getIoScheduler())
						.map(networkMonitor::isMobileNetwork)
						.doOnNext(VpnAutoSwitcher::logMobile),
				PREF_ON_MOBILE_NETWORK);
	}

	private static void logMobile(Boolean security) throws Exception {
		Log2.debug(TAG, "mobile = " + security);
	}

	/**
	 * Chain shared by the three network watchers. A true trigger passes only if prefKey is set;
	 * connectionStateOnNetwork then decides, and a passing value connects with reason "a_network".
	 * With LATEST backpressure, triggers that arrive faster than connects complete can be dropped
	 * in favour of the newest one. Errors are logged and complete the chain, which stops that
	 * watcher.
	 */
	private void observeAndSwitch(Observable<Boolean> switchTriggers, String prefKey) {
		Log2.ignore(TAG);
		disposables.add(switchTriggers
				.filter(trigger -> shouldSwitchFor(prefKey, trigger))
				.concatMapSingle(this::vpnStateForNetwork)
				.filter(VpnAutoSwitcher::passIfEnabled)
				.toFlowable(BackpressureStrategy.LATEST)
				.concatMapCompletable(this::stopNetworkSleep)
				.doOnError(VpnAutoSwitcher::logNetworkError)
				.onErrorComplete()
				.subscribeOn(schedulers.getIoScheduler())
				.subscribe(VpnAutoSwitcher::logNetworkDone));
	}

	/**
	 * For example, on a secured Wi-Fi broadcast with turn_on_if_secured_wifi set, the trigger and
	 * the preference are both true, so the event passes. A false trigger skips the preference
	 * read.
	 */
	private boolean shouldSwitchFor(String prefKey, Boolean trigger) throws Exception {
		return trigger && preferenceStore.getBoolean(prefKey, false);
	}

	/**
	 * The emitted trigger is ignored; the decision comes only from the VPN state and the current
	 * conditions.
	 */
	private SingleSource<Boolean> vpnStateForNetwork(Boolean vpnConnected) throws Exception {
		return connectionStateOnNetwork();
	}

	private static boolean passIfEnabled(Boolean preferenceEnabled) throws Exception {
		return preferenceEnabled;
	}

	private CompletableSource stopNetworkSleep(Boolean needsConnection) throws Exception {
		return vpnController.connect("a_network");
	}

	private static void logNetworkError(Throwable error) throws Exception {
		Log2.warning(TAG, "Error on Start vpn on network change; " + error.getMessage());
	}

	private static void logNetworkDone() throws Exception {
		Log2.debug(TAG, "Done here");
	}

	/**
	 * The same gate serves both the screen-on reconnect and the network-change connects.
	 */
	private Single<Boolean> connectionStateOnNetwork() {
		return vpnController.getState()
				.flatMap(this::decideOnState);
	}

	/**
	 * Online, idle and allowed are sampled when the state arrives, before isUpdateRequired
	 * emits, so a change in between is not seen.
	 */
	private SingleSource<Boolean> decideOnState(VpnState state) throws Exception {
		boolean isOnline = networkMonitor.isNetworkAvailable();
		boolean isIdle = state == VpnState.IDLE;
		boolean allowed = networkStatus.isAllowed();

		Log2.verbose(TAG, "o = " + isOnline + " i = " + isIdle + " p = " + allowed);

		// For example, online, IDLE and allowed, but with an update required, gives false, so no
		// connect happens.
		return versionEnforcer.get().isUpdateRequired()
				.map(updateRequired -> !updateRequired && isOnline && isIdle && allowed);
	}

	private final Lazy<VersionEnforcer> versionEnforcer;
	private final BroadcastObservable intentSource;
	private final NetworkTypeSource networkMonitor;

	private final VpnController vpnController;
	private final AppSchedulers schedulers;

	private final AppPreferences preferenceStore;
	private final Observable<Intent> connectivityChanges;
	private final CacheRepository networkStatus;

	private final CompositeDisposable disposables = new CompositeDisposable();
	private final static String TAG = "VpnAutoSwitcher";
	private final static String PREF_ON_SECURED_WIFI = "turn_on_if_secured_wifi";
	private final static String PREF_ON_UNSECURED_WIFI = "turn_on_if_unsecured_wifi";
	private final static String PREF_ON_MOBILE_NETWORK = "turn_on_if_MOBILE_NETWORK";
}
