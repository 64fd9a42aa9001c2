/*
 * Hands out the module's Gson: get() and provideInstance both defer to provideGson, which calls
 * the module and throws NullPointerException if it returns null.
 */
package com.anchorfree.hotspotshield.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"cast", "RedundantCast"})
public final class GsonFactory implements Factory<Gson> {
    private final VpnModule module;

    public GsonFactory(VpnModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        // The module is called anew on every get(); the factory keeps no instance.
        return provideGson(module);
    }

    public static Gson provideInstance(VpnModule module) {
        return provideGson(module);
    }

    public static GsonFactory create(VpnModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(VpnModule instance) {
        return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
