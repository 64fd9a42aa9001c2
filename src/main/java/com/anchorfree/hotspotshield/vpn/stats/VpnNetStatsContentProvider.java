/*
 * Exposes the local VPN statistics database through the ContentProvider interface, and only to
 * callers whose UID ProcessUtils.isUidOwnedByApp accepts. onCreate builds the database helper and
 * registers three URI patterns under an authority read from a string resource. Each CRUD method
 * first checks the caller, then maps the URI to the net_stats or connection_sessions table,
 * narrowing to one session when the URI ends in a numeric ID. Changes to connection_sessions are
 * announced through notifyChange on the touched URI, and cursors from query listen on their own
 * URI.
 */
package com.anchorfree.hotspotshield.vpn.stats;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;

import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.ProcessUtils;

/**
 * Class used as a wrapper over {@link SQLiteDatabase} and
 * {@link android.database.sqlite.SQLiteOpenHelper} to store values in it and query them,
 * using {@link ContentProvider} interface.
 */
public class VpnNetStatsContentProvider extends ContentProvider {

    /**
     * Codes that uriMatcher.match returns for the three registered patterns; any other URI yields
     * UriMatcher.NO_MATCH.
     */
    private static final int CODE_VPN_NET_STATS = 1;
    private static final int CODE_VPN_CONNECTION_SESSIONS = 2;
    private static final int CODE_VPN_CONNECTION_SESSIONS_ID = 3;

    /**
     * Stays empty until onCreate adds the patterns, so a match before that returns NO_MATCH.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    /**
     * Created in onCreate; every CRUD method opens the database through this helper.
     */
    private VpnStatsDbHelper dbHelper;

    public VpnNetStatsContentProvider() {
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();

        // The helper and the resource lookup below both need a Context, so this check comes before
        // them.
        Preconditions.checkNotNull(context);

        dbHelper = new VpnStatsDbHelper(context);

        String packageName = getContext().getPackageName();
        Resources resource = context.getResources();
        // The authority is looked up by resource name, so it must equal the one
        // VpnNetStatsRecorder builds from R.string.vpn_net_stats_provider_authorities; a missing
        // resource makes getIdentifier return 0 and getString throw Resources.NotFoundException.
        String authorities = resource.getString(resource.getIdentifier(
                "vpn_net_stats_provider_authorities", "string", packageName));
        // The MIME-like strings serve as path segments and must match the paths
        // VpnNetStatsRecorder puts in its URIs.
        uriMatcher.addURI(authorities, "vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_net_stats", CODE_VPN_NET_STATS);
        uriMatcher.addURI(authorities, "vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_connection_sessions", CODE_VPN_CONNECTION_SESSIONS);
        uriMatcher.addURI(authorities, "vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_connection_sessions" + "/#", CODE_VPN_CONNECTION_SESSIONS_ID);
        return true;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        checkCallerPermission();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();

        Cursor cursor;

        switch (uriMatcher.match(uri)) {
            case CODE_VPN_NET_STATS:
                sqLiteQueryBuilder.setTables("net_stats");
                break;
            case CODE_VPN_CONNECTION_SESSIONS:
                sqLiteQueryBuilder.setTables("connection_sessions");
                break;
            case CODE_VPN_CONNECTION_SESSIONS_ID:
                sqLiteQueryBuilder.setTables("connection_sessions");
                // SQLiteQueryBuilder ANDs this clause with the caller's selection; the segment is
                // all digits because the "#" pattern only matched numbers, e.g. ID = 42.
                sqLiteQueryBuilder.appendWhere("ID" + " = " + uri.getLastPathSegment());
                // Only single-session queries get a default order; table-wide queries keep
                // whatever the caller passes, including null.
                if (sortOrder == null) {
                    sortOrder = "connection_start_time";
                }
                break;
        }

        // The two nulls are GROUP BY and HAVING, so rows come back ungrouped.
        cursor = sqLiteQueryBuilder.query(
                db,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);

        // The cursor observes this URI and its descendants, so a cursor on the sessions table is
        // told when insert notifies …/vpn_connection_sessions/42.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        checkCallerPermission();

        // Table URIs report a dir type and a single session reports an item type.
        switch (uriMatcher.match(uri)) {
            case CODE_VPN_NET_STATS:
                return "vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_net_stats";
            case CODE_VPN_CONNECTION_SESSIONS:
                return "vnd.android.cursor.dir.com.anchorfree.hotspotshield.vpn_connection_sessions";
            case CODE_VPN_CONNECTION_SESSIONS_ID:
                return "vnd.android.cursor.item.com.anchorfree.hotspotshield.vpn_connection_sessions";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkCallerPermission();

        // SQLiteOpenHelper caches the open database, so the second getWritableDatabase call in the
        // net_stats branch returns the same instance.
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case CODE_VPN_NET_STATS:
                // timestamp is the primary key of net_stats, so a second row with the same
                // timestamp replaces the first; the recorder relies on this to rewrite the current
                // period's totals on each update.
                dbHelper.getWritableDatabase().insertWithOnConflict(
                        "net_stats",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_VPN_CONNECTION_SESSIONS:
                // insertWithOnConflict returns the new row ID, or -1 when the insert fails.
                long rowId = database.insertWithOnConflict("connection_sessions",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);

                return notifyInsertedUri(rowId, uri);
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // net_stats inserts return null and notify nobody; only session inserts yield a URI.
        return null;
    }

    /**
     * Turns a row ID into the item URI and notifies observers of it, e.g. row 42 under
     * …/vpn_connection_sessions gives …/vpn_connection_sessions/42.
     */
    private Uri notifyInsertedUri(long rowId, Uri uri) {
        // -1 from a failed insert lands here, as does 0, and becomes an SQLException for the
        // caller.
        if (rowId <= 0) {
            throw new SQLException("Problem while inserting into uri: " + uri);
        } else {
            Uri insertedItemUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(insertedItemUri, null);
            return insertedItemUri;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkCallerPermission();

        int rowsDeleted;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CODE_VPN_NET_STATS:
                // A null selection deletes every row of the table.
                rowsDeleted = database.delete("net_stats", selection, selectionArgs);
                break;
            case CODE_VPN_CONNECTION_SESSIONS:
                rowsDeleted = database.delete("connection_sessions", selection, selectionArgs);
                break;
            case CODE_VPN_CONNECTION_SESSIONS_ID:
                // The ID is inlined while selectionArgs bind only to placeholders in the caller's
                // selection, e.g. …/7 with "is_closed = ?" becomes "ID = 7 AND is_closed = ?".
                String where = "ID" + " = " + uri.getLastPathSegment();
                if (!StringUtils.isEmpty(selection)) {
                    where += " AND " + selection;
                }
                rowsDeleted = database.delete("connection_sessions",
                        where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Observers are told only when something was actually removed.
        if (rowsDeleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        checkCallerPermission();

        int rowsUpdated;
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // Stays true for the table-wide cases, so those notify whenever rows change.
        boolean isClosedDefined = true;

        switch (uriMatcher.match(uri)) {
            case CODE_VPN_NET_STATS:
                rowsUpdated = database.update("net_stats", values, selection, selectionArgs);
                break;
            case CODE_VPN_CONNECTION_SESSIONS:
                rowsUpdated = database.update("connection_sessions", values, selection, selectionArgs);
                break;
            case CODE_VPN_CONNECTION_SESSIONS_ID:
                String where = "ID" + " = " + uri.getLastPathSegment();
                if (!StringUtils.isEmpty(selection)) {
                    where += " AND " + selection;
                }
                rowsUpdated = database.update("connection_sessions", values,
                        where, selectionArgs);
                // A single session only notifies observers once it gets closed
                isClosedDefined = values == null || (values.containsKey("is_closed") && values.getAsLong("is_closed") != 0);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // With the recorder's calls, periodic stop-time updates on a session URI carry no
        // is_closed and stay silent, while the final update with is_closed = 1 notifies.
        if (rowsUpdated > 0 && isClosedDefined) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsUpdated;
    }

    /**
     * Binder.getCallingUid gives the remote caller's UID during an IPC call, or this process's own
     * UID for an in-process call; a UID that ProcessUtils rejects gets a SecurityException.
     */
    private void checkCallerPermission() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        if (!ProcessUtils.isUidOwnedByApp(context, Binder.getCallingUid())) {
            throw new SecurityException("Permission Denial: opening provider " +
                    this.getClass().getCanonicalName());
        }
    }
}
