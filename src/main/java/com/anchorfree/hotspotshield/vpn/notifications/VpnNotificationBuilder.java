/*
 * Turns VPN state, the user's account status, time-wall data and a once-a-minute tick into a
 * stream of ongoing notifications, and also supplies a standalone idle notification.
 * createNotificationStream merges the four sources and passes each combination to
 * buildNotification. That method picks one kind of notification in a fixed priority: first a
 * discount offer for users who are neither elite nor business, then a time-wall notification when
 * TimeWallNotifier builds one, and last a plain idle, connecting or connected notification. The
 * idle and connected kinds carry a connect or disconnect button that sends an app-wide broadcast.
 */
package com.anchorfree.hotspotshield.vpn.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.SubscriptionPlan;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tools.Duration;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallNotifier;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallNotifier.TimeWallNotificationData;
import com.anchorfree.kraken.vpn.VpnState;

import hssb.android.free.app.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VpnNotificationBuilder {
    private final Context context;
    /**
     * Read once from the context at construction and reused by the plain builders;
     * buildReEngagementNotification looks up its own from the context.
     */
    private final Resources resources;
    private final VpnController vpnManager;
    private final TimeWallNotifier timeWallManager;
    private final SubscriptionPlanRepository subscriptionManager;
    private final UserAccountRepository userStatusRepository;

    private final AppSchedulers schedulers;

    @Inject
    VpnNotificationBuilder(
            Context context,
            VpnController vpnManager,
            TimeWallNotifier timeWallManager,
            SubscriptionPlanRepository subscriptionManager,
            UserAccountRepository userStatusRepository,
            AppSchedulers schedulers) {
        this.context = context;
        this.resources = context.getResources();
        this.vpnManager = vpnManager;
        this.timeWallManager = timeWallManager;
        this.subscriptionManager = subscriptionManager;
        this.userStatusRepository = userStatusRepository;
        this.schedulers = schedulers;
    }

    /**
     * Once every source has a value, a new emission from any one of them rebuilds the notification
     * from the latest values of all four, so the minute tick refreshes the offer countdown even
     * when nothing else changes. After the tick stream completes, its last value is still used and
     * the other sources keep driving updates.
     */
    Observable<Notification> createNotificationStream() {
        // Example: raw states CONNECTING, RECONNECTING, CONNECTED map to CONNECTING, CONNECTING,
        // CONNECTED, and distinctUntilChanged drops the second CONNECTING. DISCONNECTING is
        // removed before mapping, so the previous notification stays up until the next state
        // arrives.
        Observable<VpnState> vpnStateStream =
                vpnManager
                        .getStateStream()
                        .filter(VpnNotificationBuilder::isNotDisconnecting) // no need to post 'disconnecting' state
                        .map(this::mapTransitionalState)
                        .distinctUntilChanged();


        // This ticks every minute starting at 0 until a tick finds no subscription plan active.
        // The combined stream emits only after every source has emitted once.
        Observable<Long> keepAliveStream = Observable.interval(0L, 1L, TimeUnit.MINUTES, schedulers.getMainScheduler())
                .takeUntil(this::hasNoSubscriptionPlan);

        return Observable.combineLatest(
                vpnStateStream,
                userStatusRepository.observeUserStatus(),
                timeWallManager.observeNotificationData(),
                keepAliveStream,
                this::combineNotification);
    }

    private static boolean isNotDisconnecting(VpnState vpnState) throws Exception {
        return vpnState != VpnState.DISCONNECTING;
    }

    /**
     * This is the predicate for takeUntil. The tick that first finds no exclusive offer is still
     * emitted, and then the interval completes and stops polling.
     */
    private boolean hasNoSubscriptionPlan(Long keepAlive) throws Exception {
        return subscriptionManager.getExclusivePremiumOffer() == null;
    }

    /**
     * The tick value is ignored, because the tick only triggers a rebuild.
     */
    private Notification combineNotification(
            VpnState vpnState,
            UserStatus userStatus,
            TimeWallNotificationData timeWallNotificationData,
            Long keepAlive) throws Exception {
        return buildNotification(vpnState, userStatus, timeWallNotificationData);
    }

    /**
     * PAUSED and ERROR are shown as IDLE and RECONNECTING as CONNECTING, so only states the
     * notification switch handles get through; every other state is returned unchanged.
     */
    private VpnState mapTransitionalState(VpnState vpnState) {
        switch (vpnState) {
            case PAUSED:
                return VpnState.IDLE;
            case RECONNECTING:
                return VpnState.CONNECTING;
            case ERROR:
                return VpnState.IDLE;
            default:
                return vpnState;
        }
    }

    /**
     * With null status and null time-wall data, both the offer and time-wall branches are skipped,
     * so this always yields the plain idle notification.
     */
    Notification getIdleNotification() {
        return buildNotification(VpnState.IDLE, null, null);
    }

    private Notification buildNotification(
            VpnState vpnState,
            UserStatus userStatus,
            TimeWallNotificationData timeWallNotificationData) {
        // A null status skips the offer check. For a free user with no exclusive offer,
        // buildPlanNotification returns null and the method falls through to the time-wall and
        // state checks.
        if (userStatus != null && !userStatus.isElite()
                && !userStatus.isBusiness()) {
            Notification notification = buildPlanNotification(vpnState == VpnState.CONNECTED);
            if (notification != null) {
                return notification;
            }
        }

        Log2.debug("VpnNotifications", "Vpn notification is about to be updated," +
                " vpnState:" + vpnState + " userStatus: " + userStatus + " timeWallNotificationData: " + timeWallNotificationData);
        Notification notification;
        // TimeWallNotifier may return null for this data and state, and in that case the plain
        // state notification is used.
        if (timeWallNotificationData != null) {
            notification =
                    timeWallManager.buildNotification(timeWallNotificationData, vpnState);
        } else {
            notification = null;
        }
        if (notification != null) {
            Log2.debug("VpnNotifications", "Use the time wall notification");
            return notification;
        }

        // Only CONNECTED, IDLE and CONNECTING have a builder, and any other state throws. Inside
        // createNotificationStream, that exception ends the combined stream with an error.
        switch (vpnState) {
            case CONNECTED:
                return buildConnectedNotification();
            case IDLE:
                return buildIdleNotification();
            case CONNECTING:
                return buildConnectingNotification();
            default:
                throw new IllegalArgumentException("Unexpected VPN state:" + vpnState);
        }
    }

    private Notification buildIdleNotification() {

        // The foreground service listens for this action string. FLAG_CANCEL_CURRENT cancels the
        // earlier PendingIntent for the action before making a new one. STOP_VPN also uses request
        // code 0, but its action differs, so the two never replace each other.
        Intent intent = new Intent("hssb.android.free.app.START_VPN");
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

        String title =
                resources
                        .getString(R.string.notif_title_vpn_is_idle, resources.getString(R.string.app_name));

        return new NotificationCompat.Builder(context, "GENERAL")
                .setSmallIcon(R.drawable.ic_notification_idle)
                .setContentTitle((CharSequence) title)
                .setContentText(resources.getString(R.string.notif_text_vpn_is_idle))
                .setContentIntent(buildContentIntent())
                .setColor(ContextCompat.getColor(context, R.color.notification_idle))
                .setOngoing(true)
                .addAction(0, resources.getString(R.string.notif_action_connect), pendingIntent)
                .build();
    }

    private Notification buildConnectingNotification() {
        String title =
                resources
                        .getString(R.string.notif_title_vpn_is_connecting, resources.getString(R.string.app_name));

        return new NotificationCompat.Builder(context, "GENERAL")
                .setSmallIcon(R.drawable.ic_notification_idle)
                .setContentTitle((CharSequence) title)
                .setContentText(resources.getString(R.string.notif_text_vpn_is_connecting))
                .setContentIntent(buildContentIntent())
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setOngoing(true)
                .build();
    }

    private Notification buildConnectedNotification() {

        // The service handles STOP_VPN by disconnecting, but only when the VPN is currently
        // connected.
        Intent intent = new Intent("hssb.android.free.app.STOP_VPN");
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

        String title =
                resources.getString(R.string.notif_title_vpn_is_on, resources.getString(R.string.app_name));

        return new NotificationCompat.Builder(context, "GENERAL")
                .setSmallIcon(R.drawable.ic_notification_active)
                .setContentTitle((CharSequence) title)
                .setContentText(resources.getString(R.string.notif_text_vpn_is_on))
                .setContentIntent(buildContentIntent())
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setOngoing(true)
                .addAction(0, resources.getString(R.string.notif_action_disconnect), pendingIntent)
                .build();
    }

    /**
     * Returns null when there is no exclusive offer, so buildNotification falls back. Otherwise
     * the offer's discount string becomes the title argument, and the remaining trial time, read
     * fresh on every rebuild, fills the day, hour and minute placeholders.
     */
    private Notification buildPlanNotification(boolean connected) {
        SubscriptionPlan plan = subscriptionManager.getExclusivePremiumOffer();
        if (plan != null) {
            Duration duration = Duration.fromMillis(subscriptionManager.getRemainingTrialMillis());
            return buildReEngagementNotification(subscriptionManager.getDiscountStringRes(plan),
                    duration.getDays(), duration.getHours(), duration.getMinutes(), connected);
        }
        return null;
    }

    private Notification buildReEngagementNotification(
            int planName, final int days, final int hours, final int minutes, final boolean connected) {
        Resources resources = context.getResources();
        // Only the check matters here; the NotificationManager itself is never used.
        Preconditions.checkNotNull((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // The action tells MainActivity which screen to show. SINGLE_TOP with CLEAR_TOP reuses an
        // existing MainActivity by clearing the activities above it, instead of creating another
        // instance.
        notificationIntent.setAction("hssb.android.free.app.RE_ENGAGEMENT_SCREEN");
        notificationIntent.putExtra("SOURCE", "Notification");
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String mActionText = resources.getString(R.string.buy_now_button);
        // The clone keeps the action, target and flags, so only the SOURCE extra tells a tap on
        // the body apart from a tap on the buy button.
        Intent ctaIntent = (Intent) notificationIntent.clone();
        ctaIntent.putExtra("SOURCE", "Notification_CTA");
        // A separate request code keeps the content intent's extras from being overwritten
        PendingIntent ctaPendingIntent = PendingIntent.getActivity(context, 1,
                ctaIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(context, "GENERAL")
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setPriority(-1)
                .setSmallIcon(connected ? R.drawable.ic_notification_active : R.drawable.ic_notification_idle)
                .setContentTitle((CharSequence) resources.getString(R.string.re_engagement_notification_tile, resources.getString(planName)))
                .setContentText(resources.getString(R.string.re_engagement_notification_text, days, hours, minutes))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .addAction(0, mActionText, ctaPendingIntent)
                .build();
    }

    /**
     * Any failure while creating the PendingIntent returns null instead of throwing. Request code
     * 0 matches the re-engagement content intent, but that one carries an action, so the two stay
     * separate PendingIntents.
     */
    private PendingIntent buildContentIntent() {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Throwable e) {
            return null;
        }
    }
}
