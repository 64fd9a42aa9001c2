/*
 * Dagger-style factory that builds a new DurationTextFormatter on every get(), reading the Context
 * from the provider at that moment rather than once when the factory is created.
 */
package com.anchorfree.hotspotshield.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DurationTextFormatterFactory implements Factory<DurationTextFormatter> {
  private final Provider<Context> contextProvider;

  public DurationTextFormatterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DurationTextFormatter get() {
    return createInstance(contextProvider);
  }

  /**
   * Static path that builds an instance without a factory object. It calls contextProvider.get()
   * exactly once per formatter.
   */
  public static DurationTextFormatter createInstance(Provider<Context> contextProvider) {
    return new DurationTextFormatter(contextProvider.get());
  }

  public static DurationTextFormatterFactory create(Provider<Context> contextProvider) {
    return new DurationTextFormatterFactory(contextProvider);
  }
}
