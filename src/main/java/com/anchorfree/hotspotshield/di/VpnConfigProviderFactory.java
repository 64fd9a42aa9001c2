/*
 * Builds the backend config repository for injection. The factory stores one provider per
 * dependency, and each get() or static provideInstance call resolves all of them. The exception is
 * EliteApi, which is wrapped in a Lazy so that service is created only when the repository first
 * asks for it. The resolved values go through provideVpnConfigProvider, which calls the module
 * method and turns a null result into a NullPointerException. The factory caches nothing, so each
 * get() yields a repository from a fresh module call.
 */
package com.anchorfree.hotspotshield.di;

import android.content.Context;

import com.anchorfree.crypto.EncryptedResourceReader;
import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.urlbuilder.DomainsParser;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractor;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hydrasdk.network.probe.ProbeSet;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"cast", "RedundantCast"})
public final class VpnConfigProviderFactory implements Factory<BackendConfigRepository> {
    private final VpnModule module;

    private final Provider<Context> contextProvider;

    // Unlike the other dependencies, EliteApi is kept as a Provider here and wrapped in a Lazy
    // when the repository is built, rather than resolved up front.
    private final Provider<EliteApi> eliteApiProvider;

    private final Provider<UserAccountRepository> userAccountRepositoryProvider;

    private final Provider<DomainsParser> domainsParserProvider;

    // Supplies the EncryptedResourceReader whose read() the module calls while building the
    // repository. Which reader binding this resolves to is decided by whoever creates the factory.
    private final Provider<EncryptedResourceReader> configProvider;

    private final Provider<SharedPrefsStore> sharedPrefsStoreProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ProbeSet> probeSetProvider;

    private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

    private final Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider;

    private final Provider<Tracker2> tracker2Provider;

    private final Provider<AppSchedulers> appSchedulersProvider;

    // Takes the module plus twelve dependency providers and stores them all unresolved; no
    // dependency is fetched during construction.
    public VpnConfigProviderFactory(VpnModule module, Provider<Context> contextProvider, Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<DomainsParser> domainsParserProvider, Provider<EncryptedResourceReader> configProvider, Provider<SharedPrefsStore> sharedPrefsStoreProvider, Provider<Gson> gsonProvider, Provider<ProbeSet> probeSetProvider, Provider<NetworkStateMonitor> networkStateMonitorProvider, Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider, Provider<Tracker2> tracker2Provider, Provider<AppSchedulers> appSchedulersProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.eliteApiProvider = eliteApiProvider;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        this.domainsParserProvider = domainsParserProvider;
        this.configProvider = configProvider;
        this.sharedPrefsStoreProvider = sharedPrefsStoreProvider;
        this.gsonProvider = gsonProvider;
        this.probeSetProvider = probeSetProvider;
        this.networkStateMonitorProvider = networkStateMonitorProvider;
        this.hydraConfigTrackingProvider = hydraConfigTrackingProvider;
        this.tracker2Provider = tracker2Provider;
        this.appSchedulersProvider = appSchedulersProvider;
    }

    @Override
    public BackendConfigRepository get() {
        // DoubleCheck.lazy yields a Lazy that calls eliteApiProvider.get() on its first get() only
        // and returns that same value afterwards, so building the repository does not itself
        // create EliteApi. Every other provider is called here, once per get(), in parameter
        // order, and an exception from any of them escapes before the module runs.
        return provideVpnConfigProvider(module, contextProvider.get(), DoubleCheck.lazy(eliteApiProvider), userAccountRepositoryProvider.get(), domainsParserProvider.get(), configProvider.get(), sharedPrefsStoreProvider.get(), gsonProvider.get(), probeSetProvider.get(), networkStateMonitorProvider.get(), hydraConfigTrackingProvider.get(), tracker2Provider.get(), appSchedulersProvider.get());
    }

    public static BackendConfigRepository provideInstance(VpnModule module, Provider<Context> contextProvider, Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<DomainsParser> domainsParserProvider, Provider<EncryptedResourceReader> configProvider, Provider<SharedPrefsStore> sharedPrefsStoreProvider, Provider<Gson> gsonProvider, Provider<ProbeSet> probeSetProvider, Provider<NetworkStateMonitor> networkStateMonitorProvider, Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider, Provider<Tracker2> tracker2Provider, Provider<AppSchedulers> appSchedulersProvider) {
        // Static twin of get() that takes the providers directly. Each call makes its own Lazy
        // around eliteApiProvider, and each Lazy caches its value separately.
        return provideVpnConfigProvider(module, contextProvider.get(), DoubleCheck.lazy(eliteApiProvider), userAccountRepositoryProvider.get(), domainsParserProvider.get(), configProvider.get(), sharedPrefsStoreProvider.get(), gsonProvider.get(), probeSetProvider.get(), networkStateMonitorProvider.get(), hydraConfigTrackingProvider.get(), tracker2Provider.get(), appSchedulersProvider.get());
    }

    public static VpnConfigProviderFactory create(VpnModule module, Provider<Context> contextProvider, Provider<EliteApi> eliteApiProvider, Provider<UserAccountRepository> userAccountRepositoryProvider, Provider<DomainsParser> domainsParserProvider, Provider<EncryptedResourceReader> configProvider, Provider<SharedPrefsStore> sharedPrefsStoreProvider, Provider<Gson> gsonProvider, Provider<ProbeSet> probeSetProvider, Provider<NetworkStateMonitor> networkStateMonitorProvider, Provider<HydraConfigTrackingDataExtractor> hydraConfigTrackingProvider, Provider<Tracker2> tracker2Provider, Provider<AppSchedulers> appSchedulersProvider) {
        // Only wraps the providers; no repository is built until get().
        return new VpnConfigProviderFactory(module, contextProvider, eliteApiProvider, userAccountRepositoryProvider, domainsParserProvider, configProvider, sharedPrefsStoreProvider, gsonProvider, probeSetProvider, networkStateMonitorProvider, hydraConfigTrackingProvider, tracker2Provider, appSchedulersProvider);
    }

    // Argument order mirrors the module method's parameters. The Lazy is passed through untouched,
    // and a null repository becomes a NullPointerException.
    public static BackendConfigRepository provideVpnConfigProvider(VpnModule instance, Context context, Lazy<EliteApi> eliteApi, UserAccountRepository userAccountRepository, DomainsParser domainsParser, EncryptedResourceReader config, SharedPrefsStore sharedPrefsStore, Gson gson, ProbeSet probeSet, NetworkStateMonitor networkStateMonitor, HydraConfigTrackingDataExtractor hydraConfigTrackingDataExtractor, Tracker2 tracker, AppSchedulers appSchedulers) {
        return Preconditions.checkNotNull(instance.provideVpnConfigProvider(context, eliteApi, userAccountRepository, domainsParser, config, sharedPrefsStore, gson, probeSet, networkStateMonitor, hydraConfigTrackingDataExtractor, tracker, appSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
