/*
 * Builds TrafficStatsRepository instances from Dagger providers. It reads both providers on every
 * call, so get returns a new repository each time. The static create and newRepository methods
 * build the factory or a repository without needing an instance. Because the factory shares the
 * repository's package, it can call its package-private constructor.
 */
package com.anchorfree.hotspotshield.repository.traffic;

import android.content.Context;

import com.anchorfree.kraken.vpn.KrakenVpn;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrafficStatsRepositoryFactory implements Factory<TrafficStatsRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<KrakenVpn> vpnClientProvider;

    public TrafficStatsRepositoryFactory(Provider<Context> contextProvider,
            Provider<KrakenVpn> vpnClientProvider) {
        this.contextProvider = contextProvider;
        this.vpnClientProvider = vpnClientProvider;
    }

    @Override
    public TrafficStatsRepository get() {
        return createRepository();
    }

    public TrafficStatsRepository createRepository() {
        return newRepository(contextProvider, vpnClientProvider);
    }

    public static TrafficStatsRepository newRepository(Provider<Context> contextProvider,
            Provider<KrakenVpn> vpnClientProvider) {
        return new TrafficStatsRepository(
                contextProvider.get(),
                vpnClientProvider.get());
    }

    public static TrafficStatsRepositoryFactory create(Provider<Context> contextProvider,
            Provider<KrakenVpn> vpnClientProvider) {
        return new TrafficStatsRepositoryFactory(contextProvider, vpnClientProvider);
    }
}
