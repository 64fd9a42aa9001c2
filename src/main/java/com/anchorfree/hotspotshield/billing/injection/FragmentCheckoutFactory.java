/*
 * Supplies a UiCheckout for fragment screens. get draws a Billing object and a
 * FragmentIntentStarter from its two providers and hands both to
 * FragmentBillingModule.createCheckout, which builds the checkout around the starter and the
 * module's shared lock. Both provider lookups happen on every call, Billing first and then the
 * starter.
 */
package com.anchorfree.hotspotshield.billing.injection;

import javax.inject.Provider;

import com.anchorfree.hotspotshield.common.FragmentIntentStarter;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.UiCheckout;

public final class FragmentCheckoutFactory implements Factory<UiCheckout> {

  private final FragmentBillingModule module;

  /**
   * Despite its name, this provider yields the Billing instance, not a checkout.
   */
  private final Provider<Billing> checkoutProvider;

  private final Provider<FragmentIntentStarter> commonHelperProvider;

  public FragmentCheckoutFactory(FragmentBillingModule module, Provider<Billing> checkoutProvider, Provider<FragmentIntentStarter> commonHelperProvider) {
    this.module = module;
    this.checkoutProvider = checkoutProvider;
    this.commonHelperProvider = commonHelperProvider;
  }

  public static UiCheckout provideCheckout(FragmentBillingModule instance, Billing checkout, FragmentIntentStarter commonHelper) {
    // The module's result is passed to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(instance.createCheckout(checkout, commonHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UiCheckout provideCheckout(FragmentBillingModule instance, Provider<Billing> checkoutProvider, Provider<FragmentIntentStarter> commonHelperProvider) {
    return provideCheckout(instance, checkoutProvider.get(), commonHelperProvider.get());
  }

  @Override
  public UiCheckout get() {
    return provideCheckout(module, checkoutProvider, commonHelperProvider);
  }
}
