package com.anchorfree.hotspotshield.ads.interactor;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.AdLoadTickerStrategy;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestHolder;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobInterstitialWrapper;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.aa;
import io.reactivex.b.a_2;
import io.reactivex.b_2;
import io.reactivex.d.g;
import io.reactivex.d.h;
import io.reactivex.d.l;
import io.reactivex.q;
import io.reactivex.w;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps one interstitial ad loading in the background while the VPN is idle, the network is up,
 * and the user is neither elite nor business. It shows that ad on connect only if the ad timeout
 * has passed and the success count is above zero.
 */
public class VpnOffInteractor {
	private static final String TAG = "ads::VpnOffInteractor";

	/**
	 * This caps how long showConnectAd waits for an ad to finish loading, no matter how slow past
	 * loads were.
	 */
	private static final long MAX_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

	private final VpnController vpnController;
	private final AdMobInterstitialWrapper interstitialAd;
	private final UserAccountRepository userAccountRepository;
	private final PublisherAdRequestFactory adRequestFactory;
	private final NetworkStateMonitor rxNetworkReceiver;
	private final NetworkTypeSource networkTypeSource;
	private final AppPreferences commonPrefs;
	@Named
	private final boolean policyCompliance;
	private final AdLoadTickerStrategy adLoadTickerStrategy;
	private final AppSchedulers schedulers;

	private final a_2 disposables = new a_2();

	@Inject
	VpnOffInteractor(
			AdMobInterstitialWrapper interstitialAd,
			PublisherAdRequestFactory adRequestFactory,
			NetworkStateMonitor rxNetworkReceiver,
			UserAccountRepository userAccountRepository,
			NetworkTypeSource networkTypeSource,
			VpnController vpnController,
			AppPreferences commonPrefs,
			@Named boolean policyCompliance,
			AppSchedulers schedulers) {
		this.interstitialAd = interstitialAd;
		this.adRequestFactory = adRequestFactory;
		this.rxNetworkReceiver = rxNetworkReceiver;
		this.userAccountRepository = userAccountRepository;
		this.networkTypeSource = networkTypeSource;
		this.vpnController = vpnController;
		this.commonPrefs = commonPrefs;
		this.schedulers = schedulers;
		this.policyCompliance = policyCompliance;

		// The 30-second ticker only re-runs the load check. The ticker strategy is told how each
		// load ended in loadAd.
		adLoadTickerStrategy = new AdLoadTickerStrategy(30, TimeUnit.SECONDS, schedulers.getMainScheduler());
	}

	public void start() {
		Log2.ignore(TAG);

		// This guard keeps the load chain from running twice. stop must run before start can
		// subscribe again.
		if (disposables.b() > 0) {
			IllegalStateException ex = new IllegalStateException("Interactor already started");
			Log2.verbose(TAG, ex.getMessage(), ex);
			return;
		}

		q<UserStatus> userStatusChanges = userAccountRepository.getUserStatusStream();
		q<VpnState> vpnStateChanges = vpnController.getStateStream();
		q<Boolean> networkState = rxNetworkReceiver.observeChanges()
				.d(o -> networkTypeSource.isNetworkAvailable())
				.b(networkTypeSource.isNetworkAvailable())
				.l();
		q<Boolean> ticker = adLoadTickerStrategy.getTicker();

		disposables.a(
				getLoadAdCompletable(userStatusChanges, vpnStateChanges, networkState, ticker)
						.a((g<Throwable>) ex -> Log2.warning(TAG, "load ad failed; " + ex.getMessage()))
						.e(() -> Log2.logVerbose(TAG, "load ad observable finished"))
		);
	}

	public void stop() {
		Log2.ignore(TAG);
		disposables.a();
	}

	private b_2 getLoadAdCompletable(
			q<UserStatus> userStatusChanges,
			q<VpnState> vpnStateChanges,
			q<Boolean> networkState,
			q<Boolean> ticker) {
		return q.a(userStatusChanges, vpnStateChanges, networkState, ticker,
				this::canLoadConnectAd)
				.b(schedulers.getIoScheduler())
				.a(schedulers.getIoScheduler())
				.a((l<Boolean>) can -> can && !interstitialAd.isAdLoaded() && !interstitialAd.isAdLoading())
				.e(5L, TimeUnit.SECONDS, schedulers.getMainScheduler())
				.d(can -> loadAd());
	}

	private b_2 loadAd() {
		return vpnController.getState()
				.a((h<VpnState, aa<PublisherAdRequestHolder>>) state -> adRequestFactory.getAdRequest(state == VpnState.CONNECTED, 13))
				.a(schedulers.getIoScheduler())
				.d(request -> interstitialAd.loadAd(request)
						.a((g<Throwable>) ex -> {
							Log2.warning(TAG, ex.getMessage());
							adLoadTickerStrategy.adLoadError();
						})
						.b(() -> {
							Log2.debug(TAG, "ad loaded");
							adLoadTickerStrategy.adLoadSuccess();
						})
						.d()
				)
				;
	}

	public b_2 showConnectAd() {
		Log2.ignore(TAG);

		// The wait is clamped to between 4000 and MAX_TIMEOUT ms, then truncated to whole seconds.
		// For example, 2500 ms becomes 4 s, 6500 ms becomes 6 s, and 15000 ms becomes 10 s.
		long timeOut = Math.max(4000, interstitialAd.getAverageLoadTimeMs());
		timeOut = Math.min(timeOut, MAX_TIMEOUT);
		long timeOutSec = TimeUnit.MILLISECONDS.toSeconds(timeOut);

		Log2.debug(TAG, "timeout = " + timeOutSec);

		// Waiting ends once an ad is loaded or the counter passes timeOutSec. Either way the show
		// step runs next.
		return q.a(0L, 1L, TimeUnit.SECONDS, schedulers.getIoScheduler())
				.b((l<Long>) x -> interstitialAd.isAdLoaded() || x > timeOutSec)
				.k()
				.a(getConnectShowAdCompletable())
				;
	}

	private b_2 getConnectShowAdCompletable() {
		return w.b(canShowConnectAd())
				.b(schedulers.getIoScheduler())
				.a(schedulers.getIoScheduler())
				.d(can -> {
					// isAdLoaded is checked again because the wait above can end on timeout with
					// nothing loaded.
					if (can && interstitialAd.isAdLoaded()) {
						return getShowAdCompletable();
					} else {
						Log2.warning(TAG, "Can't show connect ad right now");
					}
					return b_2.a();
				});
	}

	private b_2 getShowAdCompletable() {
		return interstitialAd.showAd("Connect", policyCompliance)
				.b(() -> {
					interstitialAd.showToast("Connect");
					// hasAdTimeoutPassed measures from the timestamp written here.
					commonPrefs.setLastAdTimestamp(System.currentTimeMillis());
				})
				.a(interstitialAd.closeAd())
				.d()
				.b(() -> Log2.debug(TAG, "done with ad"))
				;
	}

	/**
	 * This is true once at least getAdTimeout ms have passed since the last stored ad. With the
	 * last ad at 1,000,000, a timeout of 600,000 and now at 1,600,000, it is true because equality
	 * counts.
	 */
	private boolean hasAdTimeoutPassed() {
		return System.currentTimeMillis() - commonPrefs.getLastAdTimestamp() >=
				commonPrefs.getAdTimeout();
	}

	// the ticker value is not used; it only re-triggers this check
	private boolean canLoadConnectAd(
			UserStatus userStatus,
			VpnState vpnState,
			Boolean networkEnabled,
			Boolean lotteryRes) {
		// A null networkEnabled would throw NullPointerException on unboxing. A null userStatus
		// also throws, but only when the first two checks pass.
		return networkEnabled && VpnState.IDLE == vpnState && !userStatus.isElite() && !userStatus.isBusiness();
	}

	private boolean canShowConnectAd() {
		// A success count of zero or less blocks the connect ad, even after the timeout.
		return hasAdTimeoutPassed()
				&& commonPrefs.getSuccessCount() > 0;
	}
}
