/*
 * Dagger Factory that builds a SubscriptionPlanMapper from a price formatter provider and a
 * duration formatter provider. get() and the static buildMapper both pass the two providers'
 * values to the mapper constructor, while create only wraps the providers in a factory.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.hotspotshield.billing.DurationTextFormatter;
import com.anchorfree.hotspotshield.billing.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPlanMapperFactory implements Factory<SubscriptionPlanMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DurationTextFormatter> durationFormatterProvider;

  public SubscriptionPlanMapperFactory(Provider<PriceFormatter> priceFormatterProvider,
      Provider<DurationTextFormatter> durationFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public SubscriptionPlanMapper get() {

    // Asks both providers again on every call, so each call yields a new mapper.
    return new SubscriptionPlanMapper(priceFormatterProvider.get(), durationFormatterProvider.get());
  }

  public static SubscriptionPlanMapper buildMapper(Provider<PriceFormatter> priceFormatterProvider,
      Provider<DurationTextFormatter> durationFormatterProvider) {
    // Same construction as get(), without needing a factory instance.
    return new SubscriptionPlanMapper(priceFormatterProvider.get(), durationFormatterProvider.get());
  }

  public static SubscriptionPlanMapperFactory create(Provider<PriceFormatter> priceFormatterProvider,
      Provider<DurationTextFormatter> durationFormatterProvider) {
    // Only keeps the providers; nothing is built until get().
    return new SubscriptionPlanMapperFactory(priceFormatterProvider, durationFormatterProvider);
  }
}
