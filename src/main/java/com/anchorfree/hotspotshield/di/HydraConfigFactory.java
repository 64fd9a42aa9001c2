/*
 * Dagger factory for the base hydra reader. Each get() or provideInstance call queries the stored
 * Resources provider and passes the result through provideHydraConfig. That method asks the module
 * for the reader and turns a null result into a NullPointerException.
 */
package com.anchorfree.hotspotshield.di;

import android.content.res.Resources;

import com.anchorfree.crypto.EncryptedResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the base hydra EncryptedResourceReader. Each get() makes a new reader.
 */
@SuppressWarnings({"cast", "RedundantCast"})
public final class HydraConfigFactory implements Factory<EncryptedResourceReader> {
    private final VpnModule module;

    // Held as a Provider rather than a Resources value, so resolving Resources waits until a
    // reader is actually requested.
    private final Provider<Resources> resourcesProvider;

    public HydraConfigFactory(VpnModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public EncryptedResourceReader get() {
        return provideHydraConfig(module, resourcesProvider.get());
    }

    public static EncryptedResourceReader provideInstance(VpnModule module, Provider<Resources> resourcesProvider) {
        return provideHydraConfig(module, resourcesProvider.get());
    }

    // Only stores the module and the provider; no reader is built until get().
    public static HydraConfigFactory create(VpnModule module, Provider<Resources> resourcesProvider) {
        return new HydraConfigFactory(module, resourcesProvider);
    }

    public static EncryptedResourceReader provideHydraConfig(VpnModule instance, Resources resources) {
        return Preconditions.checkNotNull(instance.provideHydraConfig(resources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
