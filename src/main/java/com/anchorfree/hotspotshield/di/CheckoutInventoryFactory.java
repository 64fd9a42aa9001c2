/*
 * Supplies a Checkout by resolving the Billing from its provider and handing it to
 * BillingModule.provideInventory; a null result from the module becomes a NullPointerException.
 * Nothing is cached, so each get() yields the checkout the module builds for that call, over
 * whichever Billing the provider returns.
 */
package com.anchorfree.hotspotshield.di;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link org.solovyev.android.checkout.Checkout}.
 */
public final class CheckoutInventoryFactory implements dagger.internal.Factory<org.solovyev.android.checkout.Checkout> {
  private final BillingModule module;

  private final Provider<org.solovyev.android.checkout.Billing> checkoutProvider;

  @Override
  public org.solovyev.android.checkout.Checkout get() {
    return provide();
  }

  public CheckoutInventoryFactory(
      BillingModule module, Provider<org.solovyev.android.checkout.Billing> checkoutProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
  }

  public org.solovyev.android.checkout.Checkout provide() {
    return provide(module, checkoutProvider);
  }

  public static org.solovyev.android.checkout.Checkout provide(
      BillingModule module, Provider<org.solovyev.android.checkout.Billing> checkoutProvider) {
    // Resolving Billing here means that requesting a Checkout also creates a Billing whenever the
    // provider does not reuse one.
    return provide(module, checkoutProvider.get());
  }

  public static CheckoutInventoryFactory create(
      BillingModule module, Provider<org.solovyev.android.checkout.Billing> checkoutProvider) {
    return new CheckoutInventoryFactory(module, checkoutProvider);
  }

  public static org.solovyev.android.checkout.Checkout provide(
      BillingModule instance, org.solovyev.android.checkout.Billing checkout) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideInventory(checkout), "Cannot return null from a non-@Nullable @Provides method");
  }
}
