/*
 * Supplies CreateHelpRequestInteractor instances to the dependency injection graph, since the
 * interactor's constructor is package-private. The factory keeps one Provider per constructor
 * argument. get delegates to provideInstance, which pulls one value from every provider and calls
 * the constructor, so each get builds a new interactor. Whether the objects passed in are shared
 * between interactors depends on the providers. create wraps a set of providers in a new factory,
 * and newCreateHelpRequestInteractor builds from objects that are already resolved. Every method
 * keeps the constructor's argument order: API client, network type source, telephony manager, VPN
 * controller, location source, account repository, device id source, preferences.
 */
package com.anchorfree.hotspotshield.zendesk;

import android.telephony.TelephonyManager;

import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Dagger Factory is also a Provider, so the graph can ask it for an interactor any number of
 * times.
 */
public final class CreateHelpRequestInteractor_Factory implements Factory<CreateHelpRequestInteractor> {

    /**
     * The providers are held unresolved. No dependency is requested from them until get runs.
     */
    private final Provider<ZendeskApi> zendeskApiProvider;
    private final Provider<NetworkTypeSource> networkTypeSourceProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;
    private final Provider<VpnController> vpnControllerProvider;
    private final Provider<LocationSource> locationSourceProvider;
    private final Provider<UserAccountRepository> userAccountRepositoryProvider;
    private final Provider<DeviceIdSource> deviceIdSourceProvider;
    private final Provider<AppPreferences> commonPrefsProvider;

    /**
     * Only stores the providers and does not check them. A null provider fails with
     * NullPointerException later, when provideInstance calls get on it.
     */
    public CreateHelpRequestInteractor_Factory(Provider<ZendeskApi> zendeskApiProvider,
                                               Provider<NetworkTypeSource> networkTypeSourceProvider,
                                               Provider<TelephonyManager> telephonyManagerProvider,
                                               Provider<VpnController> vpnControllerProvider,
                                               Provider<LocationSource> locationSourceProvider,
                                               Provider<UserAccountRepository> userAccountRepositoryProvider,
                                               Provider<DeviceIdSource> deviceIdSourceProvider,
                                               Provider<AppPreferences> commonPrefsProvider) {
        this.zendeskApiProvider = zendeskApiProvider;
        this.networkTypeSourceProvider = networkTypeSourceProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.vpnControllerProvider = vpnControllerProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        this.deviceIdSourceProvider = deviceIdSourceProvider;
        this.commonPrefsProvider = commonPrefsProvider;
    }

    /**
     * Each call resolves all eight providers again and returns a new interactor.
     */
    @Override
    public CreateHelpRequestInteractor get() {
        return provideInstance(zendeskApiProvider,
                               networkTypeSourceProvider,
                               telephonyManagerProvider,
                               vpnControllerProvider,
                               locationSourceProvider,
                               userAccountRepositoryProvider,
                               deviceIdSourceProvider,
                               commonPrefsProvider);
    }

    /**
     * Static, so the graph can build an instance without a factory object. The providers are
     * queried in argument order. If one throws, no interactor is created. A null TelephonyManager
     * from its provider is passed through, and the interactor handles it by leaving out the
     * carrier field.
     */
    public static CreateHelpRequestInteractor provideInstance(Provider<ZendeskApi> zendeskApiProvider,
                                                              Provider<NetworkTypeSource> networkTypeSourceProvider,
                                                              Provider<TelephonyManager> telephonyManagerProvider,
                                                              Provider<VpnController> vpnControllerProvider,
                                                              Provider<LocationSource> locationSourceProvider,
                                                              Provider<UserAccountRepository> userAccountRepositoryProvider,
                                                              Provider<DeviceIdSource> deviceIdSourceProvider,
                                                              Provider<AppPreferences> commonPrefsProvider) {
        return new CreateHelpRequestInteractor(zendeskApiProvider.get(),
                                               networkTypeSourceProvider.get(),
                                               telephonyManagerProvider.get(),
                                               vpnControllerProvider.get(),
                                               locationSourceProvider.get(),
                                               userAccountRepositoryProvider.get(),
                                               deviceIdSourceProvider.get(),
                                               commonPrefsProvider.get());
    }

    /**
     * Equivalent to calling the constructor. Gives the graph a static entry point for wiring the
     * factory.
     */
    public static CreateHelpRequestInteractor_Factory create(Provider<ZendeskApi> zendeskApiProvider,
                                                             Provider<NetworkTypeSource> networkTypeSourceProvider,
                                                             Provider<TelephonyManager> telephonyManagerProvider,
                                                             Provider<VpnController> vpnControllerProvider,
                                                             Provider<LocationSource> locationSourceProvider,
                                                             Provider<UserAccountRepository> userAccountRepositoryProvider,
                                                             Provider<DeviceIdSource> deviceIdSourceProvider,
                                                             Provider<AppPreferences> commonPrefsProvider) {
        return new CreateHelpRequestInteractor_Factory(zendeskApiProvider, networkTypeSourceProvider,
                                                       telephonyManagerProvider,
                                                       vpnControllerProvider,
                                                       locationSourceProvider,
                                                       userAccountRepositoryProvider,
                                                       deviceIdSourceProvider,
                                                       commonPrefsProvider);
    }

    /**
     * Skips providers entirely and lets code outside the package reach the package-private
     * constructor with ready-made dependencies.
     */
    public static CreateHelpRequestInteractor newCreateHelpRequestInteractor(ZendeskApi zendeskApi,
                                                                             NetworkTypeSource networkTypeSource,
                                                                             TelephonyManager telephonyManager,
                                                                             VpnController vpnController,
                                                                             LocationSource locationSource,
                                                                             UserAccountRepository userAccountRepository,
                                                                             DeviceIdSource deviceIdSource,
                                                                             AppPreferences commonPrefs) {
        return new CreateHelpRequestInteractor(zendeskApi, networkTypeSource,
                                               telephonyManager,
                                               vpnController,
                                               locationSource,
                                               userAccountRepository,
                                               deviceIdSource,
                                               commonPrefs);
    }
}
