/*
 * Reports a consumed rewarded ad to the backend and works out whether the returned account holds
 * an active ADS package. processReward calls markAdConsumed on the IO scheduler, saves the
 * returned UserStatus, tracks a RewardAdEvent on success or error, and folds the package list into
 * one boolean. The result is cached and subscribed at once. The backend call therefore runs even
 * if the caller never subscribes, and later subscribers share its single outcome.
 */
package com.anchorfree.hotspotshield.ads.rewarded;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.PackageDetail;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.RewardAdEvent;

import io.reactivex.Observable;
import io.reactivex.Single;


import javax.inject.Inject;

public class RewardInteractor {

    public static final String TAG = "RewardInteractor";

    private final AppSchedulers schedulers;
    private final UserAccountRepository accountRepository;
    private final EliteApi eliteApi;
    private final Tracker2 tracker;

    @Inject
    public RewardInteractor(AppSchedulers schedulers, UserAccountRepository userAccountRepository,
                     EliteApi eliteApi, Tracker2 tracker) {
        this.schedulers = schedulers;
        this.accountRepository = userAccountRepository;
        this.eliteApi = eliteApi;
        this.tracker = tracker;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    Single<Boolean> processReward() {
        Log2.ignore(TAG);
        RewardAdEvent rewardAdEvent = new RewardAdEvent();

        // Each package maps to true only if it is active and its id equals ADS; reduce ORs these
        // starting from false. Example: an inactive ADS package plus an active other package
        // yields false, and an empty list yields false.
        Single<Boolean> wPackageLevel = eliteApi.markAdConsumed()
                .subscribeOn(schedulers.getIoScheduler())
                .doOnError((t) -> tracker.trackEvent(rewardAdEvent.end().fromThrowable(t)))
                .doOnSuccess((status) -> {
                    Log2.debug(TAG, status.toString());
                    accountRepository.saveUserStatus(status);
                    tracker.trackEvent(rewardAdEvent.end());
                })
                .map(UserStatus::getPackageDetails)
                .flatMapObservable(Observable::fromIterable)
                .map(packageDetail -> packageDetail.isActive() && PackageDetail.PackageType.ADS.equals(packageDetail.getId()))
                .reduce(false, (a, b) -> a || b)
                .cache();

        // Starts the request immediately; the subscription is not kept, and cache hands the same
        // result to the returned Single's subscribers.
        wPackageLevel.subscribe();

        return wPackageLevel;
    }
}
