/*
 * Dagger factory for Resources: get and provideInstance route to provideResources, which calls
 * AppModule3 on each request and rejects a null result.
 */
package com.anchorfree.hotspotshield.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule3 module;

  public ResourcesFactory(AppModule3 module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static Resources provideInstance(AppModule3 module) {
    return provideResources(module);
  }

  public static ResourcesFactory create(AppModule3 module) {
    // Equivalent to the constructor; the module is kept for every later get.
    return new ResourcesFactory(module);
  }

  /** Proxies {@link AppModule3#provideResources()}. */
  public static Resources provideResources(AppModule3 instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
