/*
 * Dagger factory for AuthStringBuilder. It holds providers for the host store, the device-id
 * source and the network type source, and resolves all three, in that order, on each get() or
 * provideInstance call. It then passes them to provideAuthString, which has the module build the
 * builder. A null from the module is rejected with a NullPointerException, and no built instance
 * is kept between calls.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.vpnconfig.authstring.AuthStringBuilder;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"cast", "RedundantCast"})
public final class VpnAuthStringFactory implements Factory<AuthStringBuilder> {
    private final VpnModule module;

    private final Provider<HostStore> hostStoreProvider;

    // Supplies the DeviceIdSource passed second to the module.
    private final Provider<DeviceIdSource> repositoryProvider;

    private final Provider<NetworkTypeSource> hydraNetworkProvider;

    // Stores the three providers unresolved; nothing is fetched until get().
    public VpnAuthStringFactory(VpnModule module, Provider<HostStore> hostStoreProvider, Provider<DeviceIdSource> repositoryProvider, Provider<NetworkTypeSource> hydraNetworkProvider) {
        this.module = module;
        this.hostStoreProvider = hostStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.hydraNetworkProvider = hydraNetworkProvider;
    }

    @Override
    public AuthStringBuilder get() {
        // All three providers are called on every get(), so each call can see whatever those
        // providers currently return.
        return provideAuthString(module, hostStoreProvider.get(), repositoryProvider.get(), hydraNetworkProvider.get());
    }

    public static AuthStringBuilder provideInstance(VpnModule module, Provider<HostStore> hostStoreProvider, Provider<DeviceIdSource> repositoryProvider, Provider<NetworkTypeSource> hydraNetworkProvider) {
        return provideAuthString(module, hostStoreProvider.get(), repositoryProvider.get(), hydraNetworkProvider.get());
    }

    public static VpnAuthStringFactory create(VpnModule module, Provider<HostStore> hostStoreProvider, Provider<DeviceIdSource> repositoryProvider, Provider<NetworkTypeSource> hydraNetworkProvider) {
        return new VpnAuthStringFactory(module, hostStoreProvider, repositoryProvider, hydraNetworkProvider);
    }

    // Delegates to the module's provideAuthStringRepository with the three values in the same
    // order as its parameters, wrapped in the null check.
    public static AuthStringBuilder provideAuthString(VpnModule instance, HostStore hostStore, DeviceIdSource repository, NetworkTypeSource hydraNetworkTypeSource) {
        return Preconditions.checkNotNull(instance.provideAuthStringRepository(hostStore, repository, hydraNetworkTypeSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
