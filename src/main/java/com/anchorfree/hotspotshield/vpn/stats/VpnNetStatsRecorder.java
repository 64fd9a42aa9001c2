/*
 * Records VPN connection sessions and per-period traffic byte deltas through the provider's
 * content URIs. start subscribes to VPN status reduced to connected or not; a connect inserts a
 * session row and subscribes to traffic stats, and a disconnect disposes that subscription and
 * closes the session. Each traffic emission writes a net_stats row and extends the session's stop
 * time. Callbacks and cleanup run on one single-thread scheduler, so the counters,
 * currentSessionUri and subscription are read and written on that thread.
 */
package com.anchorfree.hotspotshield.vpn.stats;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.kraken.vpn.Status;
import com.anchorfree.kraken.vpn.TrafficStats;
import com.anchorfree.kraken.vpn.VpnState;

import hssb.android.free.app.R;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VpnNetStatsRecorder {

    /**
     * Length of one net_stats period; updates within a period rewrite that period's row.
     */
    private static final long updatePeriodMillis = TimeUnit.SECONDS.toMillis(15L);
    /**
     * Records older than seven days are removed at start.
     */
    private static final long retentionMillis = TimeUnit.DAYS.toMillis(7L);

    /**
     * One thread serializes status callbacks, traffic callbacks and cleanup, so the mutable fields
     * need no locking.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Scheduler scheduler = Schedulers.from(executor);
    private final Context context;
    private final Uri statsUri;
    private final Uri sessionsUri;

    /**
     * Start of the current period and the primary key of its net_stats row; 0 means no baseline
     * yet.
     */
    private long lastTimestamp = 0L;
    /**
     * Counter values at the start of the current period; written deltas are measured from these.
     */
    private long lastUploadBytes = 0L;
    private long lastDownloadBytes = 0L;
    /**
     * Non-null while a session is open; it holds the item URI returned by the provider.
     */
    private Uri currentSessionUri;

    /**
     * Holds only the traffic-stats subscription; the status subscription is not kept.
     */
    private Disposable subscription;


    public VpnNetStatsRecorder(Context context) {
        this.context = context;
        // Paths must match the patterns VpnNetStatsContentProvider registers under the same
        // authority.
        this.statsUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getString(R.string.vpn_net_stats_provider_authorities))
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_net_stats").build();
        this.sessionsUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getString(R.string.vpn_net_stats_provider_authorities))
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_connection_sessions").build();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void start() {
        // distinctUntilChanged lets two non-connected states in a row produce a single false, so a
        // session is opened or closed once per change.
        HssApp.from(context).getAppComponent().getKrakenVpnBuilder()
                .observeStatus()
                .map(VpnNetStatsRecorder::isConnected)
                .distinctUntilChanged()
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(this::onConnectionChanged);

        // Cleanup runs on the same executor, serialized with the status callbacks.
        executor.execute(this::deleteOldRecords);
    }

    /**
     * Only VpnState.CONNECTED counts as connected; every other state maps to false.
     */
    private static Boolean isConnected(Status status) throws Exception {
        return status.state() == VpnState.CONNECTED;
    }

    private void onConnectionChanged(boolean connected) {
        long currentTimestamp = System.currentTimeMillis();
        if (connected) {
            // The older session is left as is and a new one is opened anyway.
            if (currentSessionUri != null) {
                Exception exception = new IllegalStateException("Previous connection session was not closed");
                Log2.warning("VpnNetStatsObserver", exception.getMessage(), exception);
            }

            ContentValues contentValues = new ContentValues(1);
            contentValues.put("connection_start_time", currentTimestamp);
            // The provider returns …/vpn_connection_sessions/<id>, which later serves as the
            // update target and as the source of session_id.
            currentSessionUri = context.getContentResolver().insert(sessionsUri, contentValues);

            Log2.debug("VpnNetStatsObserver", "Log connection session start at " + currentTimestamp + " uri:" + currentSessionUri);

            if (currentSessionUri == null) {
                RuntimeException exception = new RuntimeException("Unable to create connection session");
                Log2.warning("VpnNetStatsObserver", exception.getMessage(), exception);
            } else {
                subscribeTrafficStats(currentSessionUri);
            }
        } else {
            // Traffic updates stop before the session is closed, so no later emission rewrites its
            // stop time.
            unsubscribe();
            if (currentSessionUri != null) {
                updateSessionStop(currentSessionUri, currentTimestamp, true);
                currentSessionUri = null;
            } else {
                // With no open session, e.g. a first status of disconnected after launch, rows
                // still at connection_stop_time 0 are dropped; those sessions never received a
                // traffic update or a close.
                deleteUnfinishedSessions();
            }
        }
    }

    /**
     * closeSession adds is_closed = 1, which is what makes the provider notify observers of this
     * session.
     */
    private void updateSessionStop(Uri sessionUri, long currentTimestamp, boolean closeSession) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("connection_stop_time", currentTimestamp);
        if (closeSession) {
            contentValues.put("is_closed", 1);
        }
        int rowsUpdated = context.getContentResolver().update(sessionUri, contentValues, null, null);
        // The URI targets one ID, so exactly one updated row is expected.
        if (rowsUpdated == 1) {
            Log2.debug("VpnNetStatsObserver", "Log connection session stop at " + currentTimestamp + " uri:" + sessionUri);
        } else {
            RuntimeException exception = new RuntimeException("Unable to update connection session record for " + sessionUri);
            Log2.warning("VpnNetStatsObserver", exception.getMessage(), exception);
        }
    }

    private void subscribeTrafficStats(final Uri sessionUri) {
        // Any earlier traffic subscription is disposed so only one feeds the counters.
        unsubscribe();
        subscription = HssApp.from(context).getAppComponent().getKrakenVpnBuilder().observeTrafficStats()
                .timestamp()
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(trafficStats -> onTrafficStats(sessionUri, trafficStats));
    }

    /**
     * Each emission writes the period's delta, then moves the stop time forward without closing,
     * so observers are not notified.
     */
    private void onTrafficStats(Uri sessionUri, Timed<TrafficStats> statsTimestamp) throws Exception {
        insertStatsRecord(sessionUri, statsTimestamp);
        updateSessionStop(sessionUri, System.currentTimeMillis(), false);
    }

    /**
     * The field keeps the disposed subscription; calling dispose again has no effect.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void deleteOldRecords() {
        // Cutoff is now minus 604,800,000 ms; both tables are trimmed against it.
        final long startTimestamp = System.currentTimeMillis() - retentionMillis;
        try {
            context.getContentResolver().delete(statsUri, "timestamp < ?", new String[]{String.valueOf(startTimestamp)});
            context.getContentResolver().delete(sessionsUri, "connection_start_time < ?", new String[]{String.valueOf(startTimestamp)});
        } catch (Exception e) {
            // Failures, including a SecurityException from the provider, are only logged at
            // verbose level.
            Log2.verbose("VpnNetStatsObserver", "Error by removing NetworkStat records older than:" + startTimestamp, e);
        }
    }

    private void deleteUnfinishedSessions() {
        try {
            context.getContentResolver().delete(sessionsUri, "connection_stop_time = 0", null);
        } catch (Exception e) {
            Log2.verbose("VpnNetStatsObserver", "Error by removing unfinished connection sessions", e);
        }
    }

    /**
     * Example: the first emission at t=1000 with tx 100 and rx 500 writes row 1000 with 100/500;
     * t=6000 with 300/900 replaces row 1000 with 300/900; t=16000 with 400/1200 rewrites row 1000
     * and, since 15000 ms passed, resets the baseline to 16000 and 400/1200; t=21000 with 450/1300
     * writes row 16000 with 50/100.
     */
    private void insertStatsRecord(Uri sessionUri, Timed<TrafficStats> timedStats) {
        long currentUploadBytes = timedStats.value().bytesTx();
        long currentDownloadBytes = timedStats.value().bytesRx();
        long currentStatsTimestamp = timedStats.time();

        // The session ID is the last segment of the provider's item URI, e.g. 42.
        long sessionId = Long.parseLong(sessionUri.getLastPathSegment());

        Log2.debug("VpnNetStatsObserver", "insertVpnStatsRecord(" + sessionId + ", " + currentStatsTimestamp + ", " + currentUploadBytes + ", " + currentDownloadBytes + ")");
        // The very first emission seeds the period start.
        if (lastTimestamp == 0) {
            lastTimestamp = currentStatsTimestamp;
        }

        // When either counter is below its baseline the delta would be negative, so no row is
        // written for this emission.
        if (currentDownloadBytes >= lastDownloadBytes
                && currentUploadBytes >= lastUploadBytes) {

            ContentValues contentValues = new ContentValues(3);
            contentValues.put("timestamp", lastTimestamp);
            contentValues.put("session_id", sessionId);
            contentValues.put("upload_bytes", currentUploadBytes - lastUploadBytes);
            contentValues.put("download_bytes", currentDownloadBytes - lastDownloadBytes);

            Log2.debug("VpnNetStatsObserver", "time:" + lastTimestamp +
                    "upload bytes: " + (currentUploadBytes - lastUploadBytes) +
                    " download bytes: " + (currentDownloadBytes - lastDownloadBytes));
            context.getContentResolver().insert(statsUri, contentValues);
        }

        // Start a new record once the update period has elapsed
        if (currentStatsTimestamp - lastTimestamp >= updatePeriodMillis) {
            // This emission's counters were already counted in the old row; the new period starts
            // from them.
            lastTimestamp = currentStatsTimestamp;
            lastUploadBytes = currentUploadBytes;
            lastDownloadBytes = currentDownloadBytes;
        }
    }
}
