/*
 * Keeps one rewarded-video ad for the time wall loaded and reports whether it is ready. The
 * constructor builds a single load Completable that every loadRewardedAd caller shares. It lazily
 * creates and caches the ad wrapper from the ads config, requests an ad that matches the current
 * VPN connection state, retries through the retry strategy and then publishes readiness to
 * loadVideoRelay. showRewardAd plays the cached ad and waits for its reward result. The wrapper
 * field is the state shared by loading, showing and the readiness checks, and it stays null until
 * the first load creates it.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.eliteapi.data.AdsConfig;
import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.ads.AdsConfigFactory;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimeWallRewardVideoLoader {

    private static final String TAG = "TimeWallRewardVideoLoader";

    /**
     * Replays the latest readiness to each new observer and starts from false before any load has
     * run.
     */
    private final BehaviorRelay<Boolean> loadVideoRelay = BehaviorRelay.createDefault(false);
    private final AppSchedulers schedulers;

    private final Completable rewardedVideoLoader;

    private AdMobRewardedWrapper adMobRewardedWrapper = null;

    @Inject
    TimeWallRewardVideoLoader(VpnController vpnController,
                              ConfigRepository2 configRepository,
                              AdRequestFactory adRequestFactory,
                              AdMobRewardedWrapperFactory adMobRewardedWrapperFactory,
                              RetryHandler networkRetryStrategy,
                              AppSchedulers schedulers) {
        this.schedulers = schedulers;
        this.rewardedVideoLoader = createRewardedVideoLoader(vpnController,
                configRepository,
                adRequestFactory,
                adMobRewardedWrapperFactory,
                networkRetryStrategy,
                schedulers);
    }

    public boolean isRewardedVideoReady() {
        return adMobRewardedWrapper != null && adMobRewardedWrapper.isAdLoaded();
    }

    /**
     * hide stops callers from casting back to the relay and pushing their own values.
     */
    public Observable<Boolean> getRewardedVideoStatusObservable() {
        return loadVideoRelay.hide();
    }

    public Single<Boolean> showRewardAd() {
        Log2.ignore(TAG);

        if (isRewardedVideoReady()) {
            Preconditions.checkNotNull(adMobRewardedWrapper);
            // Readiness is republished once the show step ends, whether it completed or failed.
            // Only then does the chain wait for the reward result, which becomes the emitted
            // value.
            return adMobRewardedWrapper.showAd("Connect")
                    .doOnEvent(ignored -> updateLoadVideoRelay())
                    .andThen(adMobRewardedWrapper.waitForRewardResult())
                    .doOnSuccess(result -> Log2.debug(TAG, "Done with reward ad. Result:" + result));
        } else {
            // An unloaded ad yields false rather than an error, so by value alone a caller cannot
            // tell a missing ad from a withheld reward.
            return Single.just(false);
        }
    }

    private void updateLoadVideoRelay() {
        // Publishes the current readiness on the main thread. It is called after an ad is shown
        // and from the loading chain.
        schedulers.getMainScheduler().scheduleDirect(() -> loadVideoRelay.accept(isRewardedVideoReady()));
    }

    public Completable loadRewardedAd() {
        return rewardedVideoLoader;
    }

    private Completable createRewardedVideoLoader(VpnController vpnController,
                                          ConfigRepository2 configRepository,
                                          AdRequestFactory adRequestFactory,
                                          AdMobRewardedWrapperFactory adMobRewardedWrapperFactory,
                                          RetryHandler networkRetryStrategy,
                                          AppSchedulers schedulers) {

        // Reads only the first ads config and falls back to a default action when event 31 is
        // absent. It then creates the wrapper on the main scheduler and caches it in the field
        // once it exists.
        Single<AdMobRewardedWrapper> loadWrapper = configRepository.adsConfig()
                .firstOrError()
                .map(this::getRewardedVideoAdAction)
                .observeOn(schedulers.getMainScheduler())
                .map(adMobRewardedWrapperFactory::create)
                .observeOn(schedulers.getIoScheduler())
                .doOnSuccess(adMobRewardedWrapper -> {
                    Log2.debug(TAG, "adMobRewardedWrapper created");
                    this.adMobRewardedWrapper = adMobRewardedWrapper;
                });

        // fromCallable reads the field at each subscription and completes empty on null. The
        // wrapper is therefore created on the first load, again on later loads until one creation
        // succeeds, and reused after that.
        Single<AdMobRewardedWrapper> rewardedWrapperSingle = Maybe.fromCallable(() -> adMobRewardedWrapper)
                .switchIfEmpty(loadWrapper);

        // The retry and completion steps sit before share, so concurrent subscribers join one
        // in-flight load and readiness is republished once per finished load. A failure the retry
        // handler does not retry reaches all current subscribers, and once a load ends the next
        // subscriber starts a fresh one. The doOnSubscribe after share republishes the current
        // readiness for every new subscriber.
        return Single.fromCallable(() -> adMobRewardedWrapper != null && adMobRewardedWrapper.isAdLoaded())
                .flatMapCompletable(isVideoLoaded -> {
                    // An ad that is already loaded completes immediately without a new request.
                    if (isVideoLoaded) {
                        Log2.debug(TAG, "RewardedVideo already loaded");
                        return Completable.complete();
                    } else {
                        return rewardedWrapperSingle
                                .flatMapCompletable(adMobRewardedWrapper -> vpnController.getState()
                                        .flatMap(vpnState -> {
                                            // Only the CONNECTED state counts as connected. Any
                                            // other state requests the ad as disconnected.
                                            boolean isConnected = vpnState == VpnState.CONNECTED;
                                            return adRequestFactory.getAdRequest(isConnected, 31);
                                        })
                                        .doOnSuccess(adRequestHolder -> Log2.debug(TAG,
                                                "AdRequestHolder:" + adRequestHolder + "is about to be loading"))
                                        .observeOn(schedulers.getMainScheduler())
                                        .flatMapCompletable(adMobRewardedWrapper::loadAd)
                                        .observeOn(schedulers.getIoScheduler()));
                    }
                })
                .subscribeOn(schedulers.getMainScheduler())
                .retryWhen(networkRetryStrategy.flowableHandler())
                .doOnComplete(this::updateLoadVideoRelay)
                .toFlowable()
                .share()
                .doOnSubscribe(subscription -> updateLoadVideoRelay())
                .ignoreElements();
    }


    private AdAction getRewardedVideoAdAction(AdsConfig adsConfig) {
        // Uses the ads-config action for event 31 when it is present. A missing entry falls back
        // to the default rewarded-video action.
        AdAction adAction = adsConfig.getEvent(31);
        if (adAction == null) {
            adAction = AdsConfigFactory.createRewardedVideoAction();
        }

        return adAction;
    }
}
