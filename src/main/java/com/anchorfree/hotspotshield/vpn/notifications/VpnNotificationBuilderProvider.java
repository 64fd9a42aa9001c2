/*
 * Dagger factory that constructs VpnNotificationBuilder through its package-private constructor.
 * get goes through createBuilder to newInstance, which resolves each of the six providers once and
 * passes the results in constructor order. As a result every get call yields a new builder.
 * newInstanceFrom skips the providers for callers that already hold the dependencies.
 */
package com.anchorfree.hotspotshield.vpn.notifications;

import android.content.Context;

import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallNotifier;

import javax.inject.Provider;

public final class VpnNotificationBuilderProvider implements dagger.internal.Factory<VpnNotificationBuilder> {
    private Provider<Context> contextProvider;

    private Provider<VpnController> vpnManagerProvider;

    private Provider<TimeWallNotifier> timeWallManagerProvider;

    private Provider<SubscriptionPlanRepository> subscriptionManagerProvider;

    private Provider<UserAccountRepository> userStatusRepositoryProvider;

    private Provider<AppSchedulers> schedulersProvider;

    /**
     * Each call constructs a new builder; nothing is cached here.
     */
    @Override
    public VpnNotificationBuilder get() {
        return createBuilder();
    }

    public VpnNotificationBuilder createBuilder() {
        return newInstance(
                contextProvider,
                vpnManagerProvider,
                timeWallManagerProvider,
                subscriptionManagerProvider,
                userStatusRepositoryProvider,
                schedulersProvider);
    }

    /**
     * Provider.get is called on each argument at the moment of construction, in the order listed,
     * so dependencies are fetched per build rather than when the factory is created.
     */
    public static VpnNotificationBuilder newInstance(
                    Provider<Context> contextProvider,
                    Provider<VpnController> vpnManagerProvider,
                    Provider<TimeWallNotifier> timeWallManagerProvider,
                    Provider<SubscriptionPlanRepository> subscriptionManagerProvider,
                    Provider<UserAccountRepository> userStatusRepositoryProvider,
                    Provider<AppSchedulers> schedulersProvider) {
        return new VpnNotificationBuilder(
                contextProvider.get(),
                vpnManagerProvider.get(),
                timeWallManagerProvider.get(),
                subscriptionManagerProvider.get(),
                userStatusRepositoryProvider.get(),
                schedulersProvider.get());
    }

    /**
     * Same constructor call with dependencies supplied directly, with no provider lookups
     * involved.
     */
    public static VpnNotificationBuilder newInstanceFrom(
                    Context context,
                    VpnController vpnManager,
                    TimeWallNotifier timeWallManager,
                    SubscriptionPlanRepository subscriptionManager,
                    UserAccountRepository userStatusRepository,
                    AppSchedulers schedulers) {
        return new VpnNotificationBuilder(
                context, vpnManager, timeWallManager, subscriptionManager, userStatusRepository, schedulers);
    }
}
