/*
 * Factory for the EventBus binding backed by AppModule3.provideBrFirst; get goes through
 * createInstance and provideBrFromModule to that method, with a null check.
 */
package com.anchorfree.hotspotshield.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrFactory implements Factory<EventBus> {
  private final AppModule3 module;

  public BrFactory(AppModule3 module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return createInstance();
  }

  public EventBus createInstance() {
    return provideBrFromModule(module);
  }

  public static EventBus provideBrFromModule(AppModule3 module) {
    return provideBrFirstFromModule(module);
  }

  public static BrFactory create(AppModule3 module) {
    return new BrFactory(module);
  }

  public static EventBus provideBrFirstFromModule(AppModule3 instance) {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideBrFirst(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
