package com.anchorfree.hotspotshield.di;

import android.app.Application;

import com.anchorfree.hotspotshield.billing.ProductsLoader;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.ConfigRepository;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.tracking.AdjustTracker;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module to supply billing dependencies.
 */
@dagger.Module
public class BillingModule {

    /**
     * Singleton so the whole app shares one checkout object bound to the application context.
     */
    @Provides @Singleton
    public org.solovyev.android.checkout.f provideCheckout(Application context) {
        return new org.solovyev.android.checkout.f(context, new org.solovyev.android.checkout.f.c() {
            // Supplies the string the checkout object requests through a(); it is returned as a
            // fixed literal on each call.
            @Override
            public String a() {
                return "YOUR_BILLING_PUBLIC_KEY";
            }
        });
    }

    /**
     * Singleton, so every injection site shares one subscription plan repository.
     */
    @Provides @Singleton
    public SubscriptionPlanRepository provideSubscriptionPlanRepository(ConfigRepository configRepository, ProductsLoader productsLoader, AdjustTracker adjustTracker, RemoteConfigRepository remoteConfigRepository, AppPreferences appPreferences, AppSchedulers appSchedulers) {
        return new SubscriptionPlanRepository(configRepository, productsLoader, adjustTracker, remoteConfigRepository, appPreferences, appSchedulers);
    }

    /**
     * Unscoped: every injection gets a new object built from a fresh Object() and the shared
     * checkout.
     */
    @Provides
    public org.solovyev.android.checkout.n provideInventory(org.solovyev.android.checkout.f checkout) {
        return org.solovyev.android.checkout.o.a(new Object(), checkout);
    }
}
