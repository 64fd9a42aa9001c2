/*
 * Connects the app to the Adjust SDK. start configures and launches it, reports activity resume
 * and pause, and sends attribution changes both to the app's own event tracker and to a relay that
 * other code can observe. The relay starts with EMPTY_ATTRIBUTION, so subscribers get a value at
 * once and the real one later. onPurchase turns a successful purchase into an Adjust revenue event
 * whose key depends on whether the SKU is in the trial list read from resources.
 */
package com.anchorfree.hotspotshield.tracking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.hotspotshield.billing.Price;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.AppAttributionEvent;
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent;
import com.anchorfree.hotspotshield.tracking.events.TrackingKeys;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Lazy;

import hssb.android.free.app.R;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AdjustTracker {

	/**
	 * Starting value of the relay, shown until an attribution is published.
	 */
	public static final AdjustAttribution EMPTY_ATTRIBUTION = new AdjustAttribution();

	private final Lazy<SubscriptionPlanRepository> billingInteractorLazy;
	private final Lazy<AccountService> eliteApiClientLazy;
	private final Lazy<Tracker2> eventTrackerLazy;

	/**
	 * BehaviorRelay replays its latest value to each new subscriber and never terminates.
	 */
	private final BehaviorRelay<AdjustAttribution> attributionRelay;
	private final Observable<AdjustAttribution> attributionObservable;
	private final AppSchedulers schedulers;
	private final Single<List<String>> trialSkus;

	@Inject
	AdjustTracker(
			Context context,
			Lazy<SubscriptionPlanRepository> billingInteractorLazy,
			Lazy<AccountService> eliteApiClientLazy,
			Lazy<Tracker2> eventTrackerLazy,
			AppSchedulers schedulers
	) {
		this.attributionRelay = BehaviorRelay.createDefault(EMPTY_ATTRIBUTION);
		// hide() hands out a read-only view, so callers can't push values into the relay.
		this.attributionObservable = attributionRelay.hide();
		this.billingInteractorLazy = billingInteractorLazy;
		this.eliteApiClientLazy = eliteApiClientLazy;
		this.eventTrackerLazy = eventTrackerLazy;
		this.schedulers = schedulers;

		// Read from resources lazily on the io scheduler, once for each subscription.
		this.trialSkus = Single.fromCallable(() -> loadTrialSkus(context))
						.subscribeOn(schedulers.getIoScheduler());
	}

	private static List<String> loadTrialSkus(Context context) throws Exception {
		return Arrays.asList(context.getResources().getStringArray(R.array.trial_skus));
	}

	@SuppressLint({"RxLeakedSubscription", "CheckResult"})
	void onPurchase(PurchaseResultEvent success) {
		// Only a successful purchase with Adjust enabled is reported; anything else is logged.
		if (Adjust.isEnabled() && success.isSuccessful()) {
			// Looks up the plan price, pairs it with the trial SKU list, builds the event on the
			// io scheduler and tracks it on the main one. If no plan matches, findPriceForSku
			// throws and no event is sent.
			billingInteractorLazy.get().getPlans()
					.map(plans -> findPriceForSku(success, plans))
					.zipWith(trialSkus, (price, trialSkus) -> buildPurchaseEvent(success, price, trialSkus))
					.subscribeOn(schedulers.getIoScheduler())
					.observeOn(schedulers.getMainScheduler())
					.subscribe(Adjust::trackEvent);
		} else {
			Log2.warning("AdjustTracker", "Unable track purchase, Adjust SDK is disabled or purchase failed");
		}
	}

	/**
	 * Linear search for the plan whose id equals the purchased SKU; the first match's total price
	 * is used.
	 */
	private static Price findPriceForSku(PurchaseResultEvent success, List plans) throws Exception {
		for (SubscriptionPlan plan : (List<SubscriptionPlan>) plans) {
			if (plan.getId().equals(success.getSku())) {
				return plan.getTotalPrice();
			}
		}
		throw new Exception("No matching SKU");
	}

	/**
	 * Trial SKUs get secondKey and all others firstKey; the order id and the price amount and
	 * currency are set on the event as revenue.
	 */
	private static AdjustEvent buildPurchaseEvent(PurchaseResultEvent success, Price price, List trialSkus) throws Exception {
		AdjustEvent event;

		if (trialSkus.contains(success.getSku())) {
			event = new AdjustEvent(TrackingKeys.secondKey);
		} else {
			event = new AdjustEvent(TrackingKeys.firstKey);
		}

		event.setOrderId(success.getOrderId());
		event.setRevenue(price.getAmount(), price.getCurrencyCode());

		return event;
	}

	public Observable<AdjustAttribution> attributionStream() {
		return attributionObservable;
	}

	/**
	 * Steps run in order: config, session parameter, onCreate, lifecycle callbacks, then a delayed
	 * attribution publish. Any Throwable, including one from the blocking status fetch, is logged,
	 * and the steps after it are skipped.
	 */
	public void start(Application application) {
		Log2.ignore("AdjustTracker");

		try {
			AdjustConfig config = new AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION, false);

			config.setLogLevel(LogLevel.ERROR);
			config.setEventBufferingEnabled(true);
			config.setSendInBackground(true);

			config.setOnAttributionChangedListener(this::onAttributionChanged);
			// blockingGet holds the calling thread until the account status arrives; the parameter
			// is added before onCreate.
			Adjust.addSessionCallbackParameter("af_hash", eliteApiClientLazy.get().fetchStatus().blockingGet().getHash());
			Adjust.onCreate(config);

			application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());

			// After 200 ms, publishes the attribution Adjust already holds, so a known attribution
			// reaches the relay even when the change listener does not fire.
			schedulers.getIoScheduler().scheduleDirect(this::publishCurrentAttribution, 200, TimeUnit.MILLISECONDS);
		} catch (Throwable e) {
			Log2.warning("AdjustTracker", "Adjust start failed", e);
		}
	}

	private void publishCurrentAttribution() {
		publishAttribution(Adjust.getAttribution());
	}

	/**
	 * Moves handling off the SDK's callback thread onto io; a null attribution is ignored.
	 */
	private void onAttributionChanged(AdjustAttribution attribution) {
		if (attribution != null) {
			schedulers.getIoScheduler().scheduleDirect(() -> {
				handleAttribution(attribution);
			});
		}
	}

	private void handleAttribution(AdjustAttribution attribution) {
		Log2.verbose("AdjustTracker", "Adjust attribution changed: " + attribution);

		eventTrackerLazy.get().trackEvent(
				new AppAttributionEvent("adjust", attributionToJson(attribution))
		);

		publishAttribution(attribution);
	}

	/**
	 * The null check matters because relays reject null and the SDK's current attribution can be
	 * null.
	 */
	private void publishAttribution(AdjustAttribution attribution) {
		if (attribution != null) {
			attributionRelay.accept(attribution);
		}
	}

	/**
	 * Copies only the non-null fields, so missing ones are left out of the JSON; with only network
	 * "Organic" set, the result is {"network":"Organic"}. A JSONException is logged and the partly
	 * filled object is still returned.
	 */
	private String attributionToJson(AdjustAttribution attribution) {
		JSONObject jsonObject = new JSONObject();

		try {
			if (attribution.trackerToken != null) {
				jsonObject.put("trackerToken", attribution.trackerToken);
			}

			if (attribution.trackerName != null) {
				jsonObject.put("trackerName", attribution.trackerName);
			}

			if (attribution.network != null) {
				jsonObject.put("network", attribution.network);
			}

			if (attribution.campaign != null) {
				jsonObject.put("campaign", attribution.campaign);
			}

			if (attribution.adgroup != null) {
				jsonObject.put("adgroup", attribution.adgroup);
			}

			if (attribution.creative != null) {
				jsonObject.put("creative", attribution.creative);
			}

			if (attribution.clickLabel != null) {
				jsonObject.put("clickLabel", attribution.clickLabel);
			}

			if (attribution.adid != null) {
				jsonObject.put("adid", attribution.adid);
			}

		} catch (JSONException e) {
			Log2.warning("AdjustTracker", e.getMessage(), e);
		}

		return jsonObject.toString();
	}

	/**
	 * Tells Adjust when an activity of the app comes to the front or leaves it, so it can count
	 * sessions.
	 */
	private static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityResumed(Activity activity) {
			Adjust.onResume();
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Adjust.onPause();
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
