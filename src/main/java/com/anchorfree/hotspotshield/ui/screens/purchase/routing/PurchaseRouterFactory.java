/*
 * Dagger factory that builds a PurchaseRouter from a Provider of PurchaseActivity. Both get() and
 * the static newPurchaseRouter ask the provider for the activity at call time, so every get()
 * produces a new router.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.routing;

import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseRouterFactory implements Factory<PurchaseRouter> {
    private final Provider<PurchaseActivity> provider;

    public PurchaseRouterFactory(Provider<PurchaseActivity> provider) {
        this.provider = provider;
    }

    @Override
    public PurchaseRouter get() {
        return newPurchaseRouter(provider);
    }

    public static PurchaseRouter newPurchaseRouter(Provider<PurchaseActivity> provider) {
        return new PurchaseRouter(provider.get());
    }

    /**
     * Only wraps the provider; no activity is requested until get() runs.
     */
    public static PurchaseRouterFactory create(Provider<PurchaseActivity> provider) {
        return new PurchaseRouterFactory(provider);
    }
}
