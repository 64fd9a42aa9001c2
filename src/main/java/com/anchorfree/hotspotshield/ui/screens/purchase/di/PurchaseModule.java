/*
 * Dagger module bound to one PurchaseActivity. It provides that activity as is, and it builds a
 * PayPalPurchaseInteractor from injected services plus the same activity.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.hotspotshield.billing.interactor.PayPalPurchaseInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class PurchaseModule {
    private final PurchaseActivity activity;

    /**
     * The activity is fixed for the module's lifetime and shared by both provider methods.
     */
    public PurchaseModule(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    PurchaseActivity providePurchaseActivity() {
        return activity;
    }

    /**
     * Creates a new interactor on every call, placing the held activity as the second constructor
     * argument instead of taking it from the graph.
     */
    @Provides
    PayPalPurchaseInteractor provideBillingPresenter(EliteApi eliteApi, Tracker2 tracker, UserAccountRepository repository, AppSchedulers appSchedulers) {
        return new PayPalPurchaseInteractor(eliteApi, activity, tracker, repository, appSchedulers);
    }
}
