/*
 * Adapts the module's fallback reader method to Dagger's Factory interface. Both the instance path
 * (get) and the static path (provideInstance) resolve Resources from the stored provider and pass
 * it to one static method, which calls the module and rejects a null result.
 */
package com.anchorfree.hotspotshield.di;

import android.content.res.Resources;

import com.anchorfree.crypto.EncryptedResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the fallback EncryptedResourceReader. Each get() makes a new reader over the fallback
 * resource.
 */
@SuppressWarnings({"cast", "RedundantCast"})
public final class FallbackHydraConfigFactory implements Factory<EncryptedResourceReader> {
    private final VpnModule module;

    private final Provider<Resources> resourcesProvider;

    public FallbackHydraConfigFactory(VpnModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public EncryptedResourceReader get() {
        // Resources is requested again on every call, and nothing is cached between calls.
        return provideFallbackHydraConfig(module, resourcesProvider.get());
    }

    public static EncryptedResourceReader provideInstance(VpnModule module, Provider<Resources> resourcesProvider) {
        return provideFallbackHydraConfig(module, resourcesProvider.get());
    }

    public static FallbackHydraConfigFactory create(VpnModule module, Provider<Resources> resourcesProvider) {
        return new FallbackHydraConfigFactory(module, resourcesProvider);
    }

    public static EncryptedResourceReader provideFallbackHydraConfig(VpnModule instance, Resources resources) {
        // A null from the module becomes a NullPointerException carrying this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(instance.provideFallbackHydraConfig(resources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
