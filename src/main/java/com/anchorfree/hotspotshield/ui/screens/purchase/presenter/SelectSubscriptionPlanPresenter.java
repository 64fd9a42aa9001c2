/*
 * Shows the subscription plans offered for one payment method and starts the purchase of the plan
 * the user picks. The constructor sets up a cached stream of that method's plans, so the
 * repository is asked once and later subscribers get the same items replayed. bindView attaches
 * the view and stores the plan returned by getPlanByMonths, which purchaseSelectedPlan needs
 * later. clearDisposables loads, maps and sorts the list for display, and onBuyClicked resolves a
 * tapped view model back to its plan. Each subscription is handed to addDisposable.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.hotspotshield.billing.MissingSubscriptionVendor;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.PaymentUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PlanSelectionView;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.SubscriptionPlanViewModel;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SelectSubscriptionPlanPresenter extends BasePresenter {

    /**
     * Payment method code; it selects which plans the repository returns and is turned into a name
     * for tracking events.
     */
    private final int paymentMethod;

    private final PurchaseRouter navigator;
    private final SubscriptionPlanRepository billingClient;
    private final SubscriptionPlanMapper planMapper;
    private final Tracker2 tracker;
    /**
     * Plans for paymentMethod, fetched on first subscription and replayed afterwards by cache().
     */
    private Observable<SubscriptionPlan> plans;
    private final AppSchedulers schedulers;
    /**
     * Set by the getPlanByMonths subscription in bindView; it stays null until that emits, and
     * purchaseSelectedPlan does nothing while it is null.
     */
    private SubscriptionPlan selectedPlan;

    @Inject
    SelectSubscriptionPlanPresenter(int paymentMethod,
                                    PurchaseRouter navigator,
                                    SubscriptionPlanRepository billingClient,
                                    SubscriptionPlanMapper planMapper, Tracker2 tracker,
                                    AppSchedulers schedulers) {
        this.paymentMethod = paymentMethod;
        this.navigator = navigator;
        this.billingClient = billingClient;
        this.planMapper = planMapper;
        this.tracker = tracker;
        this.schedulers = schedulers;
        this.plans = billingClient.getPlansForType(paymentMethod)
                .flatMapObservable(Observable::fromIterable)
                .cache();
    }

    @Override
    public void attachView(MvpView view) {
        // The cast throws ClassCastException for any view that is not a PlanSelectionView.
        PlanSelectionView planSelectionView = (PlanSelectionView) view;
        bindView(planSelectionView);
    }

    public void bindView(PlanSelectionView view) {
        super.attachView(view);
        addDisposable(billingClient.getPlanByMonths(paymentMethod)
                .observeOn(schedulers.getMainScheduler())
                .subscribe(plan -> onPlanSelected(view, plan))
        );
    }

    private void onPlanSelected(PlanSelectionView view, SubscriptionPlan plan) throws Exception {
        selectedPlan = plan;

        if (selectedPlan != null) {
            view.showPurchaseError();
        }
    }

    public void clearDisposables() {
        final PlanSelectionView view = (PlanSelectionView) getView();
        if (view == null) {
            return;
        }

        view.showLoading();

        // Reduces all plans to one reference plan with pickCheaperPlan, then maps every plan
        // against it, so each view model can show a discount relative to that plan. With no plans
        // the reduce is empty, the list is empty, and requireNonEmpty fails the chain with
        // MissingSubscriptionVendor, which reaches showLoadError. Work runs on the io scheduler
        // and results come back on the main scheduler.
        addDisposable(plans.reduce(SelectSubscriptionPlanPresenter.this::pickCheaperPlan)
                .toObservable()
                .concatMap(this::mapPlanToViewModels)
                .toList()
                .doOnSuccess(this::requireNonEmpty)
                .map(this::sortByPrice)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showLoadedPlans, this::showLoadError));

    }

    private ObservableSource<SubscriptionPlanViewModel> mapPlanToViewModels(SubscriptionPlan plan) throws Exception {
        // Re-subscribes to the cached plans, so no new repository request is made.
        return plans
                .map(p -> toViewModel(plan, p));
    }

    private SubscriptionPlanViewModel toViewModel(SubscriptionPlan defaultPlan, SubscriptionPlan plan) throws Exception {
        return planMapper.map(plan, defaultPlan);
    }

    private void requireNonEmpty(List<SubscriptionPlanViewModel> plans) throws Exception {
        if (plans.isEmpty()) {
            // Turns an empty result into an error, so the screen closes through showLoadError
            // instead of showing an empty list.
            throw new MissingSubscriptionVendor(paymentMethod);
        }
    }

    public void onBuyClicked(SubscriptionPlanViewModel model) {
        ButtonClickEvent event = new ButtonClickEvent("btn_buy", "SelectSubscriptionPlanFragment")
                .setDetail(PaymentUtils.PaymentMethodType.nameOf(paymentMethod))
                .setSku(model.getId())
                .setText(model.getTitle());
        tracker.trackEvent(event);

        // Looks up the plan whose id equals the view model's id; if none matches, firstElement
        // completes empty and no payment screen opens. The click event has already been tracked
        // either way.
        addDisposable(plans.filter(plan -> isMatchingPlan(model, plan))
                .firstElement()
                .subscribe(navigator::openPaymentMethod));
    }

    private static boolean isMatchingPlan(SubscriptionPlanViewModel model, SubscriptionPlan plan) throws Exception {
        return plan.getId().equals(model.getId());
    }

    private List<SubscriptionPlanViewModel> sortByPrice(List<SubscriptionPlanViewModel> models) {
        // Sorts in place by ascending sort weight and returns the same list.
        Collections.sort(models, SelectSubscriptionPlanPresenter::compareByPrice);

        return models;
    }

    private static int compareByPrice(SubscriptionPlanViewModel m1, SubscriptionPlanViewModel m2) {
        return Float.compare(m1.getSortWeight(), m2.getSortWeight());
    }

    // Picks the plan with the smaller duration unit, then shorter duration, then lower price
    private SubscriptionPlan pickCheaperPlan(SubscriptionPlan plan1, SubscriptionPlan plan2) {
        int compare = Integer.compare(plan1.getPlanDurationUnit().ordinal(), plan2.getPlanDurationUnit().ordinal());
        if (compare == 0) {
            compare = Integer.compare(plan1.getPlanDuration(), plan2.getPlanDuration());
        }
        if (compare == 0) {
            long l = plan1.getTotalPrice()
                    .getMicros();
            long o = plan2.getTotalPrice()
                    .getMicros();
            // Example: two 1-month plans at 4,990,000 and 2,990,000 micros tie on unit and
            // duration, so the price decides and the second is kept. On a full tie compare is 0
            // and plan2 is returned.
            compare = l < o ? -1 : l == o ? 0 : 1;
        }

        return compare < 0 ? plan1 : plan2;
    }


    private void showLoadError(Throwable e) {
        Log2.verbose("SelectSubscriptionPlanPresenter",
                "Unable to load subscriptions list", e);
        final PlanSelectionView view = (PlanSelectionView) getView();
        if (view == null) {
            return;
        }
        // Closes the screen on any load failure, including the empty-list case from
        // requireNonEmpty.
        view.closeScreen();
        view.hideLoading();
    }

    private void showLoadedPlans(List<SubscriptionPlanViewModel> plans) {
        final PlanSelectionView view = (PlanSelectionView) getView();
        if (view == null) {
            return;
        }

        view.showSubscriptionPlans(plans);
        view.hideLoading();
    }

    public void purchaseSelectedPlan() {
        // Covers a call made before bindView's plan has arrived: it logs and returns without
        // tracking or navigation.
        if (selectedPlan == null) {
            IllegalStateException exception = new IllegalStateException("Missing opt in subscription for " + paymentMethod + " paymentMethod");
            Log2.verbose("SelectSubscriptionPlanPresenter", exception.getMessage(), exception);
            return;
        }

        ButtonClickEvent event = new ButtonClickEvent("btn_buy", "SelectSubscriptionPlanFragment");
        // Unlike onBuyClicked, the detail comes from the plan's own payment method rather than the
        // presenter's paymentMethod.
        event.setDetail(PaymentUtils.PaymentMethodType.nameOf(selectedPlan.getPaymentMethod()));
        event.setSku(selectedPlan.getId());
        event.setText(selectedPlan.getTitle());
        tracker.trackEvent(event);
        navigator.openPaymentMethod(selectedPlan);
    }

}
