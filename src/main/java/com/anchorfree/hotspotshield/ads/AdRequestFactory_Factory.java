/*
 * Dagger factory for AdRequestFactory. Each get call takes a LocationSource from the provider and
 * constructs a new AdRequestFactory; nothing is cached here.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.hotspotshield.common.location.LocationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdRequestFactory_Factory implements Factory<AdRequestFactory> {
    private final Provider<LocationSource> locationSourceProvider;

    public AdRequestFactory_Factory(Provider<LocationSource> locationSourceProvider) {
        this.locationSourceProvider = locationSourceProvider;
    }

    @Override
    public AdRequestFactory get() {
        return provideInstance(locationSourceProvider);
    }

    public static AdRequestFactory provideInstance(Provider<LocationSource> locationSourceProvider) {
        return new AdRequestFactory(locationSourceProvider.get());
    }

    public static AdRequestFactory_Factory create(Provider<LocationSource> locationSourceProvider) {
        return new AdRequestFactory_Factory(locationSourceProvider);
    }

    /**
     * Builds directly from a LocationSource the caller already has, without going through the
     * provider.
     */
    public static AdRequestFactory newAdRequestFactory(LocationSource locationSource) {
        return new AdRequestFactory(locationSource);
    }
}
