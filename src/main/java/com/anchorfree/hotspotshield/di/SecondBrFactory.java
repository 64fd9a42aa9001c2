/*
 * Factory for the EventBus binding backed by AppModule3.provideBrSecond, the counterpart of
 * BrFactory, which calls provideBrFirst. Each get goes through provideBrFromModule and
 * provideSecondBr.
 */
package com.anchorfree.hotspotshield.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondBrFactory implements Factory<EventBus> {
  private final AppModule3 module;

  public SecondBrFactory(AppModule3 module) {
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
    return provideSecondBr(module);
  }

  public static SecondBrFactory create(AppModule3 module) {
    return new SecondBrFactory(module);
  }

  public static EventBus provideSecondBr(AppModule3 instance) {
    // Rejects a null bus with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideBrSecond(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
