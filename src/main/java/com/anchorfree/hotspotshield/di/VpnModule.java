/*
 * Declares how the VPN layer's objects are built for injection. The user-process client is created
 * first and wrapped by the Kraken client. Two unscoped methods turn raw resources into encrypted
 * readers, whose read() output feeds the backend and hydra config repositories. The backend
 * repository is handed, lazily, to the VPN controller, which the auto-switcher receives directly.
 * Methods marked @Singleton are scoped to a single shared instance, while the unmarked ones run
 * again for each injection.
 */
package com.anchorfree.hotspotshield.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.anchorfree.crypto.EncryptedResourceReader;
import com.anchorfree.eliteapi.EliteApi;
import com.anchorfree.eliteapi.host.HostStore;
import com.anchorfree.eliteapi.urlbuilder.DomainsParser;
import com.anchorfree.hotspotshield.HydraCredentialsHandler;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.NetworkStateMonitor;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.CountryListParser;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.EncryptedExternalFileVpnConfigSource;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.PersistentCache;
import com.anchorfree.hotspotshield.repository.vpnconfig.authstring.AuthStringBuilder;
import com.anchorfree.hotspotshield.repository.vpnconfig.hydraconfig.HydraConfigTrackingDataExtractor;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hotspotshield.vpn.VpnAutoSwitcher;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.anchorfree.hydrasdk.network.probe.ProbeSet;
import com.anchorfree.hydrasdk.reconnect.NotificationData;
import com.anchorfree.hydrasdk.reconnect.ReconnectSettings;
import com.anchorfree.kraken.adapter.KrakenVpnClient;
import com.anchorfree.kraken.vpn.KrakenVpn;
import com.anchorfree.vpnsdk.userprocess.UserProcessVpnClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import hssb.android.free.app.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Singleton;

@Module
public class VpnModule {

    /**
     * Before constructing the client, this builds the reconnect notification from app resources:
     * channel id GENERAL, a title formatted with the app name, a body text and the active
     * notification icon. It hands that notification to ReconnectSettings before the client exists.
     */
    @Provides
    @Singleton
    public UserProcessVpnClient provideUserProcess(Application application) {
        NotificationData reconnectNotificationData = new NotificationData("GENERAL",
                application.getString(R.string.notif_title_vpn_is_connecting, application.getString(R.string.app_name)),
                application.getString(R.string.notif_text_vpn_is_connecting), R.drawable.ic_notification_active);
        ReconnectSettings.create().setNotificationData(reconnectNotificationData);

        return new UserProcessVpnClient(application);
    }

    /**
     * Wraps the singleton user-process client, so Kraken calls are routed through that one client.
     */
    @Provides
    @Singleton
    public KrakenVpnClient provideKrakenClient(UserProcessVpnClient userProcess) {
        return new KrakenVpnClient(userProcess);
    }

    /**
     * Not scoped, so every injection point gets its own reader over the base hydra config
     * resource.
     */
    @Provides
    EncryptedResourceReader provideHydraConfig(Resources resources) {
        return new EncryptedResourceReader(resources, R.raw.base_hydra_config, "<config-key>");
    }

    /**
     * Same pattern as the base reader, but over the fallback client config resource. Both methods
     * return EncryptedResourceReader with no qualifier, so which one a consumer gets depends on how the
     * component resolves that type.
     */
    @Provides
    EncryptedResourceReader provideFallbackHydraConfig(Resources resources) {
        return new EncryptedResourceReader(resources, R.raw.fallback_client_config, "<config-key>");
    }

    /**
     * Scoped as a singleton: one builder combines the host store, device-id source and network
     * type source for all of its consumers.
     */
    @Provides @Singleton
    AuthStringBuilder provideAuthStringRepository(
            HostStore hostStore, DeviceIdSource deviceIdSource, NetworkTypeSource networkTypeSource) {
        return new AuthStringBuilder(hostStore, deviceIdSource, networkTypeSource);
    }

    /**
     * Unscoped, so each injection constructs a new BackendConfigRepository and calls config.read()
     * again.
     */
    @Provides
    BackendConfigRepository provideVpnConfigProvider(Context context,
                                                     Lazy<EliteApi> eliteApi,
                                                     UserAccountRepository userAccountRepository,
                                                     DomainsParser domainsParser,
                                                     EncryptedResourceReader config,
                                                     SharedPrefsStore sharedPrefsStore,
                                                     Gson gson,
                                                     ProbeSet probeSet,
                                                     NetworkStateMonitor networkStateMonitor,
                                                     HydraConfigTrackingDataExtractor hydraConfigTrackingDataExtractor,
                                                     Tracker2 tracker,
                                                     AppSchedulers appSchedulers) {
        // A raw List holding one external-file config source. singletonList makes it immutable, so
        // any attempt to add to it throws UnsupportedOperationException.
        List configSources =
                Collections.singletonList(
                        new EncryptedExternalFileVpnConfigSource()
                );

        // config.read() runs here, at provision time, so any error it throws surfaces while the
        // repository is being built. EliteApi stays wrapped in its Lazy, and the cache passed in
        // is a PersistentCache named SD.
        return new BackendConfigRepository(eliteApi,
                userAccountRepository,
                new PersistentCache(context, "SD"),
                domainsParser,
                config.read(),
                configSources,
                probeSet,
                networkStateMonitor,
                hydraConfigTrackingDataExtractor,
                tracker,
                appSchedulers);
    }

    /**
     * Singleton Gson that maps Java field names to lower-case, underscore-separated JSON keys in
     * both directions; for example, a field deviceId is written and read as device_id.
     */
    @Provides @Singleton
    public Gson provideGson() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    /**
     * Singleton scope means the reader's read() and the lookup of the backend repository happen
     * only when the single instance is first built.
     */
    @Provides @Singleton
    HydraConfigRepository provideVpnConfigRepository(
            Context context,
            EncryptedResourceReader hydraConfig,
            DeviceIdSource hydraConfigParams,
            BackendConfigRepository backendConfigRepository,
            HydraConfigTrackingDataExtractor hydraConfigTrackingDataExtractor,
            Gson gson) {
        // Single.fromCallable defers getDeviceId until subscription and calls it again on every
        // subscription, so the device id is not fetched while the repository is built. The base
        // reader's content, by contrast, is read eagerly here.
        return new HydraConfigRepository(context,
                io.reactivex.Single.fromCallable(hydraConfigParams::getDeviceId),
                hydraConfig.read(), backendConfigRepository,
                hydraConfigTrackingDataExtractor,
                gson);
    }

    /**
     * The controller receives the backend repository and the version enforcer as Lazy values, so
     * neither is created until the controller first asks for it.
     */
    @Provides @Singleton
    VpnController provideVpnManager(KrakenVpn krakenVpn,
                                    Lazy<BackendConfigRepository> vpnConfigProviderLazy,
                                    Lazy<VersionEnforcer> versionEnforcer,
                                    CacheRepository cacheRepository,
                                    TimeWallController timeWallController,
                                    UserAccountRepository userAccountRepository,
                                    CountryListParser countryListParser,
                                    HydraCredentialsHandler hydraCredentialsHandler,
                                    AppPreferences appPreferences,
                                    Tracker2 tracker,
                                    AppSchedulers appSchedulers) {
        // The constructor's argument order differs from this method's parameter order:
        // appPreferences goes second, and versionEnforcer comes before the backend Lazy. Keep it
        // aligned with VpnController's constructor when editing.
        return new VpnController(krakenVpn,
                appPreferences,
                versionEnforcer,
                vpnConfigProviderLazy,
                cacheRepository,
                timeWallController,
                userAccountRepository,
                countryListParser,
                hydraCredentialsHandler,
                tracker,
                appSchedulers);
    }

    /**
     * Receives the singleton VpnController directly rather than lazily, so building the
     * auto-switcher also builds the controller and its eager dependencies.
     */
    @Provides @Singleton
    VpnAutoSwitcher provideVpnService(BroadcastObservable broadcastObservable,
                                 NetworkTypeSource networkTypeSource,
                                 AppPreferences appPreferences,
                                 VpnController vpnManager,
                                 Lazy<VersionEnforcer> versionEnforcer,
                                 AppSchedulers appSchedulers,
                                 CacheRepository cacheRepository) {
        // Here appSchedulers comes before versionEnforcer, unlike in the parameter list above.
        return new VpnAutoSwitcher(broadcastObservable,
                networkTypeSource,
                appPreferences,
                vpnManager,
                appSchedulers,
                versionEnforcer,
                cacheRepository);
    }
}
