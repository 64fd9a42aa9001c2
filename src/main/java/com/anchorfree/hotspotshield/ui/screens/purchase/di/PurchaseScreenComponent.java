/*
 * Dagger component for the purchase screen; it depends on AppComponent and FragmentBillingModule
 * and exposes one ReEngagementPromoPresenter, which PurchaseComponentImpl builds.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.billing.injection.FragmentBillingModule;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.ReEngagementPromoPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FragmentBillingModule.class)
public interface PurchaseScreenComponent {
    ReEngagementPromoPresenter purchaseScreen();
}
