/*
 * Defines the SQLite schema behind the provider and creates or upgrades it. net_stats holds
 * per-period upload and download deltas keyed by period timestamp and tagged with a session ID,
 * and connection_sessions holds auto-increment sessions with start and stop times and a closed
 * flag. Table shapes are built with TableDefinition and ColumnDefinition and turned into SQL.
 * onCreate makes both tables, while onUpgrade brings version 1 databases up by adding the sessions
 * table and the session_id column.
 */
package com.anchorfree.hotspotshield.vpn.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.anchorfree.hotspotshield.debug.schema.ColumnDefinition;
import com.anchorfree.hotspotshield.debug.schema.TableDefinition;

public class VpnStatsDbHelper extends SQLiteOpenHelper {

    /**
     * Opening a database stored with a lower version runs onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;

    private static TableDefinition netStatsTable() {
        TableDefinition table = new TableDefinition("net_stats");
        // As the primary key, timestamp allows one row per period start; the provider's
        // replace-on-conflict insert overwrites a row with the same key.
        table.addColumn(
                ColumnDefinition.builder()
                        .name("timestamp")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .primaryKey(true)
                        .build());

        // Fresh databases get this column without a default, while upgraded ones add it with
        // default 0.
        table.addColumn(
                ColumnDefinition.builder()
                        .name("session_id")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .build());

        table.addColumn(
                ColumnDefinition.builder()
                        .name("upload_bytes")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .build());

        table.addColumn(
                ColumnDefinition.builder()
                        .name("download_bytes")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .build());

        return table;
    }

    private static TableDefinition connectionSessionsTable() {
        TableDefinition table = new TableDefinition("connection_sessions");
        // The auto-increment ID is the row ID that insert returns and the provider appends to
        // session URIs.
        table.addColumn(
                ColumnDefinition.builder()
                        .name("ID")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .autoIncrement(true)
                        .primaryKey(true)
                        .build());

        table.addColumn(
                ColumnDefinition.builder()
                        .name("connection_start_time")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .build());

        // Default 0 marks a session that never got a stop time; the recorder deletes such rows.
        table.addColumn(
                ColumnDefinition.builder()
                        .name("connection_stop_time")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .defaultValue("0")
                        .build());

        // 0 until the recorder closes the session by writing 1.
        table.addColumn(
                ColumnDefinition.builder()
                        .name("is_closed")
                        .type(ColumnDefinition.ColumnType.INTEGER)
                        .defaultValue("0")
                        .build());

        return table;
    }

    VpnStatsDbHelper(Context context) {
        // Stored as vpn_net_stats.db with no custom cursor factory.
        super(context, "vpn_net_stats.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 databases run this step, adding the sessions table and a session_id
        // column that SQLite fills with 0 for existing net_stats rows.
        if (oldVersion < 2) {
            db.execSQL(connectionSessionsTable().createStatement());

            ColumnDefinition column = ColumnDefinition.builder()
                    .name("session_id")
                    .type(ColumnDefinition.ColumnType.INTEGER)
                    .defaultValue("0")
                    .build();

            String query = "ALTER TABLE net_stats ADD COLUMN " + column.toSql();

            db.execSQL(query);
        }
    }

    /**
     * Fresh installs get both tables at version 2 directly, with no upgrade step.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(netStatsTable().createStatement());
        db.execSQL(connectionSessionsTable().createStatement());
    }
}
