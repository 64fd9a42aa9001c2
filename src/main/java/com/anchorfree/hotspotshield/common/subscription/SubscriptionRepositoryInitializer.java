/*
 * Starts a one-shot background check of the user's account: it refreshes the user status and, only
 * for non-elite users, restores past purchases and refreshes the plan list. Dependencies are Lazy,
 * so none is built until its chain needs it. Both Rx chains are fire-and-forget; their Disposables
 * are discarded, so nothing can cancel them once started.
 */
package com.anchorfree.hotspotshield.common.subscription;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;

import dagger.Lazy;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SubscriptionRepositoryInitializer {
    private static final String TAG = "SubscriptionRepositoryInitializer";

    private final Lazy<UserAccountRepository> subscriptionRepository;
    private final Lazy<SubscriptionPlanRepository> billingManager;
    private final Lazy<BillingManager> purchaseManager;
    private final AppSchedulers schedulers;

    @Inject
    SubscriptionRepositoryInitializer(Lazy<UserAccountRepository> subscriptionRepository,
                                      Lazy<SubscriptionPlanRepository> billingManager,
                                      Lazy<BillingManager> purchaseManager,
                                      AppSchedulers schedulers) {
        this.subscriptionRepository = subscriptionRepository;
        this.billingManager = billingManager;
        this.purchaseManager = purchaseManager;
        this.schedulers = schedulers;
    }

    public void initialize() {
        fetchUserStatus();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void fetchUserStatus() {
        // The Lazy get runs inside fromCallable, so the repository is built on the IO scheduler.
        // An elite status turns the Single into an empty Maybe and onUserStatus is skipped; a
        // failure anywhere reaches logFetchError.
        Single.fromCallable(subscriptionRepository::get)
                .flatMap(UserAccountRepository::refreshUserStatus)
                .filter(userStatus -> !userStatus.isElite())
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(this::onUserStatus, SubscriptionRepositoryInitializer::logFetchError);
    }

    private void onUserStatus(UserStatus userStatus) throws Exception {
        // restoreSubscriptions only subscribes and returns, so refreshBilling starts right after
        // without waiting for the restore to finish.
        restoreSubscriptions();
        refreshBilling();
    }

    private static void logFetchError(Throwable e) throws Exception {
        Log2.verbose(TAG, "Error by fetching user's account", e);
    }

    private void refreshBilling() {
        // Builds the plan repository on first use, on the thread that delivered the user status.
        billingManager.get().refreshPlans();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void restoreSubscriptions() {
        // Restores purchases on IO; errors are logged by doOnError, and success logs a fixed
        // message whatever the returned Boolean.
        Single.fromCallable(purchaseManager::get)
                .flatMap(BillingManager::restorePurchases)
                .subscribeOn(schedulers.getIoScheduler())
                .doOnError(SubscriptionRepositoryInitializer::logRestoreError)
                .subscribe(SubscriptionRepositoryInitializer::logRestoreSuccess);
    }

    private static void logRestoreError(Throwable e) throws Exception {
        Log2.warning(TAG, "Error by restoring subscriptions; " + e.getMessage());
    }

    private static void logRestoreSuccess(Boolean restored) throws Exception {
        Log2.info(TAG, "SubscriptionPlan has been restored");
    }
}
