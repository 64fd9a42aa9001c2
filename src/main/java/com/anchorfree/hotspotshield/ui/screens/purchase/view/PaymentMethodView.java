/*
 * View contract for the payment-method screen: shows or hides progress and a payment error, and
 * supplies non-null lists of subscription plans and selected plan ids.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.NonNull;

import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface PaymentMethodView extends MvpView {
    void showProgress();

    void hideProgress();

    @NonNull
    List<SubscriptionPlan> getSubscriptionPlans();

    @NonNull
    List<Integer> getSelectedPlanIds();

    void showPaymentError();
}
