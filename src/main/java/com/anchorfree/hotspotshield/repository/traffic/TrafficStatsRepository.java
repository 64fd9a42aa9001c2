/*
 * Reads VPN traffic data from two sources: stored samples from a content provider, and a live
 * stream of cumulative counters from the VPN client. loadStatsSince turns each row at or after a
 * timestamp into a TrafficUsage and closes the cursor when the stream ends or is disposed.
 * trafficDeltas timestamps each live reading, pairs it with the next one and emits the difference.
 * It drops pairs where a counter went down or nothing changed.
 */
package com.anchorfree.hotspotshield.repository.traffic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.anchorfree.hotspotshield.vpn.stats.VpnStatsProjections;
import com.anchorfree.kraken.vpn.KrakenVpn;
import com.anchorfree.kraken.vpn.TrafficStats;

import hssb.android.free.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Timed;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrafficStatsRepository {

    private final Context context;

    private final KrakenVpn vpnClient;
    private final Uri statsUri;

    @Inject
    TrafficStatsRepository(Context context, KrakenVpn vpnClient) {
        this.context = context;
        this.vpnClient = vpnClient;
        // Built once in the constructor; the authority is read from a string resource.
        statsUri = new Uri.Builder()
                .scheme("content")
                .authority(context.getString(R.string.vpn_net_stats_provider_authorities))
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_net_stats")
                .build();
    }

    /**
     * Query stored traffic samples since the given timestamp
     *
     * @param timestamp earliest sample timestamp
     * @return observable of the stored samples
     */
    public Observable<TrafficUsage> loadStatsSince(long timestamp) {
        return Observable.create((ObservableOnSubscribe<TrafficUsage>) emitter -> queryStats(timestamp, emitter));
    }

    private void queryStats(long timestamp, ObservableEmitter<TrafficUsage> emitter) throws Exception {
        final String[] projection = VpnStatsProjections.netStatsColumns;
        final String selection = "timestamp >= ?";
        final String[] selectionArgs = {String.valueOf(timestamp)};

        final Cursor cursor = context.getContentResolver().query(statsUri, projection, selection, selectionArgs, null);
        // Registered right after the query so the cursor is closed on dispose. RxJava's create
        // also disposes after onComplete, so a finished query closes the cursor too.
        emitter.setCancellable(() -> closeCursor(cursor));

        // A null cursor or an empty result skips straight to onComplete.
        if (cursor != null && cursor.moveToFirst()) {
            // Column indices are looked up once. A missing column throws, and create passes that
            // error to the subscriber.
            int timestampIdx = cursor.getColumnIndexOrThrow("timestamp");
            int uploadBytesIdx = cursor.getColumnIndexOrThrow("upload_bytes");
            int downloadBytesIdx = cursor.getColumnIndexOrThrow("download_bytes");
            do {
                long ts = cursor.getLong(timestampIdx);
                long uploadBytes = cursor.getLong(uploadBytesIdx);
                long downloadBytes = cursor.getLong(downloadBytesIdx);

                TrafficUsage sample = new TrafficUsage(ts, uploadBytes, downloadBytes);
                emitter.onNext(sample);
            } while (cursor.moveToNext());
        }
        emitter.onComplete();
    }

    private static void closeCursor(Cursor cursor) throws Exception {
        if (cursor != null) {
            cursor.close();
        }
    }

    public Observable<TrafficUsage> trafficDeltas() {
        // publish().refCount() shares one upstream subscription between the two zip inputs. Both
        // inputs therefore see the same readings with the same timestamps, instead of running two
        // separate streams.
        Observable<TrafficUsage> onlineSamples = vpnClient.observeTrafficStats()
                .timestamp()
                .map(this::toSample)
                .publish()
                .refCount();

        // pairs each sample with the following one
        return onlineSamples.zipWith(onlineSamples.skip(1L), this::delta)
                .filter(TrafficStatsRepository::isNonZero);
    }

    private TrafficUsage delta(TrafficUsage prev, TrafficUsage next) {
        // If either counter is lower than in the previous reading, a zero delta is returned, and
        // isNonZero filters it out.
        if (prev.getRxBytes() > next.getRxBytes() ||
                prev.getTxBytes() > next.getTxBytes()) {
            return new TrafficUsage(next.getTimestamp(),
                    0L,
                    0L);
        } else {
            // Example: tx 100 then 150 and rx 40 then 40 give tx 50 and rx 0, which still passes
            // isNonZero.
            return new TrafficUsage(next.getTimestamp(),
                    next.getTxBytes() - prev.getTxBytes(),
                    next.getRxBytes() - prev.getRxBytes());
        }
    }

    private TrafficUsage toSample(Timed<TrafficStats> stats) {
        TrafficStats statistics = stats.value();
        // The timestamp is the arrival time in milliseconds added by timestamp(), not a time
        // supplied by the VPN client.
        return new TrafficUsage(stats.time(),
                statistics.bytesTx(),
                statistics.bytesRx());
    }

    private static boolean isNonZero(TrafficUsage usage) throws Exception {
        return usage.getTxBytes() > 0 || usage.getRxBytes() > 0;
    }
}
