/*
 * Restores subscription state by resending stored purchases to EliteApi and saving the first elite
 * user status that comes back. restorePurchases reads products from ProductsLoader, sends each
 * purchased one in turn through restoreFromPurchase, and resolves true or false. watchEligibility
 * reruns that restore on network changes while the device is connected and a grace period is
 * active. Each successful server reply clears the grace period through GracePeriodManager.
 */
package com.anchorfree.hotspotshield.billing.interactor;

import android.annotation.SuppressLint;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.data.PurchaseRequest;
import com.anchorfree.eliteapi.data.PurchaseResult;
import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.ProductsLoader;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.repository.GracePeriodManager;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.PurchaseRequestEvent;
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

public class BillingManager {

	private final Lazy<EliteApi> eliteApi;
	private final ProductsLoader productsLoader;
	private final UserAccountRepository userAccountRepository;
	private final Tracker2 tracker;
	private final GracePeriodManager gracePeriodManager;
	private final NetworkStateMonitor networkStateMonitor;
	private final AppSchedulers appSchedulers;

	@Inject
	BillingManager(
			Lazy<EliteApi> eliteApi,
			ProductsLoader productsLoader,
			UserAccountRepository userAccountRepository,
			Tracker2 tracker,
			GracePeriodManager gracePeriodManager,
			NetworkStateMonitor networkStateMonitor,
			AppSchedulers appSchedulers) {

		this.eliteApi = eliteApi;
		this.productsLoader = productsLoader;
		this.userAccountRepository = userAccountRepository;
		this.tracker = tracker;
		this.gracePeriodManager = gracePeriodManager;
		this.networkStateMonitor = networkStateMonitor;
		this.appSchedulers = appSchedulers;
	}


	public Single<Boolean> restorePurchases() {
		Inventory.Request.create().loadAllPurchases();
		// concatMapSingle sends purchases one at a time in list order, and firstElement stops at
		// the first elite status. Example: for A, B and C, where A returns non-elite and B elite,
		// only A and B are sent, B's status is saved and the result is true. With no purchased
		// item or no elite status the result is false. A failed request ends the Single with that
		// error.
		return productsLoader.getProducts()
				.flatMapObservable(Observable::fromIterable)
				.filter(BillingManager::isPurchased)
				.concatMapSingle(this::restoreFromPurchase)
				.filter(UserStatus::isElite)
				.firstElement()
				.doOnSuccess(userAccountRepository::saveUserStatus)
				.map(BillingManager::mapToTrue)
				.toSingle(false);
	}

	private static boolean isPurchased(Purchase p) throws Exception {
		return p.state == Purchase.State.PURCHASED;
	}

	private static Boolean mapToTrue(UserStatus ignored) throws Exception {
		return true;
	}

	@SuppressLint("RxSubscribeOnError")
	public Disposable watchEligibility() {
		// Each network change that passes isPurchaseRestored starts a full restorePurchases, and
		// flatMapSingle lets restores overlap. Results are discarded, and watching continues until
		// the returned Disposable is disposed.
		return networkStateMonitor.observeChanges()
				.filter(o -> isPurchaseRestored())
				.flatMapSingle(o -> onNetworkChange(o))
				.observeOn(appSchedulers.getIoScheduler())
				.ignoreElements()
				.subscribe();
	}

	/**
	 * True only while connected and inside a grace period, which is the condition watchEligibility
	 * uses to retry a restore.
	 */
	public boolean isPurchaseRestored() {
		return networkStateMonitor.isConnected()
				&& gracePeriodManager.isInGracePeriod();
	}

	private SingleSource<Boolean> onNetworkChange(Object o) throws Exception {
		return restorePurchases();
	}

	private Single<UserStatus> restoreFromPurchase(Purchase purchase) {
		PurchaseRequest request = new PurchaseRequest(purchase.data, purchase.signature);
		// fromCallable delays resolving the Lazy EliteApi until subscription, and subscribeOn
		// moves that step and the request onto the io scheduler.
		return Single.fromCallable(eliteApi::get)
				.doOnSubscribe(disposable -> trackRestoreStart(purchase, disposable))
				.flatMap(apiInstance -> sendPurchase(request, apiInstance))
				.subscribeOn(appSchedulers.getIoScheduler())
				.doOnEvent((result, throwable) -> trackRestoreResult(purchase, result, throwable))
				.doOnError(e -> logRestoreError(purchase, e))
				.doOnSuccess(this::onRestoreSuccess)
				.map(BillingManager::extractUserStatus);
	}

	private void trackRestoreStart(Purchase purchase,
								   Disposable disposable) throws Exception {

		tracker.trackEvent(PurchaseRequestEvent.forElite(purchase.sku, "PlayStore", true));
	}

	private static SingleSource<PurchaseResult> sendPurchase(
			PurchaseRequest request,
			EliteApi apiInstance) throws Exception {

		return apiInstance.purchaseWithGooglePlay(request);
	}


	private void trackRestoreResult(
			Purchase purchase,
			PurchaseResult result,
			Throwable throwable) throws Exception {

		tracker.trackEvent(PurchaseResultEvent.forElite(purchase.sku, "PlayStore", purchase.orderId, true, result, throwable));
	}

	private static void logRestoreError(
			Purchase purchase,
			Throwable throwable) throws Exception {

		Log2.verbose("RestorePurchaseInteractor", "Error by processing purchase receipt:" + purchase, throwable);
	}

	/**
	 * Runs for every successful reply, elite or not, so one accepted receipt ends the grace
	 * period.
	 */
	private void onRestoreSuccess(PurchaseResult result) throws Exception {
		gracePeriodManager.clearGracePeriod();
	}

	private static UserStatus extractUserStatus(
			PurchaseResult purchaseResult) throws Exception {
		return purchaseResult.getUser().getUserStatus();
	}
}
