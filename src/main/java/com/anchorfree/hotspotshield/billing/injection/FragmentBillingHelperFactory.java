/*
 * Supplies a PurchaseSession for fragment screens. get resolves a UiCheckout from its provider and
 * passes it to FragmentBillingModule.createBillingHelper, which pairs it with the module's
 * ActivityResultHandler. This factory has no static create method, so it is built through its
 * public constructor.
 */
package com.anchorfree.hotspotshield.billing.injection;

import javax.inject.Provider;

import com.anchorfree.hotspotshield.billing.PurchaseSession;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

import org.solovyev.android.checkout.UiCheckout;

public final class FragmentBillingHelperFactory implements Factory<PurchaseSession> {

  private final FragmentBillingModule module;

  private final Provider<UiCheckout> checkoutProvider;

  public FragmentBillingHelperFactory(FragmentBillingModule module, Provider<UiCheckout> checkoutProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
  }

  public static PurchaseSession provideBillingHelper(FragmentBillingModule instance, UiCheckout checkout) {
    // The module's result goes through Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(instance.createBillingHelper(checkout), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PurchaseSession provideBillingHelper(FragmentBillingModule instance, Provider<UiCheckout> checkoutProvider) {
    return provideBillingHelper(instance, checkoutProvider.get());
  }

  @Override
  public PurchaseSession get() {
    return provideBillingHelper(module, checkoutProvider);
  }
}
