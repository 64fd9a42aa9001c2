/*
 * Supplies the int held by a ValueModule as an Integer for injection; get forwards to
 * provideValue, and the primitive is boxed on the way out.
 */
package com.anchorfree.hotspotshield.billing.injection;

import dagger.internal.Factory;

public final class ValueFactory implements Factory<Integer> {
  private final ValueModule module;

  public ValueFactory(ValueModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }

  public static Integer provideInstance(ValueModule instance) {
    return provideValue(instance);
  }

  public static ValueFactory create(ValueModule module) {
    return new ValueFactory(module);
  }

  /** Proxies {@link ValueModule#provideValue()}. */
  public static int provideValue(ValueModule instance) {
    // No null check is needed here because the module returns a primitive int.
    return instance.provideValue();
  }
}
