/*
 * Dagger factory for the Application: get and provideInstance both route to provideApplication,
 * which asks AppModule3 and rejects a null result.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule3 module;

  public ApplicationFactory(AppModule3 module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(AppModule3 module) {
    return provideApplication(module);
  }

  /**
   * Builds a factory bound to one module; each get asks that module again.
   */
  public static ApplicationFactory create(AppModule3 module) {
    return new ApplicationFactory(module);
  }

  /** Proxies {@link AppModule3#provideApplication()}. */
  public static Application provideApplication(AppModule3 instance) {
    // checkNotNull throws a NullPointerException carrying this message when provideApplication
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
