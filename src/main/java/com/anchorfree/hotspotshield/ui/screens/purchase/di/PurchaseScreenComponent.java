package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.ReEngagementPromoPresenter;

import dagger.Component;

/**
 * Exposes only the re-engagement promo presenter.
 */
@Component
public interface PurchaseScreenComponent {
    ReEngagementPromoPresenter purchaseScreen();
}
