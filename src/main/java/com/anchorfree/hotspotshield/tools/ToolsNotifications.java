/*
 * Schedules a periodic background check and posts local notifications about data consumption or
 * junk files when usage crosses a threshold. scheduleNotificationChecker enqueues
 * PeriodicNotificationChecker with WorkManager and, on Android O and later, creates the
 * notification channels. Each worker run takes this singleton from the app component and calls
 * checkWidgetNotifications, which walks widgetItemTypes in order and stops at the first check that
 * posts, so a run posts at most one notification. Each check is throttled by a timestamp in
 * AppPreferences that its show method writes. Each notification opens MainActivity, and dismissing
 * it reaches ToolsNotificationCancelReceiver for tracking.
 */
package com.anchorfree.hotspotshield.tools;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.FileSize;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.traffic.TrafficStatsRepository;
import com.anchorfree.hotspotshield.repository.traffic.TrafficUsage;
import com.anchorfree.hotspotshield.tools.interactor.CleanJunkFileInteractor;
import com.anchorfree.hotspotshield.tools.interactor.ExternalStorageException;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry.JunkSize;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.PushReceivedEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import dagger.Lazy;

import hssb.android.free.app.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToolsNotifications {

    private static final String TAG = "ToolsNotifications";

    /**
     * Order matters: checkWidgetNotifications stops at the first type that posts, so junk files
     * are checked before data consumption.
     */
    private static final int[] widgetItemTypes = {
            R.id.junk_files_widget_item_type_id,
            R.id.data_consumption_widget_item_type_id
    };

    private final Context context;
    /**
     * The dependencies are Lazy, so preferences, the junk interactor, the traffic repository and
     * the tracker are resolved only when a check or show method first needs them.
     */
    private final Lazy<AppPreferences> preferences;
    private final Lazy<CleanJunkFileInteractor> junkFilesInteractor;
    private final Lazy<TrafficStatsRepository> trafficRepository;
    private final Lazy<Tracker2> eventTracker;

    @Inject ToolsNotifications(Context context,
                               Lazy<AppPreferences> preferences,
                               Lazy<CleanJunkFileInteractor> junkFilesInteractor,
                               Lazy<TrafficStatsRepository> trafficRepository,
                               Lazy<Tracker2> eventTracker) {
        this.context = context;
        this.preferences = preferences;
        this.junkFilesInteractor = junkFilesInteractor;
        this.trafficRepository = trafficRepository;
        this.eventTracker = eventTracker;
    }

    /**
     * Meant to be called repeatedly. Because of the unique work name with KEEP, a request already
     * queued under that name is left in place rather than replaced.
     */
    public void scheduleNotificationChecker(Context context) {
        Log2.debug(TAG, "Queuing the Periodic Work");
        WorkManager workManager = WorkManager.getInstance(context);
        // Clears any work carrying this tag. The request built below adds no tag and is identified
        // only by its unique work name.
        workManager.cancelAllWorkByTag("PERIODIC_NOTIFICATION_CHECKER");

        // Runs only while charging, and on API 23 and later only while the device is also idle, so
        // actual runs can be much further apart than the 12-hour period.
        Constraints.Builder constrains = new Constraints.Builder().setRequiresCharging(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            constrains.setRequiresDeviceIdle(true);
        }

        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(PeriodicNotificationChecker.class, 12, TimeUnit.HOURS)
                        .setConstraints(constrains.build())
                        .build();
        workManager.enqueueUniquePeriodicWork("widget_notification_checker",
                ExistingPeriodicWorkPolicy.KEEP, workRequest);

        // The channel ids must match the strings passed to createNotificationBuilder, such as
        // DATA_CONSUMPTION and JUNK_FILES. On O and later, a notification posted to a channel that
        // was never created is not displayed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Preconditions.checkNotNull(notificationManager);
            NotificationChannel channel = new NotificationChannel(
                    "GENERAL",
                    context.getString(R.string.notification_channel_generic),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);

            // The channel variable is reused for each channel. TIME_WALL and TIPS get high
            // importance, while GENERAL, JUNK_FILES and DATA_CONSUMPTION are low.
            channel = new NotificationChannel(
                    "TIME_WALL",
                    context.getString(R.string.notification_channel_time_wall),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);

            channel = new NotificationChannel(
                    "TIPS",
                    context.getString(R.string.notification_channel_tips),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // TIPS is the only channel here that turns the badge on. JUNK_FILES and
            // DATA_CONSUMPTION leave the badge at the platform default.
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);

            channel = new NotificationChannel("JUNK_FILES",
                    context.getString(R.string.notification_channel_junk_files),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);

            channel = new NotificationChannel("DATA_CONSUMPTION",
                    context.getString(R.string.notification_channel_data_consumption),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Worker entry point. It has no injected fields and gets the ToolsNotifications singleton
     * through the application component on each run.
     */
    public static class PeriodicNotificationChecker extends Worker {
        public PeriodicNotificationChecker(Context context, WorkerParameters params) {
            super(context, params);
        }

        /**
         * Any throwable, including one from a failed component lookup or an unsupported widget id,
         * is logged and the run still reports success, so WorkManager does not retry and the next
         * attempt waits for the normal period.
         */
        @Override public ListenableWorker.Result doWork() {
            try {
                HssApp app = getApp();
                ToolsNotifications toolsNotifications = app.getAppComponent().getToolsNotifications();
                toolsNotifications.checkWidgetNotifications();
            } catch (Throwable t) {
                Log2.warning(TAG, t.getMessage(), t);
            }
            return ListenableWorker.Result.success();
        }

        private HssApp getApp() {
            return HssApp.from(getApplicationContext());
        }
    }

    /**
     * Timeouts are respected here because both checks get false. For example, if junk files post a
     * notification, data consumption is not checked until a later run.
     */
    protected void checkWidgetNotifications() {
        for (int widgetId : widgetItemTypes) {
            if (checkWidget(widgetId)) {
                break;
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    private boolean checkWidget(int widgetId) {
        // Only the two ids in widgetItemTypes have a case. Any other id throws, and the worker's
        // catch absorbs the exception.
        switch (widgetId) {
            case R.id.data_consumption_widget_item_type_id:
                return checkDataConsumption(false);
            case R.id.junk_files_widget_item_type_id:
                return checkJunkFiles(false);
            default:
                throw new IllegalArgumentException("Widget: "
                        + widgetId + "doesn't support notifications");
        }
    }

    /**
     * When ignoreTimeout is false, returns false without reading traffic if the last notification
     * was at most 24 hours ago. A preference that was never written defaults to 0, so the first
     * check passes this gate.
     */
    public boolean checkDataConsumption(boolean ignoreTimeout) {
        AppPreferences pref = preferences.get();
        if (!ignoreTimeout
                && (System.currentTimeMillis() - pref.getLong2("last_data_consumption_notification", 0L)
                <= TimeUnit.DAYS.toMillis(1))) {
            return false;
        }

        TrafficStatsRepository trafficStatsRepository = trafficRepository.get();
        // Sums the records from the last 24 hours pairwise with mergeUsage and waits on the
        // calling thread for the result. The null check below covers the case where no total is
        // produced.
        TrafficUsage usage = trafficStatsRepository.loadStatsSince(
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
                .reduce(ToolsNotifications::mergeUsage)
                .blockingGet();

        // Compared against received plus sent bytes. For example, 3,000,000 rx plus 2,500,000 tx
        // is 5,500,000, which exceeds the limit and shows the notification. The comparison is
        // strict, so exactly 5,000,000 does not.
        long trafficLimit = 5000000L;
        if (usage != null) {
            final long totalUsage = usage.getRxBytes() + usage.getTxBytes();
            if (totalUsage > trafficLimit) {
                showDataConsumptionNotification();
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the later timestamp and adds both byte counters, so reducing a run of records yields
     * their totals stamped with the newest time.
     */
    private static TrafficUsage mergeUsage(TrafficUsage usage1, TrafficUsage usage2)
            throws Exception {
        return new TrafficUsage(
                Math.max(usage1.getTimestamp(), usage2.getTimestamp()),
                usage1.getRxBytes() + usage2.getRxBytes(),
                usage1.getTxBytes() + usage2.getTxBytes());
    }


    /**
     * Uses the same 24-hour gate as checkDataConsumption but its own preference key, so the two
     * notifications are throttled independently and ignoreTimeout skips only the gate.
     */
    public boolean checkJunkFiles(boolean ignoreTimeout) {
        AppPreferences pref = preferences.get();
        if (!ignoreTimeout
                && (System.currentTimeMillis() - pref.getLong2("last_junk_files_notifications", 0L)
                <= TimeUnit.DAYS.toMillis(1))) {
            return false;
        }

        CleanJunkFileInteractor junkFilesInteractor = this.junkFilesInteractor.get();
        try {
            // Folds every category into one freshly created JunkSize accumulator. addJunkEntry
            // mutates that accumulator and returns it.
            JunkSize junkSize = junkFilesInteractor.getCategories()
                    .reduce(new JunkSize(), ToolsNotifications::addJunkEntry)
                    .blockingGet();
            // Inclusive threshold: a total of exactly 250,000,000 bytes posts the notification,
            // unlike the strict comparison used for data consumption.
            long junkLimit = 250000000L;
            if (junkSize.getTotalSize() >= junkLimit) {
                showJunkFilesNotification(junkSize);
                return true;
            }
        } catch (ExternalStorageException e) {
            Log2.debug(TAG, "Error by computing a size of junk files on the device", e);
        }

        return false;
    }

    /**
     * Returns the same accumulator it was given, so one JunkSize collects every entry of the
     * reduce.
     */
    private static JunkSize addJunkEntry(JunkSize size, JunkEntry entry) throws Exception {
        size.addAll(entry.getSize());
        return size;
    }

    /**
     * Builds and posts the data notification, then writes the post time that
     * checkDataConsumption's 24-hour gate reads, and sends a PushReceivedEvent with the same id
     * and type as the intent extras.
     */
    private void showDataConsumptionNotification() {
        Resources resources = context.getResources();
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Preconditions.checkNotNull(mNM);
        final String notificationId = String.valueOf(R.id.data_consumption_notification_id);
        final String notificationType = "data_consumption";
        Intent intent = createMainActivityIntent(
                "hssb.android.free.app.DATA_CONSUMPTION",
                notificationId,
                notificationType);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent that matches this intent is kept but
        // receives this intent's extras.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String actionTitle = resources.getString(R.string.notification_action_data_consumption);
        PendingIntent actionIntent = createActionIntent(intent, actionTitle);

        String tiltle = resources.getString(R.string.notification_tile_data_consumption);

        NotificationCompat.Builder builder =
                createNotificationBuilder("DATA_CONSUMPTION")
                        .setContentTitle(tiltle)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(createCancelIntent(intent))
                        .addAction(0, actionTitle, actionIntent);

        // On M and older, the app name becomes the title and the data message moves into the text
        // line.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            builder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(tiltle);
        }

        // The resource id is also the notification id, so a repeat post replaces the earlier one,
        // and cancelDataConsumptionNotification removes it by the same id.
        mNM.notify(R.id.data_consumption_notification_id, builder.build());
        // Written only after notify, so a failure before this point leaves the throttle open for
        // the next run.
        preferences.get().putLong2("last_data_consumption_notification", System.currentTimeMillis());
        eventTracker.get().trackEvent(new PushReceivedEvent(notificationId, tiltle, notificationType));
    }

    /**
     * Removes the notification by the same resource id used when posting; nothing is removed if it
     * was never posted.
     */
    public void cancelDataConsumptionNotification() {
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Preconditions.checkNotNull(mNM);
        mNM.cancel(R.id.data_consumption_notification_id);
    }

    /**
     * Follows the same steps as the data notification, but adds the formatted junk total to the
     * title and uses its own channel, preference key and tracking type.
     */
    private void showJunkFilesNotification(JunkSize junkSize) {
        Resources resources = context.getResources();
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Preconditions.checkNotNull(mNM);
        final String notificationId = String.valueOf(R.id.junk_files_notification_id);
        final String notificationType = "junk_files";
        Intent intent = createMainActivityIntent(
                "hssb.android.free.app.SHOW_JUNK_FILES",
                notificationId,
                notificationType
        );
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String action = resources.getString(R.string.notification_action_junk_files);
        PendingIntent actionIntent = createActionIntent(intent, action);

        FileSize fileSize = FileSize.fromBytesWithOptions(context, junkSize.getTotalSize(), false);
        String sizeStr = fileSize.getNumber() + " " + fileSize.getUnit();
        // The title string resource takes the size text as its format argument, for example the
        // number and unit joined by a space.
        String title = resources.getString(R.string.notification_tile_junk_files, sizeStr);

        String text = resources.getString(R.string.notification_text_junk_files);

        NotificationCompat.Builder builder =
                createNotificationBuilder("JUNK_FILES")
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(createCancelIntent(intent))
                        .addAction(0, action, actionIntent);

        // On M and older, the title and text are joined into one string shown as expandable big
        // text under the app name.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            String detailText = title + ". " + text + ".";
            builder.setContentTitle(context.getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(detailText))
                    .setContentText(detailText);
        }

        mNM.notify(R.id.junk_files_notification_id, builder.build());

        // Read by checkJunkFiles to throttle the next automatic check to once per 24 hours.
        preferences.get().putLong2("last_junk_files_notifications", System.currentTimeMillis());
        eventTracker.get().trackEvent(new PushReceivedEvent(notificationId, title, notificationType));
    }

    public void cancelJunkFilesNotification() {
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Preconditions.checkNotNull(mNM);
        mNM.cancel(R.id.junk_files_notification_id);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers this
     * intent to it instead of stacking a new copy. The NOTIFICATION_ID and NOTIFICATION_TYPE
     * extras are also copied into the cancel broadcast.
     */
    private Intent createMainActivityIntent(String action, String notificationId,
                                              String notificationType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        intent.putExtra("SOURCE", "Notification");
        intent.putExtra("NOTIFICATION_ID", notificationId);
        intent.putExtra("NOTIFICATION_TYPE", notificationType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Copies every extra of the activity intent onto a broadcast for
     * ToolsNotificationCancelReceiver, so a dismissal is tracked with the same id and type as the
     * post.
     */
    private PendingIntent createCancelIntent(Intent m) {
        Intent intent = new Intent(context, ToolsNotificationCancelReceiver.class);
        intent.putExtras(m);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    private PendingIntent createActionIntent(Intent m, String action) {
        // The action extra goes onto a copy; the pending intent wraps the original intent.
        ((Intent) m.clone()).putExtra("NOTIFICATION_ACTION", action);
        return PendingIntent.getActivity(context, 0, m, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shared base for both notifications: accent color, auto-cancel so that tapping removes the
     * notification, and low priority, which older devices use because they have no channels.
     */
    private NotificationCompat.Builder createNotificationBuilder(String channel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_notification_idle);
        return builder;
    }
}
