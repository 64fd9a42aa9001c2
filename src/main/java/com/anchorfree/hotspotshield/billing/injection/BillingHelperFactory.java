/*
 * Builds a PurchaseSession for dependency injection. It first asks the UiCheckout provider for a
 * checkout, then hands that checkout to CheckoutModule.createBillingHelper, so each get call
 * returns whatever that module method produces. The static create and createBillingHelper methods
 * let callers build the factory, or run the same steps without an instance.
 */
package com.anchorfree.hotspotshield.billing.injection;

import javax.inject.Provider;

import com.anchorfree.hotspotshield.billing.PurchaseSession;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

import org.solovyev.android.checkout.UiCheckout;

public final class BillingHelperFactory implements Factory<PurchaseSession> {
  private final CheckoutModule module;

  private final Provider<UiCheckout> checkoutProvider;

  public BillingHelperFactory(CheckoutModule module, Provider<UiCheckout> checkoutProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
  }

  @Override
  public PurchaseSession get() {
    // No result is kept here, so each call reruns both the provider and the module method.
    return createBillingHelper(module, checkoutProvider);
  }

  public static BillingHelperFactory create(CheckoutModule module, Provider<UiCheckout> checkoutProvider) {
    return new BillingHelperFactory(module, checkoutProvider);
  }

  /** Proxies {@link CheckoutModule#createBillingHelper(UiCheckout)}. */
  public static PurchaseSession createBillingHelper(CheckoutModule instance, UiCheckout checkout) {
    // The module's return value is passed to Preconditions.checkNotNull together with a message
    // naming the non-@Nullable @Provides contract.
    return Preconditions.checkNotNull(instance.createBillingHelper(checkout), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link CheckoutModule#createBillingHelper(UiCheckout)}. */
  public static PurchaseSession createBillingHelper(CheckoutModule instance, Provider<UiCheckout> checkoutProvider) {
    return createBillingHelper(instance, checkoutProvider.get());
  }
}
