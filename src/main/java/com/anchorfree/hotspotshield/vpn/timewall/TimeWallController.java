/*
 * Limits free users to TIME_WALL_LIMIT of connected time, then holds them at a zero limit for
 * COOL_DOWN_INTERVAL after the wall is reached. The cool-down stream is derived from two stored
 * timestamps: when the wall was reached and when a rewarded video was completed. The limit stream
 * combines user status, the cool-down, the sessions recorded since the wall was reached, and a
 * per-second tick while connected. Both streams are built lazily, cached, and shared through
 * replay(1).refCount(). enforceTimeWall subscribes to them to disconnect at zero, record the
 * reached time, and preload rewarded ads. Group A of "AND_1728" switches the feature off, giving
 * an unlimited limit and a zero cool-down.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import android.annotation.SuppressLint;

import androidx.core.util.Pair;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.Status;
import com.anchorfree.kraken.vpn.VpnState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class TimeWallController {
    /**
     * The limit is 1,800,000 ms and the cool-down is 600,000 ms, in the same millisecond unit as
     * System.currentTimeMillis and the stored times.
     */
    public static final long TIME_WALL_LIMIT = TimeUnit.MINUTES.toMillis(30);
    public static final long COOL_DOWN_INTERVAL = TimeUnit.MINUTES.toMillis(10);

    private final ConnectionSessionRxWrapper connectionSessionWrapper;
    private final AppPreferences storage;
    private final Provider<VpnController> vpnManagerProvider;
    private final Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider;
    private final UserAccountRepository userRepository;
    private final ABTestConfig abTestRepository;
    private final AppSchedulers schedulers;

    /**
     * Each stream is assigned only inside the monitor in its getter and is reused after the first
     * build.
     */
    private Observable<Long> timeWallLimitObservable;
    private Observable<Long> coolDownObservable;
    /**
     * Holds the single rewarded-ad load in progress. Every limit update replaces it and disposes
     * the previous one.
     */
    private Disposable rewardedAdDisposable;

    @Inject
    TimeWallController(ConnectionSessionRxWrapper connectionSessionWrapper,
                       AppPreferences storage,
                       Provider<VpnController> vpnManagerProvider,
                       Provider<TimeWallRewardVideoLoader> rewardVideoLoaderProvider,
                       UserAccountRepository userRepository,
                       ABTestConfig abTestRepository,
                       AppSchedulers schedulers) {
        this.connectionSessionWrapper = connectionSessionWrapper;
        this.storage = storage;
        this.vpnManagerProvider = vpnManagerProvider;
        this.userRepository = userRepository;
        this.rewardVideoLoaderProvider = rewardVideoLoaderProvider;
        this.abTestRepository = abTestRepository;
        this.schedulers = schedulers;
    }

    /**
     * The first caller builds the stream and later callers receive the same instance, so all
     * subscribers share one upstream. The A/B group is read only at that first build.
     */
    public Observable<Long> getTimeWallLimit() {
        if (timeWallLimitObservable == null) {
            synchronized (this) {
                if (timeWallLimitObservable == null) {
                    timeWallLimitObservable = buildTimeWallLimit();
                }
            }
        }
        return timeWallLimitObservable;
    }

    public Observable<Long> getCoolDown() {
        if (coolDownObservable == null) {
            synchronized (this) {
                if (coolDownObservable == null) {
                    coolDownObservable = buildCoolDown();
                }
            }
        }
        return coolDownObservable;
    }

    /**
     * Takes the current or next limit and reports whether it is zero. Because the limit is clamped
     * at zero, a used-up allowance reads as true.
     */
    public Single<Boolean> isTimeWallReached() {
        return getTimeWallLimit()
                .firstOrError()
                .map(TimeWallController::isZero);
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void enforceTimeWall() {
        Log2.debug("TimeWallController", "enforceTimeWall");
        // In group A, neither the limit handler nor the status handler is subscribed.
        if (abTestRepository.getGroup("AND_1728") == ABTestConfig.ExperimentGroup.GROUP_A) {
            Log2.warning("TimeWallController", "Time wall experiment is off base on ab test config");
            return;
        }
        // distinctUntilChanged keeps only transitions between connected and not connected. Other
        // state changes do not re-fire the combined stream.
        Observable<Boolean> connectedState =
                vpnManagerProvider.get()
                        .getStateStream()
                        .map(TimeWallController::isConnected)
                        .distinctUntilChanged();

        // combineLatest waits until both sources have emitted. After that, handleLimitUpdate runs
        // on every limit value, which is about once a second while connected, and on every
        // connection transition.
        Observable.combineLatest(getTimeWallLimit(), connectedState, Pair::create)
                .subscribe(this::handleLimitUpdate);
        // skip(1) ignores the first status value. Only a later change of the elite flag reaches
        // handleAdResult, and a change to non-elite resets the wall.
        userRepository.getUserStatusStream()
                .map(UserStatus::isElite)
                .distinctUntilChanged()
                .skip(1L)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::handleAdResult);
    }

    private void handleLimitUpdate(Pair<Long, Boolean> l) throws Exception {
        long limit = l.first;
        boolean connected = l.second;
        if (limit <= 0) {
            Log2.debug("TimeWallController", "Time wall reached");
            if (connected) {
                vpnManagerProvider.get()
                        .disconnect("a_other")
                        .subscribe();
            }
            // The reached time is rewritten only when the stored one is at least 600,000 ms old,
            // so repeated zero-limit updates within one cool-down keep the first time. For
            // example, if the wall is reached at T, a zero at T+5 min keeps T and a zero at T+11
            // min stores the new time. Writing the key also restarts the cool-down stream.
            long now = System.currentTimeMillis();
            long timeWallWasReachedTime = storage.getLong2("time_wall_was_reached_time", 0L);
            if (now - timeWallWasReachedTime >= COOL_DOWN_INTERVAL) {
                storage.putLong2("time_wall_was_reached_time", now);
            }
        }
        // Below 420,000 ms while connected, each update disposes the previous ad load and starts a
        // new one. Otherwise any pending load is disposed.
        if (connected
                && limit < TimeUnit.MINUTES.toMillis(7)) {
            Disposable rewardedAdDisposable = startRewardedAdLoad();
            setRewardedAdDisposable(rewardedAdDisposable);
        } else {
            setRewardedAdDisposable(null);
        }
    }

    private void handleAdResult(Boolean isRewardedReached) throws Exception {
        // reset the time wall when the emitted user status is not elite
        if (!isRewardedReached) {
            markTimeWallReset();
        }
    }

    /**
     * Both keys get the same time, so the rewarded time is at least the reached time. Once the
     * clock has passed that millisecond, the cool-down resolves to 0. The limit is then rebuilt
     * from sessions after now, which gives a fresh 1,800,000 ms allowance.
     */
    public void markTimeWallReset() {
        long now = System.currentTimeMillis();
        storage.putLong2("rewarded_video_completed_time", now);
        storage.putLong2("time_wall_was_reached_time", now);
    }

    private static Boolean isZero(Long aLong) throws Exception {
        return aLong == 0L;
    }

    private static Boolean isConnected(VpnState vpnState) throws Exception {
        return vpnState == VpnState.CONNECTED;
    }

    private Disposable startRewardedAdLoad() {
        return rewardVideoLoaderProvider.get()
                .loadRewardedAd()
                .subscribe();
    }

    /**
     * The previous disposable is disposed before the new one is stored, so at most one load is
     * held at a time.
     */
    private void setRewardedAdDisposable(Disposable disposable) {
        if (rewardedAdDisposable != null) {
            rewardedAdDisposable.dispose();
        }
        rewardedAdDisposable = disposable;
    }

    /**
     * Emits the remaining cool-down in ms. Whenever either stored timestamp changes, switchMap
     * drops the old timer and starts a new computation.
     */
    private Observable<Long> buildCoolDown() {
        if (abTestRepository.getGroup("AND_1728") == ABTestConfig.ExperimentGroup.GROUP_A) {
            Log2.warning("TimeWallController", "Time wall experiment is off base on ab test config");
            return Observable.just(0L);
        }
        return Observable.combineLatest(
                storage.observeLong("time_wall_was_reached_time", 0L),
                storage.observeLong("rewarded_video_completed_time", 0L),
                Pair::new)
                .switchMap(this::calculateCoolDown)
                .doOnNext(TimeWallController::onCoolDownEmitted)
                .replay(1)
                .refCount();
    }

    private ObservableSource<Long> calculateCoolDown(Pair<Long, Long> reached) throws Exception {
        return createCoolDownTimer(reached.first, reached.second);
    }

    private ObservableSource<Long> createCoolDownTimer(long timeWallReachedTime, long rewardedVideoCompletedTime) {
        Log2.debug("TimeWallController", "getCoolDownObservable" +
                "(" + timeWallReachedTime + ", " + rewardedVideoCompletedTime + ")");

        // A rewarded video completed at or after the wall was reached, and not in the future, ends
        // the cool-down at once. With neither key stored, both values are 0 and the result is also
        // 0. Otherwise the timer counts down to reached + 600,000 ms. For example, with the wall
        // reached 4 minutes ago, it emits 360,000 first.
        if (rewardedVideoCompletedTime >= timeWallReachedTime
                && rewardedVideoCompletedTime < System.currentTimeMillis()) {
            return Observable.just(0L);
        } else {
            // The initial delay of 0 gives an immediate first value. takeUntil emits the 0 that
            // satisfies isCoolDownFinished before completing.
            return Observable.interval(0L, 1L, TimeUnit.SECONDS, schedulers.getComputationScheduler())
                    .map(tick -> remainingCoolDown(timeWallReachedTime, tick))
                    .takeUntil(TimeWallController::isCoolDownFinished);
        }
    }

    /**
     * The tick is ignored and the wall clock is read on every call, so late ticks do not
     * accumulate error.
     */
    private static Long remainingCoolDown(long timeWallReachedTime, Long tick) throws Exception {
        long now = System.currentTimeMillis();
        return Math.max(COOL_DOWN_INTERVAL - (now - timeWallReachedTime), 0);
    }

    private static boolean isCoolDownFinished(Long coolDown) throws Exception {
        return coolDown <= 0;
    }

    /**
     * For each user status, switchMap replaces the previous computation. The result is clamped at
     * 0 and repeated values are dropped, so a limit that stays at 0 is emitted once.
     */
    private Observable<Long> buildTimeWallLimit() {
        if (abTestRepository.getGroup("AND_1728") == ABTestConfig.ExperimentGroup.GROUP_A) {
            Log2.warning("TimeWallController", "Time wall experiment is off base on ab test config");
            return Observable.just(Long.MAX_VALUE);
        }
        return userRepository.getUserStatusStream()
                .switchMap(this::computeLimitForStatus)
                .map(TimeWallController::clampNonNegative)
                .distinctUntilChanged()
                .doOnNext(TimeWallController::onLimitEmitted)
                .replay(1)
                .refCount();
    }

    private static Long clampNonNegative(Long timeLeft) throws Exception {
        return Math.max(timeLeft, 0L);
    }

    private ObservableSource<Long> computeLimitForStatus(UserStatus userStatus) {
        // Long.MAX_VALUE never reaches zero or falls below the seven-minute ad threshold.
        if (userStatus.isElite() || userStatus.isBusiness()) {
            Log2.debug("TimeWallController", "User status is premium. Return unlimited time wall.");
            return Observable.just(Long.MAX_VALUE);
        } else {
            // During the cool-down every countdown tick maps to -1, and distinctUntilChanged
            // collapses those ticks into one value. The value passed to timeLeftAfterCoolDown is
            // the used time, not a cool-down.
            return getCoolDown()
                    .map(this::resolveReachedTime)
                    .distinctUntilChanged()
                    .switchMap(this::getLimitAfterCoolDown)
                    .map(TimeWallController::timeLeftAfterCoolDown);
        }
    }

    /**
     * When the cool-down is 0, the stored reached time is read. If it was never stored, 0 is read,
     * and all recorded sessions count as used time.
     */
    private Long resolveReachedTime(Long coolDown) throws Exception {
        return coolDown > 0
                ? -1L
                : storage.getLong2("time_wall_was_reached_time", 0L);
    }

    private static Long timeLeftAfterCoolDown(Long coolDown) throws Exception {
        return TIME_WALL_LIMIT - coolDown;
    }

    /**
     * Computes the time used since the time wall was reached as the sum of the durations of the
     * connection sessions after that moment. A negative time means the cool down is still active.
     */
    private ObservableSource<Long> getLimitAfterCoolDown(long timeWallReachedTime) {
        // For example, passing 1,800,000 as used time makes the limit 1,800,000 - 1,800,000 = 0,
        // so the wall stays reached throughout the cool-down.
        if (timeWallReachedTime < 0) {
            Log2.debug("TimeWallController", "Time wall is cooling down");
            // the full limit as used time gives a zero time wall limit
            return Observable.just(TIME_WALL_LIMIT);
        } else {
            return computeLimitFromReached(timeWallReachedTime);
        }
    }

    /**
     * A new pair is computed for each session list, and switchMap drops the live computation built
     * on the previous list.
     */
    private Observable<Long> computeLimitFromReached(long timeWallReachedTime) {
        Log2.debug("TimeWallController", "Compute time wall limit base on timeWallReachedTime: " + timeWallReachedTime);
        return connectionSessionWrapper.observeSessions(timeWallReachedTime)
                .flatMapMaybe(timeWallReached -> sumSessionsLimit(timeWallReachedTime, timeWallReached))
                .switchMap(this::computeRemainingLimit);
    }

    /**
     * Produces a pair of the latest stop time and the total duration. For example, with the wall
     * reached at 1000 and sessions (500, 3000) and (4000, 6000), the first is clipped to (1000,
     * 3000). Each session lasts 2000, giving (6000, 4000). With no sessions the result is (reached
     * time, 0), so the Maybe always yields a value.
     */
    private static MaybeSource<Pair<Long, Long>> sumSessionsLimit(long timeWallReachedTime,
                                      List<ConnectionSession> timeWallReached)
            throws Exception {
        return Observable.fromIterable(timeWallReached)
                .map(s -> clipSession(timeWallReachedTime, s))
                .map(TimeWallController::toLimitPair)
                .reduce(TimeWallController::mergeLimitPairs)
                .defaultIfEmpty(new Pair<>(timeWallReachedTime, 0L));
    }

    private static ConnectionSession clipSession(long timeWallReachedTime,
                                                 ConnectionSession s) throws Exception {
        // An open session started before the reached time is clipped to (reached time, 0). It
        // still has a duration of 0.
        return s.getConnectionStart() < timeWallReachedTime
                // clip the duration of connection time to time wall reached if
                // current session was started before time wall reached
                ? new ConnectionSession(timeWallReachedTime, s.getConnectionStop())
                : s;
    }

    /**
     * An open session contributes a stop of 0 and a duration of 0. In the merged pair, the stop is
     * ignored by the max and adds no used time.
     */
    private static Pair<Long, Long> toLimitPair(ConnectionSession s) throws Exception {
        return new Pair<>(s.getConnectionStop(), s.getDuration());
    }

    private static Pair<Long, Long> mergeLimitPairs(Pair<Long, Long> l1,
                                                    Pair<Long, Long> l2) throws Exception {
        return new Pair<>(
                Math.max(l1.first, l2.first),
                l1.second + l2.second);
    }

    /**
     * Adds the time of the current connection to the used time while the VPN is connected.
     */
    private ObservableSource<Long> computeRemainingLimit(Pair<Long, Long> limitAndUsage) {
        Log2.debug("TimeWallController", "Compute time wall limit base on " + limitAndUsage);
        final VpnController vpnController = vpnManagerProvider.get();
        // scan(Math::max) stops the used time from dropping when a disconnect emits lastUsage
        // below the last live value, until the next session list arrives.
        return vpnController.getStatusStream()
                .switchMap(status -> computeConnectedLimit(limitAndUsage, vpnController, status))
                .scan(Math::max);
    }

    private ObservableSource<Long> computeConnectedLimit(Pair<Long, Long> limitAndUsage, VpnController vpnController, Status status) throws Exception {
        long previousLimit = limitAndUsage.first;
        long lastUsage = limitAndUsage.second;
        // While connected, the current time is emitted immediately and then once per second.
        if (status.state() == VpnState.CONNECTED) {
            return Observable.interval(1L, TimeUnit.SECONDS, schedulers.getComputationScheduler())
                    .map(TimeWallController::now)
                    .startWith(System.currentTimeMillis())
                    .map(now -> computeElapsedLimit(lastUsage, vpnController, previousLimit, now))
                    .observeOn(schedulers.getComputationScheduler());
        } else {
            // while not connected the used time is the total duration of the sessions
            return Observable.just(lastUsage);
        }
    }

    private static Long now(Long tick) throws Exception {
        return System.currentTimeMillis();
    }

    /**
     * The live span starts at the larger of getDataUsage() and the latest recorded stop time. For
     * example, with lastUsage 600,000, a previous stop of 10,000,000, a smaller getDataUsage(),
     * and now 10,300,000, the used time is 900,000 and the limit is 900,000.
     */
    private static Long computeElapsedLimit(long lastUsage, VpnController vpnController, long previousLimit, Long aLong) throws Exception {
        return lastUsage + (aLong - Math.max(vpnController.getDataUsage(), previousLimit));
    }

    private static void onLimitEmitted(Long limit) throws Exception {}

    private static void onCoolDownEmitted(Long coolDown) throws Exception {}
}
