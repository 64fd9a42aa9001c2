/*
 * Dagger Factory that supplies AdjustTracker instances from five providers. create() stores the
 * providers, get() hands them to the static newInstance, and newInstance constructs a new
 * AdjustTracker on each call. Each get() therefore returns a separate tracker unless a caller
 * caches or scopes the result.
 */
package com.anchorfree.hotspotshield.tracking;

import android.content.Context;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<AdjustTracker> {
  private final Provider<Context> contextProvider;
  private final Provider<SubscriptionPlanRepository> billingProvider;
  private final Provider<AccountService> eliteApiProvider;
  private final Provider<Tracker2> trackerProvider;
  private final Provider<AppSchedulers> schedulersProvider;

  public TrackerFactory(
      Provider<Context> contextProvider,
      Provider<SubscriptionPlanRepository> billingProvider,
      Provider<AccountService> eliteApiProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.billingProvider = billingProvider;
    this.eliteApiProvider = eliteApiProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdjustTracker get() {
    // Passes the providers themselves, not their values, so all resolution happens inside
    // newInstance.
    return newInstance(
        contextProvider,
        billingProvider,
        eliteApiProvider,
        trackerProvider,
        schedulersProvider);
  }

  public static TrackerFactory create(
      Provider<Context> contextProvider,
      Provider<SubscriptionPlanRepository> billingProvider,
      Provider<AccountService> eliteApiProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new TrackerFactory(
        contextProvider, billingProvider, eliteApiProvider, trackerProvider, schedulersProvider);
  }

  /**
   * Can be called without a factory instance. DoubleCheck.lazy yields a Lazy that calls the
   * wrapped provider at most once, on its first get(), and returns the cached value afterwards, so
   * the billing, account and tracker dependencies are not created until AdjustTracker first asks
   * for them.
   */
  public static AdjustTracker newInstance(
      Provider<Context> contextProvider,
      Provider<SubscriptionPlanRepository> billingProvider,
      Provider<AccountService> eliteApiProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Context and AppSchedulers are resolved right away, while the other three providers are
    // handed over as lazy DoubleCheck wrappers.
    return new AdjustTracker(
        contextProvider.get(),
        dagger.internal.DoubleCheck.lazy(billingProvider),
        dagger.internal.DoubleCheck.lazy(eliteApiProvider),
        dagger.internal.DoubleCheck.lazy(trackerProvider),
        schedulersProvider.get());
  }
}
