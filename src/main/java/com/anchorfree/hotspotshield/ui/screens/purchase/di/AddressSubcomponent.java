/*
 * Dagger subcomponent whose one accessor, addressScreen, returns a
 * SelectSubscriptionPlanPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SelectSubscriptionPlanPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface AddressSubcomponent {
    SelectSubscriptionPlanPresenter addressScreen();
}
