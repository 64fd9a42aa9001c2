/*
 * Factory for the Context binding: each get calls AppModule3.provideContext, which returns the
 * Application's application context, and rejects null.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule3 module;

  public ContextFactory(AppModule3 module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return createInstance();
  }

  public Context createInstance() {
    return provideContextFromModule(module);
  }

  public static Context provideContextFromModule(AppModule3 module) {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule3 module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule3 instance) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
