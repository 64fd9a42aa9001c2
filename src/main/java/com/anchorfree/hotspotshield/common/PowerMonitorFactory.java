/*
 * Dagger-style factory: each call to get builds a new PowerMonitor, reading the Context from the
 * provider at that moment.
 */
package com.anchorfree.hotspotshield.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerMonitorFactory implements Factory<PowerMonitor> {
    private final Provider<Context> provider;

    public PowerMonitorFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public PowerMonitor get() {
        return provideInstance(provider);
    }

    public static PowerMonitor provideInstance(Provider<Context> provider) {
        // The Context is resolved on every call, not cached in the factory.
        return new PowerMonitor(provider.get());
    }

    public static PowerMonitorFactory create(Provider<Context> provider) {
        return new PowerMonitorFactory(provider);
    }
}
