/*
 * Contract for receiving the plan view models to display. SelectSubscriptionPlanNewFragment
 * implements it by listing them under a header.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface SubscriptionPlansView extends MvpView {
    void showSubscriptionPlans(@NonNull List<SubscriptionPlanViewModel> plans);
}
