/*
 * Opens the app's SQLite database through ORMLite, creates the app-list table on a fresh install
 * and migrates older schema versions step by step. Upgrades run cumulatively from the stored
 * version. migrateLabels reads each stored package back from the table and fills in its label from
 * the package manager. getAppDao lazily builds one shared DAO under double-checked locking, and
 * close clears it so the next call builds a fresh one.
 */
package com.anchorfree.hotspotshield.repository.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.db.applist.App;
import com.anchorfree.hotspotshield.repository.db.applist.AppDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class HssDatabase extends OrmLiteSqliteOpenHelper {

    /**
     * Serves as both the database file name and the log tag.
     */
    private static final String TAG = "hss_ph.db";
    /**
     * Raising this makes onUpgrade run with the stored version as oldVersion, so a new step has to
     * be added there.
     */
    private static final int DB_VERSION = 5;
    private final Context context;
    /**
     * volatile is what lets the unlocked first read in getAppDao see a fully published DAO.
     */
    private volatile AppDao appDao;

    public HssDatabase(Context context) {
        super(context, TAG, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, App.class);
        } catch (SQLException e) {
            // A creation failure is rethrown unchecked, so opening the database fails rather than
            // continuing without the table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {
        // The steps are independent ifs, not else-ifs, so an old install runs every step from its
        // version upward. For example, from version 2 both the drop and the column add run, while
        // label migration runs only when the old version is exactly 4.
        try {
            if (oldVersion <= 2) {
                // network_stat_sample removed from database
                database.execSQL("DROP TABLE network_stat_sample");
            }

            if (oldVersion <= 3) {
                // add App.detectionTime
                database.execSQL("ALTER TABLE app ADD COLUMN detectionTime INTEGER");
            }

            if (oldVersion == 4) {
                // map labels to app
                migrateLabels(database);
            }

        } catch (Exception e) {
            // Any failure is only logged and the steps after it are skipped, so the schema can be
            // left partly migrated.
            Log2.warning(TAG, "Unable to alter table", e);
        }
    }

    /**
     * Sets each stored app's label from the package manager; an uninstalled package is skipped
     * and keeps no label.
     */
    private void migrateLabels(SQLiteDatabase database) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        String appPackageColumn = "appPackage";
        String appLabelColumn = "appLabel";

        Cursor cursor = database.query("app", new String[]{appPackageColumn}, null, null, null, null, null);

        ContentValues values = new ContentValues();
        // On an empty table moveToFirst returns false and nothing is updated.
        if (cursor.moveToFirst()) {
            do {
                String packageName = cursor.getString(0);
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = pm.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                // The same ContentValues object is reused; each put overwrites the previous label
                // before the update.
                values.put(appLabelColumn, applicationInfo.loadLabel(pm).toString());
                database.update("app", values, "appPackage = ?", new String[]{packageName});
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public synchronized void close() {
        super.close();
        // Cleared so that the next getAppDao call builds a new DAO through getDao.
        appDao = null;
    }

    public AppDao getAppDao() {
        // Copying the volatile into a local keeps the common path to a single volatile read.
        AppDao result = appDao;
        if (result == null) {
            synchronized (this) { // Double check
                result = appDao;
                if (result == null) {
                    try {
                        appDao = result = getDao(App.class);
                    } catch (SQLException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return result;
    }
}
