/*
 * Declares how the networking stack is assembled. It supplies a RoutingPolicy, a HostStore over
 * shared and encrypted preferences, a UrlBuilder made from backend domains plus that policy, a
 * NetworkCallback and a DomainsParser. It also supplies an EliteApi that combines them over an
 * OkHttp transport. Every provider except the routing policy is a singleton, so the UrlBuilder
 * keeps the first RoutingPolicy it receives.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.eliteapi.encryption.Encryptor;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.eliteapi.network.HttpTransport;
import com.anchorfree.eliteapi.network.NetworkCallback;
import com.anchorfree.eliteapi.network.NetworkConfig;
import com.anchorfree.eliteapi.urlbuilder.DefaultRoutingPolicy;
import com.anchorfree.eliteapi.urlbuilder.DefaultUrlBuilder;
import com.anchorfree.eliteapi.urlbuilder.DomainsParser;
import com.anchorfree.eliteapi.urlbuilder.RoutingPolicy;
import com.anchorfree.eliteapi.urlbuilder.UrlBuilder;
import com.anchorfree.eliteapi.urlbuilder.VpnConnectionChecker;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.log.Logger;
import com.anchorfree.hotspotshield.debug.DebugCountryCodeInterceptor;
import com.anchorfree.hotspotshield.common.storage.EncryptedPrefs;
import com.anchorfree.hotspotshield.repository.AndroidTokenRepository;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.kraken.vpn.VpnState;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.Provides;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Module to supply network dependencies.
 */
@dagger.Module
public class NetworkModule {

    /**
     * Carrier country codes that enable plan B routing; matching uses equals, so a lowercase code
     * such as "tr" does not match.
     */
    private static final List<String> PLAN_B_COUNTRIES = Arrays.asList("AE", "SA", "TR", "CN");

    @Provides
    public RoutingPolicy provideRoutingPolicy(Provider<VpnController> vpnControllerProvider, LocationSource locationSource) {
        // The checker resolves the controller only when it is invoked, so building the policy
        // never builds a VpnController. Each check blocks the calling thread until getState()
        // yields a value and reports true only for CONNECTED.
        VpnConnectionChecker vpnState = () -> {
            VpnController vpnController = vpnControllerProvider.get();
            return vpnController.getState()
                    .map(VpnState.CONNECTED::equals)
                    .blockingGet();
        };

        // Computed once when the policy is built: a carrier code of "TR" gives true, "US" gives
        // false, and a null code gives false because the list holds no null.
        boolean planBAllowed = PLAN_B_COUNTRIES.contains(locationSource.getCarrierCountryCode());
        return new DefaultRoutingPolicy(vpnState, planBAllowed);
    }

    @Provides @Singleton
    public HostStore provideHostStore(SharedPrefsStore sharedPrefsStore, Lazy<EncryptedPrefs> encryptedPrefs) {
        // The EncryptedPrefs handle is passed on still unresolved, so it is not created here.
        return new AndroidTokenRepository(sharedPrefsStore, encryptedPrefs);
    }

    @Provides @Singleton
    public EliteApi provideEliteApi(
            HostStore hostStore, OkHttpClient okHttpClient, AccountService accountService, UrlBuilder urlBuilder,
            NetworkCallback networkCallback,
            SharedPrefsStore sharedPrefsStore, Gson gson) {

        // newBuilder() derives a separate client with the injected client's settings, so the
        // injected OkHttpClient itself is left without this interceptor for its other users.
        if (sharedPrefsStore != null) {
            // the debug interceptor is only added when a store is available
            okHttpClient = okHttpClient.newBuilder()
                    .addInterceptor(new DebugCountryCodeInterceptor(sharedPrefsStore))
                    .build();
        }

        // The transport timeout is 60 seconds converted to milliseconds, i.e. 60000; a new
        // Encryptor and a new NetworkConfig are created for this single EliteApi.
        EliteApi.Builder builder = EliteApi.builder()
                .setTransport(new HttpTransport(okHttpClient, TimeUnit.SECONDS.toMillis(60)))
                .setUrlBuilder(urlBuilder)
                .setEncryptor(new Encryptor())
                .setAccountService(accountService)
                .setNetworkConfig(new NetworkConfig())
                .setHostStore(hostStore)
                .setNetworkCallback(networkCallback)
                .setGson(gson);
        Logger logger = Log2.getLogger();
        // The app logger is attached only when it also implements the library's Logger interface;
        // otherwise no logger is set on the builder.
        if (logger instanceof com.anchorfree.eliteapi.log.Logger) {
            builder.setLogger(((com.anchorfree.eliteapi.log.Logger) logger));
        }
        return builder.build();
    }

    @Provides
    @Singleton
    DomainsParser provideDomainsParser(Gson gson) {
        return new DomainsParser(gson);
    }

    @Provides
    @Singleton
    UrlBuilder provideUrlBuilder(BackendConfigRepository backendConfigRepository, RoutingPolicy routingPolicy, SharedPrefsStore sharedPrefsStore) {
        // The domain list is read from the backend configuration once, when this singleton is
        // first built.
        return DefaultUrlBuilder.create(backendConfigRepository.getDomains(), routingPolicy);
    }

    @Provides
    @Singleton
    NetworkCallback provideNetworkCallback(NetworkTypeSource networkTypeSource) {
        // Queried at each callback rather than captured once; without a broadcast intent the
        // source reads the active network.
        return context -> networkTypeSource.getNetworkType(null);
    }
}
