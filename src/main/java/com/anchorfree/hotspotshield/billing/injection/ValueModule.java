/*
 * Holds one int fixed at construction and provides it unchanged; for example, new ValueModule(3)
 * always provides 3.
 */
package com.anchorfree.hotspotshield.billing.injection;

import dagger.Module;
import dagger.Provides;

@Module
public class ValueModule {
    private final int value;

    public ValueModule(int value) {
        this.value = value;
    }

    @Provides
    public int provideValue() {
        return value;
    }
}
