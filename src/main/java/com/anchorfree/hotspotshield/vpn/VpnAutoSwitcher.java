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

import io.reactivex.aa;
import io.reactivex.b_2;
import io.reactivex.d.l;
import io.reactivex.f_2;
import io.reactivex.q;
import io.reactivex.w;

/**
 * Connects or disconnects through VpnController in response to connectivity and screen broadcasts,
 * gated by user preferences.
 */
public class VpnAutoSwitcher {

	public VpnAutoSwitcher(BroadcastObservable intentSource,
			NetworkTypeSource networkMonitor,
			AppPreferences preferenceStore,
			VpnController vpnController,
			AppSchedulers schedulers,
			Lazy<VersionEnforcer> sessionSource,
			CacheRepository networkStatus) {
		this.intentSource = intentSource;
		this.networkMonitor = networkMonitor;
		this.preferenceStore = preferenceStore;
		this.vpnController = vpnController;
		this.schedulers = schedulers;
		this.sessionSource = sessionSource;
		this.networkStatus = networkStatus;

		// A single connectivity stream is created here and shared by the mobile, Wi-Fi and boot
		// paths.
		this.connectivityChanges = intentSource.observeAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	public void start() {
		Log2.ignore(TAG);
		observeMobileNetwork();
		observeUnsecuredWifi();
		observeSecuredWifi();
		observeScreenState();
	}

	void observeScreenState() {
		disposables.a(intentSource.observeAction(Intent.ACTION_SCREEN_OFF)
				.a(this::shouldTurnOffWhileSleep)
				.g(this::onScreenOffTrigger)
				.a(VpnAutoSwitcher::passIfTrue)
				.d(this::waitForScreenOn)
				.a(VpnAutoSwitcher::logScreenError)
				.e()
				.b(schedulers.getComputationScheduler())
				.a(schedulers.getComputationScheduler())
				.e(VpnAutoSwitcher::logScreenStopped));

	}

	/**
	 * Read on every screen-off event with a default of false, so toggling the setting takes effect
	 * without a restart.
	 */
	private boolean shouldTurnOffWhileSleep(Intent intent) throws Exception {
		return preferenceStore.getBoolean("turn_off_while_sleep", false);
	}

	private aa onScreenOffTrigger(Intent intent) throws Exception {
		return connectedStateOnScreen();
	}

	private static boolean passIfTrue(Boolean value) throws Exception {
		return value;
	}

	/**
	 * The disconnect is tagged "a_sleep". The reconnect in stopSleepMode uses the same tag and
	 * only happens when connectionStateOnNetwork yields true after screen-on.
	 */
	private f_2 waitForScreenOn(Boolean trigger) throws Exception {
		return vpnController.disconnect("a_sleep")
				.a(intentSource.observeAction(Intent.ACTION_SCREEN_ON)
						.g(this::onScreenOnTrigger)
						.a(VpnAutoSwitcher::passIfSleepEnded)
						.j()
						.d(this::stopSleepMode)
						.b(schedulers.getComputationScheduler())
				);
	}

	private aa onScreenOnTrigger(Intent intent) throws Exception {
		return connectionStateOnNetwork();
	}

	private static boolean passIfSleepEnded(Boolean trigger) throws Exception {
		return trigger;
	}

	private f_2 stopSleepMode(Boolean trigger) throws Exception {
		return vpnController.connect("a_sleep");
	}

	private static void logScreenError(Throwable error) throws Exception {
		Log2.warning(TAG, "Error on observing screen states; " + error.getMessage());
	}

	private static void logScreenStopped() throws Exception {
		Log2.debug(TAG, "Stopped observing screen changes");
	}

	/**
	 * True only when the state equals CONNECTED.
	 */
	private w<Boolean> connectedStateOnScreen() {
		return vpnController.getState()
				.e(VpnState.CONNECTED::equals);
	}

	/**
	 * Called from BootCompleteReceiver, not from start(). It does nothing unless "start_on_boot"
	 * is set and networkStatus.isAllowed() is true at boot.
	 */
	void startOnBoot() {
		if (preferenceStore.getBoolean("start_on_boot", false)
				&& networkStatus.isAllowed()) {
			disposables.a(vpnController.getState()
					.d(this::onBootState)
					.b(schedulers.getComputationScheduler())
					.a(schedulers.getComputationScheduler())
					.e(VpnAutoSwitcher::logBootStarted));
		}
	}

	/**
	 * Only IDLE or ERROR can lead to a connect. In any other state the VPN is left as it is.
	 */
	private f_2 onBootState(VpnState state) throws Exception {
		if (!(state == VpnState.IDLE || state == VpnState.ERROR)) {
			return b_2.a();
		}
		return connectivityChanges.h(this::isNetworkConnected)
				.a(VpnAutoSwitcher::passIfConnected)
				.i()
				.c(this::stopNetworkMode);
	}

	private Boolean isNetworkConnected(Intent intent) throws Exception {
		return networkMonitor.isOnline();
	}

	private static boolean passIfConnected(Boolean isConnected) throws Exception {
		return isConnected;
	}

	private f_2 stopNetworkMode(Boolean trigger) throws Exception {
		return vpnController.connect("a_network");
	}

	private static void logBootStarted() throws Exception {
		Log2.info(TAG, "booted up; let's start");
	}

	void observeSecuredWifi() {
		observeAndSwitch(connectivityChanges.a(schedulers.getComputationScheduler())
						.h(networkMonitor::isSecuredWifi)
						.a(VpnAutoSwitcher::logSecured),
				PREF_ON_SECURED_WIFI);
	}

	private static void logSecured(Boolean security) throws Exception {
		Log2.debug(TAG, "secured = " + security);
	}

	void observeUnsecuredWifi() {
		observeAndSwitch(connectivityChanges.a(schedulers.getComputationScheduler())
						.h(networkMonitor::isUnsecuredWifi)
						.a(VpnAutoSwitcher::logUnsecured),
				PREF_ON_UNSECURED_WIFI);
	}

	private static void logUnsecured(Boolean security) throws Exception {
		Log2.debug(TAG, "unsecured = " + security);
	}

	void observeMobileNetwork() {
		observeAndSwitch(connectivityChanges.a(schedulers.getComputationScheduler())
						.h(networkMonitor::isMobileNetwork)
						.a(VpnAutoSwitcher::logMobile),
				PREF_ON_MOBILE_NETWORK);
	}

	private static void logMobile(Boolean security) throws Exception {
		Log2.debug(TAG, "mobile = " + security);
	}

	/**
	 * Shared by the three network observers, with prefKey choosing which preference must be on.
	 * The preference and the VPN state are checked for each event.
	 */
	private void observeAndSwitch(q<Boolean> switchTriggers, String prefKey) {
		Log2.ignore(TAG);
		disposables.a(switchTriggers
				.a((l<Boolean>) trigger -> shouldSwitchFor(prefKey, trigger))
				.g(this::vpnStateForNetwork)
				.a(VpnAutoSwitcher::passIfEnabled)
				.a(io.reactivex.a_2.LATEST)
				.b(this::stopNetworkSleep)
				.a(VpnAutoSwitcher::logNetworkError)
				.e()
				.b(schedulers.getComputationScheduler())
				.e(VpnAutoSwitcher::logNetworkDone));
	}

	/**
	 * Both the network condition and the preference must be true. An unset preference reads as
	 * false.
	 */
	private boolean shouldSwitchFor(String prefKey, Boolean trigger) throws Exception {
		return trigger && preferenceStore.getBoolean(prefKey, false);
	}

	private aa vpnStateForNetwork(Boolean vpnConnected) throws Exception {
		return connectionStateOnNetwork();
	}

	private static boolean passIfEnabled(Boolean preferenceEnabled) throws Exception {
		return preferenceEnabled;
	}

	private f_2 stopNetworkSleep(Boolean needsConnection) throws Exception {
		return vpnController.connect("a_network");
	}

	private static void logNetworkError(Throwable error) throws Exception {
		Log2.warning(TAG, "Error on Start vpn on network change; " + error.getMessage());
	}

	private static void logNetworkDone() throws Exception {
		Log2.debug(TAG, "Done here");
	}

	private w<Boolean> connectionStateOnNetwork() {
		return vpnController.getState()
				.a(this::decideOnState);
	}

	/**
	 * Online, idle and allowed are sampled when the state arrives, before isVersionSupported
	 * emits, so a change in between is not seen.
	 */
	private aa decideOnState(VpnState state) throws Exception {
		boolean isOnline = networkMonitor.isOnline();
		boolean isIdle = state == VpnState.IDLE;
		boolean allowed = networkStatus.isAllowed();

		Log2.verbose(TAG, "o = " + isOnline + " i = " + isIdle + " p = " + allowed);

		return sessionSource.get().isVersionSupported()
				.e(protocolBroken -> !protocolBroken && isOnline && isIdle && allowed);
	}

	private final Lazy<VersionEnforcer> sessionSource;
	private final BroadcastObservable intentSource;
	private final NetworkTypeSource networkMonitor;

	private final VpnController vpnController;
	private final AppSchedulers schedulers;

	private final AppPreferences preferenceStore;
	private final q<Intent> connectivityChanges;
	private final CacheRepository networkStatus;

	private final io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();
	private final static String TAG = "VpnAutoSwitcher";
	private final static String PREF_ON_SECURED_WIFI = "turn_on_if_secured_wifi";
	private final static String PREF_ON_UNSECURED_WIFI = "turn_on_if_unsecured_wifi";
	/**
	 * Keys are read exactly as written, including case. Renaming one leaves the stored user
	 * setting unread.
	 */
	private final static String PREF_ON_MOBILE_NETWORK = "turn_on_if_MOBILE_NETWORK";
}
