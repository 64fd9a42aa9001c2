/*
 * Supplies PublisherAdRequestFactory instances for Dagger. get() resolves the LocationSource
 * provider on every call and constructs a new factory. The static helpers build one from a
 * provider or from a ready LocationSource. No instance is cached in this class.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.hotspotshield.common.location.LocationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublisherAdRequestFactory_Factory implements Factory<PublisherAdRequestFactory> {
  private final Provider<LocationSource> locationSourceProvider;

  public PublisherAdRequestFactory_Factory(Provider<LocationSource> locationSourceProvider) {
    this.locationSourceProvider = locationSourceProvider;
  }

  @Override
  public PublisherAdRequestFactory get() {
    // Calls the provider each time, so repeated get() calls return distinct factory objects.
    return provideInstance(locationSourceProvider);
  }

  public static PublisherAdRequestFactory provideInstance(Provider<LocationSource> locationSourceProvider) {
    return new PublisherAdRequestFactory(locationSourceProvider.get());
  }

  public static PublisherAdRequestFactory_Factory create(Provider<LocationSource> locationSourceProvider) {
    return new PublisherAdRequestFactory_Factory(locationSourceProvider);
  }

  public static PublisherAdRequestFactory newPublisherAdRequestFactory(LocationSource locationSource) {
    return new PublisherAdRequestFactory(locationSource);
  }
}
