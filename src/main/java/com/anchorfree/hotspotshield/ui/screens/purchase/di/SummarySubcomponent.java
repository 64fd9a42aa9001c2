/*
 * Dagger subcomponent whose one accessor, summaryScreen, returns a SubscriptionPlansPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.SubscriptionPlansPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface SummarySubcomponent {
    SubscriptionPlansPresenter summaryScreen();
}
