/*
 * Process and ownership checks. isMainProcess finds the current pid among the running processes
 * and compares that entry's name with the app package. isVpnServiceRunning delegates to the VPN
 * SDK. isUidOwnedByApp looks for the app's own package among the packages mapped to a uid.
 */
package com.anchorfree.hotspotshield.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.VpnServiceUtils;

import java.util.List;

public class ProcessUtils {

    public static boolean isMainProcess(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // A null ActivityManager, a null process list and a pid that is not listed all give false.
        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }

        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.pid == pid) {
                // Only an exact name match counts, so a secondary process named "package:suffix"
                // gives false.
                return processInfo.processName.equals("hssb.android.free.app");
            }
        }

        return false;
    }

    public static boolean isVpnServiceRunning(@NonNull Context context) {
        return VpnServiceUtils.isVpnServiceRunning(context);
    }

    public static boolean isUidOwnedByApp(@NonNull Context context, int uid) {
        // Returns null for an unknown uid, which gives false. A shared uid can map to several
        // packages, and each one is checked.
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            String appPackageName = context.getPackageName();
            for (String packageName : packages) {
                if (packageName.equals(appPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
