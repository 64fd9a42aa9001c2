/*
 * Dependency-injection helper that fills PublisherBannerAdapter's injected field. injectMembers
 * takes one PublisherBannerHolder from the provider and assigns it through injectAdHolder, and
 * create wraps a provider in a new injector. Whether calls get a new holder or a shared one
 * depends on how the provider is bound.
 */
package com.anchorfree.hotspotshield.ads.dfp.banner;

import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublisherBannerAdapter_MembersInjector implements MembersInjector<PublisherBannerAdapter> {
  private final Provider<PublisherBannerHolder> adHolderProvider;

  public PublisherBannerAdapter_MembersInjector(Provider<PublisherBannerHolder> adHolderProvider) {
    this.adHolderProvider = adHolderProvider;
  }

  public static MembersInjector<PublisherBannerAdapter> create(Provider<PublisherBannerHolder> adHolderProvider) {
    return new PublisherBannerAdapter_MembersInjector(adHolderProvider);
  }

  @Override
  public void injectMembers(PublisherBannerAdapter instance) {
    injectAdHolder(instance, adHolderProvider.get());
  }

  public static void injectAdHolder(PublisherBannerAdapter instance, PublisherBannerHolder adHolder) {
    instance.adHolder = adHolder;
  }
}
