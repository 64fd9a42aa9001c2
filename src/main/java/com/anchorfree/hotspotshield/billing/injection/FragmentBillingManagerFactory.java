/*
 * Supplies a PriceFormatter for fragment screens by forwarding from get through provideInstance to
 * FragmentBillingModule.createBillingManager, which creates a new formatter on each call.
 */
package com.anchorfree.hotspotshield.billing.injection;

import com.anchorfree.hotspotshield.billing.PriceFormatter;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

public final class FragmentBillingManagerFactory implements Factory<PriceFormatter> {

  private final FragmentBillingModule module;

  public FragmentBillingManagerFactory(FragmentBillingModule module) {
    this.module = module;
  }

  public static PriceFormatter provideInstance(FragmentBillingModule instance) {
    return provideBillingManager(instance);
  }

  public static PriceFormatter provideBillingManager(FragmentBillingModule instance) {
    // Only this step calls Preconditions.checkNotNull; provideInstance just forwards to it.
    return Preconditions.checkNotNull(instance.createBillingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceFormatter get() {
    return provideInstance(module);
  }
}
