/*
 * Dagger factory that builds a new ProductsLoader on each get. It passes the Checkout provider
 * through unchanged and resolves AppSchedulers at creation time.
 */
package com.anchorfree.hotspotshield.billing;

import com.anchorfree.hotspotshield.common.AppSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.solovyev.android.checkout.Checkout;

public final class ProductsLoaderFactory implements Factory<ProductsLoader> {
  private final Provider<Checkout> checkoutProvider;

  private final Provider<AppSchedulers> schedulersProvider;

  public ProductsLoaderFactory(Provider<Checkout> checkoutProvider,
                               Provider<AppSchedulers> schedulersProvider) {
    this.checkoutProvider = checkoutProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProductsLoader get() {
    return createInstance();
  }

  public ProductsLoader createInstance() {
    return provideProductsLoader(checkoutProvider, schedulersProvider);
  }

  public static ProductsLoader provideProductsLoader(
      Provider<Checkout> checkoutProvider, Provider<AppSchedulers> schedulersProvider) {
    // schedulersProvider.get runs once per loader. checkoutProvider is passed as is, and
    // ProductsLoader calls it on every subscription.
    return new ProductsLoader( checkoutProvider, schedulersProvider.get());
  }

  public static ProductsLoaderFactory create(
      Provider<Checkout> checkoutProvider, Provider<AppSchedulers> schedulersProvider) {
    // Only stores the two providers; nothing is resolved until get.
    return new ProductsLoaderFactory( checkoutProvider, schedulersProvider);
  }
}
