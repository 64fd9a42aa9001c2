/*
 * Turns time-wall state into Android notifications. observeNotificationData merges three inputs
 * into TimeWallNotificationData snapshots and drops empty or repeated ones: the remaining limit
 * and the cool-down, both from the controller, and whether a rewarded video is loaded. A caller
 * passes each snapshot, with the VPN state, to buildNotification. That method picks one of four
 * builders, or returns null. Each builder writes the shared flags isAlmostLimit and isLimitReached
 * to record which kind was built last, and the almost-limit and limit-reached builders read their
 * own flag for setOnlyAlertOnce. Since the class is a singleton, those flags persist for the life
 * of the instance.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.anchorfree.hotspotshield.ads.rewarded.TimeWallRewardVideoLoader;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.kraken.vpn.VpnState;

import hssb.android.free.app.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimeWallNotifier {

    private final TimeWallController config;
    private final TimeWallRewardVideoLoader rewardVideoLoader;
    private final Context context;

    /**
     * Shared state between builders: true only if the last notification built was the
     * limit-reached or almost-limit kind respectively; each builder sets both flags before
     * returning.
     */
    private boolean isLimitReached = false;
    private boolean isAlmostLimit = false;

    @Inject
    TimeWallNotifier(Context context,
                     TimeWallController config,
                     TimeWallRewardVideoLoader rewardVideoLoader) {
        this.context = context;
        this.config = config;
        this.rewardVideoLoader = rewardVideoLoader;
    }

    /**
     * Builds the content intent that opens MainActivity; CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance at the top of the task instead of stacking a new one. Any Throwable yields
     * null, so callers pass a null content intent on failure.
     */
    private static PendingIntent createMainPendingIntent(Context context) {
        try {
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            mainActivityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and only replaces its
            // extras, so repeated builds share one object.
            return PendingIntent.getActivity(
                    context,
                    0,
                    mainActivityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * combineLatest emits nothing until all three sources have emitted once, then emits on every
     * change of any of them. The combiner argument order must match the constructor's (limit,
     * cool-down, video flag).
     */
    public Observable<TimeWallNotificationData> observeNotificationData() {
        return Observable.combineLatest(
                config.getTimeWallLimit().map(this::toMinutesOrDefault),
                config.getCoolDown().map((Long it) -> toMinutes(it)),
                rewardVideoLoader.getRewardedVideoStatusObservable(),
                TimeWallNotificationData::new)
                .filter(this::hasNotificationData)
                .distinctUntilChanged()
                .doOnNext(TimeWallNotifier::logUpdate);
    }

    /**
     * Maps the limit to minutes but turns the sentinel into -1, which buildNotification treats as
     * "show nothing" while connected.
     */
    private Integer toMinutesOrDefault(Long it) throws Exception {
        // Long.MAX_VALUE stands for "no limit"
        if (it == Long.MAX_VALUE) {
            return -1;
        }
        return toMinutes(it);
    }

    private static void logUpdate(TimeWallNotificationData it) throws Exception {
        Log2.debug("TimeWallNotifications", "TimeWallNotificationData has been updated: " + it);
    }

    /**
     * Keeps a snapshot if either value is nonzero, so limit -1 with cool-down 0 passes, while
     * limit 0 with cool-down 0 is dropped.
     */
    private boolean hasNotificationData(TimeWallNotificationData it) {
        return it.coolDownIntervalInMinutes != 0 || it.timeWallLimitInMinutes != 0;
    }

    /**
     * Rounds up to whole minutes: 61,000 ms is 1.0167 minutes, which becomes 2; 1 ms becomes 1;
     * 120,000 ms stays 2; 0 stays 0.
     */
    private int toMinutes(long timeMillis) {
        return (int) Math.ceil(
                ((double) timeMillis) / ((double) TimeUnit.MINUTES.toMillis(1))
        );
    }

    /**
     * Connected: a negative limit gives null, above 5 minutes the VPN-on notification, and 0 to 5
     * the almost-limit one. Disconnected: any cool-down gives limit-reached; otherwise a limit
     * equal to the full limit gives congrats, and anything else gives null. Because minutes are
     * rounded up, 5 min 1 s remaining arrives as 6 and still shows VPN-on.
     */
    public Notification buildNotification(TimeWallNotificationData data, VpnState vpnState) {
        boolean isConnected = (vpnState == VpnState.CONNECTED);

        if (isConnected) {
            if (data.timeWallLimitInMinutes < 0) {
                return null;
            } else if (data.timeWallLimitInMinutes > 5) {
                return buildVpnOnNotification(data.timeWallLimitInMinutes);
            } else {
                return buildAlmostLimitNotification(data.timeWallLimitInMinutes, data.isVideoLoaded);
            }
        } else {
            if (data.coolDownIntervalInMinutes > 0) {
                return buildLimitReachedNotification(data.coolDownIntervalInMinutes, data.isVideoLoaded);
            } else if (data.timeWallLimitInMinutes == TimeUnit.MILLISECONDS.toMinutes(TimeWallController.TIME_WALL_LIMIT)) {
                return buildCongratsNotification();
            } else {
                return null;
            }
        }
    }

    /**
     * Builds the low-priority ongoing notification, with a disconnect action and an upgrade action
     * that carries the remaining minutes.
     */
    private Notification buildVpnOnNotification(int limitInMinutes) {
        // Implicit broadcast with no component set, so whichever receiver registers this action
        // handles it.
        Intent stopVpnIntent = new Intent("hssb.android.free.app.STOP_VPN");
        PendingIntent stopVpnPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                stopVpnIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        Intent showPurchaseIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
        showPurchaseIntent.setAction("hssb.android.free.app.SHOW_PURCHASE_SCREEN");
        showPurchaseIntent.putExtra("SOURCE", "TimeWallNotifications");
        showPurchaseIntent.putExtra("TIME_WALL_LIMIT", limitInMinutes);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same action and component
        // (extras are ignored in that match) and creates a new one, so the TIME_WALL_LIMIT extra
        // is always current.
        final PendingIntent showPurchasePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                showPurchaseIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        Resources res = context.getResources();
        // The plural form is chosen by limitInMinutes, and the same number is formatted in as a
        // string.
        String minutesPlurals = res.getQuantityString(R.plurals.minutes_plurals, limitInMinutes, String.valueOf(limitInMinutes));
        String permanentNotificationTitle = res.getString(R.string.time_wall_notif_title_vpn_is_on, minutesPlurals);

        // Clearing both flags means the next almost-limit or limit-reached notification is built
        // with only-alert-once off and alerts again.
        isAlmostLimit = false;
        isLimitReached = false;
        // Priority -1 is PRIORITY_LOW and visibility 1 is VISIBILITY_PUBLIC, on the GENERAL
        // channel.
        return new NotificationCompat.Builder(context, "GENERAL")
                .setPriority(-1)
                .setVisibility(1)
                .setSmallIcon(R.drawable.ic_notification_active)
                .setContentTitle(permanentNotificationTitle)
                .setContentText(res.getString(R.string.time_wall_notif_text_vpn_is_on))
                .setContentIntent(createMainPendingIntent(context))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .addAction(0, res.getString(R.string.notif_action_disconnect), stopVpnPendingIntent)
                .addAction(0, res.getString(R.string.time_wall_notif_upgrade_to_premium), showPurchasePendingIntent)
                .build();
    }

    /**
     * Builds the high-priority warning on the TIME_WALL channel, with an optional watch-video
     * action and an upgrade action, both carrying the remaining minutes.
     */
    private Notification buildAlmostLimitNotification(int limitInMinutes, boolean isVideoLoaded) {
        final Resources res = context.getResources();
        Preconditions.checkNotNull(
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        Intent showPurchaseIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
        showPurchaseIntent.setAction("hssb.android.free.app.SHOW_PURCHASE_SCREEN");
        showPurchaseIntent.putExtra("SOURCE", "TimeWallNotifications");
        showPurchaseIntent.putExtra("TIME_WALL_LIMIT", limitInMinutes);
        final PendingIntent showPurchasePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                showPurchaseIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "TIME_WALL");

        // The video action is added before the upgrade action in the chain below, so it appears
        // first when present.
        if (isVideoLoaded) {
            Intent openRewardVideoIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
            openRewardVideoIntent.setAction("hssb.android.free.app.SHOW_REWARDED_AD");
            openRewardVideoIntent.putExtra("SOURCE", "TimeWallNotifications");
            openRewardVideoIntent.putExtra("TIME_WALL_LIMIT", limitInMinutes);
            PendingIntent openRewardVideoPendingIntent = PendingIntent.getBroadcast(context, 0,
                    openRewardVideoIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            b.addAction(0,
                    res.getString(R.string.time_wall_notif_watch_video),
                    openRewardVideoPendingIntent);
        }

        // Full limit in minutes, truncated; the title shows the minutes left, and the body text
        // shows this total.
        int limit = (int) TimeUnit.MILLISECONDS.toMinutes(TimeWallController.TIME_WALL_LIMIT);
        String limitMinutesPlurals = res.getQuantityString(R.plurals.minutes_plurals, limit, String.valueOf(limit));
        String minutesPlurals = res.getQuantityString(R.plurals.minutes_plurals, limitInMinutes, String.valueOf(limitInMinutes));
        String title = res.getString(R.string.time_wall_almost_limit_notif_title, minutesPlurals);
        String text = res.getString(R.string.time_wall_almost_limit_notif_text, limitMinutesPlurals);
        b.setPriority(1)
                .setVisibility(1)
                .setOnlyAlertOnce(isAlmostLimit)
                .setSmallIcon(R.drawable.ic_notification_active)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setContentIntent(createMainPendingIntent(context))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .addAction(0, res.getString(R.string.time_wall_notif_upgrade_to_premium), showPurchasePendingIntent);

        isLimitReached = false;
        isAlmostLimit = true;
        return b.build();
    }

    /**
     * Builds the high-priority notification shown while cool-down runs. Tapping it broadcasts
     * SHOW_TIME_WALL instead of opening MainActivity, and every action carries the cool-down
     * minutes.
     */
    private Notification buildLimitReachedNotification(int coolDownInterval, boolean isVideoLoaded) {
        final Resources res = context.getResources();
        Preconditions.checkNotNull(
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        Intent showWallIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
        showWallIntent.setAction("hssb.android.free.app.SHOW_TIME_WALL");
        showWallIntent.putExtra("SOURCE", "TimeWallNotifications");
        showWallIntent.putExtra("COOL_DOWN_INTERVAL", coolDownInterval);
        PendingIntent showWallPendingIntent = PendingIntent.getBroadcast(context, 0, showWallIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent showPurchaseIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
        showPurchaseIntent.setAction("hssb.android.free.app.SHOW_PURCHASE_SCREEN");
        showPurchaseIntent.putExtra("SOURCE", "TimeWallNotifications");
        showPurchaseIntent.putExtra("COOL_DOWN_INTERVAL", coolDownInterval);
        PendingIntent showPurchasePendingIntent = PendingIntent.getBroadcast(context, 0, showPurchaseIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        int limit = (int) TimeUnit.MILLISECONDS.toMinutes(TimeWallController.TIME_WALL_LIMIT);
        String limitMinutesPlurals = res.getQuantityString(R.plurals.minutes_plurals, limit, String.valueOf(limit));
        String cdMinutesPlurals = res.getQuantityString(R.plurals.minutes_plurals, coolDownInterval, String.valueOf(coolDownInterval));
        // The text is formatted with the full limit first and the cool-down second, in the order
        // the string resource expects.
        String text = res.getString(R.string.time_wall_limit_notif_text, limitMinutesPlurals, cdMinutesPlurals);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "TIME_WALL");

        if (isVideoLoaded) {
            Intent openRewardVideoIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
            openRewardVideoIntent.setAction("hssb.android.free.app.SHOW_REWARDED_AD");
            openRewardVideoIntent.putExtra("SOURCE", "TimeWallNotifications");
            openRewardVideoIntent.putExtra("COOL_DOWN_INTERVAL", coolDownInterval);
            PendingIntent openRewardVideoPendingIntent = PendingIntent.getBroadcast(context, 0,
                    openRewardVideoIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            b.addAction(0,
                    res.getString(R.string.time_wall_notif_watch_video),
                    openRewardVideoPendingIntent);
        }

        b.setPriority(1)
                .setVisibility(1)
                .setSmallIcon(R.drawable.ic_notification_idle)
                .setOnlyAlertOnce(isLimitReached)
                .setContentTitle(res.getString(R.string.time_wall_limit_notif_title))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setContentIntent(showWallPendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.notification_idle))
                .addAction(0, res.getString(R.string.time_wall_notif_upgrade_to_premium), showPurchasePendingIntent);

        // Older platforms get the app name as the title
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            b.setContentTitle(context.getString(R.string.app_name)
            ).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setContentText(text);
        }
        // Marks limit-reached as shown, so the almost-limit builder alerts again if it runs next.
        isAlmostLimit = false;
        isLimitReached = true;

        return b.build();
    }

    /**
     * Builds the low-priority notification shown while disconnected with the full limit available,
     * offering connect and upgrade actions; it is always only-alert-once.
     */
    private Notification buildCongratsNotification() {
        final Resources res = context.getResources();
        Preconditions.checkNotNull(
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        // Implicit broadcast, like STOP_VPN, so whichever receiver registers START_VPN handles the
        // connect action.
        Intent openVpnIntent = new Intent("hssb.android.free.app.START_VPN");
        PendingIntent openVpnPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                openVpnIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        // Unlike the other purchase intents, this one carries no limit or cool-down extra, only
        // the source.
        Intent showPurchaseIntent = new Intent(context, TimeWallNotificationsActionsReceiver.class);
        showPurchaseIntent.setAction("hssb.android.free.app.SHOW_PURCHASE_SCREEN");
        showPurchaseIntent.putExtra("SOURCE", "TimeWallNotifications");
        PendingIntent showPurchasePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                showPurchaseIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        int limit = (int) TimeUnit.MILLISECONDS.toMinutes(TimeWallController.TIME_WALL_LIMIT);
        String limitMinutesPlurals = res.getQuantityString(R.plurals.minutes_plurals, limit, String.valueOf(limit));
        String title = res.getString(R.string.time_wall_congrats_notif_title);
        String text = res.getString(R.string.time_wall_congrats_notif_text, limitMinutesPlurals);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "GENERAL")
                .setPriority(-1)
                .setVisibility(1)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_notification_idle)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setContentIntent(createMainPendingIntent(context))
                .setColor(ContextCompat.getColor(context, R.color.notification_idle))
                .addAction(0, res.getString(R.string.time_wall_notif_connect), openVpnPendingIntent)
                .addAction(0, res.getString(R.string.time_wall_notif_upgrade_to_premium), showPurchasePendingIntent);


        // Older platforms get the app name as the title
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            b.setContentTitle(context.getString(R.string.app_name)
            ).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setContentText(text);
        }
        // Clearing both flags lets the next almost-limit or limit-reached notification alert.
        isLimitReached = false;
        isAlmostLimit = false;
        return b.build();
    }

    /**
     * Immutable snapshot of notifier inputs. Equality over all three fields is what lets duplicate
     * updates be dropped in observeNotificationData.
     */
    public static class TimeWallNotificationData {

        /**
         * Minutes left, rounded up, or -1 when there is no limit.
         */
        private final int timeWallLimitInMinutes;
        /**
         * Cool-down minutes, rounded up; a value above zero selects the limit-reached notification
         * when disconnected.
         */
        private final int coolDownIntervalInMinutes;
        private final boolean isVideoLoaded;

        /**
         * Parameter order matches the combineLatest sources, which lets
         * TimeWallNotificationData::new serve as the combiner.
         */
        TimeWallNotificationData(int timeWallLimitInMinutes, int coolDownIntervalInMinutes, boolean isVideoLoaded) {
            this.timeWallLimitInMinutes = timeWallLimitInMinutes;
            this.coolDownIntervalInMinutes = coolDownIntervalInMinutes;
            this.isVideoLoaded = isVideoLoaded;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TimeWallNotificationData that = (TimeWallNotificationData) o;

            if (timeWallLimitInMinutes != that.timeWallLimitInMinutes) return false;
            if (coolDownIntervalInMinutes != that.coolDownIntervalInMinutes) return false;
            return isVideoLoaded == that.isVideoLoaded;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, so equal snapshots hash
            // equally.
            int result = timeWallLimitInMinutes;
            result = 31 * result + coolDownIntervalInMinutes;
            result = 31 * result + (isVideoLoaded ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            // This text is what logUpdate writes for each emitted snapshot.
            return "TimeWallNotificationData{" +
                    "timeWallLimitInMinutes=" + timeWallLimitInMinutes +
                    ", coolDownIntervalInMinutes=" + coolDownIntervalInMinutes +
                    ", isVideoLoaded=" + isVideoLoaded +
                    '}';
        }
    }
}
