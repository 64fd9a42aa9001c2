package com.anchorfree.hotspotshield.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * module is never assigned in this class, so get() hands null to provideLifecycle.
 */
public final class LifecycleFactory implements Factory<androidx.lifecycle.Lifecycle> {
  private AppModule3 module;

  @Override
  public androidx.lifecycle.Lifecycle get() {
    return provideInstance(module);
  }

  public static androidx.lifecycle.Lifecycle provideInstance(AppModule3 module) {
    return provideLifecycle(module);
  }

  /** Proxies {@link AppModule3#provideLifecycle()}. */
  public static androidx.lifecycle.Lifecycle provideLifecycle(AppModule3 instance) {
    // Rejects a null result from the module with the given message instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
