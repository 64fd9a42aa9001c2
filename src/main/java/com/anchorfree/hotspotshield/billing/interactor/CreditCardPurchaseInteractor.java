/*
 * Runs a credit-card purchase against the server API and exposes it as a Completable. The network
 * call runs on the IO scheduler, while result tracking, status checking and saving the user status
 * run on the main scheduler. A request event is tracked on subscription and the outcome is tracked
 * whatever it is. A non-SUCCESS status becomes a CreditCardBillingException before any user status
 * is saved.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.CreditCardInfo;
import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.CreditCardBillingException;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.PurchaseRequestEvent;
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CreditCardPurchaseInteractor {
    private static final String TAG = "CreditCardPurchaseInteractor";

    private final EliteApi eliteApi;
    private final UserAccountRepository repository;
    private final Tracker2 tracker;
    private final AppSchedulers schedulers;

    @Inject
    CreditCardPurchaseInteractor(EliteApi eliteApi, UserAccountRepository repository, Tracker2 tracker,
                                 AppSchedulers schedulers) {
        this.eliteApi = eliteApi;
        this.repository = repository;
        this.tracker = tracker;
        this.schedulers = schedulers;
    }

    /**
     * Nothing happens until the Completable is subscribed. It completes only when the server
     * returns SUCCESS and the user status has been stored.
     */
    public Completable purchase(CreditCardInfo creditCardInfo, final String sku, final String productId) {
        Log2.ignore(TAG);
        // Order matters here. trackResult sees every raw result before checkResult, so a
        // non-SUCCESS status is first tracked as an ordinary result with a null failure and only
        // then turned into an error. checkResult also precedes storeUserStatus, so a throw there
        // skips the store. ignoreElement drops the PurchaseResult.
        return eliteApi.purchaseWithCreditCard(productId, sku, creditCardInfo)
                .doOnSubscribe(disposable -> this.trackStarted(productId, disposable))
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .doOnEvent((result, throwable) -> this.trackResult(productId, result,throwable))
                .doOnSuccess(this::checkResult)
                .doOnSuccess(this::storeUserStatus)
                .ignoreElement();
    }

    private void trackStarted(String productId, Disposable subscription) throws Exception {
        tracker.trackEvent(PurchaseRequestEvent.forElite(productId,"CreditCard",false));
    }

    private void trackResult(String productId, PurchaseResult result, Throwable failure) throws Exception {
        tracker.trackEvent(
                PurchaseResultEvent.forElite(
                        productId,
                        "CreditCard",
                        null,
                        false,
                        result,
                        failure));
    }

    /**
     * A throw from this doOnSuccess callback reaches the subscriber as the Completable's error.
     */
    private void checkResult(PurchaseResult result) throws CreditCardBillingException {
        PurchaseStatus purchaseStatus = result.getPurchaseStatus();
        if (purchaseStatus != PurchaseStatus.SUCCESS) {
            throw new CreditCardBillingException(purchaseStatus);
        }
    }

    private void storeUserStatus(PurchaseResult result) {
        // This reads the user from the result and runs only after checkResult has accepted the
        // status.
        UserStatus userStatus = result.getUser().getUserStatus();
        Log2.info(TAG, "Elite server returned the next status:" + userStatus);
        repository.saveUserStatus(userStatus);
    }
}
