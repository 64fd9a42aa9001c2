/*
 * View contract for the purchase-status screen: loading, a days-hours-minutes countdown, an empty
 * state, a retry button, a title with message, lifecycle events and closing the screen.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PurchaseStatusView extends MvpView {

    void showLoading();

    void hideLoading();

    void showCountDown(int days, int hours, int minutes);

    void showEmptyState();

    void emitLifecycle(int lifecycle);

    void showRetryButton();

    void showTitleAndMessage(@NonNull String title, @NonNull String message);

    void closeScreen();
}
