package com.anchorfree.hotspotshield.di;

import android.content.res.Resources;

import com.anchorfree.config.RawConfigReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the fallback RawConfigReader. Each get() makes a new reader over the fallback
 * resource.
 */
@SuppressWarnings({"cast", "RedundantCast"})
public final class FallbackHydraConfigFactory implements Factory<RawConfigReader> {
    private final VpnModule module;

    private final Provider<Resources> resourcesProvider;

    public FallbackHydraConfigFactory(VpnModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public RawConfigReader get() {
        return provideFallbackHydraConfig(module, resourcesProvider.get());
    }

    public static RawConfigReader provideInstance(VpnModule module, Provider<Resources> resourcesProvider) {
        return provideFallbackHydraConfig(module, resourcesProvider.get());
    }

    public static FallbackHydraConfigFactory create(VpnModule module, Provider<Resources> resourcesProvider) {
        return new FallbackHydraConfigFactory(module, resourcesProvider);
    }

    // Null-checks the module result, because the binding is not @Nullable.
    public static RawConfigReader provideFallbackHydraConfig(VpnModule instance, Resources resources) {
        return Preconditions.checkNotNull(instance.provideFallbackHydraConfig(resources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
