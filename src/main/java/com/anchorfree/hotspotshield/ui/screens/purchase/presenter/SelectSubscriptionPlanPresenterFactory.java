/*
 * Dagger Factory that builds SelectSubscriptionPlanPresenter from six providers, one per
 * constructor argument. get() and the static buildPresenter create the presenter the same way. The
 * first uses providers stored at construction and the second uses providers passed per call.
 * create only wraps the providers in a new factory. Every call asks each provider again and
 * returns a new presenter, so nothing is shared between calls unless the providers share it.
 */
package com.anchorfree.hotspotshield.ui.screens.purchase.presenter;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.ui.screens.purchase.routing.PurchaseRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectSubscriptionPlanPresenterFactory implements Factory<SelectSubscriptionPlanPresenter> {
  /**
   * Supplies the payment method code; get() unboxes it for the presenter's int parameter, so a
   * null value would throw NullPointerException.
   */
  private final Provider<Integer> paymentMethodProvider;

  private final Provider<PurchaseRouter> navigatorProvider;

  private final Provider<SubscriptionPlanRepository> billingClientProvider;

  private final Provider<SubscriptionPlanMapper> planMapperProvider;

  private final Provider<Tracker2> trackerProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public SelectSubscriptionPlanPresenterFactory(
      Provider<Integer> paymentMethodProvider,
      Provider<PurchaseRouter> navigatorProvider,
      Provider<SubscriptionPlanRepository> billingClientProvider,
      Provider<SubscriptionPlanMapper> planMapperProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    this.paymentMethodProvider = paymentMethodProvider;
    this.navigatorProvider = navigatorProvider;
    this.billingClientProvider = billingClientProvider;
    this.planMapperProvider = planMapperProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SelectSubscriptionPlanPresenter get() {

    // Argument order must match the presenter constructor: payment method, router, repository,
    // mapper, tracker, schedulers.
    return new SelectSubscriptionPlanPresenter(paymentMethodProvider.get(),
        navigatorProvider.get(),
        billingClientProvider.get(),
        planMapperProvider.get(),
        trackerProvider.get(),
        schedulersProvider.get());
  }

  public static SelectSubscriptionPlanPresenter buildPresenter(
      Provider<Integer> paymentMethodProvider,
      Provider<PurchaseRouter> navigatorProvider,
      Provider<SubscriptionPlanRepository> billingClientProvider,
      Provider<SubscriptionPlanMapper> planMapperProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Same construction as get(), for callers holding providers but no factory instance.
    return new SelectSubscriptionPlanPresenter(paymentMethodProvider.get(),
        navigatorProvider.get(),
        billingClientProvider.get(),
        planMapperProvider.get(),
        trackerProvider.get(),
        schedulersProvider.get());
  }

  public static SelectSubscriptionPlanPresenterFactory create(
      Provider<Integer> paymentMethodProvider,
      Provider<PurchaseRouter> navigatorProvider,
      Provider<SubscriptionPlanRepository> billingClientProvider,
      Provider<SubscriptionPlanMapper> planMapperProvider,
      Provider<Tracker2> trackerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    // Stores the providers without calling them; nothing is built until get().
    return new SelectSubscriptionPlanPresenterFactory(paymentMethodProvider,
        navigatorProvider,
        billingClientProvider,
        planMapperProvider,
        trackerProvider,
        schedulersProvider);
  }
}
