/*
 * Runs the time-limited promo screen. On attach it connects the billing connection and takes the
 * repository's exclusive offer; if there is one, it starts a countdown that repeats every second
 * and loads prices to compare. The prices come from zipping the costliest one-year plan of type 0
 * with the promo plan, each resolved through withFallback. purchasePromo records a click and
 * applies the promo through the same connection, which detachView disconnects. The countdown
 * closes the screen once less than a minute remains.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import android.util.Pair;

import com.anchorfree.eliteapi.data.SubscriptionPeriod;
import com.anchorfree.hotspotshield.billing.BillingNotSupportedException;
import com.anchorfree.hotspotshield.billing.Price;
import com.anchorfree.hotspotshield.billing.PriceFormatter;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingConnection;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.tools.Duration;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseStatusView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReEngagementPromoPresenter extends BasePresenter {

    private static final String TAG = "ReEngagementPromoPresenter";
    private final SubscriptionPlanRepository promoRepository;
    private final PriceFormatter priceProvider;
    /**
     * The connection is injected directly, not lazily, and the connect in attach and the
     * disconnect in detach bracket every view attachment.
     */
    private final BillingConnection billingConnection;
    private final AppPreferences preferences;
    private final Tracker2 analytics;
    private final AppSchedulers schedulers;
    /**
     * This is replaced on each attach. Null means no offer, and purchasePromo checks for that
     * before doing anything.
     */
    private SubscriptionPlan promoPlan;

    @Override
    public void attachView(MvpView view) {
        attachPromoView((PurchaseStatusView) view);
    }

    @Inject
    public ReEngagementPromoPresenter(BillingConnection billingConnection,
                                      SubscriptionPlanRepository promoRepository,
                                      PriceFormatter priceProvider,
                                      AppPreferences preferences,
                                      Tracker2 analytics,
                                      AppSchedulers schedulers) {
        this.billingConnection = billingConnection;
        this.promoRepository = promoRepository;
        this.priceProvider = priceProvider;
        this.preferences = preferences;
        this.analytics = analytics;
        this.schedulers = schedulers;
    }

    public void attachPromoView(PurchaseStatusView view) {
        super.attachView(view);
        billingConnection.connect();
        // Without an offer the view shows its empty state, and neither the countdown nor the price
        // loading starts.
        promoPlan = promoRepository.getExclusivePremiumOffer();
        if (promoPlan == null) {
            Log2.error(TAG, "There is no promotion subscription plan");
            view.showEmptyState();
        } else {
            view.emitLifecycle(promoRepository.getDiscountStringRes(promoPlan));
            startCountdown();
            loadPromoPlan(promoPlan);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        billingConnection.disconnect();
    }

    private void loadPromoPlan(SubscriptionPlan promoPlan) {
        // The reference side keeps only one-year plans of type 0 and sorts them most expensive
        // first. For example, yearly plans at 30 and 50 give the 50 one. If no yearly plan exists,
        // firstOrError fails with NoSuchElementException, and withFallback replays that error, so
        // the zip fails too.
        addDisposable(
                Single.zip(
                        withFallback(promoRepository.getPlansForType(0)
                                .flatMapObservable(Observable::fromIterable)
                                .filter((io.reactivex.functions.Predicate<SubscriptionPlan>) ReEngagementPromoPresenter::isYearlyPromo)
                                .sorted(ReEngagementPromoPresenter::comparePlans)
                                .firstOrError()),
                        withFallback(Single.just(promoPlan)),
                        Pair::new)
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::showPrices)
        );
    }

    /**
     * Matches exactly one year, so a two-year plan, or a twelve-month plan counted in months, does
     * not match.
     */
    private static boolean isYearlyPromo(SubscriptionPlan plan) throws Exception {
        return SubscriptionPeriod.YEAR.equals(plan.getPlanDurationUnit()) && plan.getPlanDuration() == 1;
    }

    /**
     * Multiplying by -1 reverses the natural order of the total prices in micros, so sorted puts
     * the highest price first. For example, comparing 49990000 with 29990000 returns -1.
     */
    private static int comparePlans(SubscriptionPlan lhs, SubscriptionPlan rhs) {
        long lPrice = lhs.getTotalPrice().getMicros();
        long rPrice = rhs.getTotalPrice().getMicros();
        return (lPrice < rPrice ? -1 : (lPrice == rPrice ? 0 : 1)) * -1;
    }

    /**
     * pair.first is the reference plan and pair.second the promo, following the zip order. Prices
     * in different currencies are not compared, so the second text is empty.
     */
    private void showPrices(Pair<SubscriptionPlan, SubscriptionPlan> pair) throws Exception {
        PurchaseStatusView view = (PurchaseStatusView) getView();
        if (view != null) {
            Price oldPrice = pair.first.getTotalPrice();
            Price newPrice = pair.second.getTotalPrice();
            if (oldPrice.getCurrencyCode().equals(newPrice.getCurrencyCode())) {
                view.showTitleAndMessage(
                        priceProvider.formatPrice(newPrice),
                        priceProvider.formatPrice(oldPrice)
                );
            } else {
                view.showTitleAndMessage(
                        priceProvider.formatPrice(newPrice),
                        ""
                );
            }
        }
    }

    /**
     * cache makes the upstream run only once, so the fallback replays the same plan instead of
     * loading it again. If resolvePlan errors or completes empty, the unresolved plan is used. If
     * the upstream itself errors, the replay repeats that error.
     */
    private Single<SubscriptionPlan> withFallback(Single<SubscriptionPlan> single) {
        Single<SubscriptionPlan> source = single.cache();
        return source
                .<SubscriptionPlan>flatMapMaybe(this::resolvePlan)
                .onErrorComplete()
                .switchIfEmpty(source);
    }

    /**
     * A plan with a store price is kept as it is. Any other plan is refreshed through
     * loadSinglePlan, and if that fails, withFallback falls back to the original plan.
     */
    private MaybeSource<? extends SubscriptionPlan> resolvePlan(SubscriptionPlan plan) {
        if (plan.isPlayStorePrice()) {
            return Maybe.just(plan);
        }
        return promoRepository.loadSinglePlan(plan).toMaybe();
    }

    /**
     * Reschedules itself every second while at least 60000 ms remain, so the days, hours and
     * minutes stay current. At 59999 ms it shows zeros and closes the screen. Once the view is
     * detached, the null check returns before rescheduling, which ends the loop.
     */
    private void startCountdown() {
        PurchaseStatusView view = (PurchaseStatusView) getView();
        if (view == null) {
            return;
        }

        long millis = promoRepository.getRemainingTrialMillis();
        if (millis >= TimeUnit.MINUTES.toMillis(1)) {
            Duration duration = Duration.fromMillis(millis);
            view.showCountDown(duration.getDays(), duration.getHours(), duration.getMins());
            // Runs on the main thread, as the view calls in the next pass need.
            schedulers.getMainScheduler().scheduleDirect(this::startCountdown, 1, TimeUnit.SECONDS);
        } else {
            // Promo end
            view.showCountDown(0, 0, 0);
            view.closeScreen();
        }
    }

    /**
     * The click is tracked before the view check, so it is recorded even when no view is attached.
     */
    public void purchasePromo() {
        if (promoPlan == null) {
            Log2.warning(TAG, "Re engagement subscription plan was not loaded");
            return;
        }

        // track event here
        ButtonClickEvent event = new ButtonClickEvent("btn_buy", TAG);
        event.setDetail("play_store");
        event.setSku(promoPlan.getId());
        event.setText(promoPlan.getTitle());
        analytics.trackEvent(event);

        PurchaseStatusView view = (PurchaseStatusView) getView();
        if (view == null) {
            return;
        }
        view.hideLoading();

        // No subscribeOn is applied, so applyPromo is subscribed on the calling thread, and the
        // results are delivered on the main scheduler.
        addDisposable(
                billingConnection.applyPromo(Collections.emptySet(), promoPlan.getId())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(this::onPromoPurchased, this::onPromoError)
        );
    }

    private void onPromoPurchased() {
        Log2.info(TAG, "SubscriptionPlan has been acquired");
        PurchaseStatusView view = (PurchaseStatusView) getView();
        if (view == null) {
            return;
        }
        view.showLoading();
        preferences.putBoolean("show_opt_in", false);
        view.showEmptyState();
    }

    /**
     * Only a BillingNotSupportedException shows the retry button, and any other error just calls
     * showLoading.
     */
    private void onPromoError(Throwable throwable) {
        PurchaseStatusView view = (PurchaseStatusView) getView();
        if (view == null) {
            return;
        }
        view.showLoading();
        if (throwable instanceof BillingNotSupportedException) {
            view.showRetryButton();
        }
    }
}
