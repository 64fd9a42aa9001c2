/*
 * Builds the hydra config repository for injection. Each get() or provideInstance call resolves
 * six providers in order: context, reader, device-id source, backend repository, tracking
 * extractor and Gson. It then hands them to provideVpnConfigRepository, which calls the module and
 * rejects a null result with a NullPointerException. Because the backend repository is one of
 * those inputs, building a hydra repository through this factory also builds or fetches the
 * backend one first.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import com.anchorfree.crypto.EncryptedResourceReader;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"cast", "RedundantCast"})
public final class VpnConfigRepositoryFactory implements Factory<HydraConfigRepository> {
    private final VpnModule module;

    private final Provider<Context> contextProvider;

    // Supplies the reader whose read() the module calls while constructing the repository.
    private final Provider<EncryptedResourceReader> configProvider;

    // Supplies the DeviceIdSource that the module receives under the parameter name
    // hydraConfigParams.
    private final Provider<DeviceIdSource> deviceIdProvider;

    // Resolving this provider produces the BackendConfigRepository, together with whatever
    // dependencies its own factory pulls in.
    private final Provider<BackendConfigRepository> backendProvider;

    private final Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider;

    private final Provider<Gson> gsonProvider;

    public VpnConfigRepositoryFactory(VpnModule module, Provider<Context> contextProvider, Provider<EncryptedResourceReader> configProvider, Provider<DeviceIdSource> deviceIdProvider, Provider<BackendConfigRepository> backendProvider, Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.backendProvider = backendProvider;
        this.hydraConfigTrackingProvider = hydraConfigTrackingProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public HydraConfigRepository get() {
        // All six providers are resolved eagerly before the module runs. A failure in any of them
        // propagates out of get(), and no repository is built.
        return provideVpnConfigRepository(module, contextProvider.get(), configProvider.get(), deviceIdProvider.get(), backendProvider.get(), hydraConfigTrackingProvider.get(), gsonProvider.get());
    }

    public static HydraConfigRepository provideInstance(VpnModule module, Provider<Context> contextProvider, Provider<EncryptedResourceReader> configProvider, Provider<DeviceIdSource> deviceIdProvider, Provider<BackendConfigRepository> backendProvider, Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider, Provider<Gson> gsonProvider) {
        return provideVpnConfigRepository(module, contextProvider.get(), configProvider.get(), deviceIdProvider.get(), backendProvider.get(), hydraConfigTrackingProvider.get(), gsonProvider.get());
    }

    public static VpnConfigRepositoryFactory create(VpnModule module, Provider<Context> contextProvider, Provider<EncryptedResourceReader> configProvider, Provider<DeviceIdSource> deviceIdProvider, Provider<BackendConfigRepository> backendProvider, Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider, Provider<Gson> gsonProvider) {
        return new VpnConfigRepositoryFactory(module, contextProvider, configProvider, deviceIdProvider, backendProvider, hydraConfigTrackingProvider, gsonProvider);
    }

    // Positional delegation to the module method, in the same parameter order; a null result is
    // turned into a NullPointerException with the message below.
    public static HydraConfigRepository provideVpnConfigRepository(VpnModule instance, Context context, EncryptedResourceReader hydraConfig, DeviceIdSource hydraConfigParams, BackendConfigRepository backendConfigRepository, HydraConfigTrackingDataExtractor hydraConfigTrackingDataExtractor, Gson gson) {
        return Preconditions.checkNotNull(instance.provideVpnConfigRepository(context, hydraConfig, hydraConfigParams, backendConfigRepository, hydraConfigTrackingDataExtractor, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
