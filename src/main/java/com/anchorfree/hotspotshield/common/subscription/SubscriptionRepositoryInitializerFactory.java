/*
 * Dagger factory that builds SubscriptionRepositoryInitializer from four providers. Three are
 * wrapped in DoubleCheck.lazy, so each dependency is resolved only on first use and at most once
 * per built initializer, while the schedulers are taken eagerly at construction. The factory keeps
 * no instance: each get() creates a new initializer, so any sharing depends on how the factory is
 * used.
 */
package com.anchorfree.hotspotshield.common.subscription;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.billing.interactor.BillingManager;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionRepositoryInitializerFactory implements Factory<SubscriptionRepositoryInitializer> {
  private final Provider<UserAccountRepository> userRepositoryProvider;

  private final Provider<SubscriptionPlanRepository> billingManagerProvider;

  private final Provider<BillingManager> purchaseManagerProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public SubscriptionRepositoryInitializerFactory(Provider<UserAccountRepository> userRepositoryProvider, Provider<SubscriptionPlanRepository> billingManagerProvider, Provider<BillingManager> purchaseManagerProvider, Provider<AppSchedulers> schedulersProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SubscriptionRepositoryInitializer get() {
    return create();
  }

  /**
   * This no-argument create builds an initializer; the static create below builds the factory
   * itself.
   */
  public SubscriptionRepositoryInitializer create() {
    return newInstance(userRepositoryProvider, billingManagerProvider, purchaseManagerProvider, schedulersProvider);
  }

  public static SubscriptionRepositoryInitializer newInstance(Provider<UserAccountRepository> provider, Provider<SubscriptionPlanRepository> provider1, Provider<BillingManager> provider2,
      Provider<AppSchedulers> schedulersProvider) {
    // Each DoubleCheck.lazy wraps its provider in a thread-safe memoizing Lazy, so repeated get()
    // calls inside the initializer return the same object.
    return new SubscriptionRepositoryInitializer(DoubleCheck.lazy(provider), DoubleCheck.lazy(provider1), DoubleCheck.lazy(provider2), schedulersProvider.get());
  }

  /**
   * Static entry point for wiring: stores the providers without resolving any of them.
   */
  public static SubscriptionRepositoryInitializerFactory create(Provider<UserAccountRepository> userRepositoryProvider, Provider<SubscriptionPlanRepository> billingManagerProvider, Provider<BillingManager> purchaseManagerProvider,
      Provider<AppSchedulers> schedulersProvider) {
    return new SubscriptionRepositoryInitializerFactory(userRepositoryProvider, billingManagerProvider, purchaseManagerProvider, schedulersProvider);
  }
}
