/*
 * Handles the payment method selection screen. On attach it collects payment method codes, either
 * from the view's plans or, when there are none, from its selected plan ids, and records one view
 * event for each code. Choosing a method finds the first plan with that code among the view's
 * plans and routes to its payment step. If none matches, the router shows an error for that code.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PaymentMethodView;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SelectPaymentMethodPresenter extends BasePresenter {
    private final PurchaseRouter navigator;
    private final Tracker2 analytics;

    @Override
    public void attachView(MvpView view) {
        attachSelectionView((PaymentMethodView) view);
    }

    @Inject
    public SelectPaymentMethodPresenter(PurchaseRouter navigator, Tracker2 analytics) {
        this.navigator = navigator;
        this.analytics = analytics;
    }

    public void attachSelectionView(PaymentMethodView view) {
        super.attachView(view);
        // With plans, the codes are deduplicated, so plans with methods 0, 0 and 2 record 0 and 2
        // once each. Without plans, the view's selected ids are used directly as the code list,
        // without deduplication.
        List<SubscriptionPlan> planList = view.getSubscriptionPlans();
        if (planList != null) {
            addDisposable(
                    Observable.fromIterable(planList)
                            .map(SubscriptionPlan::getPaymentMethod)
                            .distinct()
                            .toList()
                            .subscribe(this::trackPaymentMethods)
            );
        } else {
            trackPaymentMethods(Preconditions.requireNonNull(view.getSelectedPlanIds()));
        }
    }

    /**
     * Codes outside 0 to 2 are skipped. Each known code records its own label and makes its own
     * view call, and these calls run in list order.
     */
    private void trackPaymentMethods(List<Integer> subscripionPlanIds) {
        PaymentMethodView view = (PaymentMethodView) getView();
        if (view == null) {
            return;
        }
        for (int method : subscripionPlanIds) {
            switch (method) {
                case 0:
                    analytics.trackEvent(new UiViewEvent("play_store", "SelectPaymentMethodFragment", "btn"));
                    view.showProgress();
                    break;
                case 1:
                    analytics.trackEvent(new UiViewEvent("pay_pal", "SelectPaymentMethodFragment", "btn"));
                    view.hideProgress();
                    break;
                case 2:
                    analytics.trackEvent(new UiViewEvent("credit_card", "SelectPaymentMethodFragment", "btn"));
                    view.showPaymentError();
                    break;
            }
        }
    }

    public void onPaymentMethodSelected(int paymentMethodId) {
        selectPlan(paymentMethodId, findPlanById(paymentMethodId));
    }

    /**
     * The first match wins. With no view, no plan list or no match it returns null, and selectPlan
     * turns that into a router error for the id.
     */
    private SubscriptionPlan findPlanById(int paymentMethodId) {
        PaymentMethodView view = (PaymentMethodView) getView();
        if (view == null) {
            return null;
        }
        List<SubscriptionPlan> plans = view.getSubscriptionPlans();
        if (plans == null) {
            return null;
        }
        for (SubscriptionPlan plan : plans) {
            if (plan.getPaymentMethod() == paymentMethodId) {
                return plan;
            }
        }
        return null;
    }

    /**
     * This is public, so a caller that already holds a plan can route it without a lookup, and a
     * null plan always leads to the error path.
     */
    public void selectPlan(int paymentMethodId, SubscriptionPlan plan) {
        if (plan == null) {
            this.navigator.showError(paymentMethodId);
        } else {
            navigator.openPaymentMethod(plan);
        }
    }
}
