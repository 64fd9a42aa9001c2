/*
 * Answers permission and device-state questions by querying Android on every call, so each result
 * follows the user granting or revoking access between calls. Three base checks exist: the VPN
 * prepare test, the usage-stats app op and the write-storage permission. Every other method is an
 * alias or a conjunction of these, so changing a base check changes each method built on it.
 */
package com.anchorfree.hotspotshield.repository;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

/**
 * The permission and device-state checks that the VPN control, tools, tracking and home screen
 * ask about, each read afresh from the system.
 */
public class CacheRepository {

    /**
     * Application context used for every system lookup, held for the repository's lifetime.
     */
    private final Application application;

    public CacheRepository(Application application) {
        this.application = application;
    }

    /** The user has accepted the VPN dialog, so a tunnel can start without asking. */
    public boolean hasVpnPermission() {
        // VpnService.prepare returns the consent Intent while consent is still needed and null
        // once it is granted, so null means permission.
        return VpnService.prepare(application) == null;
    }

    /** Usage access, which tells which app is in the foreground. */
    public boolean hasForegroundPermission() {
        AppOpsManager appOps = (AppOpsManager) application.getSystemService(Application.APP_OPS_SERVICE);
        // A missing AppOpsManager counts as no permission. checkOpNoThrow reports a mode instead
        // of throwing, and only MODE_ALLOWED passes, so MODE_DEFAULT or MODE_IGNORED read as
        // false.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), application.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public boolean hasWriteStoragePermission() {
        // Checked for this process's own pid and uid.
        return application.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasStoragePermission() {
        // Gives the same answer as hasWriteStoragePermission.
        return hasWriteStoragePermission();
    }

    /** The storage permission is granted and the external storage is mounted writable. */
    public boolean hasWriteAccess() {
        // Both must hold: a granted permission with storage unmounted or mounted read-only returns
        // false.
        return hasWriteStoragePermission()
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @SuppressWarnings("deprecation")
    public boolean isUnknownSourcesEnabled() {
        // From Android O the per-app install grant comes from canRequestPackageInstalls. Older
        // versions read the global secure setting, which defaults to 0, meaning off, when it is
        // absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return application.getPackageManager().canRequestPackageInstalls();
        }
        return Settings.Secure.getInt(application.getContentResolver(),
                Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    /** What a connect needs: the VPN permission and usage access for the app monitor. */
    public boolean arePermissionsGranted() {
        // Short-circuits, so usage access is not queried when the VPN permission is missing.
        return hasVpnPermission() && hasForegroundPermission();
    }

    /** Auto-connect may start the tunnel only when no VPN dialog has to be shown. */
    public boolean isAllowed() {
        return hasVpnPermission();
    }

    /** The app monitor can see which app is in the foreground. */
    public boolean isAvailable() {
        return hasForegroundPermission();
    }

    /** The VPN service is prepared, so the app monitor can start the tunnel without a dialog. */
    public boolean isLoaded() {
        return hasVpnPermission();
    }

    /** Promos stay off while an automated exerciser drives the UI. */
    public boolean isPromoDisabled() {
        // isUserAMonkey is true while the monkey UI exerciser is driving the device.
        return ActivityManager.isUserAMonkey();
    }
}
