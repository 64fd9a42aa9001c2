/*
 * Declares the calls a purchase presenter makes: loading and content toggles, the payment method
 * list and the chosen method as ints, and one outcome call for success, error, an unsupported case
 * or a failed PurchaseStatus.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.view;

import com.anchorfree.eliteapi.data.PurchaseStatus;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * The purchase activity as its presenter drives it: payment method choice, progress and the
 * outcome of a purchase.
 */
public interface PurchaseView2 extends MvpView {

    void showPaymentMethod(int paymentMethod);

    void showPaymentMethods(List<Integer> methods);

    void showContent();

    void showLoading();

    void hideLoading();

    void showPurchaseError();

    void showNotSupported();

    void showPurchaseSuccess();

    void showPurchaseStatusError(PurchaseStatus status);

    void finishWithSuccess();
}
