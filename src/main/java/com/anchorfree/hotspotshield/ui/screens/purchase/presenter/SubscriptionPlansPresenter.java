/*
 * Builds the full list of subscription plans across all payment methods and routes a tapped plan
 * to payment. Plans are fetched once and cached. clearDisposables re-keys each plan by duration,
 * unit and trial flag and keeps one plan per key with pickBetterPrice. It shows view models priced
 * against the first one-month plan, with an extra entry for the default plan while the stored
 * expiration time lies ahead. buyPlan matches the tapped view model back to real plans by the same
 * key and either opens payment or lets the user choose among payment methods.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.eliteapi.data.SubscriptionPeriod;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.PaymentUtils;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.SubscriptionPlansView;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.SubscriptionPlanViewModel;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SubscriptionPlansPresenter extends BasePresenter<SubscriptionPlansView> {

    private final SubscriptionPlanMapper planMapper;
    private final PurchaseRouter navigator;
    private final SubscriptionPlanRepository planRepository;
    /**
     * Source of the offer expiration time, compared below against System.currentTimeMillis as
     * milliseconds.
     */
    private final AppPreferences expiryRepository;
    /**
     * All plans from getPlans as single items, requested on first subscription and replayed
     * afterwards by cache().
     */
    private final Observable<SubscriptionPlan> plans;

    private final AppSchedulers schedulers;
    private final Tracker2 tracker;

    @Inject
    public SubscriptionPlansPresenter(SubscriptionPlanRepository planRepository,
                                      SubscriptionPlanMapper planMapper,
                                      PurchaseRouter navigator,
                                      AppPreferences expiryRepository, Tracker2 tracker,
                                      AppSchedulers schedulers) {
        this.planRepository = planRepository;
        this.planMapper = planMapper;
        this.navigator = navigator;
        this.expiryRepository = expiryRepository;
        this.schedulers = schedulers;
        this.tracker = tracker;
        plans = planRepository.getPlans()
                .flatMapObservable(Observable::fromIterable)
                .cache();
    }

    public void buyPlan(SubscriptionPlanViewModel model) {
        ButtonClickEvent event = new ButtonClickEvent("btn_buy", "SelectSubscriptionPlanFragment");
        event.setText(model.getTitle());
        // The default plan is appended after the cached plans, so a listed plan wins the distinct
        // step when both share a payment method. Keys are rebuilt with buildPlanKey because these
        // plans still carry their own ids, while view model ids are keys.
        addDisposable(Observable.concat(plans, planRepository.getDefaultPlan().toObservable())
                .filter(plan -> isSelectedPlan(model, plan))
                .distinct(SubscriptionPlan::getPaymentMethod)
                .toList()
                .subscribe(plans -> SubscriptionPlansPresenter.this.startPayment(event, model, plans))
        );
    }

    private boolean isSelectedPlan(SubscriptionPlanViewModel model, SubscriptionPlan plan) throws Exception {
        return buildPlanKey(plan).equals(model.getId());
    }

    private void startPayment(ButtonClickEvent event, SubscriptionPlanViewModel model, List<SubscriptionPlan> plans) throws Exception {
        // With more than one payment method for the key, the router shows the choices and the
        // event goes out without sku or detail. With none, the exception fails the subscription
        // before the event is tracked.
        if (plans.size() > 1) {
            navigator.showPlans(plans);
        } else if (plans.size() == 1) {
            SubscriptionPlan plan = plans.get(0);
            event.setSku(plan.getId());
            event.setDetail(PaymentUtils.PaymentMethodType.nameOf(plan.getPaymentMethod()));
            navigator.openPaymentMethod(plan);
        } else {
            throw new IllegalArgumentException("Unable to find payment methods for " + model);
        }
        tracker.trackEvent(event);
    }

    public void clearDisposables() {
        // Example: a 1-year plan with a trial offered by two vendors yields two copies keyed
        // "1YEAR.trial". toMultimap groups them and reduceToBestPlan keeps one, so the list has
        // one entry per key.
        final Observable<SubscriptionPlan> uniquePlans = plans
                .map(this::copyWithPaymentId)
                .toMultimap(SubscriptionPlan::getId)
                .map(Map::values)
                .flatMapObservable(Observable::fromIterable)
                .concatMapMaybe(this::reduceToBestPlan)
                .cache();


        // Reference plan for discounts; toSingle fails with NoSuchElementException when no unique
        // plan lasts exactly one month.
        Single<SubscriptionPlan> monthlyPlan = uniquePlans.filter(SubscriptionPlansPresenter::isMonthly)
                .firstElement()
                .toSingle();

        // Deferred: each subscription re-reads the expiry and re-checks the current time, so the
        // countdown entry appears only while the offer is still running.
        final Maybe<SubscriptionPlanViewModel> countdown = Single.fromCallable(expiryRepository::getTrialOfferExpirationTime)
                .flatMapMaybe(expiry -> createExpiryCountdown(monthlyPlan, expiry));

        // remainingTimeDelay sets how often the list is built: once now, and once more when the
        // offer expires, after which the countdown entry drops out. concatMapSingle builds one
        // list at a time, in that order.
        addDisposable(Single.fromCallable(expiryRepository::getTrialOfferExpirationTime)
                .flatMapObservable(this::remainingTimeDelay)
                .concatMapSingle(delay -> combinePlans(monthlyPlan, uniquePlans, countdown, delay))
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showPlans)
        );
    }

    private static boolean isMonthly(SubscriptionPlan plan) throws Exception {
        // Exactly one month; a 12-month plan counted in MONTH units does not qualify.
        return plan.getPlanDurationUnit() == SubscriptionPeriod.MONTH &&
                plan.getPlanDuration() == 1;
    }

    /**
     * Blocks on the monthly plan; callers must run off the main thread, which the io
     * scheduler in clearDisposables ensures.
     */
    private MaybeSource<SubscriptionPlanViewModel> createExpiryCountdown(Single<SubscriptionPlan> plan, Long expiry) throws Exception {
        if (expiry > System.currentTimeMillis()) {
            final SubscriptionPlan defaultPlan = plan.blockingGet();
            // The entry is the default plan, keyed like the other plans and priced against the
            // monthly plan, then marked with the expiry so comparePlans puts it first.
            return planRepository.getDefaultPlan()
                    .map(this::copyWithPaymentId)
                    .map(planForBuy -> toViewModel(defaultPlan, planForBuy))
                    .map(discount -> withExpiry(expiry, discount))
                    .toMaybe();
        } else {
            return Maybe.empty();
        }
    }

    private SubscriptionPlanViewModel toViewModel(SubscriptionPlan defaultPlan, SubscriptionPlan plan) throws Exception {
        return planMapper.map(plan, defaultPlan);
    }

    private static SubscriptionPlanViewModel withExpiry(Long expiry, SubscriptionPlanViewModel model) throws Exception {
        return model.withExpiry(expiry);
    }

    private ObservableSource<Long> remainingTimeDelay(Long expiry) throws Exception {
        final long delayAfter = expiry - System.currentTimeMillis();
        // Example: an expiry 5,000 ms ahead emits 0 at once and 0 again after 5,000 ms, giving two
        // list builds; an expiry already passed emits once.
        if (delayAfter > 0) {
            return Observable.timer(delayAfter, TimeUnit.MILLISECONDS, schedulers.getIoScheduler())
                    .startWith(0L);
        } else {
            return Observable.just(0L);
        }
    }

    private SingleSource<List<SubscriptionPlanViewModel>> combinePlans(Single<SubscriptionPlan> monthlyPlan,
                                                Observable<SubscriptionPlan> uniquePlans,
                                                Maybe<SubscriptionPlanViewModel> countdown, Object delay) throws Exception {
        // Runs on io threads: the first value on the subscribeOn thread and the timer value on the
        // timer's io scheduler.
        final SubscriptionPlan defaultPlan = monthlyPlan.blockingGet();
        final Observable<SubscriptionPlanViewModel> viewModels = uniquePlans.map(plan -> toViewModel(defaultPlan, plan));
        return countdown.toObservable().concatWith(viewModels)
                .toSortedList(SubscriptionPlansPresenter.this::comparePlans);
    }


    // Plans with an expiry come first, the rest by descending sort weight
    private int comparePlans(SubscriptionPlanViewModel m1, SubscriptionPlanViewModel m2) {
        if (m1.hasExpiry() != m2.hasExpiry()) {
            return m1.hasExpiry() ? -1 : 1;
        } else {
            // Example: sort weights 12 and 1 put 12 first, the reverse of the ascending sort in
            // SelectSubscriptionPlanPresenter.
            return Float.compare(m1.getSortWeight(), m2.getSortWeight()) * -1;
        }
    }

    private Maybe<SubscriptionPlan> reduceToBestPlan(Collection<SubscriptionPlan> plans) {
        // toMultimap groups are never empty, so the reduce always yields a plan here.
        return Observable.fromIterable(plans).reduce(SubscriptionPlansPresenter::pickBetterPrice);
    }

    // Same currency: keeps the higher price; otherwise prefers the USD plan
    private static SubscriptionPlan pickBetterPrice(SubscriptionPlan lhs, SubscriptionPlan rhs) throws Exception {
        if (lhs.getTotalPrice().getCurrencyCode()
                .equals(rhs.getTotalPrice().getCurrencyCode())) {
            SubscriptionPlan result;
            // Equal prices keep rhs; when the currencies differ and neither is USD, rhs is kept
            // too.
            if (lhs.getTotalPrice().getMicros() > rhs.getTotalPrice().getMicros()) {
                result = lhs;
            } else {
                result = rhs;
            }
            return result;
        } else {
            if ("USD".equals(lhs.getTotalPrice().getCurrencyCode())) {
                return lhs;
            } else {
                return rhs;
            }
        }
    }

    private void showPlans(List<SubscriptionPlanViewModel> plans) {
        final SubscriptionPlansView view = getView();
        // Results that arrive after the view has detached are dropped.
        if (view != null) {
            view.showSubscriptionPlans(plans);
        }
    }

    private SubscriptionPlan copyWithPaymentId(SubscriptionPlan plan) {
        // Replaces the id with buildPlanKey's value and copies the other fields passed, so plans
        // with the same duration, unit and trial flag share an id.
        return new SubscriptionPlan(buildPlanKey(plan),
                plan.getTitle(),
                plan.getTotalPrice(),
                plan.getPlanDuration(),
                plan.getPlanDurationUnit(),
                plan.getTrialDuration(),
                plan.getTrialDurationUnit(),
                plan.getVendorId());
    }

    // Key from the duration, its unit and the trial flag
    private String buildPlanKey(SubscriptionPlan plan) {
        // Example: 1 MONTH without a trial gives "1MONTH"; 1 YEAR with a trial gives
        // "1YEAR.trial".
        return new StringBuilder()
                .append(plan.getPlanDuration())
                .append(plan.getPlanDurationUnit().name())
                .append(plan.hasTrial() ? ".trial" : "")
                .toString();
    }
}
