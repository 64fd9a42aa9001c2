/*
 * Dagger subcomponent, created by PurchaseComponent, whose builder() returns a
 * CreditCardInfoPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.CreditCardInfoPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface PurchaseSubcomponent {
    CreditCardInfoPresenter builder();
}
