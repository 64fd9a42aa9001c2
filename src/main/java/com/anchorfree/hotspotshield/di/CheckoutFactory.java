/*
 * Supplies the Billing object by resolving the Application from its provider and passing it to
 * BillingModule.provideCheckout, failing with a NullPointerException if the module returns null.
 * Each get() resolves the Application again and asks the module for a new Billing, since nothing
 * is cached in this class.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import javax.inject.Provider;

/**
 * Instances of this class are responsible for creating instances of {@link org.solovyev.android.checkout.Billing}.
 */
public final class CheckoutFactory implements dagger.internal.Factory<org.solovyev.android.checkout.Billing> {
  private final BillingModule module;

  private final Provider<Application> application;

  @Override
  public org.solovyev.android.checkout.Billing get() {
    return provide();
  }

  public CheckoutFactory(
      BillingModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public org.solovyev.android.checkout.Billing provide() {
    return provide(module, application);
  }

  public static org.solovyev.android.checkout.Billing provide(
      BillingModule module, Provider<Application> application) {
    // The Application is resolved only at this point, not when the factory is created.
    return provide(module, application.get());
  }

  public static CheckoutFactory create(
      BillingModule module, Provider<Application> application) {
    return new CheckoutFactory(module, application);
  }

  public static org.solovyev.android.checkout.Billing provide(
      BillingModule instance,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCheckout(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
