/*
 * Dagger component that builds on AppComponent's bindings together with CheckoutModule and
 * PurchaseModule. It provides the purchase presenter and creates the purchase screens'
 * subcomponents.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.billing.injection.CheckoutModule;
import com.anchorfree.hotspotshield.billing.injection.ValueModule;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.purchase.presenter.PurchasePresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {CheckoutModule.class, PurchaseModule.class})
public interface PurchaseComponent {
    PurchasePresenter presenter();

    PurchaseSubcomponent purchaseSubcomponent();

    PaymentSubcomponent paymentSubcomponent();

    SummarySubcomponent summarySubcomponent();

    // This is the only subcomponent that needs a ValueModule instance passed in by the caller.
    AddressSubcomponent addressSubcomponent(ValueModule module);
}
