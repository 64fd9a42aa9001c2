/*
 * Dagger factory for the Kraken client. get() and provideInstance fetch a UserProcessVpnClient
 * from the stored provider, then provideKrakenClient has the module wrap it and throws
 * NullPointerException if the module yields null. The factory keeps no instance of its own, so
 * each get() goes back to the module.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.kraken.adapter.KrakenVpnClient;
import com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"cast", "RedundantCast"})
public final class KrakenClientFactory implements Factory<KrakenVpnClient> {
    private final VpnModule module;

    private final Provider<UserProcessVpnClient> userProcessProvider;

    public KrakenClientFactory(VpnModule module, Provider<UserProcessVpnClient> userProcessProvider) {
        this.module = module;
        this.userProcessProvider = userProcessProvider;
    }

    @Override
    public KrakenVpnClient get() {
        // The user-process client is resolved first because it is the only argument the module
        // method takes.
        return provideKrakenClient(module, userProcessProvider.get());
    }

    public static KrakenVpnClient provideInstance(VpnModule module, Provider<UserProcessVpnClient> userProcessProvider) {
        return provideKrakenClient(module, userProcessProvider.get());
    }

    public static KrakenClientFactory create(VpnModule module, Provider<UserProcessVpnClient> userProcessProvider) {
        return new KrakenClientFactory(module, userProcessProvider);
    }

    public static KrakenVpnClient provideKrakenClient(VpnModule instance, UserProcessVpnClient userProcess) {
        return Preconditions.checkNotNull(instance.provideKrakenClient(userProcess), "Cannot return null from a non-@Nullable @Provides method");
    }
}
