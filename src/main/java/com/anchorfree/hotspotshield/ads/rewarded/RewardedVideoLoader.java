/*
 * Keeps a rewarded video ad preloaded while the user is neither elite nor business, the VPN is
 * IDLE, and the VPN has connected at least once. start watches the user status and VPN state
 * streams, and onLoadRewardConditionChanged subscribes or disposes the single prebuilt load
 * operation under LOCK. The load operation does nothing when an ad is already loaded. Otherwise it
 * combines a reward ad config step (the cached config, isAdConfigValid, fetchRewardAdConfig and
 * the eligibility check) with a load through a wrapper built from the config's ad action.
 * showRewardAd plays a loaded ad, resets the config to the default, stores a timestamp, and emits
 * the reward result.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.eliteapi.data.RewardAdConfig;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.AdRequestFactory;
import com.anchorfree.hotspotshield.ads.AdRequestHolder;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RewardedVideoLoader {

    /**
     * Subscription of the running load operation; a non-null, undisposed value means loading is
     * active. It is read and written under LOCK.
     */
    private Disposable loadRewardDisposable;

    private Disposable loadRewardStarter;

    private static final Object LOCK = new Object();
    private static final String TAG = "RewardedVideoLoader";
    /**
     * Not eligible, and an expiration of 0 lies before any current time, so isAdConfigValid
     * rejects this config.
     */
    private static final RewardAdConfig DEFAULT_REWARD_AD_CONFIG =
            RewardAdConfig.newBuilder()
                    .setVideoEligible(false)
                    .setExpirationTime(0L)
                    .build();


    private final VpnController vpnController;
    private final AppPreferences commonPrefs;
    private final UserAccountRepository userAccountRepository;
    private final AppSchedulers schedulers;
    /**
     * Null until the wrapper chain stores its first wrapper; after that the same wrapper is reused
     * and read by isRewardedVideoReady and showRewardAd.
     */
    private AdMobRewardedWrapper adMobRewardedWrapper = null;
    /**
     * Defaults to 60000 ms and is used when waiting on a disabled config in
     * retryRefetchRewardVideoConfig.
     */
    private long minRewardAdConfigExpirationDelay = TimeUnit.MINUTES.toMillis(1);

    /**
     * Starts as the default and is reset to it after each shown ad, which makes it fail
     * isAdConfigValid until a fetched config replaces it.
     */
    private volatile RewardAdConfig rewardAdConfig = DEFAULT_REWARD_AD_CONFIG;
    /**
     * Built once in the constructor; each activation in onLoadRewardConditionChanged subscribes
     * this same operation again.
     */
    private final Completable loadRewardedVideoOperation;

    @Inject
    RewardedVideoLoader(VpnController vpnController,
                        UserAccountRepository userAccountRepository,
                        ConfigRepository2 configRepository,
                        AdRequestFactory adRequestFactory,
                        AppPreferences commonPrefs,
                        AdMobRewardedWrapperFactory adMobRewardedWrapperFactory,
                        RetryHandler retryHandler,
                        AppSchedulers schedulers) {
        this.vpnController = vpnController;
        this.commonPrefs = commonPrefs;
        this.userAccountRepository = userAccountRepository;
        this.schedulers = schedulers;

        this.loadRewardedVideoOperation = createLoadRewardVideoCompletable(configRepository,
                vpnController,
                adRequestFactory,
                adMobRewardedWrapperFactory,
                retryHandler,
                schedulers);
    }

    private Completable createLoadRewardVideoCompletable(ConfigRepository2 configRepository,
                                                 VpnController vpnController,
                                                 AdRequestFactory adRequestFactory,
                                                 AdMobRewardedWrapperFactory adMobRewardedWrapperFactory,
                                                 RetryHandler retryHandler,
                                                 AppSchedulers schedulers) {

        // Takes the ad action with id 31 from the config stream, where checkNotNull fails if it is
        // absent. It then builds a wrapper through the factory and stores it in
        // adMobRewardedWrapper.
        Single<AdMobRewardedWrapper> wrapperSingle = configRepository.getConfigStream()
                .j()
                .e(elitApiConfig -> (AdAction) Preconditions.checkNotNull(elitApiConfig.getAdAction(31)))
                .a(schedulers.getMainScheduler())
                .e(adMobRewardedWrapperFactory::create)
                .a(schedulers.getIoScheduler())
                .b(result -> {
                    Log2.debug(TAG, "adMobRewardedWrapper created");
                    adMobRewardedWrapper = result;
                });

        Single<AdMobRewardedWrapper> wrapperSingleCache = Maybe.a(() -> adMobRewardedWrapper).a(wrapperSingle);

        Completable refreshAdConfigCompletable =
                Single.b(() -> this.rewardAdConfig).a((Predicate<RewardAdConfig>) this::isAdConfigValid)
                        .a(configRepository.fetchRewardAdConfig()
                                .b(rewardAdConfig -> this.rewardAdConfig = rewardAdConfig))
                        .b(checkRewardVideoEligibility())
                        .g(retryRefetchRewardVideoConfig(schedulers))
                        .d();

        // The lambda reads adMobRewardedWrapper each time it runs, and a null wrapper counts as
        // not loaded.
        return Single.b(() -> adMobRewardedWrapper != null && adMobRewardedWrapper.isAdLoaded())
                .a(schedulers.getIoScheduler())
                .d(isAdLoaded -> {

                    if (isAdLoaded) {
                        Log2.debug(TAG, "RewardedVideo already loaded");
                        return Completable.a();
                    }

                    Completable loadAd =
                            loadRewardedAd(vpnController, adRequestFactory, schedulers, wrapperSingleCache);

                    return refreshAdConfigCompletable.a(loadAd)
                            .b(retryHandler.flowableHandler())
                            .g()
                            .h()
                            .m()
                            .d();

                }).b(schedulers.getMainScheduler());
    }

    private Completable loadRewardedAd(VpnController vpnController,
                               AdRequestFactory adRequestFactory,
                               AppSchedulers schedulers,
                               Single<AdMobRewardedWrapper> wrapperSingleCache) {
        return
                wrapperSingleCache.d(adMobRewardedWrapper ->

                        vpnController.getState().a(
                                (Function<VpnState, SingleSource<AdRequestHolder>>) vpnState -> {
                                    // Only CONNECTED counts as connected; every other VPN state,
                                    // IDLE included, requests the ad with false.
                                    boolean vpnConnected = vpnState == VpnState.CONNECTED;
                                    return adRequestFactory.getAdRequest(vpnConnected, 31);
                                })
                                .b(adRequestHolder -> {
                                    Log2.debug(TAG, "AdRequestHolder:" + adRequestHolder + "is about to be loading");
                                })
                                .a(schedulers.getMainScheduler())
                                .d(adMobRewardedWrapper::loadAd)
                                .a(schedulers.getIoScheduler()));


    }

    /**
     * Valid if the video is eligible or the expiration lies in the future. Example: not eligible
     * with an expiration 30 seconds ahead is valid, while not eligible with expiration 0 is
     * invalid.
     */
    private boolean isAdConfigValid(RewardAdConfig config) {
        return config.isVideoEligible() || config.getExpirationTime() > System.currentTimeMillis();
    }

    /**
     * For RewardVideoDisabledException, builds a Flowable timed by
     * minRewardAdConfigExpirationDelay on the IO scheduler, with a predicate that is false until
     * the exception's expirationTime has passed. Any other error is re-emitted through
     * Flowable.error.
     */
    private Function<Flowable<Throwable>, Publisher<?>> retryRefetchRewardVideoConfig(AppSchedulers schedulers) {
        return flowable -> flowable.a((Function<Throwable, Publisher<?>>) err -> {
            if (err instanceof RewardVideoDisabledException) {
                return Flowable.a(minRewardAdConfigExpirationDelay,
                        TimeUnit.MILLISECONDS,
                        schedulers.getIoScheduler())
                        .a((Predicate<Long>) n -> {
                            RewardVideoDisabledException rvde = (RewardVideoDisabledException) err;
                            return rvde.expirationTime < System.currentTimeMillis();
                        })
                        .c(1L);
            }
            return Flowable.error(err);
        });
    }

    private Consumer<RewardAdConfig> checkRewardVideoEligibility() {
        return config -> {
            Log2.debug(TAG, "Check reward video eligibility: " + config.isVideoEligible());
            if (!config.isVideoEligible()) {
                // The exception carries the config's expiration time, so the handler in
                // retryRefetchRewardVideoConfig can compare it with the clock.
                throw new RewardVideoDisabledException(config.getExpirationTime());
            }
        };
    }

    /**
     * Combines the latest user status and VPN state through canTryReward, additionally requires
     * that the VPN is not in its never-connected state, and passes each resulting boolean to
     * onLoadRewardConditionChanged.
     */
    public void start() {
        loadRewardStarter = Observable.a(userAccountRepository.getUserStatusStream(),
                vpnController.getStateStream(),
                this::canTryReward)
                .h(canTry -> canTry && !vpnController.isNeverConnected())
                .b(schedulers.getIoScheduler())
                .b(this::onLoadRewardConditionChanged);
    }

    private void onLoadRewardConditionChanged(boolean condition) {
        synchronized (LOCK) {
            // When the requested state equals the current one, nothing happens, so repeated true
            // values never start a second load and repeated false values never dispose twice.
            boolean active = loadRewardDisposable != null && !loadRewardDisposable.isDisposed();
            if (condition == active) {
                return;
            }

            if (condition) {
                Log2.debug(TAG, "Start rewarded video loader");
                loadRewardDisposable = loadRewardedVideoOperation.f();
            } else {
                Log2.debug(TAG, "Stop rewarded video loader");
                if (loadRewardDisposable != null) {
                    loadRewardDisposable.dispose();
                    loadRewardDisposable = null;
                }
            }
        }
    }

    /**
     * Example: a free user with the VPN IDLE yields true, while the same user with the VPN
     * CONNECTED, or an elite user in any state, yields false.
     */
    private boolean canTryReward(UserStatus userStatus, VpnState vpnState) {
        return !userStatus.isElite()
                && !userStatus.isBusiness()
                && VpnState.IDLE.equals(vpnState);
    }

    /**
     * A null wrapper means nothing has been built yet, so the answer is false.
     */
    public boolean isRewardedVideoReady() {
        return adMobRewardedWrapper != null && adMobRewardedWrapper.isAdLoaded();
    }

    /**
     * When no ad is ready, returns false without showing anything. Otherwise it shows the ad with
     * the source "Connect", runs the reset step, then waits for the close and emits the reward
     * flag.
     */
    public Single<Boolean> showRewardAd() {
        Log2.ignore(TAG);
        if (isRewardedVideoReady()) {
            Preconditions.assertNotNull(adMobRewardedWrapper);
            return adMobRewardedWrapper.showAd("Connect")
                    .b(() -> {
                        // Resetting to the default makes the next load fetch a fresh config,
                        // because the default fails isAdConfigValid.
                        rewardAdConfig = DEFAULT_REWARD_AD_CONFIG;
                        commonPrefs.setLastAdTimestamp(System.currentTimeMillis());
                    })
                    .a(adMobRewardedWrapper.waitForRewardResult())
                    .b(res -> Log2.debug(TAG, "Done with reward ad. Result:" + res));

        }

        return Single.just(false);
    }

    /**
     * Disposes the condition watcher and any running load under LOCK; loading resumes only after
     * start is called again.
     */
    public void stop() {
        synchronized (LOCK) {
            if (loadRewardStarter != null) {
                loadRewardStarter.dispose();
                loadRewardStarter = null;
            }

            if (loadRewardDisposable != null) {
                loadRewardDisposable.dispose();
                loadRewardDisposable = null;
            }
        }
    }

    /**
     * Package-private so the wait used for disabled configs can be shortened from its 60000 ms
     * default.
     */
    void setMinRewardAdConfigExpirationDelay(long delay) {
        minRewardAdConfigExpirationDelay = delay;
    }

    private static final class RewardVideoDisabledException extends Exception {
        private final long expirationTime;

        RewardVideoDisabledException(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        @Override
        public String toString() {
            return "RewardVideoDisabledException{" +
                    "expirationTime=" + expirationTime +
                    '}';
        }
    }
}
