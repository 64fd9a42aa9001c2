/*
 * Keeps the signed-in user's status in step between the remote account API and a JSON copy in
 * preferences, and serves it as a shared stream. The stream watches the cached JSON and the
 * grace-period end together, parses the JSON and, for non-elite users, swaps in a grace-period
 * status. An empty cache starts a network refresh instead of an emission. A refresh drops expired
 * packages, seeds an empty status on errors, retries, then saves the result, and the save feeds
 * the stream. Account-change events and a timer set just after the earliest package expiry both
 * start refreshes.
 */
package com.anchorfree.hotspotshield.repository;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.PackageDetail;
import com.anchorfree.eliteapi.data.User;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.RetryHandler;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.EventBus;
import com.anchorfree.hotspotshield.events.accountEvents.AccountChangedEvent;
import com.google.gson.Gson;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class UserAccountRepository {

    /**
     * One Timer thread runs every scheduled refresh task in turn.
     */
    private final Timer timer = new Timer();
    private final Observable<UserStatus> userStatusStream;
    private final Single<UserStatus> userStatusSingle;
    private final AppPreferences preferences;
    private final Gson gson;
    private final GracePeriodManager gracePeriodManager;

    private Disposable refreshDisposable;

    /**
     * Starts as an unscheduled task so cancelRefreshTask always has something to cancel;
     * scheduleRefreshAt replaces it.
     */
    private TimerTask refreshTask = createRefreshTask();

    public UserAccountRepository(
            Lazy<EliteApi> eliteApi,
            AppPreferences preferences,
            Gson gson,
            RetryHandler retryHandler,
            EventBus eventBus,
            GracePeriodManager gracePeriodManager,
            AppSchedulers schedulers) {

        this.preferences = preferences;
        this.gson = gson;
        this.gracePeriodManager = gracePeriodManager;
        // Subscribed for the repository's lifetime: every account change starts a network refresh.
        eventBus.subscribe(AccountChangedEvent.class, this::onAccountChanged);

        // Both sources emit their current value on subscribe, so the first emission comes once
        // both are read; selectCachedStatus drops the grace value, so a grace change re-runs the
        // same JSON against the new grace state.
        userStatusStream = Observable.combineLatest(preferences.observeString("user_status", ""),
                gracePeriodManager.observeGracePeriod(),
                UserAccountRepository::selectCachedStatus)
                .filter(this::isStatusPresent)
                .map(this::parseUserStatus)
                .map(status -> withGracePeriod(gracePeriodManager, status))
                .subscribeOn(schedulers.getIoScheduler())
                .distinctUntilChanged()
                .replay(1)
                .refCount();

        // Built once; publish().refCount() lets subscribers that overlap share one in-flight call,
        // and a later subscription starts a new call.
        userStatusSingle =
                Single.fromCallable(eliteApi::get)
                        .flatMap(EliteApi::getStatus)
                        .map(User::getUserStatus)
                        .map(UserStatus::removeExpiredPackages)
                        .doOnError(e -> seedStatusOnError(preferences, e))
                        .retryWhen(retryHandler.<UserStatus>flowableHandler())
                        .doOnSuccess(this::saveUserStatus)
                        .subscribeOn(schedulers.getIoScheduler())
                        .toObservable()
                        .publish()
                        .refCount()
                        .firstOrError();

    }

    private void onAccountChanged(AccountChangedEvent event) throws Exception {
        refreshUserStatus();
    }

    private UserStatus withGracePeriod(GracePeriodManager gracePeriodManager, UserStatus status) throws Exception {
        return applyGracePeriodIfNeeded(gracePeriodManager, status);
    }

    private void seedStatusOnError(AppPreferences preferences, Throwable e) throws Exception {
        seedEmptyStatus(preferences);
    }

    private void seedEmptyStatus(AppPreferences preferences) {
        // String literals are interned, so this block and saveUserStatus lock the same object, and
        // the empty-check and write cannot interleave with a save; the nested saveUserStatus call
        // re-enters the lock it already holds.
        synchronized ("user_status") {
            if (preferences.getString2("user_status", "").isEmpty()) {
                saveUserStatus(UserStatus.newBuilder().build());
            }
        }
    }

    private UserStatus applyGracePeriodIfNeeded(GracePeriodManager gracePeriodManager, UserStatus status) {
        // Users who are already elite keep their own status; the grace overlay only replaces other
        // statuses while the window is open.
        if (!status.isElite() && gracePeriodManager.isInGracePeriod()) {
            return gracePeriodManager.applyGracePeriod(status);
        } else {
            return status;
        }
    }

    private boolean isStatusPresent(String status) {
        // A side effect inside the filter: an empty cache starts a refresh, whose save later makes
        // the stream emit.
        if (status.isEmpty()) {
            refreshUserStatus();
            return false;
        }
        return true;
    }

    public void startGracePeriod() {
        gracePeriodManager.activateGracePeriod();
    }

    public void stopGracePeriod() {
        gracePeriodManager.clearGracePeriod();
    }

    public Single<UserStatus> refreshUserStatus() {
        // cache() lets the internal subscription and the caller share one result, so a caller who
        // subscribes causes no second request; the internal subscribe makes the call run even if
        // the caller never subscribes.
        Single<UserStatus> observableResult = userStatusSingle.cache();
        Disposable refreshDisposable = observableResult.subscribe(
                UserAccountRepository::onUserStatusEmitted);
        // Only the newest refresh subscription is kept, and the previous one is disposed first.
        replaceRefreshDisposable(refreshDisposable);
        return observableResult;
    }

    private void replaceRefreshDisposable(Disposable disposable) {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        refreshDisposable = disposable;
    }

    public Observable<UserStatus> getUserStatusStream() {
        return userStatusStream;
    }

    public Observable<UserStatus> observeUserStatus() {
        return userStatusStream;
    }

    private void cancelRefreshTask(UserStatus ignored) throws Exception {
        refreshTask.cancel();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void scheduleRefreshOnExpiry() {
        // Each new status first cancels the pending task, then only elite or business statuses
        // with a future expiry schedule a new one. For example, packages expiring at now+60000 and
        // now+120000 schedule a refresh at now+70000.
        userStatusStream
                .doOnNext(this::cancelRefreshTask)
                .filter(UserAccountRepository::isEliteOrBusiness)
                .map(this::getPackageExpiry)
                .filter(UserAccountRepository::isPositive)
                .map(Date::new)
                .subscribe(this::scheduleRefreshAt);
    }

    private static boolean isEliteOrBusiness(UserStatus status) throws Exception {
        return status.isElite() || status.isBusiness();
    }

    private Long getPackageExpiry(UserStatus userStatus) throws Exception {
        return computeEarliestExpiry(userStatus.getPackageDetails());
    }

    private static boolean isPositive(Long expiryTime) throws Exception {
        return expiryTime > 0;
    }

    private void scheduleRefreshAt(Date timerObject) throws Exception {
        Log2.debug("UserAccountRepository", "re-fetch task scheduled for " + timerObject);
        // A TimerTask cannot be scheduled again once scheduled or cancelled, so each schedule gets
        // a new task.
        refreshTask = createRefreshTask();
        timer.schedule(refreshTask, timerObject);
    }

    private long computeEarliestExpiry(List<PackageDetail> packageDetails) {
        List<Long> all = new ArrayList<>();
        for (PackageDetail packageDetail : packageDetails) {
            all.add(packageDetail.getExpirationTimeMs());
        }
        // At least one package is needed, since Collections.min throws on an empty list; the
        // 10-second margin, e.g. 1000000 becoming 1010000, makes the refresh run just after the
        // expiry.
        long min = Collections.min(all) + TimeUnit.SECONDS.toMillis(10);
        Log2.debug("UserAccountRepository", "min = " + min);
        if (min <= System.currentTimeMillis()) {
            // An expiry at or before now returns 0, which isPositive filters out, so nothing is
            // scheduled.
            return 0;
        } else {
            return min;
        }
    }

    /**
     * Returns null when nothing is cached, so callers must check for it.
     */
    public UserStatus getCachedUserStatus() {
        String statusStr = preferences.getString2("user_status", "");
        if (!statusStr.equals("")) {
            return parseUserStatus(statusStr);
        } else {
            return null;
        }
    }

    public void saveUserStatus(UserStatus userStatus) {
        Log2.verbose("UserAccountRepository", userStatus.toString());
        synchronized ("user_status") {
            String prev = preferences.getString2("user_status", "");
            // Writing only when the status differs avoids firing preference listeners and
            // re-emitting the stream for an identical status; an elite or business status also
            // turns show_opt_in off.
            if (prev.isEmpty() || !parseUserStatus(prev).equals(userStatus)) {
                preferences.putString2("user_status", gson.toJson(userStatus));
                if (userStatus.isElite() || userStatus.isBusiness()) {
                    preferences.putBoolean2("show_opt_in", false);
                }
            }
        }
    }

    private UserStatus parseUserStatus(String status) {
        // Malformed JSON makes Gson throw, which fails whichever caller or stream is parsing.
        return gson.fromJson(status, UserStatus.class);
    }

    public String getLastLogin() {
        return preferences.getString2("last_login", "");
    }

    public void setLastLogin(String login) {
        preferences.putString2("last_login", login);
    }

    private TimerTask createRefreshTask() {
        // Runs on the Timer's background thread, so the refresh starts off the main thread.
        return new TimerTask() {
            @Override
            public void run() {
                Log2.verbose("UserAccountRepository", "exec timer task");
                refreshUserStatus();
            }
        };
    }

    private static String selectCachedStatus(String cachedStatus, Long gracePeriodEnd) throws Exception {
        // A grace period change only re-emits the cached status.
        return cachedStatus;
    }

    private static void onUserStatusEmitted(UserStatus status) throws Exception {
        return;
    }
}
