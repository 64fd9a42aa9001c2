/*
 * Runs a subscription purchase through PurchaseSession, then reports the resulting receipt to
 * EliteApi. purchase chooses either a plain purchase or a change from existing subscriptions. It
 * tracks a request event when subscribed and a result event when finished, and passes a successful
 * Purchase to sendToElite. sendToElite starts the account grace period and posts the receipt in
 * its own subscription. processEliteResult then saves the returned user status and ends the grace
 * period.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.PurchaseRequest;
import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.BillingNotSupportedException;
import com.anchorfree.hotspotshield.billing.PurchaseSession;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.PurchaseRequestEvent;
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import org.solovyev.android.checkout.BillingException;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.ResponseCodes;

public class BillingConnection {

	private static final String LOG_TAG = "PlayStorePurchaseInteractor";

	/**
	 * Resolved only when sendToElite first calls get, so building this class does not create the
	 * API client.
	 */
	private final Lazy<EliteApi> eliteApi;
	private final UserAccountRepository userAccountRepository;
	private final AppSchedulers appSchedulers;
	private final PurchaseSession purchaseSession;
	private final Tracker2 tracker;

	@Inject
	BillingConnection(
			Lazy<EliteApi> eliteApi,
			UserAccountRepository userAccountRepository,
			PurchaseSession purchaseSession,
			AppSchedulers appSchedulers,
			Tracker2 tracker) {
		this.eliteApi = eliteApi;
		this.userAccountRepository = userAccountRepository;
		this.appSchedulers = appSchedulers;
		this.purchaseSession = purchaseSession;
		this.tracker = tracker;
	}

	public void connect() {
		purchaseSession.connect();
	}

	public void disconnect() {
		purchaseSession.disconnect();
	}


	/**
	 * This is a main method for purchasing/upgrading/downgrading subscription
	 *
	 * @param fromSkus set of subscription product ids that will be changed
	 * @param toSku    final skuId of subscription that user subscribes on
	 * @return completable will be terminated when purchase is finished.
	 */
	public Completable purchase(Set<String> fromSkus, String toSku) {
		// Removes toSku from the caller's set in place, so fromSkus must be mutable and the caller
		// sees the change. Example: fromSkus {a, b} with toSku b leaves {a} and takes the change
		// branch, while {b} with toSku b becomes empty and takes the plain purchase branch.
		fromSkus.remove(toSku);
		Single<Purchase> purchaseSource;
		if (fromSkus.isEmpty()) {
			Log2.debug(LOG_TAG, "Begin purchasing subscription with id:" + toSku);
			// Play Store product type for subscriptions
			purchaseSource = purchaseSession.purchase("subs", toSku, null);
		} else {
			Log2.debug(LOG_TAG, "Begin change subscriptions from:" + fromSkus + " on " + toSku);
			// The remaining ids are copied into a new ArrayList, so later edits to fromSkus do not
			// reach the session.
			purchaseSource = purchaseSession.purchaseAll(new ArrayList<>(fromSkus), toSku, null);
		}
		// The store flow is subscribed on the main scheduler and the steps after observeOn run on
		// the io scheduler. doOnEvent tracks a result for both success and error, but sendToElite
		// runs only on success. ignoreElement drops the Purchase, so the caller learns only
		// completion or the store error, never the server outcome.
		return purchaseSource
				.doOnSubscribe(disposable -> trackStart(toSku, disposable))
				.subscribeOn(appSchedulers.getMainScheduler())
				.observeOn(appSchedulers.getIoScheduler())
				.doOnEvent((purchase, throwable) -> onPurchaseFinished(toSku, purchase, throwable))
				.doOnSuccess(this::sendToElite)
				.ignoreElement();
	}

	public Completable applyPromo(Set<String> fromSkus, String toSku) {
		return purchase(fromSkus, toSku);
	}

	private void trackStart(String toSku,
							Disposable disposable) throws Exception {

		tracker.trackEvent(PurchaseRequestEvent.forGooglePlay(toSku));
	}

	private void onPurchaseFinished(String toSku, Purchase purchase, Throwable throwable) throws Exception {
		trackResult(toSku, purchase, throwable);
	}

	private void trackResult(String toSku, Purchase purchase, Throwable throwable) {
		PurchaseResultEvent result = PurchaseResultEvent.forGooglePlay(toSku);
		if (throwable != null) {
			// error flow
			int failureCode;
			// Example: response 1 records failure 1 and writes no warning because shouldLogError
			// returns false, while response 6 records 6 and logs a warning.
			if (throwable instanceof BillingException) {
				BillingException exception = (BillingException) throwable;
				failureCode = exception.getResponse();
				if (shouldLogError(exception.getResponse())) {
					Log2.warning(LOG_TAG, "Play Store purchase error. SubscriptionId:" + toSku + ". Response: " + ResponseCodes.toString(exception.getResponse()), throwable);
				}
			} else if (throwable instanceof BillingNotSupportedException) {
				// BILLING_UNAVAILABLE
				failureCode = 3;
			} else {
				// Any other error is recorded as -1 and always logged with its stack trace.
				failureCode = -1;
				Log2.warning(LOG_TAG, "Play Store purchase error. SubscriptionId:" + toSku, throwable);
			}

			result.setFailure(failureCode);
			result.setNotes(throwable.getMessage());
		}

		if (purchase != null) {
			Log2.debug(LOG_TAG, "The purchase of subscription:" + toSku + " has been finished successfully");
			// The store order id is also passed to the server result event later, which ties the
			// two events together.
			result.setVendorOrderId(purchase.orderId);
		}

		tracker.trackEvent(result);
	}


	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	private void sendToElite(Purchase purchase) {
		PurchaseRequest request = new PurchaseRequest(purchase.data, purchase.signature);
		Log2.debug(LOG_TAG, "Sent purchase:" + purchase + " to elite server");
		// The grace period starts before the request is sent. processEliteResult ends it on a
		// successful reply; on failure only a verbose log is written and the grace period keeps
		// running.
		userAccountRepository.startGracePeriod();
		// The Disposable is not kept, so this request outlives the purchase Completable and its
		// subscriber cannot cancel it.
		eliteApi.get()
				.purchaseWithGooglePlay(request)
				.doOnSubscribe(disposable -> trackRequestStart(purchase, disposable))
				.subscribeOn(appSchedulers.getIoScheduler())
				.doOnEvent((result, throwable) -> trackEliteResult(purchase, result, throwable))
				.subscribe(result -> onEliteSuccess(purchase, result),
						throwable -> logElitePurchaseError(purchase, throwable));
	}

	private void trackRequestStart(Purchase purchase,
								   Disposable disposable) throws Exception {

		tracker.trackEvent(PurchaseRequestEvent.forElite(purchase.sku, "PlayStore", false));
	}


	private void trackEliteResult(Purchase purchase,
								  PurchaseResult result,
								  Throwable throwable) throws Exception {

		tracker.trackEvent(PurchaseResultEvent.forElite(purchase.sku, "PlayStore", purchase.orderId, false, result, throwable));
	}

	private void onEliteSuccess(Purchase purchase, PurchaseResult result) throws Exception {
		processEliteResult(purchase, result);
	}

	private static void logElitePurchaseError(Purchase purchase,
											  Throwable throwable) throws Exception {

		Log2.verbose(LOG_TAG, "Failed to processed purchase:" + purchase, throwable);
	}


	private void processEliteResult(Purchase purchase,
									PurchaseResult result) {
		// An already processed receipt saves no user status and only logs a warning.
		if (!result.isAlreadyProcessed()) {
			UserStatus userStatus = result.getUser().getUserStatus();
			Log2.verbose(LOG_TAG, "Purchase:" + purchase + " was processed and elite server returned the next status:" + userStatus);
			userAccountRepository.saveUserStatus(userStatus);
		} else {
			Log2.warning(LOG_TAG, "Purchase:" + result + " was already processed");
		}
		// Reached from both branches, so any successful server reply ends the grace period started
		// in sendToElite.
		userAccountRepository.stopGracePeriod();
	}

	// skips USER_CANCELED, ITEM_ALREADY_OWNED, BILLING_UNAVAILABLE and SERVICE_UNAVAILABLE
	private boolean shouldLogError(int responseCode) {
		// Returns false for codes 1, 7, 3 and 2, so those responses are still tracked as failures
		// but are not written as warnings.
		return responseCode != 1
				&& responseCode != 7
				&& responseCode != 3
				&& responseCode != 2;
	}
}
