/*
 * Dagger factory for the Lifecycle, built only through its constructor: get calls provideInstance,
 * which calls provideLifecycle on the stored AppModule3 each time.
 */
package com.anchorfree.hotspotshield.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<androidx.lifecycle.Lifecycle> {
  private final AppModule3 module;

  public LifecycleFactory(AppModule3 module) {
    this.module = module;
  }

  @Override
  public androidx.lifecycle.Lifecycle get() {
    return provideInstance(module);
  }

  public static androidx.lifecycle.Lifecycle provideInstance(AppModule3 module) {
    return provideLifecycle(module);
  }

  /** Proxies {@link AppModule3#provideLifecycle()}. */
  public static androidx.lifecycle.Lifecycle provideLifecycle(AppModule3 instance) {
    // A null from provideLifecycle becomes a NullPointerException with this message instead of a
    // null Lifecycle.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
