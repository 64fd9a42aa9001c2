/*
 * Supplies the PriceFormatter for injection by delegating to CheckoutModule.createBillingManager,
 * which builds a new formatter each time it runs. get, provideInstance and provideBillingManager
 * are a chain of plain forwarding calls.
 */
package com.anchorfree.hotspotshield.billing.injection;

import com.anchorfree.hotspotshield.billing.PriceFormatter;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

public final class BillingManagerFactory implements Factory<PriceFormatter> {
  private final CheckoutModule module;

  public BillingManagerFactory(CheckoutModule module) {
    this.module = module;
  }

  @Override
  public PriceFormatter get() {
    // Each call reaches the module again, so callers get a fresh PriceFormatter rather than a
    // shared one.
    return provideInstance(module);
  }

  public static PriceFormatter provideInstance(CheckoutModule instance) {
    return provideBillingManager(instance);
  }

  public static BillingManagerFactory create(CheckoutModule module) {
    return new BillingManagerFactory(module);
  }

  /** Proxies {@link CheckoutModule#createBillingManager()}. */
  public static PriceFormatter provideBillingManager(CheckoutModule instance) {
    return Preconditions.checkNotNull(instance.createBillingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
