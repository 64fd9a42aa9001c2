/*
 * Dagger factory that supplies AdModule's AdAction on each get call. It also has static helpers to
 * create the factory and to call the module directly.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.eliteapi.data.AdAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdModule_GetAdActionFactory implements Factory<AdAction> {
    private final AdModule module;

    public AdModule_GetAdActionFactory(AdModule module) {
        this.module = module;
    }

    @Override
    public AdAction get() {
        return provideInstance(module);
    }

    public static AdAction provideInstance(AdModule module) {
        return proxyGetAdAction(module);
    }

    public static AdModule_GetAdActionFactory create(AdModule module) {
        return new AdModule_GetAdActionFactory(module);
    }

    public static AdAction proxyGetAdAction(AdModule instance) {
        // A null AdAction passed to the AdModule constructor is only caught here: it fails as a
        // NullPointerException with this message on first injection.
        return Preconditions.checkNotNull(instance.getAdAction(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
