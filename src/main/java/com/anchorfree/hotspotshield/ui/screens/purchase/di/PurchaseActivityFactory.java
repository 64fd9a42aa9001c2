/*
 * Supplies the PurchaseActivity held by a PurchaseModule. get(), activity(), createActivity and
 * provideActivity all end in module.providePurchaseActivity, whose result passes through
 * Preconditions.checkNotNull. The module stores one activity, so every call returns that same
 * instance.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.di;

import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

public final class PurchaseActivityFactory implements Factory<PurchaseActivity> {
    private final PurchaseModule module;

    @Override
    public PurchaseActivity get() {
        return this.activity();
    }

    public PurchaseActivityFactory(PurchaseModule module) {
        this.module = module;
    }

    public PurchaseActivity activity() {
        return createActivity(this.module);
    }

    /**
     * Delegates to provideActivity, which does the actual lookup.
     */
    public static PurchaseActivity createActivity(PurchaseModule module) {
        return provideActivity(module);
    }

    public static PurchaseActivityFactory create(PurchaseModule module) {
        return new PurchaseActivityFactory(module);
    }

    public static PurchaseActivity provideActivity(PurchaseModule module) {
        return Preconditions.checkNotNull(module.providePurchaseActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
