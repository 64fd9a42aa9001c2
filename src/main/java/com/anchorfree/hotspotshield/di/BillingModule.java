/*
 * Declares how billing objects are built: a singleton Billing created from the Application, a
 * singleton SubscriptionPlanRepository assembled from six collaborators, and an unscoped Checkout
 * built over that Billing.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.billing.ProductsLoader;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository2;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module to supply billing dependencies.
 */
@dagger.Module
public class BillingModule {

    @Provides @Singleton
    public org.solovyev.android.checkout.Billing provideCheckout(Application context) {
        // The anonymous DefaultConfiguration overrides only getPublicKey, so every other setting
        // keeps the library's default.
        return new org.solovyev.android.checkout.Billing(context, new org.solovyev.android.checkout.Billing.DefaultConfiguration() {
            // Supplies the string the checkout object requests through getPublicKey(); it is
            // returned as a fixed literal on each call.
            @Override
            public String getPublicKey() {
                return "YOUR_BILLING_PUBLIC_KEY";
            }
        });
    }

    @Provides @Singleton
    public SubscriptionPlanRepository provideSubscriptionPlanRepository(ConfigRepository2 configRepository, ProductsLoader productsLoader, AdjustTracker adjustTracker, RemoteConfigRepository remoteConfigRepository, AppPreferences appPreferences, AppSchedulers appSchedulers) {
        // Arguments are passed through in the order they are received; the module itself keeps no
        // state.
        return new SubscriptionPlanRepository(configRepository, productsLoader, adjustTracker, remoteConfigRepository, appPreferences, appSchedulers);
    }

    /**
     * Unscoped: every injection gets a new application checkout over the shared billing.
     */
    @Provides
    public org.solovyev.android.checkout.Checkout provideInventory(org.solovyev.android.checkout.Billing checkout) {
        return org.solovyev.android.checkout.Checkout.forApplication(checkout);
    }
}
