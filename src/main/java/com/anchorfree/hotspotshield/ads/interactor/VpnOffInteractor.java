/*
 * Loads an interstitial ad in the background while the VPN is idle, and shows it when a connect is
 * requested. start() combines user status, VPN state, network availability and a ticker. Whenever
 * all of them allow loading and no ad is loaded or loading, it debounces for five seconds, loads
 * one and reports the result to the ticker strategy. showConnectAd() waits a bounded time for the
 * ad to load, then shows it only if the preferences allow. start() and stop() share one
 * CompositeDisposable, which also tells whether the interactor is running.
 */
package com.anchorfree.hotspotshield.ads.interactor;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.AdLoadTickerStrategy;
import com.anchorfree.hotspotshield.ads.PublisherAdRequestFactory;
import com.anchorfree.hotspotshield.ads.wrapper.AdMobInterstitialWrapper;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class VpnOffInteractor {
	private static final String TAG = "ads::VpnOffInteractor";

	/**
	 * Upper bound for the wait in showConnectAd, 10000 ms; the lower bound there is 4000 ms.
	 */
	private static final long MAX_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

	private final VpnController vpnController;
	private final AdMobInterstitialWrapper interstitialAd;
	private final UserAccountRepository userAccountRepository;
	private final PublisherAdRequestFactory adRequestFactory;
	private final NetworkStateMonitor rxNetworkReceiver;
	private final NetworkTypeSource networkTypeSource;
	private final AppPreferences commonPrefs;
	private final boolean policyCompliance;
	private final AdLoadTickerStrategy adLoadTickerStrategy;
	private final AppSchedulers schedulers;

	private final CompositeDisposable disposables = new CompositeDisposable();

	@Inject
	VpnOffInteractor(
			AdMobInterstitialWrapper interstitialAd,
			PublisherAdRequestFactory adRequestFactory,
			NetworkStateMonitor rxNetworkReceiver,
			UserAccountRepository userAccountRepository,
			NetworkTypeSource networkTypeSource,
			VpnController vpnController,
			AppPreferences commonPrefs,
			@Named("policyCompliance") boolean policyCompliance,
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

		// The ticker interval is 30 seconds on the computation scheduler, and loadAd reports each
		// load result back to this strategy.
		adLoadTickerStrategy = new AdLoadTickerStrategy(30, TimeUnit.SECONDS, schedulers.getComputationScheduler());
	}

	public void start() {
		Log2.ignore(TAG);

		// A non-empty container means a subscription is live; stop() empties it, so start() can
		// run again after stop().
		if (disposables.size() > 0) {
			IllegalStateException ex = new IllegalStateException("Interactor already started");
			Log2.verbose(TAG, ex.getMessage(), ex);
			return;
		}

		Observable<UserStatus> userStatusChanges = userAccountRepository.getUserStatusStream();
		Observable<VpnState> vpnStateChanges = vpnController.getStateStream();
		// startWith seeds the current availability, so combineLatest can emit before the first
		// network change arrives.
		Observable<Boolean> networkState = rxNetworkReceiver.observeChanges()
				.map(o -> networkTypeSource.isNetworkAvailable())
				.startWith(networkTypeSource.isNetworkAvailable())
				.toObservable();
		Observable<Boolean> ticker = adLoadTickerStrategy.getTicker();

		disposables.add(
				getLoadAdCompletable(userStatusChanges, vpnStateChanges, networkState, ticker)
						.doOnError(ex -> Log2.warning(TAG, "load ad failed; " + ex.getMessage()))
						.subscribe(() -> Log2.logVerbose(TAG, "load ad observable finished"))
		);
	}

	public void stop() {
		Log2.ignore(TAG);
		// clear() rather than dispose() keeps the container usable for a later start().
		disposables.clear();
	}

	private Completable getLoadAdCompletable(
			Observable<UserStatus> userStatusChanges,
			Observable<VpnState> vpnStateChanges,
			Observable<Boolean> networkState,
			Observable<Boolean> ticker) {
		// combineLatest emits only once all four streams have emitted, then again on each change
		// of any of them.
		return Observable.combineLatest(userStatusChanges, vpnStateChanges, networkState, ticker,
				this::canLoadConnectAd)
				.subscribeOn(schedulers.getMainScheduler())
				.observeOn(schedulers.getMainScheduler())
				.filter(can -> can && !interstitialAd.isAdLoaded() && !interstitialAd.isAdLoading())
				.debounce(5L, TimeUnit.SECONDS, schedulers.getComputationScheduler())
				.flatMapCompletable(can -> loadAd());
	}

	private Completable loadAd() {
		// The request depends on whether the VPN is connected at load time, read once from the
		// current state.
		return vpnController.getState()
				.flatMap(state -> adRequestFactory.getAdRequest(state == VpnState.CONNECTED, 13))
				.observeOn(schedulers.getMainScheduler())
				.flatMapCompletable(request -> interstitialAd.loadAd(request)
						.doOnError(ex -> {
							Log2.warning(TAG, ex.getMessage());
							adLoadTickerStrategy.adLoadError();
						})
						.doOnComplete(() -> {
							Log2.debug(TAG, "ad loaded");
							adLoadTickerStrategy.adLoadSuccess();
						})
						.onErrorComplete()
				)
				;
	}

	public Completable showConnectAd() {
		Log2.ignore(TAG);

		// Wait time in ms, clamped to 4000..10000: an average of 2500 gives 4000 (4 s), and 15000
		// gives 10000 (10 s).
		long timeOut = Math.max(4000, interstitialAd.getAverageLoadTimeMs());
		timeOut = Math.min(timeOut, MAX_TIMEOUT);
		long timeOutSec = TimeUnit.MILLISECONDS.toSeconds(timeOut);

		Log2.debug(TAG, "timeout = " + timeOutSec);

		// Ticks 0, 1, 2 and so on each second from now, and stops once the ad is loaded or a tick
		// exceeds the limit; with a limit of 4 s that is tick 5, about 5 s in.
		return Observable.interval(0L, 1L, TimeUnit.SECONDS, schedulers.getMainScheduler())
				.takeUntil(x -> interstitialAd.isAdLoaded() || x > timeOutSec)
				.ignoreElements()
				.andThen(getConnectShowAdCompletable())
				;
	}

	private Completable getConnectShowAdCompletable() {
		return Single.just(canShowConnectAd())
				.subscribeOn(schedulers.getMainScheduler())
				.observeOn(schedulers.getMainScheduler())
				.flatMapCompletable(can -> {
					// Both the preference check and a loaded ad are required; otherwise this
					// completes without showing anything.
					if (can && interstitialAd.isAdLoaded()) {
						return getShowAdCompletable();
					} else {
						Log2.warning(TAG, "Can't show connect ad right now");
					}
					return Completable.complete();
				});
	}

	private Completable getShowAdCompletable() {
		return interstitialAd.showAd("Connect", policyCompliance)
				.doOnComplete(() -> {
					interstitialAd.showToast("Connect");
					commonPrefs.setLastAdTimestamp(System.currentTimeMillis());
				})
				.andThen(interstitialAd.closeAd())
				.onErrorComplete()
				.doOnComplete(() -> Log2.debug(TAG, "done with ad"))
				;
	}

	private boolean hasAdTimeoutPassed() {
		// With >=, an elapsed time equal to the timeout passes: last 1000, timeout 60000 and now
		// 61000 give true.
		return System.currentTimeMillis() - commonPrefs.getLastAdTimestamp() >=
				commonPrefs.getAdTimeout();
	}

	// the ticker value is not used; it only re-triggers this check
	private boolean canLoadConnectAd(
			UserStatus userStatus,
			VpnState vpnState,
			Boolean networkEnabled,
			Boolean lotteryRes) {
		return networkEnabled && VpnState.IDLE == vpnState && !userStatus.isElite() && !userStatus.isBusiness();
	}

	private boolean canShowConnectAd() {
		// Besides the elapsed timeout, at least one success must be recorded in the preferences.
		return hasAdTimeoutPassed()
				&& commonPrefs.getSuccessCount() > 0;
	}
}
