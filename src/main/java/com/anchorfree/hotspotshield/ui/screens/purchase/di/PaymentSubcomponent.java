/*
 * Dagger subcomponent whose one accessor, paymentScreen, returns a SelectPaymentMethodPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectPaymentMethodPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface PaymentSubcomponent {
    SelectPaymentMethodPresenter paymentScreen();
}
