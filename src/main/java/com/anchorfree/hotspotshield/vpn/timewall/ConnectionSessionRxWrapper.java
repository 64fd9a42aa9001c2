/*
 * Exposes the provider's connection-session rows as an Observable that emits a fresh list when
 * subscribed and again whenever the provider reports a change. Subscribing registers a
 * ContentObserver on the sessions Uri. Change callbacks arrive on the main looper and hand the
 * re-query to the io scheduler, while the first query runs on the io scheduler through
 * subscribeOn. Disposing the subscription unregisters the observer. Each query keeps the rows that
 * started or stopped at or after a given timestamp and turns them into ConnectionSession values.
 */
package com.anchorfree.hotspotshield.vpn.timewall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.vpn.stats.VpnStatsProjections;

import hssb.android.free.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectionSessionRxWrapper {
    private final Context context;
    private final Uri sessionsUri;
    private final AppSchedulers schedulers;
    /**
     * Content observer callbacks arrive on the main thread; the query itself is moved to the
     * io scheduler in onChange.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    ConnectionSessionRxWrapper(Context context, AppSchedulers schedulers) {
        this.context = context;
        this.schedulers = schedulers;
        // Built once from the authority string resource and a fixed path. The observer
        // registration and every query share this Uri, so a change here affects both.
        this.sessionsUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getString(R.string.vpn_net_stats_provider_authorities))
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_connection_sessions")
                .build();
    }

    /**
     * A row qualifies when its start or its stop is at or after from. A session that began before
     * from but ended after it is therefore included.
     */
    Observable<List<ConnectionSession>> observeSessions(long from) {
        return Observable.create(new ObservableOnSubscribe<List<ConnectionSession>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ConnectionSession>> emitter) {
                Log2.debug("ConnectionSessionRxWrapper",
                        "Subscribe, emitter's hash:" + emitter.hashCode());
                // onNext can come from the subscribing thread and from io tasks started by
                // onChange. The serialized emitter keeps those calls from overlapping.
                final ObservableEmitter<List<ConnectionSession>> serialized = emitter.serialize();
                final ContentObserver observer = new ContentObserver(mainHandler) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        super.onChange(selfChange, uri);
                        Log2.debug("ConnectionSessionRxWrapper",
                                "On connection sessions changed");
                        schedulers.getIoScheduler()
                                .scheduleDirect(() -> emitSessions(serialized, from));
                    }
                };
                // Because notifyForDescendants is true, changes reported on Uris below sessionsUri
                // also trigger a re-query.
                context.getContentResolver().registerContentObserver(
                        sessionsUri, true, observer);
                // Runs when the subscription is disposed or terminates, so the observer does not
                // stay registered after the subscription ends.
                emitter.setCancellable(() -> {
                    Log2.debug("ConnectionSessionRxWrapper",
                            "Unsubscribe, emitter's hash:" + emitter.hashCode());
                    context.getContentResolver().unregisterContentObserver(observer);
                });
                // The first query runs after registration. A change that lands between the two
                // still produces a later emission.
                emitSessions(serialized, from);
            }
        }).subscribeOn(schedulers.getIoScheduler());
    }

    /**
     * Any exception thrown while querying or reading the cursor goes to onError, which ends the
     * stream for that subscriber.
     */
    private void emitSessions(ObservableEmitter<List<ConnectionSession>> emitter,
                              long from) {
        try {
            try (Cursor cursor = context.getContentResolver().query(
                    sessionsUri,
                    VpnStatsProjections.CONNECTION_SESSION_COLUMNS,
                    "connection_start_time >= ? OR connection_stop_time >= ?",
                    new String[]{String.valueOf(from), String.valueOf(from)},
                    null)) {
                List<ConnectionSession> result = new ArrayList<>(cursor.getCount());
                int indexConnStart = cursor.getColumnIndex("connection_start_time");
                int indexConnStop = cursor.getColumnIndex("connection_stop_time");
                if (cursor.moveToFirst()) {
                    do {
                        long connStart = cursor.getLong(indexConnStart);
                        long connStop = cursor.getLong(indexConnStop);
                        // A row that ConnectionSession rejects, such as one with a negative time
                        // or a start after a nonzero stop, is logged and skipped. The rest of the
                        // list is still emitted.
                        try {
                            result.add(new ConnectionSession(connStart, connStop));
                        } catch (Exception e) {
                            Log2.debug("ConnectionSessionRxWrapper", e.getMessage(), e);
                        }
                    } while (cursor.moveToNext());
                }
                Log2.debug("ConnectionSessionRxWrapper", "Emitted list of "
                        + result.size() + " sessions");
                // An empty cursor still emits an empty list, so subscribers always get a value per
                // query.
                emitter.onNext(result);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

}
