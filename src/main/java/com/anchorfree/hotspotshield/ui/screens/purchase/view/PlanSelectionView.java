/*
 * View contract for plan selection: takes plan view models to list, toggles a loading state,
 * reports a purchase error and can close the screen.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface PlanSelectionView extends MvpView {
    void showSubscriptionPlans(@NonNull List<SubscriptionPlanViewModel> subscriptionPlans);

    void showLoading();

    void hideLoading();

    void showPurchaseError();

    void closeScreen();
}
