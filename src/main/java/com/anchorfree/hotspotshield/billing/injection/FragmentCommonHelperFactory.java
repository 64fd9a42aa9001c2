/*
 * Supplies the FragmentIntentStarter for fragment screens by forwarding get through
 * provideInstance to FragmentBillingModule.createCommonHelper. That method wraps the module's
 * Fragment in a new starter on each call, and this starter is what FragmentCheckoutFactory
 * consumes.
 */
package com.anchorfree.hotspotshield.billing.injection;

import com.anchorfree.hotspotshield.common.FragmentIntentStarter;

import dagger.internal.Factory;
import com.anchorfree.hotspotshield.common.Preconditions;

public final class FragmentCommonHelperFactory implements Factory<FragmentIntentStarter> {
  private final FragmentBillingModule module;

  public FragmentCommonHelperFactory(FragmentBillingModule module) {
    this.module = module;
  }

  public static FragmentIntentStarter provideInstance(FragmentBillingModule instance) {
    return provideCommonHelper(instance);
  }

  public static FragmentIntentStarter provideCommonHelper(FragmentBillingModule instance) {
    // The module's result is passed to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(instance.createCommonHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FragmentIntentStarter get() {
    return provideInstance(module);
  }
}
