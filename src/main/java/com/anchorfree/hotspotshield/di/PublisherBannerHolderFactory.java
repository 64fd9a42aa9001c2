/*
 * Supplies PublisherBannerHolder from the argument-free AppModule.providePublisherBannerHolder.
 * get(), providePublisherBannerHolder and the proxy simply forward, and the proxy throws a
 * NullPointerException if the module returns null.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.ads.dfp.banner.holder.PublisherBannerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublisherBannerHolderFactory implements Factory<PublisherBannerHolder> {
  private final AppModule module;

  public PublisherBannerHolderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * There are no dependencies to resolve and no stored instance, so each call invokes the module
   * method again.
   */
  @Override
  public PublisherBannerHolder get() {
    return providePublisherBannerHolder(module);
  }

  public static PublisherBannerHolder providePublisherBannerHolder(AppModule module) {
    return proxyProvidePublisherBannerHolder(module);
  }

  public static PublisherBannerHolderFactory create(AppModule module) {
    return new PublisherBannerHolderFactory(module);
  }

  public static PublisherBannerHolder proxyProvidePublisherBannerHolder(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePublisherBannerHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
