/*
 * Produces the UiCheckout for injection. get pulls a Billing object from its provider and passes
 * it to CheckoutModule.createCheckout, which binds that Billing object to the module's Activity.
 */
package com.anchorfree.hotspotshield.billing.injection;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.UiCheckout;

public final class CheckoutFactory implements Factory<UiCheckout> {
  private final CheckoutModule module;

  /**
   * Despite its name, this provider yields the Billing instance, not a checkout.
   */
  private final Provider<Billing> checkoutProvider;

  public CheckoutFactory(CheckoutModule module, Provider<Billing> checkoutProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
  }

  @Override
  public UiCheckout get() {
    // Billing is requested from the provider again on every call, before the module runs.
    return createCheckout(module, checkoutProvider);
  }

  public static CheckoutFactory create(CheckoutModule module, Provider<Billing> checkoutProvider) {
    return new CheckoutFactory(module, checkoutProvider);
  }

  /** Proxies {@link CheckoutModule#createCheckout(Billing)}. */
  public static UiCheckout createCheckout(CheckoutModule instance, Billing checkout) {
    // The module's return value is handed to Preconditions.checkNotNull together with the
    // null-return message.
    return Preconditions.checkNotNull(instance.createCheckout(checkout), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link CheckoutModule#createCheckout(Billing)}. */
  public static UiCheckout createCheckout(CheckoutModule instance, Provider<Billing> checkoutProvider) {
    return createCheckout(instance, checkoutProvider.get());
  }
}
